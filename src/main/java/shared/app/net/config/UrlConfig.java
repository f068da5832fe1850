package shared.app.net.config;

import common.app.net.api.ApiConfig;

/** Base URL of the older share screen; reads the one server setting in ApiConfig. */
public final class UrlConfig {
    private UrlConfig() {
    }

    public static String getBaseUrl() {
        return ApiConfig.getBaseUrl();
    }
}
