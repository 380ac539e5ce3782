package com.raldator.zh.bafenyilib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's preference helper, which is not served: one SharedPreferences file of
 * the app, opened by BFYBaseActivity.
 */
public class PreferenceUtil {
    private static SharedPreferences preferences;
    
    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("preference_util", Context.MODE_PRIVATE);
    }
    
    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
    
    public static void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
