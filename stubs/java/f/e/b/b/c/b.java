// Stand-in for the Google Mobile Ads SDK's object wrapper (com.google.android.gms.dynamic.ObjectWrapper,
// obfuscated as f.e.b.b.c.b), as App.onCreate calls it. Play Services ads are not served here.
package f.e.b.b.c;

public class b<T> {
    public final T a;

    public b(T value) {
        this.a = value;
    }
}
