/*
 * Robolectric tests that take the ten-question test from the menu and compare the result with the
 * descriptions of the chosen answers. answerAll reads the same parallel string arrays the app
 * uses, where index i gives a title, its description and, in cat, its question number, so the
 * expected rows and texts follow the resources. On a phone the result replaces the test list; on a
 * large screen the list stays and the result fills the detail pane.
 */
package ru.ixrovex.fiziognomika;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Test
    @Config(qualifiers = Launcher.PHONE)
    public void tenQuestionsThenTheChosenDescriptionsInOrderInPlaceOfTheList() throws Exception {
        Activity activity = openTest();
        String expected = answerAll(activity);

        assertTrue(Launcher.fragmentIn(activity, R.id.fragment_container) instanceof ResultFragment);
        assertEquals(expected, result(activity, R.id.fragment_container));
    }

    @Test
    @Config(qualifiers = Launcher.LARGE)
    public void largeScreenShowsTheResultInTheDetailPaneBesideTheTest() throws Exception {
        Activity activity = openTest();
        String expected = answerAll(activity);

        assertTrue(Launcher.fragmentIn(activity, R.id.fragment_container) instanceof TestListFragment);
        assertEquals(expected, result(activity, R.id.detail_fragment_container));
    }

    /**
     * Answers question k with its ((k % 2) + 1)-th entry, after checking the title and the entries
     * of cat k, and on the first question that a photo shows its description without answering.
     * Returns the chosen descriptions joined in order.
     */
    private static String answerAll(Activity activity) {
        Resources res = activity.getResources();
        String[] titles = res.getStringArray(R.array.titleString);
        String[] opis = res.getStringArray(R.array.catOpis);
        String[] cat = res.getStringArray(R.array.cat);
        String[] questions = res.getStringArray(R.array.titleTest);
        StringBuilder answers = new StringBuilder();

        for (int k = 1; k <= 10; k++) {
            // titleTest is zero-based, so question k uses entry k - 1.
            assertEquals("Вопрос " + k + " из 10. " + questions[k - 1], Launcher.title(activity).toString());
            List<Integer> rows = new ArrayList<>();
            List<String> entries = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                // Exact match, so question 1 does not take the rows of cat "10".
                if (cat[i].equals(Integer.toString(k))) {
                    rows.add(i);
                    entries.add(titles[i]);
                }
            }
            // The screen must list exactly cat k's entries, in resource order.
            assertEquals(entries, Launcher.rowTitles(activity));

            // Tapping the first row's photo opens a dialog with its description; the unchanged
            // title shows the question was not answered.
            if (k == 1) {
                Launcher.click(Launcher.row(activity, 0).itemView.findViewById(R.id.person_photo));
                assertEquals(opis[rows.get(0)], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
                assertEquals("Вопрос 1 из 10. " + questions[0], Launcher.title(activity).toString());
            }

            // Odd questions take the second row and even ones the first: question 3 picks row 1,
            // question 4 row 0. Each question therefore needs at least two entries.
            int choice = k % 2;
            answers.append(opis[rows.get(choice)]);
            Launcher.click(Launcher.row(activity, choice).itemView);
        }
        return answers.toString();
    }

    private static Activity openTest() throws Exception {
        Activity activity = Launcher.start().get();
        Launcher.click(activity.findViewById(R.id.cat_test));
        return activity;
    }

    /**
     * Fails with an exception if the container holds no fragment, or a fragment without
     * result_text.
     */
    private static String result(Activity activity, int containerId) {
        return ((TextView) Launcher.fragmentIn(activity, containerId).getView()
                .findViewById(R.id.result_text)).getText().toString();
    }
}
