package weather.storm.radar.forecast.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

//at viewPager
class RecyclerViewAtViewPager2 : RecyclerView {
    private var startX = 0
    private var startY: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Decides per gesture whether the parent ViewPager2 may intercept, based on the dominant
     * direction since ACTION_DOWN.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Record start (X,Y)
                    startX = ev.x.toInt()
                    startY = ev.y.toInt()
                    // Lock Parent ViewPager scrolling
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    val endX = ev.x.toInt()
                    val endY = ev.y.toInt()
                    val disX = abs(endX - startX)
                    val disY = abs(endY - startY)
                    // Distances are measured from the down point, not from the previous move
                    // event.
                    if (disX > disY) {
                        // When user want to slide recyclerView,
                        // lock Parent ViewPager scrolling
                        if (disX > 10) {
                            // Which left or right you want to scroll?
                            val left = endX < startX
                            // A finger moving left scrolls content toward positive X, hence
                            // direction 1; if the list cannot move that way, the pager is allowed
                            // to page.
                            val canScrollHorizontally: Boolean =
                                this@RecyclerViewAtViewPager2.canScrollHorizontally(if (left) 1 else -1)
                            parent.requestDisallowInterceptTouchEvent(canScrollHorizontally)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    } else {
                        // When user want to slide ViewPager,
                        // unlock Parent ViewPager scrolling
                        // Which top or down you want to scroll?
                        val canScrollVertically:Boolean = canScrollVertically(startY - endY)
                        parent.requestDisallowInterceptTouchEvent(canScrollVertically)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // unlock Parent ViewPager scrolling
                    parent.requestDisallowInterceptTouchEvent(false)
                }

                MotionEvent.ACTION_CANCEL -> {
                    // unlock Parent ViewPager scrolling
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Always delegates, so the list still receives every event.
        return super.dispatchTouchEvent(ev)
    }
}
