package common.app.net.api;

/**
 * The one server setting: every base URL and literal server URL of the app is built here. The host
 * comes from the system property {@code renviren.server} (default 127.0.0.1); the API listens on
 * 7041, login and SMS on 7045.
 */
public final class ApiConfig {
    public static final String SERVER_PROPERTY = "renviren.server";

    private ApiConfig() {
    }

    public static String getHost() {
        return System.getProperty(SERVER_PROPERTY, "127.0.0.1");
    }

    /** Base of ApiService and of the plain api/... and app/... calls. */
    public static String getBaseUrl() {
        return "http://" + getHost() + ":7041/";
    }

    /** Base of ApiService2 (login, SMS). */
    public static String getLoginBaseUrl() {
        return "http://" + getHost() + ":7045/";
    }
}
