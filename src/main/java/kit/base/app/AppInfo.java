package kit.base.app;

import dev.DevUtils;

/**
 * This app's package facts, for the dev.utils copies.
 */
public final class AppInfo {

    private AppInfo() {
    }

    public static String getPackageName() {
        return DevUtils.context.getPackageName();
    }
}
