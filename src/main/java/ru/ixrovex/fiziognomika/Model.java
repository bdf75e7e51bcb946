/*
 * Plain data holder for one entry: an id, a title, a description text, an asset image file name
 * and a category string, each with a getter and a setter.
 */
package ru.ixrovex.fiziognomika;

public class Model {



    private int mId;
    /**
     * mCat is compared as text by the list filters, so values such as "0" or "3" act as category
     * keys.
     */
    private String mTitle, mOpis, mImg, mCat;

    public Model(int id, String title, String opis, String img, String cat) {
        mId = id;
        mTitle = title;
        mOpis = opis;
        mImg = img;
        mCat = cat;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getOpis() {
        return mOpis;
    }

    public void setOpis(String opis) {
        mOpis = opis;
    }

    public String getImg() {
        return mImg;
    }

    public void setImg(String img) {
        mImg = img;
    }

    public String getCat() {
        return mCat;
    }

    public void setCat(String cat) {
        mCat = cat;
    }
}
