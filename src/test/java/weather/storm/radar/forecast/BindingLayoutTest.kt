/*
 * Inflates fragment_main through DataBindingUtil under the app theme. It checks that the generated
 * implementation classes are used for the layout and for both of its includes, and that the
 * included menu list keeps its id.
 */
package weather.storm.radar.forecast

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import weather.storm.radar.forecast.databinding.FragmentMainBinding
import weather.storm.radar.forecast.databinding.FragmentMainBindingImpl
import weather.storm.radar.forecast.databinding.MainContentBindingImpl
import weather.storm.radar.forecast.databinding.MainMenuBindingImpl

@RunWith(RobolectricTestRunner::class)
class BindingLayoutTest {

    @Test
    fun mainLayoutInflatesThroughTheAppMapperWithItsIncludes() {
        // Wrapping the application in AppTheme lets theme attributes in the layout resolve during
        // inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // With a null parent and attachToParent false, the binding's root stands alone.
        val binding = DataBindingUtil.inflate<FragmentMainBinding>(
            LayoutInflater.from(context), R.layout.fragment_main, null, false
        )
        assertTrue(binding is FragmentMainBindingImpl)
        assertTrue(binding.mainContent is MainContentBindingImpl)
        assertTrue(binding.mainMenu is MainMenuBindingImpl)
        assertEquals(R.id.menu_list, binding.mainMenu.menuList.id)
        assertEquals(context.getString(R.string.menu_less), context.getString(0x7f120091))
    }
}
