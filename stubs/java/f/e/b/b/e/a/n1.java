// Stand-in for the Google Mobile Ads SDK's settings manager (com.google.android.gms.internal.ads, the
// MobileAdsSettingManager behind MobileAds.initialize, obfuscated as f.e.b.b.e.a.n1), with only the
// members App.onCreate calls. Play Services ads are not served here: it keeps state and loads no ads.
package f.e.b.b.e.a;

import android.content.Context;

import f.e.b.b.c.b;

public class n1 {
    private static n1 instance;

    /** Lock App.onCreate synchronizes on. */
    public final Object b = new Object();
    /** Initialization started. */
    public boolean d_4;
    /** Initialization finished. */
    public boolean e;
    /** Request configuration. */
    public final Object f_3 = new Object();
    /** Initialization status used when initialization is unavailable. */
    public m1 g;
    /** Settings service, set by c(Context). */
    public Service c;

    public static synchronized n1 a() {
        if (instance == null) {
            instance = new n1();
        }
        return instance;
    }

    public void c(Context context) {
        if (c == null) {
            c = new Service(context.getApplicationContext());
        }
    }

    /** SDK version string ("" before c(Context)). */
    public String b() {
        return c == null ? "" : c.version;
    }

    public static class Service {
        public final Context context;
        public final String version = "0.0.0";
        public tc listener;
        public boolean initialized;
        public String appId;
        public b<?> wrapper;

        Service(Context context) {
            this.context = context;
        }

        public void j1(tc listener) {
            this.listener = listener;
        }

        public void c() {
            initialized = true;
        }

        public void m2(String appId, b<?> wrapper) {
            this.appId = appId;
            this.wrapper = wrapper;
        }
    }
}
