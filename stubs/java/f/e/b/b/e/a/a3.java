// Stand-in for the Google Mobile Ads SDK's flag registry (com.google.android.gms.internal.ads, obfuscated as
// f.e.b.b.e.a.a3), with the one flag App.onCreate reads. Play Services ads are not served here: no ads.
package f.e.b.b.e.a;

import android.content.Context;

public class a3 {
    /** Initialization is available in this session. */
    public static final s2<Boolean> Y2 = new s2<>("init_available", Boolean.TRUE);

    public static Context context;

    public static void a(Context context) {
        a3.context = context.getApplicationContext();
    }
}
