/*
 * Static helpers read and write string values in Android SharedPreferences. Saving goes through
 * one static editor that another method must set first. ClearPreferences and DeletePreferences
 * also replace that editor, so a later SavePreferences writes to the file they last opened.
 */
package com.norreren.camera_selfie_expert.Global;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {
    /**
     * Null until CreateSharedPreferences, ClearPreferences or DeletePreferences runs, so calling
     * SavePreferences before then throws NullPointerException.
     */
    private static SharedPreferences.Editor editor;

    public static void CreateSharedPreferences(Context context, String FILE_NAME) {
        editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
    }

    public static void SavePreferences(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public static String GetSharedPreference(Context context, String file_name, String key) {

        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        // Returns null when the key has never been saved.
        return prefs.getString(key, null);
    }

    public static void ClearPreferences(Context context,String file_name){
        editor = context.getSharedPreferences(file_name,Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    public static void DeletePreferences(Context context,String file_name, String key){
        editor = context.getSharedPreferences(file_name,Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }
}
