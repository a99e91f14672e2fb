/*
 * Draws a wide hourly temperature chart. setList turns each Hour's temperature into a canvas
 * point, with points 180 px apart. onDraw joins the points with wavy curves over a gradient fill
 * and adds drop lines, time labels and dots. For the selected hour it also draws a rounded badge
 * with the time, the temperature and a weather icon. The hosting scroll view passes its scroll
 * position to updateScroll, which maps it to a bar x, picks currentIndex from that x and redraws.
 * onDraw reads points by hour position, so setList must run after hourList changes and after the
 * view has a height.
 */
package weather.storm.radar.forecast.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.aqi.WeatherFormat
import app.aqi.isMetric
import weather.storm.radar.forecast.bean.Hour
import weather.storm.radar.forecast.userviews.App
import java.text.NumberFormat
import java.util.Date
import java.util.Locale

class HourlyChartView : View {

    private val density = resources.displayMetrics.density
    /**
     * Eleven density-independent pixels converted to device pixels and truncated to an int; used
     * by both text paints.
     */
    var textSize: Int = (11 * density).toInt()

    var bitmapPaint: Paint = Paint()
    var linePaint: Paint = Paint()
    var pointPaint: Paint = Paint()
    var dashLinePaint: Paint = Paint()
    var textPaint: Paint = Paint()
    var rectPaint: Paint = Paint()
    val rectTextPaint: Paint = Paint()
    val whiteCicrlePaint: Paint = Paint()

    var hourList: List<Hour> = listOf()

    /**
     * Radius of every hour dot; the selected dot's white inner disc uses radius - 2.
     */
    var radius: Float = 8F

    /**
     * setList resets both to 0.0 and only ever widens them, so the computed range always includes
     * zero.
     */
    var maxTemp: Double = 0.0
    var minTemp: Double = 0.0

    var parts = 0.0 // разница max и min температур

    var partValue = 0.0 // стоимость высоты 1 градуса

    /**
     * setList recomputes this from the current height, with a further 30 px taken off.
     */
    var lineHeight: Int = height - 70 - 50 - 60

    var path = Path()
    val fillPaint = Paint()
    val fillPath = Path()

    var timeZone: String = ""

    var anim: Float = 1F

    var currentIndex: Int = 0 // индекс выбранного элемента

    private var scrollOffset = 0

    /**
     * Starts at 1 so getScrollBarX cannot divide by zero before the first updateScroll call.
     */
    private var maxScrollOffset = 1

    constructor(context: Context) : super(context) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initPaints()
    }

    companion object {
        /**
         * Lives in the companion, so every instance shares it; each onDraw rewrites it from the
         * time24 preference.
         */
        private var timeLabelWidth = 270
    }

    /**
     * One (x, y) pair in canvas pixels per hour, in hourList order, rebuilt from scratch by each
     * setList call.
     */
    private val points: ArrayList<Pair<Double, Double>> = arrayListOf()

    fun initPaints() {
        rectPaint.apply {
            color = Color.parseColor("#1F8EFF")
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }
        pointPaint.apply {
            color = Color.parseColor("#1F8EFF")
            isAntiAlias = true
            textSize = 8F
        }
        linePaint.apply {
            color = Color.parseColor("#1F8EFF")
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 3f
        }
        dashLinePaint.apply {
            color = Color.GRAY
            pathEffect = DashPathEffect(floatArrayOf(5F, 5F), 1f)
            strokeWidth = 3f
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
        textPaint.apply {
            textSize = this@HourlyChartView.textSize.toFloat()
            isAntiAlias = true
            color = Color.BLACK
        }
        bitmapPaint.isAntiAlias = true
        fillPaint.isAntiAlias = true

        rectTextPaint.apply {
            color = Color.WHITE
            isAntiAlias = true
            textSize = this@HourlyChartView.textSize.toFloat()
        }
        whiteCicrlePaint.apply {
            color = Color.WHITE
        }
    }

    /**
     * Passing null keeps the previous list but still recomputes the range and the points against
     * the current height.
     */
    fun setList(hourList: List<Hour>?) {
        maxTemp = 0.0
        minTemp = 0.0
        parts = 0.0
        partValue = 0.0

        points.clear()

        if (hourList != null)
            this@HourlyChartView.hourList = hourList

        // With the 330 px height set in onMeasure, this is 330 - 210 = 120 px of vertical span for
        // the curve.
        this@HourlyChartView.lineHeight = height - 70 - 50 - 60 - 30

        for (hour in this@HourlyChartView.hourList) {
            if ((hour.temperature?.value ?: 0.0) > maxTemp)
                maxTemp = hour.temperature?.value ?: 0.0
            if ((hour.temperature?.value ?: 0.0) < minTemp)
                minTemp = hour.temperature?.value ?: 0.0
        }

        parts = maxTemp - minTemp
        // When every temperature is equal and the range is zero, partValue stays 0 and all points
        // share one y.
        if (parts > 0) partValue = lineHeight / (parts)
        var i = 0

        for (hour in this@HourlyChartView.hourList) {
            var value = hour.temperature?.value ?: 0.0
            // Example with height 330, min 0 and max 60: partValue is 2, so 30° maps to 120 - 60 +
            // 120 = 180. The max sits at y 120 and the min at y 240.
            value = (lineHeight - ((value).minus(minTemp)) * partValue) + 50 + 70
            // Hour i sits at x = i*180 + 10, so hour 3 is at x = 550.
            points.add(Pair((i * 180 + 10).toDouble(), value))
            i++
        }

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (this@HourlyChartView.hourList.isNotEmpty()) {
            val prefs = App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE)

            // The badge is 270 px wide for 24-hour time and 285 px otherwise.
            timeLabelWidth = if (prefs.getBoolean("time24", true))
                270
            else
                285

            // A horizontal text width that is reused as a vertical offset: the shared baseline
            // sits at height - bounds + 30.
            val bounds = textPaint.measureText("00:00")
            var i = 0
            for (hour in this@HourlyChartView.hourList) {

                val f = hour.temperature?.value ?: 0.0
                // In metric mode the value is treated as Fahrenheit and converted to Celsius, with
                // at most one decimal and a dot separator. So 50 gives "10" and 51 gives "10.6".
                val t = if (isMetric()) {
                    val nf = NumberFormat.getInstance(Locale.US)
                    nf.maximumFractionDigits = 1
                    nf.format(5.0 / 9.0 * (f - 32))
                } else
                    (hour.temperature?.value ?: 0.0).toString()

                val y = points[i].second

                val lx = points[i].first

                if (i == currentIndex) {
                    // The badge's left edge follows scroll progress, not the selected point's x.
                    var scrollBarX = getScrollBarX()

                    // если остаток меньше ширины подписи, сдвигаем прямоугольник влево
                    if (parent is ViewGroup
                        && ((parent as ViewGroup).width) - (scrollBarX - this@HourlyChartView.scrollOffset) < timeLabelWidth
                    ) {
                        // Puts the badge's right edge on the parent's visible right edge, which in
                        // content coordinates is parent width + scrollOffset.
                        scrollBarX = ((parent as ViewGroup).width) + this@HourlyChartView.scrollOffset - timeLabelWidth
                    }
                    // Second clamp that always leaves 150 px between the badge and the view's
                    // right edge.
                    if (scrollBarX + timeLabelWidth + 150 > width) {
                        scrollBarX = width - timeLabelWidth - 150
                    }

                    // The badge is 70 px tall and its bottom sits 50 px above the point.
                    canvas.drawRoundRect(
                            scrollBarX.toFloat(),
                            (y - 70 - 50).toFloat(),
                            (scrollBarX + timeLabelWidth).toFloat(),
                            y.toFloat() - 50,
                            15f,
                            15f,
                            this@HourlyChartView.rectPaint
                    )

                    val timeSeparator = if (App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("time24", true)) "  " else " "
                    canvas.drawText(
                            WeatherFormat.formatTime(Date(hour.epochDateTime * 1000), this@HourlyChartView.timeZone) +
                                    timeSeparator +
                                    t +
                                    '\u00B0',
                            (scrollBarX + 13).toFloat(), (y - 20 - 50).toFloat(), rectTextPaint
                    )

                    // icon
                    val imageName: String = "ic_w"

                    // The icon drawable is named ic_w followed by the hour's weatherIcon. It is
                    // scaled to 40×40 and drawn 50 px in from the badge's right end.
                    val imageIdentifier = resources.getIdentifier(imageName + hour.weatherIcon, "drawable", context.packageName)
                    val myImg = BitmapFactory.decodeResource(resources, imageIdentifier)
                    val matrix = Matrix()
                    matrix.postScale((40F) / myImg.width, (40F) / myImg.height)
                    matrix.postTranslate(scrollBarX + timeLabelWidth - 50F, y.toFloat() - 50 - 53)

                    canvas.drawBitmap(myImg, matrix, null);

                }
                var gr: LinearGradient? = null

                // Each segment runs from the previous point to this one and is drawn on its own,
                // curve and fill alike.
                if (i != 0) {
                    val pX = points[i - 1].first
                    val pY = points[i - 1].second
                    path.moveTo(pX.toFloat(), pY.toFloat())

                    // The gradient starts at whichever of the two points is higher on screen (the
                    // smaller y) and fades to white at the baseline.
                    val bX = if (y < pY) lx else pX
                    val bY = if (y < pY) y else pY

                    val l = 30f
                    gr = LinearGradient(bX.toFloat(), bY.toFloat(),
                            bX.toFloat(), (this@HourlyChartView.height - bounds + l),
                            Color.parseColor("#b6d6f7"), Color.rgb(255, 255, 255),
                            Shader.TileMode.REPEAT)
                    this@HourlyChartView.fillPath.moveTo(pX.toFloat(), pY.toFloat())
                    // Both control points sit at the midpoint x, shifted ±7 px. The sign flips
                    // with parity, so neighbouring segments bend opposite ways.
                    if (i % 2 == 0) {
                        this@HourlyChartView.path.cubicTo(((pX + lx) / 2).toFloat(), ((pY + y) / 2 - 7).toFloat(),
                                ((pX + lx) / 2).toFloat(), ((pY + y) / 2 + 7).toFloat(),
                                lx.toFloat(), y.toFloat())
                        this@HourlyChartView.fillPath.cubicTo(((pX + lx) / 2).toFloat(), ((pY + y) / 2 - 7).toFloat(),
                                ((pX + lx) / 2).toFloat(), ((pY + y) / 2 + 7).toFloat(),
                                lx.toFloat(), y.toFloat())
                    } else {
                        this@HourlyChartView.path.cubicTo(((pX + lx) / 2).toFloat(), ((pY + y) / 2 + 7).toFloat(),
                                ((pX + lx) / 2).toFloat(), ((pY + y) / 2 - 7).toFloat(),
                                lx.toFloat(), y.toFloat())
                        this@HourlyChartView.fillPath.cubicTo(((pX + lx) / 2).toFloat(), ((pY + y) / 2 + 7).toFloat(),
                                ((pX + lx) / 2).toFloat(), ((pY + y) / 2 - 7).toFloat(),
                                lx.toFloat(), y.toFloat())
                    }
                    // Closes the fill region straight down to the baseline and back under the
                    // previous point.
                    fillPath.lineTo(lx.toFloat(), this@HourlyChartView.height - bounds + l)
                    this@HourlyChartView.fillPath.lineTo(pX.toFloat(), this@HourlyChartView.height - bounds + l)
                    this@HourlyChartView.fillPaint.setShader(gr)
                    this@HourlyChartView.fillPath.close()
                    canvas.drawPath(this@HourlyChartView.fillPath, this@HourlyChartView.fillPaint)
                    // Both paths are reused fields, so each is reset after drawing; otherwise
                    // segments would accumulate across iterations and frames.
                    this@HourlyChartView.fillPath.reset()
                    canvas.drawPath(this@HourlyChartView.path, this@HourlyChartView.linePaint)
                    this@HourlyChartView.path.reset()
                }

                // Drop line from 6 px below the point to the baseline: solid for the first and
                // last hour, dashed otherwise.
                canvas.drawLine(
                        lx.toFloat(), (y).toFloat() + 6, lx.toFloat(), this@HourlyChartView.height - bounds + 30,
                        if (i == 0 || i == hourList.size - 1)
                            linePaint
                        else
                            dashLinePaint
                )
                canvas.drawText(
                        WeatherFormat.formatTime(Date(hour.epochDateTime * 1000), this@HourlyChartView.timeZone),
                        lx.toFloat(), (this@HourlyChartView.height - 10).toFloat(), textPaint
                )
                i++
            }

            // Drawn after every line and fill so the dots sit on top. The selected dot gets a
            // white disc under a 3 px blue ring, the rest are solid.
            var index = 0
            for (pair in points) {
                if (index == currentIndex) {
                    // pointPaint keeps its style between draws, so each branch sets it explicitly.
                    pointPaint.style = Paint.Style.STROKE
                    pointPaint.strokeWidth = 3f

                    canvas.drawCircle(pair.first.toFloat(), pair.second.toFloat(), radius - 2, whiteCicrlePaint)
                } else {
                    pointPaint.style = Paint.Style.FILL
                }

                canvas.drawCircle(pair.first.toFloat(), pair.second.toFloat(), radius, pointPaint)
                index++
            }

            // Dashed baseline from the first point's x to the last point's x.
            canvas.drawLine(10f, this@HourlyChartView.height - bounds + 30f, (10 + ((hourList.size - 1) * 180)).toFloat(), this@HourlyChartView.height - bounds + 30f, dashLinePaint)
        }
    }

    /**
     * Stores the scroll state, derives the selected hour and redraws.
     */
    fun updateScroll(offset: Int, maxScrollOffset: Int) {
        this.maxScrollOffset = maxScrollOffset
        this.scrollOffset = offset
        val barX = getScrollBarX()

        // Thresholds run 80, 260, 440…, one per hour, and index counts those below barX. Hour k
        // wins for barX in (k*180 - 100, k*180 + 80]. Example: barX 300 passes 80 and 260, giving
        // index 2.
        var i = -100

        this.currentIndex = if (barX > 0) {

            var index = 0
            for (hour in this.hourList) {
                i += 180
                if (barX > i) {
                    index++
                } else break
            }
            // за пределами списка выбираем последний элемент
            if (index >= this.hourList.size) this.hourList.size - 1 else index

        } else 0

        this.invalidate()
    }

    /**
     * Maps the scroll fraction onto the span from the first to the last point. It multiplies
     * before the integer division to keep precision. Example: 24 hours gives 23*180 = 4140, and
     * offset 1000 of 3000 gives 1380.
     */
    private fun getScrollBarX(): Int {
        if (this.hourList.isNotEmpty()) {
            return ((this.hourList.size - 1) * 180 * this.scrollOffset / maxScrollOffset)
        } else {
            return 0
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores both measure specs and always reports 4320 × 330 px, room for 24 points at 180
        // px apart.
        setMeasuredDimension(48 * 90, 330)
    }
}
