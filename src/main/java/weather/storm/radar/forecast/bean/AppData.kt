/*
 * Holds an optional list of IconAd entries, each with a name, store and tracking URLs, bundle_id,
 * icon_url and need_uuid.
 */
package weather.storm.radar.forecast.bean

data class AppData(
    val icon_ad_list: List<IconAd>?
) {
    data class IconAd(
        val need_uuid: Boolean,
        val name: String,
        val store_url: String,
        val tracking_link: String,
        val tracking_impression: String,
        val bundle_id: String,
        val icon_url: String
    )
}
