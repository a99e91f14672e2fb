// Stand-in for the Google Mobile Ads SDK's mediation adapter initializer (com.google.android.gms.internal.ads,
// obfuscated as f.e.b.b.e.a.pc), as App.onCreate calls it. Play Services ads are not served here: no ads.
package f.e.b.b.e.a;

import android.content.Context;

public class pc {
    public static pc b;

    public Context context;
    public String appId;

    public void a(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }
}
