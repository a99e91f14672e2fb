/*
 * A horizontal scroller that settles touch ownership with its parent and feeds scroll state to the
 * chart inside it. dispatchTouchEvent blocks parent interception from the first touch. On move it
 * decides from the dominant axis and whether this view can still scroll that way, and up or cancel
 * hands control back. Each draw pass reads the scroll offset and range and passes them to an
 * HourlyChartView found as the first child of a FrameLayout first child.
 */
package weather.storm.radar.forecast.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import kotlin.math.abs

class HourlyHorizontalScrollView : HorizontalScrollView {

    /**
     * Position of the last ACTION_DOWN; each move measures its deltas from this point.
     */
    private var downX = 0
    private var downY = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.apply {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = x.toInt()
                    downY = y.toInt()

                    // Disallow the parent to intercept touch events.
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    val x: Int = ev.x.toInt()
                    val y = ev.y.toInt()
                    val dx = x - downX
                    val dy = y - downY

                    // Example: dx -30, dy 5 is horizontal and past the 10 px slop. downX - x is
                    // 30, so the parent may intercept only if this view can no longer scroll
                    // toward positive x.
                    if (abs(dx) > abs(dy)) {
                        if (abs(dx) > 10) {
                            // Disallow the parent to intercept while this view can scroll horizontally.
                            parent.requestDisallowInterceptTouchEvent(canScrollHorizontally(downX - x))
                        } else {
                            // Disallow the parent to intercept touch events.
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    } else {
                        // Disallow the parent to intercept while this view can scroll vertically.
                        parent.requestDisallowInterceptTouchEvent(canScrollVertically(downY - y))
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    // Allow the parent to intercept touch events.
                    parent.requestDisallowInterceptTouchEvent(false)
                }

                MotionEvent.ACTION_UP -> {
                    // Allow the parent to intercept touch events.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }

        // The event always reaches the normal scroll handling, whatever was decided for the
        // parent.
        return super.dispatchTouchEvent(ev)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val scrollOffset = this.computeHorizontalScrollOffset()
        val screenWidth: Int = resources.displayMetrics.widthPixels
        // Uses the display width rather than this view's width, so this equals the real maximum
        // offset only when the view spans the screen.
        val maxScrollOffset = this.computeHorizontalScrollRange() - screenWidth
        // The chart is updated only for this exact nesting; any other child layout leaves it
        // untouched.
        val view = this.getChildAt(0)
        if (view is FrameLayout) {
            view.apply {
                (getChildAt(0) as? HourlyChartView)?.updateScroll(scrollOffset, maxScrollOffset)
            }
        }
    }
}
