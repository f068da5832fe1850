/*
 * Builds the network layer: an OkHttpClient carrying device parameters, a session header source
 * and a body-level logging interceptor, and two Retrofit services on different base URLs. Each
 * create method builds its own client, so the two services never share a client instance and the
 * device values are read once per client.
 */
package com.renviren.di.module;

import com.renviren.AppConstant;
import com.renviren.RenvirenApp;
import com.renviren.module.login.UserTokenManager;

import app.common.util.DeviceUtils;
import app.net.result.ApiService;
import app.net.result.ApiService2;
import app.common.net.factory.RetrofitFactory;
import app.common.net.factory.support.FactoryProvider;
import app.ui.misc.DraftStore;
import app.userops.HeaderInterceptor;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class AppModule implements AppConstant {

    public final OkHttpClient createOkHttpClient() {

            // These values are read when the client is built and stay fixed in the map, so a later
            // change such as a new network type is not reflected until another client is created.
            final HashMap<String, Object> parameters = new HashMap<>();
            UserTokenManager.getInstance().getId();
            parameters.put("versionCode", DeviceUtils.getVersionCode(RenvirenApp.getApp()));
            parameters.put("phoneModel", DeviceUtils.getPhoneModel());
            parameters.put("phoneBrand", DeviceUtils.getPhoneBrand());
            parameters.put("phoneProduct", DeviceUtils.getPhoneProduct());
            parameters.put("systemVersion", DeviceUtils.getSystemVersion());
            parameters.put("networkType", DeviceUtils.getNetworkType(RenvirenApp.getApp()));

        // The logger lambda has an empty body, so messages formatted at BODY level are dropped.
        final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor((message) -> {

        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Connect, read and write each allow 180 seconds.
        return new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(parameters, new HeaderInterceptor.UserSession() {

                    // The session callbacks read the token, location and user id from their
                    // sources each time they are called, unlike the fixed parameter map above.
                    @Override
                    public String getToken() {
                        return UserTokenManager.getInstance().getLoginToken();
                    }


                    @Override
                    public String getLocation() {
                        return DraftStore.getLocation(true);
                    }

                    @Override
                    public long getUserId() {
                        return UserTokenManager.getInstance().getId();
                    }
                })).addInterceptor(httpLoggingInterceptor)
                .build();
    }

    /**
     * Primary service on ApiConfig.getBaseUrl, using Gson conversion and the two call adapter
     * factories.
     */
    public ApiService createPrimaryApi() {
        final Retrofit.Builder retrofit = new Retrofit.Builder();
        retrofit.baseUrl(common.app.net.api.ApiConfig.getBaseUrl());
        retrofit.client(createOkHttpClient());
        retrofit.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        // Retrofit asks call adapter factories in the order they are added, so RetrofitFactory
        // gets the first chance to handle a return type and FactoryProvider's factory only sees
        // types it declines.
        retrofit.addCallAdapterFactory(new RetrofitFactory());
        retrofit.addCallAdapterFactory(FactoryProvider.create());
        return retrofit.build().create(ApiService.class);
    }

    /**
     * Same setup as createPrimaryApi but on the login base URL and ApiService2, with a second,
     * separate client.
     */
    public ApiService2 createSecondaryApi() {
        final Retrofit.Builder retrofit = new Retrofit.Builder();
        retrofit.baseUrl(common.app.net.api.ApiConfig.getLoginBaseUrl());
        retrofit.client(createOkHttpClient());
        retrofit.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        retrofit.addCallAdapterFactory(new RetrofitFactory());
        retrofit.addCallAdapterFactory(FactoryProvider.create());
        return retrofit.build().create(ApiService2.class);
    }
}
