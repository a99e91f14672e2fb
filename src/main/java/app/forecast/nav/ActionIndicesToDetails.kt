/*
 * Builds the navigation request that carries an array of Indices to the details destination,
 * putting it in a Bundle under the key "indices". Equality and hashing look at the array contents.
 */
package app.forecast.nav

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.Indices

class ActionIndicesToDetails(val indices: Array<Indices>) : NavDirections {
    @IdRes
    override fun getActionId(): Int {
        return R.id.actionIndicesToDetails
    }
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putParcelableArray("indices", indices)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as ActionIndicesToDetails
        // Arrays compare by identity with ==, so contentEquals compares element by element
        // instead, and order matters: [a, b] and [b, a] are not equal.
        if (!indices.contentEquals(other.indices)) return false
        return true
    }

    override fun hashCode(): Int {
        val result = indices.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "ActionIndicesFragmentToIndicesDetailsFragment(indices=${indices.contentToString()})"
    }
}
