package com.renviren.di.module;

import com.renviren.AppConstant;
import com.renviren.RenvirenApp;
import com.renviren.module.login.UserTokenManager;

import app.common.util.device.DeviceUtils;
import app.net.result.ApiService;
import app.net.result.ApiService2;
import app.common.net.factory.RetrofitFactory;
import app.common.net.factory.support.FactoryProvider;
import app.ui.misc.DraftStore;
import app.userops.HeaderInterceptor;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import p.z;

import r.t;

public class AppModule implements AppConstant {

    public final z createOkHttpClient() {

            final HashMap<String, Object> parameters = new HashMap<>();
            UserTokenManager.getInstance().getId();
            parameters.put("versionCode", DeviceUtils.getVersionCode(RenvirenApp.getApp()));
            parameters.put("phoneModel", DeviceUtils.getPhoneModel());
            parameters.put("phoneBrand", DeviceUtils.getPhoneBrand());
            parameters.put("phoneProduct", DeviceUtils.getPhoneProduct());
            parameters.put("systemVersion", DeviceUtils.getSystemVersion());
            parameters.put("networkType", DeviceUtils.getNetworkType(RenvirenApp.getApp()));

        final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor((message) -> {

        });
        httpLoggingInterceptor.a(HttpLoggingInterceptor.Level.BODY);
        return new z.a()
                .a(180, TimeUnit.SECONDS)
                .b(180, TimeUnit.SECONDS)
                .c(180, TimeUnit.SECONDS)
                .a(new HeaderInterceptor(parameters, new HeaderInterceptor.UserSession() {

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
                })).a(httpLoggingInterceptor)
                .a();
    }

    public ApiService createPrimaryApi() {
        final t.b retrofit = new t.b();
        retrofit.a("http://203.0.113.10:7041/");
        retrofit.a(createOkHttpClient());
        retrofit.a(r.y.a.a.a());
        retrofit.a(new RetrofitFactory());
        retrofit.a(FactoryProvider.create());
        return retrofit.a().a(ApiService.class);
    }

    public ApiService2 createSecondaryApi() {
        final t.b retrofit = new t.b();
        retrofit.a("http://203.0.113.10:7045/");
        retrofit.a(createOkHttpClient());
        retrofit.a(r.y.a.a.a());
        retrofit.a(new RetrofitFactory());
        retrofit.a(FactoryProvider.create());
        return retrofit.a().a(ApiService2.class);
    }
}
