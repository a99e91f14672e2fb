/*
 * Draws one column of a temperature chart: a high value, an optional low value and their labels.
 * In line mode it also draws half-segments toward the previous and next columns' values. The
 * constructors read XML attributes and then call updatePaints. setTemperatures stores the values,
 * converting them when isMetric() is true and unitText is "°". onDraw maps each value to a
 * vertical position between minTemp and maxTemp. The value -1000f marks a missing low, previous or
 * next value, and every draw step checks for it before using that value.
 */
package weather.storm.radar.forecast.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.aqi.isMetric
import java.text.NumberFormat
import java.util.Locale
import weather.storm.radar.forecast.R

/**
 * Fields are public and onDraw reads them directly; after changing colors, line types or
 * chartType, call updatePaints again, because paints only take those values there.
 */
class LineChartView : View {
    /**
     * maxTemp and minTemp set the vertical scale only; they are not drawn, and onDraw does not
     * clamp values that fall outside them.
     */
    var maxTemp = 0f
    var minTemp = 0f
    var highTemp = 0f
    var lowTemp = 0f
    var preHighTemp = 0f
    var preLowTemp = 0f
    var nextHighTemp = 0f
    var nextLowTemp = 0f
    /**
     * A value of 1 means a dashed line, but only when chartType is 1; any other value keeps the
     * rounded solid line.
     */
    var highLineType = 0
    var lowLineType = 0
    var index = 0
    var chartType = 0
    var textColor: Int = Color.WHITE
    var highColor: Int = Color.YELLOW
    var lowColor: Int = Color.BLUE
    /**
     * Declared before textSize on purpose, since property initializers run in order and textSize
     * needs density to be set.
     */
    private val density: Float = resources.displayMetrics.density
    var textSize: Int = (12 * density).toInt()
    /**
     * Pixel gap used in every vertical offset and in the label placement.
     */
    val space = 10
    /**
     * Point radius in pixels; bar mode overwrites it with 20 on each draw.
     */
    var radius = 10f

    val highPointPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val highLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val lowPointPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val lowLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var dashLineEffect: DashPathEffect? =
        DashPathEffect(floatArrayOf(5f, 5f), 0f)
    var lineWidth = 3f
    val path: Path = Path()
    var unitText: String = ""

    constructor(context: Context) : super(context) {
        // With no attributes, updatePaints runs with the field defaults.
        updatePaints()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
        // readAttributes must run first so that updatePaints copies the XML colors, sizes and line
        // types into the paints.
        updatePaints()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
        updatePaints()
    }

    /**
     * A fromCelsius of 0 converts Fahrenheit to Celsius, and any other value converts the other
     * way. The result is rounded to one decimal by formatting and parsing it again. Example: 70
     * gives (70-32)/1.8 = 21.111, which formats as "21.1" and returns 21.1f.
     */
    fun convertTemperature(
        temp: Float,
        fromCelsius: Int
    ): Float {
        val result: Float =
            if (fromCelsius == 0) (temp - 32f) / 1.8f else temp * 1.8f + 32f
        return try {
            val numberFormats: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
            numberFormats.maximumFractionDigits = 1
            // Parsing falls back to 0f if the formatted text is not a plain float.
            numberFormats.format(result).toFloatOrNull() ?: 0f
        } catch (e: NumberFormatException) {
            0f
        }
    }

    fun updatePaints() {

        highPointPaint.color = highColor
        highLinePaint.color = highColor
        // The rounded corner effect is the default, and line mode may replace it with the dash
        // effect below.
        highLinePaint.pathEffect = CornerPathEffect(50f)
        lowPointPaint.color = lowColor
        lowLinePaint.color = lowColor
        lowLinePaint.pathEffect = CornerPathEffect(50f)
        textPaint.color = textColor
        textPaint.textSize = textSize.toFloat()
        // check so neu la dang chart line
        if (chartType == 1) {
            // check so neu cot high dang set la dash line
            if (highLineType == 1) {
                highLinePaint.pathEffect = dashLineEffect
            }
            // check so neu cot low dang set la dash line
            if (lowLineType == 1) {
                lowLinePaint.pathEffect = dashLineEffect
            }

            // set do rong cua line
            highLinePaint.strokeWidth = lineWidth
            // Stroke width is only set here in line mode; in bar mode onDraw sets the high paint's
            // width itself.
            lowLinePaint.strokeWidth = lineWidth
        }
    }

    fun readAttributes(
        context: Context?,
        attrs: AttributeSet?
    ) {
        // The !! throws if context is null, and the typed array must be recycled before the method
        // returns.
        val typedArray: TypedArray =
            context!!.obtainStyledAttributes(attrs, R.styleable.LineChartView)
        textColor = typedArray.getColor(R.styleable.LineChartView_textColor, Color.WHITE)
        chartType = typedArray.getInt(R.styleable.LineChartView_chartType, 0)
        highColor = typedArray.getColor(R.styleable.LineChartView_highColor, Color.YELLOW)
        lowColor = typedArray.getColor(R.styleable.LineChartView_lowColor, Color.BLUE)
        // The default is 12dp converted to pixels, and the result is truncated to an integer.
        textSize = typedArray.getDimension(R.styleable.LineChartView_textSize, 12 * density)
            .toInt()
        highLineType = typedArray.getInt(R.styleable.LineChartView_highLineType, 0)
        lowLineType = typedArray.getInt(R.styleable.LineChartView_lowLineType, 0)
        // Read as a plain integer rather than a dimension, so the width is in raw pixels and not
        // scaled by density.
        lineWidth = typedArray.getInt(R.styleable.LineChartView_lineWidth, 3).toFloat()
        unitText = typedArray.getString(R.styleable.LineChartView_unitText) ?: ""
        typedArray.recycle()
    }

    val densityText: Float
        get() = density

    /**
     * Missing values default to -1000f. Positional callers must pass the previous and next highs
     * before lowTemp. This method does not call invalidate, so the caller must trigger a redraw.
     */
    fun setTemperatures(
        maxTemp: Float,
        minTemp: Float,
        highTemp: Float,
        preHighTemp: Float = -1000f,
        nextHighTemp: Float = -1000f,
        lowTemp: Float = -1000f,
        preLowTemp: Float = -1000f,
        nextLowTemp: Float = -1000f
    ) {
        val userPreferences = isMetric()
        // Conversion happens only when isMetric() is true and unitText is exactly "°". The inputs
        // are then treated as Fahrenheit and converted to Celsius.
        val isMetrics = if (userPreferences) {
            if (unitText == "°") {
                true
            } else {
                false
            }
        } else {
            false
        }
        this.maxTemp = if (isMetrics) convertTemperature(maxTemp, 0) else maxTemp
        this.minTemp = if (isMetrics) convertTemperature(minTemp, 0) else minTemp
        this.highTemp = if (isMetrics) convertTemperature(highTemp, 0) else highTemp
        // The sentinel is never converted, so -1000f still means missing after storing.
        this.lowTemp =
            if (lowTemp == -1000f || !isMetrics) lowTemp else convertTemperature(lowTemp, 0)
        this.preHighTemp =
            if (preHighTemp == -1000f || !isMetrics) preHighTemp else convertTemperature(
                preHighTemp,
                0
            )
        this.preLowTemp =
            if (preLowTemp == -1000f || !isMetrics) preLowTemp else convertTemperature(preLowTemp, 0)
        this.nextHighTemp =
            if (nextHighTemp == -1000f || !isMetrics) nextHighTemp else convertTemperature(
                nextHighTemp,
                0
            )
        this.nextLowTemp =
            if (nextLowTemp == -1000f || !isMetrics) nextLowTemp else convertTemperature(
                nextLowTemp,
                0
            )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        // Space is kept for two text rows, two gaps and 10 extra pixels. Example: height 300 and
        // textSize 36 give 300 - (72 + 20 + 10) = 198.
        val chartHeight = height - (textSize * 2 + space * 2 + 10)
        val range = maxTemp - minTemp
        // A zero or negative range falls back to a scale of 1 to avoid dividing by zero. Example:
        // max 30, min 10 and chart 198 give 9.9 px per degree, so a high of 25 gets highY = 198 -
        // 15 * 9.9 = 49.5.
        val scale = if (range > 0) chartHeight / range else 1f

        val highY = chartHeight - (highTemp - minTemp) * scale
        // This is computed even when lowTemp is the sentinel, but it is only used after the
        // sentinel checks below.
        val lowY = chartHeight - (lowTemp - minTemp) * scale
        val xCenter = (width / 2).toFloat()

        val tempHighText = "$highTemp$unitText"
        // Screen y grows downward. When high is above low, the label baseline sits at highY +
        // textSize. Otherwise the label is pushed down by its measured width plus radius and
        // space.
        canvas.drawText(
            tempHighText, xCenter - textPaint.measureText(tempHighText) / 2,
            if (highTemp > lowTemp) highY + textSize else highY + textPaint.measureText(
                tempHighText
            ) + radius + space,
            textPaint
        )

        if (chartType == 0) {
            // Assigning this changes the field, so radius stays 20 even if chartType is later
            // switched to line mode.
            radius = 20f
            // The stroke equals the circle's diameter, so the bar is as wide as the circles at its
            // ends.
            highLinePaint.strokeWidth = radius * 2


            // Ve diem tren
            canvas.drawCircle(
                xCenter,
                highY + space + textSize + radius,
                radius,
                highPointPaint
            )

            // Ve duong no ket noi hai diem; without a low value only the upper point is drawn.
            if (lowTemp != -1000f) canvas.drawLine(
                xCenter,
                highY + space + textSize + radius,
                xCenter,
                lowY + space + textSize + radius - radius,
                highLinePaint
            )

            // Ve diem duoi
            if (lowTemp != -1000f) canvas.drawCircle(
                xCenter,
                lowY + space + textSize + radius - radius,
                radius,
                highPointPaint
            )
        } else {
            // Ve diem tren
            canvas.drawCircle(
                xCenter,
                highY + space + textSize + radius,
                radius,
                highPointPaint
            )

            // The segment runs from the left edge to the point. It starts at the midpoint between
            // the previous value's y and this column's y.
            if (preHighTemp != -1000f) {
                val preHighTemPoint = chartHeight - (preHighTemp - minTemp) * scale
                var middle = preHighTemPoint + (highY - preHighTemPoint) / 2
                // Both branches give the same point, (a + b) / 2, so the order of the two values
                // does not change the result.
                if (preHighTemPoint > highY) {
                    middle = highY + (preHighTemPoint - highY) / 2
                }
                canvas.drawLine(
                    0f,
                    middle + space + textSize + radius,
                    xCenter,
                    highY + space + textSize + radius,
                    highLinePaint
                )
            }

            // This mirrors the previous-value segment, running from the point to the right edge at
            // the midpoint toward the next value.
            if (nextHighTemp != -1000f) {
                val nextHighTempPoint = chartHeight - (nextHighTemp - minTemp) * scale
                var middle = nextHighTempPoint + (highY - nextHighTempPoint) / 2
                if (nextHighTempPoint > highY) {
                    middle = highY + (nextHighTempPoint - highY) / 2
                }
                canvas.drawLine(
                    xCenter,
                    highY + space + textSize + radius,
                    width.toFloat(),
                    middle + space + textSize + radius,
                    highLinePaint
                )
            }

            // The low point and both of its segments are drawn only when a low value exists. The
            // "+ radius - radius" cancels out, so low points sit at lowY + space + textSize.
            if (lowTemp != -1000f) {
                // Ve diem duoi
                canvas.drawCircle(
                    xCenter,
                    lowY + space + textSize + radius - radius,
                    radius,
                    lowPointPaint
                )

                if (preLowTemp != -1000f) {
                    val preLowTempPoint = chartHeight - (preLowTemp - minTemp) * scale
                    var middle = preLowTempPoint + (lowY - preLowTempPoint) / 2
                    if (preLowTempPoint > lowY) {
                        middle = lowY + (preLowTempPoint - lowY) / 2
                    }
                    canvas.drawLine(
                        0f,
                        middle + space + textSize + radius - radius,
                        xCenter,
                        lowY + space + textSize + radius - radius,
                        lowLinePaint
                    )
                }

                if (nextLowTemp != -1000f) {
                    val nextLowTempPoint = chartHeight - (nextLowTemp - minTemp) * scale
                    var middle = nextLowTempPoint + (lowY - nextLowTempPoint) / 2
                    if (nextLowTempPoint > lowY) {
                        middle = lowY + (nextLowTempPoint - lowY) / 2
                    }
                    canvas.drawLine(
                        xCenter,
                        lowY + space + textSize + radius - radius,
                        width.toFloat(),
                        middle + space + textSize + radius - radius,
                        lowLinePaint
                    )
                }
            }
        }

        // When low is below high, the label goes under the point. Otherwise it goes just above, at
        // lowY + textSize - space.
        if (lowTemp != -1000f) {
            val tempLowText = "$lowTemp$unitText"
            canvas.drawText(
                tempLowText, xCenter - textPaint.measureText(tempLowText) / 2,
                if (lowTemp < highTemp) lowY + textSize + space + radius + textSize else lowY + textSize - space,
                textPaint
            )
        }
        super.onDraw(canvas)
    }
}
