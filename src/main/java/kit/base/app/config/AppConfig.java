package kit.base.app.config;

/**
 * Configuration holder of the dev.utils copies.
 */
public final class AppConfig {

    /**
     * Read by PermissionUtils' static block only to have this class set up before it; nothing
     * depends on the value.
     */
    public static int state;

    private AppConfig() {
    }
}
