package weather.storm.radar.forecast.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The day's arc from sunrise to sunset, with the sun drawn at the current time's place on it.
 */
class SunriseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.argb(160, 255, 255, 255)
    }
    private val sunPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(255, 193, 7) }
    private val oval = RectF()

    /** Share of the day gone by, from 0 at sunrise to 1 at sunset (clamped). */
    var dayProgress = 0f
        private set

    /** Sunrise, sunset and now, all in epoch seconds. */
    fun setTimes(sunrise: Long, sunset: Long, now: Long) {
        dayProgress = if (sunset > sunrise) ((now - sunrise).toFloat() / (sunset - sunrise)).coerceIn(0f, 1f) else 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = sunPaint.strokeWidth + 8 * resources.displayMetrics.density
        oval.set(r, r, width - r, (height - r) * 2 - r)
        canvas.drawArc(oval, 180f, 180f, false, arcPaint)
        val angle = Math.toRadians(180.0 + 180.0 * dayProgress)
        val cx = oval.centerX() + oval.width() / 2 * Math.cos(angle).toFloat()
        val cy = oval.centerY() + oval.height() / 2 * Math.sin(angle).toFloat()
        canvas.drawCircle(cx, cy, r / 2, sunPaint)
    }
}
