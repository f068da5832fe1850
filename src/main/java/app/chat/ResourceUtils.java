/*
 * Looks up resource ids by their names in the application's own package using
 * Resources.getIdentifier, which returns 0 when no resource of that type and name exists.
 */
package app.chat;

import android.content.Context;

public class ResourceUtils {

    public static int getLayoutId(Context context, String layoutName) {
        return context.getResources().getIdentifier(layoutName, "layout", context.getApplicationContext()
                .getPackageName());
    }

    public static int getStringId(Context context, String stringName) {
        return context.getResources().getIdentifier(stringName, "string", context.getApplicationContext()
                .getPackageName());
    }

    public static int getViewId(Context context, String viewName) {
        return context.getResources().getIdentifier(viewName, "id", context.getApplicationContext()
                .getPackageName());
    }
}
