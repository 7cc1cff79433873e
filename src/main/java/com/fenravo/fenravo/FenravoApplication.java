package com.fenravo.fenravo;

import android.app.Application;

import com.fenravo.fenravo.Utils.AccountPreference;
import com.fenravo.fenravo.network.ApiClient;

public class FenravoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AccountPreference.init(this);
        ApiClient.init(this);
    }
}
