/*
 * Stores a few shop-account strings in the private SharedPreferences file "YIHESHOP", each behind
 * a static setter and getter that reopen the file on every call. Each setter writes one key and
 * calls commit(), so the value is written to disk before it returns. clearAll wipes every key in
 * the file, the temporary icon included. Getters fall back to "-1" for the code, id and temporary
 * icon, but to an empty string for the image URL and shop name, so callers must test the matching
 * sentinel. PUSH and COUNT are mutable statics that live only in memory and are never persisted
 * here.
 */
package com.solnelor.yiheshangjia.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfoUtils {

    /**
     * Every key below lives in this one file, so renaming it leaves values already stored under
     * the old name unreachable.
     */
    public static final String SHARED_PREFERENCES = "YIHESHOP";
    public static final String ERWEIMA = "erweima";
    public static final String ID = "id";
    public static final String ZHIMG = "zhimg";
    public static final String SHOPNAME = "name";

    public static String PUSH = "";
    public static int COUNT = 0;

    public static void setErweima(Context mContext, String erweima) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ERWEIMA, erweima);
        // commit() writes synchronously on the calling thread, unlike apply(), so a following
        // getErweima sees the new value.
        editor.commit();
    }

    public static String getErweima(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Returns "-1" when nothing has been saved yet or after clearAll, so callers compare
        // against "-1" rather than null.
        return preferences.getString(ERWEIMA, "-1");
    }


    public static void setId(Context mContext, String id) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ID, id);
        editor.commit();
    }

    public static String getId(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return preferences.getString(ID, "-1");
    }

    public static void saveImgUrl(Context mContext, String imgUrl) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ZHIMG, imgUrl);
        editor.commit();
    }

    public static String getImgUrl(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // An unset image URL comes back as an empty string, not "-1" as for the id.
        return preferences.getString(ZHIMG, "");
    }

    public static void setShopName(Context mContext, String shopName) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SHOPNAME, shopName);
        editor.commit();
    }

    public static String getShopName(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return preferences.getString(SHOPNAME, "");
    }


    public static void clearAll(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // clear() removes every key in the "YIHESHOP" file, not only the ones with setters above.
        editor.clear();
        editor.commit();
    }

    public static final String TEMPORARY_USER_ICON = "temporary_user_icon";

    public static String getTemporaryUserIcon(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Like the id, a missing icon reads as "-1".
        return preferences.getString(TEMPORARY_USER_ICON, "-1");
    }

    public static void setTemporaryUserIcon(Context mContext, String icon) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(TEMPORARY_USER_ICON, icon);
        editor.commit();
    }


}
