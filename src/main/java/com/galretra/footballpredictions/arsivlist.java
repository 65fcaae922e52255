package com.galretra.footballpredictions;

/**
 * Holds one row's five strings, set once and never changed.
 */
public class arsivlist {

    private String mCreator, mLikes, mtahnincek,mtahmincektr, mmacsonucne;

    /**
     * All arguments are Strings, so a swapped order still compiles; keep it matching the getters.
     */
    public arsivlist(String mCreator, String mLikes, String  mtahnincek,String mtahmincektr, String mmacsonucne ) {
        this.mCreator = mCreator;
        this.mLikes = mLikes;
        this.mtahnincek = mtahnincek;
        this.mtahmincektr = mtahmincektr;
        this.mmacsonucne = mmacsonucne;

    }



    public String getCreator() {
        return mCreator;
    }

    public String getLikeCount() {
        return mLikes;
    }
    public String getMacsonucu() {return mmacsonucne;}
   public String getTahminaho() {
      return mtahnincek;
   }
    public String getTahminahotr() {
        return mtahmincektr;
    }
}
