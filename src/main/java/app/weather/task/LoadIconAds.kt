/*
 * Fetches the remote config, decrypts it and publishes one icon ad to the view model. The body is
 * Base64-decoded, AES/CBC-decrypted with a fixed key and IV, and parsed by Gson into AppData. Its
 * icon_ad_list is stored on weatherViewModel.iconAds, and one random entry is posted as a success
 * state. Fetching and decryption run on Dispatchers.IO, while the error and finish states are set
 * afterwards in the caller's context.
 */
package app.weather.task

import app.aqi.AppServices
import app.remote.api.ViewState
import com.google.gson.Gson
import org.bouncycastle.util.encoders.Base64
import weather.storm.radar.forecast.bean.AppData
import weather.storm.radar.forecast.viewmodels.WeatherViewModel
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadIconAds(val weatherViewModel: WeatherViewModel) {

    suspend fun load() {
        try {
            withContext(Dispatchers.IO) {
                val response = AppServices.getApiService().fetchConfig()
                val s = response.string()

                // the config body is Base64 text of AES/CBC encrypted JSON
                val AES_IV_PARAMETER_SPEC = IvParameterSpec("4864416982888718".toByteArray())
                val AES_SECRET_KEY_SPEC = SecretKeySpec("YOUR_AES_KEY_16B".toByteArray(), "AES")
                val AES_CIPHER = Cipher.getInstance("AES/CBC/PKCS7PADDING").apply {
                    init(Cipher.DECRYPT_MODE, AES_SECRET_KEY_SPEC, AES_IV_PARAMETER_SPEC)
                }
                // A wrong key, bad padding or malformed Base64 throws here, which ends in the
                // error state.
                val jsonData = String(AES_CIPHER.doFinal(Base64.decode(s)), Charsets.UTF_8)
                val iconAds = Gson().fromJson(jsonData, AppData::class.java).icon_ad_list
                // A null list leaves iconAds unchanged. An empty list is stored but posts nothing,
                // so only finish follows.
                iconAds?.let {
                    weatherViewModel.iconAds = iconAds
                    if (!iconAds.isNullOrEmpty()) {
                        // postValue is used because this code still runs on the IO dispatcher.
                        weatherViewModel.viewIconAdState.postValue(
                            ViewState.success(
                                iconAds.random()
                            )
                        )
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Catching Throwable turns any failure, including cancellation, into an error state
            // that carries the throwable's text.
            weatherViewModel.viewIconAdState.setValue(ViewState.error(throwable.toString()))
        } finally {
            // Runs after success and after error alike, so observers always get a finish state.
            weatherViewModel.viewIconAdState.setValue(ViewState.finish())
        }
    }
}
