/*
 * Singleton Int callback that ignores its argument and does nothing.
 */
package app.forecast.nav

object NoopIntLambdaE : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
