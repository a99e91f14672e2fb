/*
 * Singleton Int callback that does nothing; passed when showing interstitial ads.
 */
package app.forecast.nav

object NoopIntLambdaJ : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
