/*
 * Shows Model entries at two levels: a top level of rows whose category is "0", and the rows of
 * one chosen category. A search box filters all models by title. Two fields hold the state: catStr
 * is the category last shown, and catTurnStr is null at the top level and "1" once a category or
 * search result is open; row colours and tap handling both read catTurnStr. On large and
 * extra-large screens a tap, and the first display, hand a model to the hosting activity through
 * Callbacks; on other screens a top-level tap opens that category and a tap inside one opens a
 * dialog. backMain and back rewire the toolbar arrow to either leave for CatListFragment or return
 * to the top level.
 */
package ru.ixrovex.fiziognomika;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MainListFragment extends Fragment {

    private RecyclerView mMainRecyclerView;
    private MainAdapter mAdapter;
    /**
     * Set in onAttach from the hosting activity and cleared in onDetach; it is used without a null
     * check, so calls through it are only valid while the fragment is attached.
     */
    private Callbacks mCallbacks;
    /**
     * Screen size bucket taken from the configuration in onCreateView, read later by every row's
     * click handler to pick the tablet or phone behaviour.
     */
    int screenSize;
    ModelLab modelLab;
    Toolbar toolbar;
    /**
     * catStr is the category filter last applied, where "0" means the top level; catTurnStr is
     * null at the top level and "1" while a category or search result is shown, which changes both
     * the row colours and what a tap does.
     */
    public String catStr, catTurnStr;

    public interface Callbacks {
        void onMainSelected(Model model);
    }

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static MainListFragment newInstance() {

        Bundle args = new Bundle();
        MainListFragment fragment = new MainListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the hosting activity does not implement Callbacks.
        mCallbacks = (Callbacks) activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar belongs to the activity's layout, not this fragment's, so it is looked up
        // there and must be assigned before backMain rewires its arrow.
        toolbar = getActivity().findViewById(R.id.toolbar);
        backMain();
        // Reset each time the view is created, so coming back to this fragment always starts at
        // the top level.
        catTurnStr = null;
        catStr = "0";

        View view = inflater.inflate(R.layout.fragment_list, container, false);
        mMainRecyclerView = view.findViewById(R.id.list);
        mMainRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // updateUI creates the adapter on this first call, which must happen before filterCat
        // below and before the search listener can reach mAdapter.
        updateUI();
        //получаем тип экрана, screenSize = 3 - большой экран, 4 - больше чем большой экран(планшет) 1,2 - обычные устройства
        screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        //если устройство планшетное, открываем первую категорию
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

            // The first model is sent to the activity straight away, so get(0) needs a non-empty
            // model list.
            List<Model> modelsMain = ModelLab.get(getActivity()).getModels();
            mCallbacks.onMainSelected(modelsMain.get(0));
        }

        //открываем по умолчанию первую категорию
        mAdapter.filterCat("0");

        //поиск
        SearchView searchView = getActivity().findViewById(R.id.search_view);
        // The search view belongs to the activity and TestListFragment hides it, so it is made
        // visible again here.
        searchView.setVisibility(View.VISIBLE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the default handling; filtering already happens
                // on each change of text.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Any change of text, including clearing the box, makes the back arrow call
                // cancelBack instead of leaving for CatListFragment.
                back();

                if (TextUtils.isEmpty(newText)) {
                    // Empty text at the top level does a full reset through cancelBack; empty text
                    // inside a category re-applies that category, e.g. with catStr "3" only models
                    // of category "3" are shown again.
                    if (catStr.equals("0")) {
                        cancelBack();
                    } else {
                        mAdapter.filterCat(catStr);
                    }
                } else {
                    // The title search runs over all models whatever their category; catTurnStr
                    // becomes "1" so the results use the item colours and a tap opens the dialog.
                    mAdapter.filter(newText);
                    catTurnStr = "1";
                }

                return true;
            }
        });
        toolbar.setTitle(R.string.sprav);

        return view;
    }

    /**
     * Sets the arrow to leave this screen by replacing the fragment container with a new
     * CatListFragment.
     */
    void backMain() {
        //кнопка назад в меню
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CatListFragment fragment = CatListFragment.newInstance();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, fragment)
                        .commit();
            }
        });
    }

    /**
     * Used while a category or search result is shown, so the arrow goes back to the top level
     * rather than off the screen.
     */
    void back() {
        //кнопка назад из категории
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        //отменяем поиск
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelBack();
            }
        });
    }

    //отменяем поиск
    void cancelBack() {

        // Restores the arrow's exit behaviour first, then shows the top level again; clearing
        // catTurnStr makes the rows rebind with the category colours.
        backMain();

        //выбираем первую категорию
        catStr = "0";
        mAdapter.filterCat(catStr);
        toolbar.setTitle(R.string.sprav);
        catTurnStr = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the full list from ModelLab; the adapter's displayed list is not rebuilt here,
        // so the current filter stays as it was.
        updateUI();
    }

    ///***ADAPTER_MAIN****///

    public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainHolder> {
        /**
         * mModels is the full list and mModelsFitr is what the RecyclerView shows; they start as
         * the same list, and filter and filterCat replace mModelsFitr with a new list of copies
         * while leaving mModels untouched.
         */
        private List<Model> mModels;
        List<Model> mModelsFitr;
        private final LayoutInflater mInflater;

        public MainAdapter(LayoutInflater inflater, List<Model> models) {
            mInflater = inflater;
            mModels = models;
            mModelsFitr = mModels;

        }

        //ViewHolder для заполнения категорий
        public class MainHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            /**
             * The model last bound to this holder; the click handler reads it, so it matches the
             * row currently on screen.
             */
            private Model mModel;
            TextView text;
            ImageView personPhoto1;
            CardView cv;

            //заполняем
            public void bindMain(Model model) {
                mModel = model;


                text.setText(mModel.getTitle());

                Context context = itemView.getContext();
                AssetManager am = context.getAssets();

                Drawable drawable1 = null;
                // The image is opened from the app's assets by the model's file name, e.g.
                // "3img.jpg" for the third entry; if opening fails the stack trace is printed and
                // the image view gets null.
                try (InputStream ims = am.open(mModel.getImg())) {
                    drawable1 = Drawable.createFromStream(ims, null);
                } catch (IOException e) {
                    e.printStackTrace();

                }
                personPhoto1.setImageDrawable(drawable1);

                // catTurnStr is read when the row is bound, not when it is tapped: category
                // colours at the top level, item colours inside a category or search. Every filter
                // call ends in notifyDataSetChanged, so rows rebind after the state changes.
                if (catTurnStr != null) {

                    cv.setCardBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.colorWhite)));
                    text.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.colorText)));

                } else {

                    cv.setCardBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.colorCat)));
                    text.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.colorBlack)));

                }
            }

            //view для холдера
            public MainHolder(View itemView) {
                super(itemView);
                // Only the card has a click listener, so onClick needs just the R.id.cv case.
                cv = itemView.findViewById(R.id.cv);
                cv.setOnClickListener(this);

                text = itemView.findViewById(R.id.text);
                personPhoto1 = itemView.findViewById(R.id.person_photo);

            }

            //нажатие на элемент списка
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives NO_POSITION while the holder is being removed or before
                // layout settles; such taps are ignored below.
                int pos = getAdapterPosition();
                Context context = v.getContext();
                AssetManager am = context.getAssets();

                if (pos != RecyclerView.NO_POSITION) {

                    switch (v.getId()) {

                        case R.id.cv:
                            //определяем нажатие на категории в телефоне или планшете
                            if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                                // если устройство планшет, передаём выбранную модель в активность
                                mCallbacks.onMainSelected(mModel);
                                // On tablets the chosen model goes to the activity and the list is
                                // not filtered, so it stays at whatever level it shows.
                                toolbar.setTitle(R.string.sprav);
                            } else {
                                if (catTurnStr == null) {
                                    //открываем полученную категорию
                                    catStr = Long.toString(pos + 1);
                                    // Set before filterCat so the newly bound rows take the item
                                    // colours, and so the next tap opens a dialog instead of
                                    // another category.
                                    catTurnStr = "1";
                                    mAdapter.filterCat(catStr);
                                    back();
                                    toolbar.setTitle(mModel.getTitle());
                                } else {
                                    //открытие диалогового окна со статьей
                                    Drawable d = null;
                                    // Loads the row's asset image again for the dialog icon; if
                                    // loading fails the icon stays null.
                                    try (InputStream ims = am.open(mModel.getImg())) {
                                        d = Drawable.createFromStream(ims, null);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle(mModel.getTitle());
                                    builder.setMessage(String.format(mModel.getOpis()));
                                    builder.setIcon(d);
                                    // Back and touches outside do not close the dialog, so the OK
                                    // button is the only way to dismiss it.
                                    builder.setCancelable(false);
                                    builder.setPositiveButton(R.string.ok,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.show();
                                }
                            }


                            break;

                    }
                }
            }
        }

        //холдер с полученным лэйаутом
        @Override
        public MainAdapter.MainHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Each row comes from item_layout, which must contain the cv, text and person_photo
            // views the holder looks up.
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_layout, parent, false);
            return new MainAdapter.MainHolder(view);
        }

        //связъ холдера с количество элементов массива
        @Override
        public void onBindViewHolder(MainAdapter.MainHolder holder, int position) {
            Model model = mModelsFitr.get(position);
            holder.bindMain(model);
        }

        //количество строк
        @Override
        public int getItemCount() {
            return mModelsFitr.size();
        }

        //метод фильтрации
        public void filter(String text) {
            // Case-insensitive substring match on the title over the full list, e.g. the query
            // "nose" matches a title "Long Nose"; each match is copied into a new list.
            mModelsFitr = new ArrayList<>();
            for (Model mo : mModels) {

                if (mo.getTitle().toLowerCase().contains(text.toLowerCase())) {
                    Model mod = new Model(mo.getId(), mo.getTitle(), mo.getOpis(), mo.getImg(), mo.getCat());
                    mModelsFitr.add(mod);
                }
            }
            notifyDataSetChanged();
        }

        //метод фильтрации по категории
        public void filterCat(String text) {
            // Case-insensitive exact match on the category string, so "0" selects the top-level
            // rows and "3" the entries of category 3; a category with no entries gives an empty
            // list.
            mModelsFitr = new ArrayList<>();
            for (Model mo : mModels) {
                String textCat = mo.getCat();
                if (textCat.toLowerCase().equals(text.toLowerCase())) {
                    Model mod = new Model(mo.getId(), mo.getTitle(), mo.getOpis(), mo.getImg(), mo.getCat());
                    mModelsFitr.add(mod);
                }
            }

            notifyDataSetChanged();
        }

        /**
         * Replaces only the full list; the shown list changes at the next filter call, and the
         * caller must notify the adapter.
         */
        public void setModels(List<Model> models) {
            mModels = models;
        }

    }

    /**
     * The first call, made once the RecyclerView exists, creates the adapter showing every model;
     * later calls give it a new list, since ModelLab.getModels rebuilds the list from resources on
     * each call.
     */
    void updateUI() {
        modelLab = ModelLab.get(getActivity());
        List<Model> models = modelLab.getModels();

        if (mAdapter == null) {
            mAdapter = new MainAdapter(getActivity().getLayoutInflater(), models);
            mMainRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setModels(models);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer holds the activity after detaching.
        mCallbacks = null;
    }
}
