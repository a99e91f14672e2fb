// Stand-in for the Google Mobile Ads SDK's client singleton (com.google.android.gms.internal.ads, obfuscated
// as f.e.b.b.e.a.br2) and its flag reader, as App.onCreate calls them. Play Services ads are not served here:
// flags keep their defaults and no ads are loaded.
package f.e.b.b.e.a;

public class br2 {
    public static final br2 j = new br2();

    public final Flags f = new Flags();

    public static class Flags {
        public <T> T a(s2<T> flag) {
            return flag.b;
        }
    }
}
