// Stand-in for the Google Mobile Ads SDK's adapter-status listener (com.google.android.gms.internal.ads,
// obfuscated as f.e.b.b.e.a.tc), handed to the settings service in App.onCreate. Play Services ads are not
// served here: no ads.
package f.e.b.b.e.a;

public class tc {
}
