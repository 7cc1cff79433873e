/*
 * Stores the signed-in user as Gson JSON under one key in the private "account" preferences and
 * reads it back. init must run before getUser or registerData, because init alone sets the shared
 * preferences field.
 */
package com.fenravo.fenravo.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenravo.fenravo.Model.User;
import com.google.gson.Gson;

/**
 * Keeps the signed-in user as JSON.
 */
public class AccountPreference {

    private static final String USER = "user";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public static User getUser() {
        // With nothing stored, getString gives null and Gson turns that into a null user.
        return new Gson().fromJson(preferences.getString(USER, null), User.class);
    }

    public static void registerData(User user) {
        preferences.edit().putString(USER, new Gson().toJson(user)).apply();
    }
}
