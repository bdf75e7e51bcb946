/*
 * Fragment showing one text: newInstance stores it in the arguments bundle, and onCreateView puts
 * it into the result_text view.
 */
package ru.ixrovex.fiziognomika;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows a text, scrollable: the test's result, or a description in the large-screen detail pane.
 */
public class ResultFragment extends Fragment {

    private static final String ARG_TEXT = "text";

    /**
     * Keeping the text in the arguments lets it survive the fragment manager recreating the
     * fragment; a null text leaves the view empty.
     */
    public static ResultFragment newInstance(String text) {

        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result, container, false);
        TextView text = view.findViewById(R.id.result_text);
        text.setText(getArguments().getString(ARG_TEXT));
        return view;
    }
}
