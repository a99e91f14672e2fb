// Stand-in for the Google Mobile Ads SDK's flag type (com.google.android.gms.internal.ads, obfuscated as
// f.e.b.b.e.a.s2): a named flag with its default value, as App.onCreate reads it. Play Services ads are not
// served here: no ads.
package f.e.b.b.e.a;

public class s2<T> {
    public final String a;
    public final T b;

    public s2(String name, T defaultValue) {
        this.a = name;
        this.b = defaultValue;
    }
}
