package kit.base.app;

import dev.DevUtils;

/**
 * This app's package facts, for the dev.utils copies.
 */
public final class AppInfo {

    /**
     * Read by PermissionUtils' static block only to have this class set up before it; nothing
     * depends on the value.
     */
    public static int state;

    private AppInfo() {
    }

    public static String getPackageName() {
        return DevUtils.context.getPackageName();
    }
}
