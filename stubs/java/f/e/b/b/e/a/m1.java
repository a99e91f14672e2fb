// Stand-in for the Google Mobile Ads SDK's initialization status (com.google.android.gms.internal.ads,
// obfuscated as f.e.b.b.e.a.m1), built by App.onCreate when initialization is unavailable. Play Services ads
// are not served here: no ads.
package f.e.b.b.e.a;

public class m1 {
    public final n1 a;

    public m1(n1 settingManager) {
        this.a = settingManager;
    }
}
