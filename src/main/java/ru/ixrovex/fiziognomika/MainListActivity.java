package ru.ixrovex.fiziognomika;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;

import store.billing.StoreBilling;

/**
 * The launcher. It starts on the menu screen, takes the drawer's items, and on large screens shows
 * the selected model's description in the detail pane.
 */
public class MainListActivity extends SingleFragmentActivity implements MainListFragment.Callbacks {

    static final String REMOVE_ADS = "remove_ads";
    private static final String PREFS = "purchases";

    @Override
    protected Fragment createFragment() {
        return CatListFragment.newInstance();
    }

    @Override
    public void onMainSelected(Model model) {
        //только на большом экране есть панель для описания
        if (findViewById(R.id.detail_fragment_container) != null) {
            ResultFragment fragment = ResultFragment.newInstance(model.getOpis());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.detail_fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_sprav:
                showFragment(MainListFragment.newInstance());
                break;
            case R.id.nav_test:
                showFragment(TestListFragment.newInstance());
                break;
            case R.id.all2:
                //покупка "убрать рекламу"; после оплаты активность пересоздаётся без баннера
                StoreBilling.purchase(REMOVE_ADS, new StoreBilling.Listener() {
                    @Override
                    public void onPurchase(boolean paid) {
                        if (paid) {
                            getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                                    .putBoolean(REMOVE_ADS, true).apply();
                            recreate();
                        }
                    }
                });
                break;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    /**
     * False until the purchase of "remove ads" is stored.
     */
    public static boolean getIsPurchased(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(REMOVE_ADS, false);
    }
}
