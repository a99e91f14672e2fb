package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object NavigationUtils {

    /** Opens the store page (or any link) in the app that handles it; nothing happens without one. */
    fun openStoreUrl(url: String?, activity: Activity) {
        if (url.isNullOrEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Log.w("NavigationUtils", "no app opens $url", e)
        }
    }

    /** The NavController of the nav host holding this fragment. */
    fun getNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /** Records which tagged view was clicked on which screen. */
    fun handleViewTag(tag: String, activity: Activity) {
        Log.i("NavigationUtils", "${activity.javaClass.simpleName}: $tag")
    }

    /** Puts the drawable, size×size pixels, at the end of the text (the detail arrow). */
    fun setDrawableWithSize(textView: TextView, drawable: Drawable?, size: Float) {
        val relative = textView.compoundDrawablesRelative
        textView.setCompoundDrawablesRelative(relative[0], relative[1], sized(drawable, size), relative[3])
    }

    /** Puts the drawable, size×size pixels, at the start of the text (the menu icon). */
    fun setMenuIconWithSize(textView: TextView, drawable: Drawable?, size: Float) {
        val relative = textView.compoundDrawablesRelative
        textView.setCompoundDrawablesRelative(sized(drawable, size), relative[1], relative[2], relative[3])
    }

    private fun sized(drawable: Drawable?, size: Float): Drawable? =
        drawable?.mutate()?.apply { setBounds(0, 0, size.toInt(), size.toInt()) }

    fun setViewVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Bold text, set on each bind since a recycled view may carry another style. */
    fun applyTextStyle(textView: TextView) {
        textView.setTypeface(textView.typeface, Typeface.BOLD)
    }
}
