package com.solnelor.yiheshangjia.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfoUtils {

    public static final String SHARED_PREFERENCES = "YIHESHOP";
    public static final String ERWEIMA = "erweima";
    public static final String ID = "id";
    public static final String ZHIMG = "zhimg";
    public static final String SHOPNAME = "name";

    public static String PUSH = "";
    public static int COUNT = 0;

    public static void setErweima(Context mContext, String erwema) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ERWEIMA, erwema);
        editor.commit();
    }

    public static String getErweima(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(ERWEIMA, "-1");
        return id;
    }


    public static void setId(Context mContext, String id) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ID, id);
        editor.commit();
    }

    public static String getId(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(ID, "-1");
        return id;
    }

    public static void saveImgUrl(Context mContext, String id) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ZHIMG, id);
        editor.commit();
    }

    public static String getImgUrl(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(ZHIMG, "");
        return id;
    }

    public static void setShopName(Context mContext, String id) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SHOPNAME, id);
        editor.commit();
    }

    public static String getShopName(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(SHOPNAME, "");
        return id;
    }


    public static void clearAll(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    public static final String TEMPORARY_USER_ICON = "temporary_user_icon";

    public static String getTemporaryUserIcon(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(TEMPORARY_USER_ICON, "-1");
        return id;
    }

    public static void setTemporaryUserIcon(Context mContext, String key) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(TEMPORARY_USER_ICON, key);
        editor.commit();
    }


}
