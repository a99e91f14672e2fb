/*
 * Function object that casts its argument to Number and converts it to Int, discarding the result.
 * Kinds 0 and 1 behave alike, and any other kind throws NullPointerException.
 */
package unnamed

class IntSink(val kind: Int) : (Any?) -> Unit {
    override operator fun invoke(value: Any?): Unit = when (kind) {
        0 -> {
            (value as Number).toInt()
            Unit
        }

        1 -> {
            (value as Number).toInt()
            Unit
        }

        else -> throw NullPointerException()
    }

    companion object {
        @JvmField
        val PRIMARY = IntSink(0)

        @JvmField
        val SECONDARY = IntSink(1)
    }
}
