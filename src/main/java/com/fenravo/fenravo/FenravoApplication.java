/*
 * Sets the static instance first and then initialises the preferences and the API client, so
 * getInstance already works while those run; before onCreate it returns null.
 */
package com.fenravo.fenravo;

import android.app.Application;

import com.fenravo.fenravo.Utils.AccountPreference;
import com.fenravo.fenravo.network.ApiClient;

public class FenravoApplication extends Application {

    private static FenravoApplication instance;

    public static FenravoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AccountPreference.init(this);
        ApiClient.init(this);
    }
}
