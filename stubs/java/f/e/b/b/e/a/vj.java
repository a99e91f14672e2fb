// Stand-in for the Google Mobile Ads SDK's logger (com.google.android.gms.internal.ads, obfuscated as
// f.e.b.b.e.a.vj): only the two log calls App.onCreate makes. Play Services ads are not served here.
package f.e.b.b.e.a;

import android.util.Log;

public class vj {
    private static final String TAG = "Ads";

    public static void D3(String message) {
        Log.i(TAG, message);
    }

    public static void U3(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
