/*
 * Runs a ten-question test: each question is one category of the same string resources, shown as a
 * list of cards, and tapping a card records its description as the answer and moves on.
 * mCurrentIndex, from 1 to 10, is both the question number and the category filtered on, and
 * allopisan keeps one answer per question. After the tenth answer the joined answers go to a
 * ResultFragment, placed in the detail container when the layout has one and in the main container
 * otherwise. Tapping a card's image shows its description in a dialog without answering.
 */
package ru.ixrovex.fiziognomika;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TestListFragment extends Fragment {

        private RecyclerView mMainRecyclerView;
        private MainAdapter mAdapter;
        Toolbar toolbar;
        List<Model> mModels;
        ModelLab modelLab;

    private LinearLayoutManager verticalLinearLayoutManager;
        /**
         * Current question, 1-based; updateQuestion uses it as the category string and as the
         * index into titleTest, so it has to stay within 1 to 10.
         */
        private int mCurrentIndex = 1;
        /**
         * One slot per question, indexed by mCurrentIndex - 1.
         */
        String [] allopisan;

        public static TestListFragment newInstance() {

            Bundle args = new Bundle();
            TestListFragment fragment = new TestListFragment();
            fragment.setArguments(args);
            return fragment;
        }


        /**
         * Loaded in onCreateView; the in-animation plays on each card as it is bound.
         */
        Animation animationFlipIn, animationFlipOut;


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setHasOptionsMenu(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            toolbar = getActivity().findViewById(R.id.toolbar);

            // The back arrow returns to CatListFragment.
            backMain();

            View view = inflater.inflate(R.layout.fragment_list, container, false);
            mMainRecyclerView = view.findViewById(R.id.list);

            // Allocated with each new view, so a new view starts with no recorded answers.
            allopisan = new String[10];

            animationFlipOut = AnimationUtils.loadAnimation(getActivity(), R.anim.out);
            animationFlipIn = AnimationUtils.loadAnimation(getActivity(), R.anim.in);

            updateQuestion();

            SearchView searchView = getActivity().findViewById(R.id.search_view);
            // Hidden because this screen has no search.
            searchView.setVisibility(View.GONE);

            return view;
        }

    void backMain() {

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
     * Builds the models of category mCurrentIndex and installs a new adapter for them, rather than
     * filtering an existing one, then sets the toolbar title.
     */
    private void updateQuestion() {
            inflatePersons(Integer.toString(mCurrentIndex));


        verticalLinearLayoutManager = new LinearLayoutManager(getActivity());
        mMainRecyclerView.setLayoutManager(verticalLinearLayoutManager);
        mMainRecyclerView.setHasFixedSize(true);
        // Gives the new adapter an empty pool of recycled views.
        mMainRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        mAdapter  = new MainAdapter(getActivity().getLayoutInflater(), mModels);
        mMainRecyclerView.setAdapter(mAdapter);

        Resources res = getResources();
        String[] titleTest = res.getStringArray(R.array.titleTest);
        // The title joins the question string resource, filled with the current number and a total
        // of 10, with the matching titleTest entry; titleTest needs at least 10 entries.
        toolbar.setTitle(getString(R.string.question, mCurrentIndex, 10) + " " + titleTest[mCurrentIndex -1]);


        }

    /**
     * Reads the same arrays as ModelLab directly from resources, with 0-based ids and 1-based
     * image names. A non-null numQuestion keeps only entries whose category equals it exactly,
     * e.g. "4" keeps category 4; null keeps every entry.
     */
    private void inflatePersons(String numQuestion) {

        Resources res = getResources();
        String[] title = res.getStringArray(R.array.titleString);
        String[] opis = res.getStringArray(R.array.catOpis);
        String[] cat = res.getStringArray(R.array.cat);

        int kolvoElem = title.length;
        Model mdl;

        mModels = new ArrayList<Model>();

        for (int i = 0; i < kolvoElem; i++) {
            String img = (i + 1) + "img.jpg";


           if (numQuestion != null) {
                if (cat[i].equals(numQuestion)) {
                    mdl = new Model(i, title[i], opis[i], img, cat[i]);
                    mModels.add(mdl);
                }
            } else {
                mdl = new Model(i, title[i], opis[i], img, cat[i]);
                mModels.add(mdl);
            }
        }
    }



        @Override
        public void onResume() {
            super.onResume();
        }

        ///***ADAPTER_MAIN****///

        public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainHolder> {
            /**
             * This adapter has no filter methods, so mModelsFitr stays the list given to the
             * constructor.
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
                private Model mModel;
                TextView text;
                ImageView personPhoto1;
                CardView cv;

                //заполняем
                public void bindMain(Model model) {
                    mModel = model;

                    Context context = itemView.getContext();
                    AssetManager am = context.getAssets();

                    // The animation restarts on every bind, including when a card scrolls back
                    // into view.
                    cv.startAnimation(animationFlipIn);
                    // All cards share one colour here; there is no category or item distinction.
                    cv.setCardBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.colorCb)));

                    text.setText(mModel.getTitle());

                    Drawable drawable1 = null;
                    // If the asset cannot be opened the stack trace is printed and the image view
                    // gets null.
                    try (InputStream ims = am.open(mModel.getImg())) {
                        drawable1 = Drawable.createFromStream(ims, null);
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                    personPhoto1.setImageDrawable(drawable1);
                }

                //view для холдера
                public MainHolder(View itemView) {
                    super(itemView);
                    cv = itemView.findViewById(R.id.cv);
                    // The card, the image and the item root all send clicks to onClick, which acts
                    // only on the cv and person_photo ids.
                    cv.setOnClickListener(this);

                    text = itemView.findViewById(R.id.text);
                    personPhoto1 = itemView.findViewById(R.id.person_photo);
                    personPhoto1.setOnClickListener(this);
                    itemView.setOnClickListener(this);
                }

                //нажатие на элемент списка
                @Override
                public void onClick(View v) {
                    int pos = this.getAdapterPosition();
                    Context context = v.getContext();

                    // холдер уже отвязан от адаптера (например, при повторном нажатии после смены вопроса)
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // The description is read from the shown list at the tapped position, so it
                    // belongs to the card that was tapped.
                    String opis = mModelsFitr.get(pos).getOpis();

                    AlertDialog.Builder builder;

                    if (pos != RecyclerView.NO_POSITION) {

                        switch (v.getId()) {

                            case R.id.cv:

                                // Stores the answer to the current question, replacing any earlier
                                // answer to it.
                                allopisan[mCurrentIndex - 1] = opis;

                                // Joins all ten slots in question order; this string is what the
                                // result screen receives.
                                String allop = allopisan[0] + allopisan[1] + allopisan[2] + allopisan[3] + allopisan[4] + allopisan[5] + allopisan[6] + allopisan[7] + allopisan[8] + allopisan[9];


                                if(mCurrentIndex == 10){

                                    // A layout with detail_fragment_container is treated as
                                    // two-pane, and the result goes there while this list stays in
                                    // place.
                                    if(getActivity().findViewById(R.id.detail_fragment_container) == null){
                                        ResultFragment fragment = ResultFragment.newInstance(allop);
                                        getActivity().getSupportFragmentManager().beginTransaction()
                                                .replace(R.id.fragment_container, fragment)
                                                .commit();
                                    }else{
                                        ResultFragment fragment = ResultFragment.newInstance(allop);
                                        getActivity().getSupportFragmentManager().beginTransaction()
                                                .replace(R.id.detail_fragment_container, fragment)
                                                .commit();
                                    }

                                }else{
                                    // E.g. mCurrentIndex 3 becomes 4, and updateQuestion then
                                    // shows the category "4" entries under a new title.
                                    mCurrentIndex = mCurrentIndex + 1;
                                    updateQuestion();
                                }

                                break;

                            case R.id.person_photo:

                                builder = new AlertDialog.Builder(context);
                                // Shows only the description, with no title or icon; closing it
                                // records no answer.
                                builder.setMessage(opis);

                                builder.setPositiveButton("Ок",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        });

                                AlertDialog alert = builder.create();
                                alert.show();
                                break;
                        }
                    }

                }
            }

            //холдер с полученным лэйаутом
            @Override
            public TestListFragment.MainAdapter.MainHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_layout, parent, false);
                // Uses the same item_layout as the main list; the holder needs its cv, text and
                // person_photo views.
                return new TestListFragment.MainAdapter.MainHolder(view);
            }

            //связъ холдера с количество элементов массива
            @Override
            public void onBindViewHolder(TestListFragment.MainAdapter.MainHolder holder, int position) {
                Model model = mModelsFitr.get(position);
                holder.bindMain(model);
            }

            //количество строк
            @Override
            public int getItemCount() {
                return mModelsFitr.size();
            }



            public void setModels(List<Model> models) {
                mModels = models;
            }

        }

    }
