/*
 * Robolectric tests of the reference screen, opened from the menu's reference entry. They cover
 * the two-level list of categories and their entries, told apart by card colour; the entry dialog;
 * search over both levels, which ignores case and, when cleared, restores the level that was open;
 * and, on a large screen, the detail pane showing the tapped row's description. Titles and texts
 * are written out here, so resource changes must be mirrored in these tests.
 */
package ru.ixrovex.fiziognomika;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.SearchView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReferenceTest {

    /**
     * Category rows in list order; positions used below are 0 Форма лица, 1 Лоб, 3 Глаза and 4
     * Нос.
     */
    private static final List<String> CATEGORIES = Arrays.asList("Форма лица", "Лоб", "Брови", "Глаза",
            "Нос", "Губы", "Подбородок", "Уши", "Скулы", "Морщины");

    @Test
    @Config(qualifiers = Launcher.PHONE)
    public void categoryOpensItsOwnEntriesAndTheBackArrowReturns() throws Exception {
        Activity activity = openReference();
        assertEquals(CATEGORIES, Launcher.rowTitles(activity));
        // Category rows are coloured colorCat and entry rows colorWhite.
        assertEquals(colour(activity, R.color.colorCat), Launcher.rowColour(activity, 0));

        // category 1 holds cat "1" only, not cat "10"
        Launcher.click(Launcher.row(activity, 0).itemView);
        assertEquals(Arrays.asList("Круглое лицо", "Квадратное лицо"), Launcher.rowTitles(activity));
        assertEquals(colour(activity, R.color.colorWhite), Launcher.rowColour(activity, 0));
        // Opening a category sets the toolbar title to its name.
        assertEquals("Форма лица", Launcher.title(activity).toString());

        Launcher.click(Launcher.navigationButton(activity));
        assertEquals(CATEGORIES, Launcher.rowTitles(activity));
        // The back arrow brings back the categories and the reference's own title.
        assertEquals("Справочник", Launcher.title(activity).toString());
    }

    @Test
    @Config(qualifiers = Launcher.PHONE)
    public void entryOpensItsArticleUntilOk() throws Exception {
        Activity activity = openReference();
        // Row 4 opens Нос, whose row 0 is Прямой нос.
        Launcher.click(Launcher.row(activity, 4).itemView);
        Launcher.click(Launcher.row(activity, 0).itemView);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Прямой нос", shadowOf(dialog).getTitle().toString());
        // The message keeps the description's trailing newline.
        assertEquals("Уравновешенность и честность.\n", shadowOf(dialog).getMessage().toString());
        assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
        assertEquals("ОК", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        Launcher.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(qualifiers = Launcher.PHONE)
    public void searchFiltersEveryRowIgnoringCaseAndClearingRestoresTheOpenLevel() throws Exception {
        Activity activity = openReference();
        SearchView search = activity.findViewById(R.id.search_view);

        search.setQuery("НОС", false);
        Launcher.idle();
        // Upper-case НОС matches the category Нос and both of its entries, with the category
        // listed first.
        assertEquals(Arrays.asList("Нос", "Прямой нос", "Курносый нос"), Launcher.rowTitles(activity));
        // Every search result, the category row included, takes the entry colour.
        assertEquals(colour(activity, R.color.colorWhite), Launcher.rowColour(activity, 0));
        search.setQuery("", false);
        Launcher.idle();
        assertEquals(CATEGORIES, Launcher.rowTitles(activity));

        // Row 1 opens Лоб; searching still spans both levels, and clearing returns to Лоб's
        // entries rather than to the categories.
        Launcher.click(Launcher.row(activity, 1).itemView);
        search.setQuery("губы", false);
        Launcher.idle();
        assertEquals(Arrays.asList("Губы", "Полные губы", "Тонкие губы"), Launcher.rowTitles(activity));
        search.setQuery("", false);
        Launcher.idle();
        assertEquals(Arrays.asList("Высокий лоб", "Низкий лоб"), Launcher.rowTitles(activity));

        search.setQuery("уши", false);
        Launcher.idle();
        // Back pressed while a query is still set returns to the categories with their own colour.
        Launcher.click(Launcher.navigationButton(activity));
        assertEquals(CATEGORIES, Launcher.rowTitles(activity));
        assertEquals(colour(activity, R.color.colorCat), Launcher.rowColour(activity, 0));
    }

    @Test
    @Config(qualifiers = Launcher.LARGE)
    public void largeScreenShowsTheTappedRowsDescriptionInTheDetailPane() throws Exception {
        Activity activity = openReference();
        // Before any tap the pane already shows the first category's description.
        assertEquals("Общий контур лица говорит о темпераменте человека.", detail(activity));

        // Tapping category row 3, Глаза, shows its description in the pane.
        Launcher.click(Launcher.row(activity, 3).itemView);
        assertEquals("Глаза считают зеркалом души: важны их размер и посадка.", detail(activity));

        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("нос", false);
        Launcher.idle();
        // Row 2 of the нос results, in the order checked in the search test, is Курносый нос.
        Launcher.click(Launcher.row(activity, 2).itemView);
        assertEquals("Оптимизм, лёгкость и любопытство.\n", detail(activity));
    }

    private static Activity openReference() throws Exception {
        Activity activity = Launcher.start().get();
        Launcher.click(activity.findViewById(R.id.cat_sprav));
        return activity;
    }

    private static int colour(Activity activity, int id) {
        // Resolves the colour resource to the packed int that rowColour reads from the card.
        return activity.getResources().getColor(id);
    }

    private static String detail(Activity activity) {
        return ((TextView) Launcher.fragmentIn(activity, R.id.detail_fragment_container).getView()
                .findViewById(R.id.result_text)).getText().toString();
    }
}
