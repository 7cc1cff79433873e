/*
 * Sets up the HTTP layer that every view model uses: init reads the base URL and builds one OkHttp
 * client, and create turns a Retrofit interface into a service on that client. init must run
 * before create, and so before any view model whose field calls create is built. AccountPreference
 * must be ready before the first request.
 */
package com.fenravo.fenravo.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenravo.fenravo.Model.User;
import com.fenravo.fenravo.R;
import com.fenravo.fenravo.Utils.AccountPreference;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the server's Retrofit services; every request carries the stored user's access token.
 */
public class ApiClient {

    private static String baseUrl;
    private static OkHttpClient client;

    public static void init(Context context) {
        baseUrl = context.getString(R.string.base_url);
        client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // The user is read on every request, so a token stored after init is used without
            // rebuilding the client. With no user or no token, the request goes out unchanged.
            User user = AccountPreference.getUser();
            if (user == null || user.getAccessToken() == null) {
                return chain.proceed(chain.request());
            }
            return chain.proceed(chain.request().newBuilder()
                    .header("Authorization", "Bearer " + user.getAccessToken()).build());
        }).build();
    }

    public static OkHttpClient getClient() {
        return client;
    }

    public static <S> S create(Class<S> service) {
        Handler main = new Handler(Looper.getMainLooper());
        // Callbacks are posted to the main looper, so view states arrive on the UI thread, and
        // tests must idle that looper to see them.
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post).build().create(service);
    }
}
