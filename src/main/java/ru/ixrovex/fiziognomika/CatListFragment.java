/*
 * Menu screen with two entries that swap the reference list or the test list into
 * fragment_container. Creating its view also resets the activity's shared toolbar, undoing what
 * the list screens set there: the search view is hidden, the title becomes the app name, and a new
 * drawer toggle puts the drawer button back in place of the back arrow.
 */
package ru.ixrovex.fiziognomika;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The menu screen: the reference and the test. The back arrows of MainListFragment and
 * TestListFragment bring it back.
 */
public class CatListFragment extends Fragment {

    public static CatListFragment newInstance() {

        Bundle args = new Bundle();
        CatListFragment fragment = new CatListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cat, container, false);

        //в меню нет поиска, который показал MainListFragment
        getActivity().findViewById(R.id.search_view).setVisibility(View.GONE);

        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);

        //возвращаем кнопку меню вместо стрелки назад
        DrawerLayout drawer = getActivity().findViewById(R.id.drawer_layout);
        // The toggle is built each time the view is created, so every return from a list screen
        // gets the drawer icon back; MenuTest checks for it.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState draws the icon for the drawer's current open or closed state.
        toggle.syncState();

        view.findViewById(R.id.cat_sprav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MainListFragment.newInstance());
            }
        });
        view.findViewById(R.id.cat_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(TestListFragment.newInstance());
            }
        });

        return view;
    }

    /**
     * Replace without addToBackStack removes the menu, and only the list screens' back arrows
     * bring it back.
     */
    private void open(Fragment fragment) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
