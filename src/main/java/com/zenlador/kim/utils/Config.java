package com.zenlador.kim.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Config {

    /**
     * Saved to the private "kim" preferences file; commit writes synchronously and blocks until
     * stored.
     */
    public static void save(String key,String value,Context context){
        SharedPreferences sharedPref = context.getSharedPreferences("kim",0);
        SharedPreferences.Editor e = sharedPref.edit();
        e.putString(key,value);
        e.commit();
    }

    public static String read(String key,Context context){
       SharedPreferences sharedPref = context.getSharedPreferences("kim",0);
       // Missing keys read as "", never null.
       return sharedPref.getString(key,"");
    }
}
