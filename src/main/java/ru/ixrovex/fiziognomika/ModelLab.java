/*
 * Builds Model entries from three parallel string-array resources, one entry per title, and shares
 * one instance created lazily by get. getModels rebuilds and stores the list on every call, and
 * getMain searches the list most recently built.
 */
package ru.ixrovex.fiziognomika;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

public class ModelLab {
    private static ModelLab sModelLab;

    private Context mContext;
    private AssetManager mAssets;
    List<Model> mModels;
    private int mId;

    String[] title;
    String[] opis;
    String[] cat;
    String[] tren;
    Model allModel;

    public ModelLab(Context context){
        // Keeps the application context so the shared instance does not hold an activity.
        mContext = context.getApplicationContext();

    }

    public static ModelLab get(Context context) {
        if (sModelLab == null) {
            sModelLab = new ModelLab(context);
        }
        return sModelLab;
    }

    public List<Model> getModels() {

        mModels = new ArrayList<Model>();
        mAssets = mContext.getAssets();

        Resources res = mContext.getResources();

        title = res.getStringArray(R.array.titleString);
        opis = res.getStringArray(R.array.catOpis);
        cat = res.getStringArray(R.array.cat);

        int i = 0;

        for (String str : title) {
                i++;

                // Image names are 1-based while ids are 0-based: the first title gets id 0 and
                // "1img.jpg".
                String img = i + "img.jpg";

                // opis and cat must be at least as long as title, or the indexing throws
                // ArrayIndexOutOfBoundsException.
                allModel = new Model(i - 1, title[i - 1], opis[i - 1], img, cat[i - 1]);
                mModels.add(allModel);

        }
        return mModels;
    }



    /**
     * Returns null when no model has the id; getModels must have run first to fill mModels.
     */
    public Model getMain(int modelId) {
        for (Model model : mModels) {
            if (model.getId() == modelId) {
                return model;
            }
        }
        return null;

    }

}
