package app.forecast.nav

import weather.storm.radar.forecast.userviews.DailyFragment

class DailyPageSelectListener(
    val owner: DailyFragment,
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        // Jumps to the page without a scroll animation, because smoothScroll is false.
        owner.binding.pager.setCurrentItem(page, false)
    }
}
