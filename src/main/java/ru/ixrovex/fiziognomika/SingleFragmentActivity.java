/*
 * Base activity that hosts one fragment supplied by a subclass, inside a layout with a toolbar, a
 * navigation drawer and a fragment container. onCreate sets the content view, fixes the
 * orientation by screen size, adds the fragment only when the container is empty, wires the drawer
 * toggle to the toolbar and decides whether the all2 menu item and the ad banner appear.
 * Subclasses supply the fragment through createFragment and may change the layout through
 * getLayoutResId.
 */
package ru.ixrovex.fiziognomika;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;

public abstract class SingleFragmentActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    static{
        // Runs once when the class loads, before any activity is created, so every subclass starts
        // in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    protected abstract Fragment createFragment();


    @LayoutRes
    protected int getLayoutResId() {
        // A subclass may return another layout, but it must still contain the toolbar,
        // fragment_container, drawer_layout and nav_view ids used in onCreate.
        return R.layout.activity_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

                Toolbar toolbar = findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);

        toolbar.setLogo(R.drawable.ic_launcher);

        //получаем тип экрана, screenSize = 3 - большой экран, 4 - больше чем большой экран(планшет) 1,2 - обычные устройства
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        //включаем альбомный режим для планшетов
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            // Requesting a fixed orientation can recreate the activity when the current one
            // differs, which is why the fragment check below matters.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        FragmentManager manager = getSupportFragmentManager();
        // After a recreation the fragment manager restores the earlier fragment, so a new one is
        // created and added only on a fresh start.
        Fragment fragment = manager.findFragmentById(R.id.fragment_container);

        //если франгмент не создкн, создавать его
        if (fragment == null) {
            fragment = createFragment();
            manager.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);

        //если не указан id для adMob или покупка уже сделана, скрываем пункт меню all2, иначе показываем баннер
        boolean ad = getResources().getString(R.string.banner_ad_unit_id).equals("");

        if(ad || MainListActivity.getIsPurchased(this)){
            navigationView.getMenu().findItem(R.id.all2).setVisible(false);
        }else{
            Ads.showBanner(this);
            navigationView.getMenu().findItem(R.id.all2).setVisible(true);
        }
    }

}
