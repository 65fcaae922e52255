/*
 * Holds one list entry as five strings. The constructor stores them unchecked, nulls included, and
 * getters return them unchanged. With no setters, changing a value means building a new instance.
 * Constructor order is mTakimlar, mSaat, mTahmin, mTahmintr, mMacsonucu.
 */
package com.galretra.footballpredictions;

public class arsivlist {

    private String mTakimlar, mSaat, mTahmin,mTahmintr, mMacsonucu;

    public arsivlist(String mTakimlar, String mSaat, String  mTahmin,String mTahmintr, String mMacsonucu ) {
        this.mTakimlar = mTakimlar;
        this.mSaat = mSaat;
        this.mTahmin = mTahmin;
        this.mTahmintr = mTahmintr;
        this.mMacsonucu = mMacsonucu;

    }



    public String getTakimlar() {
        return mTakimlar;
    }

    public String getSaat() {
        return mSaat;
    }
    public String getMacsonucu() {return mMacsonucu;}
   public String getTahmin() {
      return mTahmin;
   }
    public String getTahmintr() {
        return mTahmintr;
    }
}
