/*
 * Draws a level meter of ten stacked bars and lights, from the bottom, as many as level bears to
 * the maximum. Both setters clamp their input and request a redraw.
 */
package com.garbeno.abssstations.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * VU meter of the top bar: a column of bars lit from the bottom in proportion to level / maximal
 * value.
 */
class VUView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var maximalValue = 100
    private var level = 0
    private val litPaint = Paint().apply { color = Color.rgb(76, 175, 80) }
    private val offPaint = Paint().apply { color = Color.argb(64, 255, 255, 255) }

    fun setMaximalValue(value: Int) {
        // At least 1, so onDraw never divides by zero.
        maximalValue = value.coerceAtLeast(1)
        invalidate()
    }

    fun setLevel(value: Int) {
        level = value.coerceIn(0, maximalValue)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val barHeight = height / BARS.toFloat()
        // Rounded share of the bars: level 45 of 100 gives round(4.5) = 5 lit bars.
        val lit = Math.round(BARS * level / maximalValue.toFloat())
        for (i in 0 until BARS) {
            // Bar i sits i slots up from the bottom edge and fills the lower 70% of its slot,
            // leaving a gap above it.
            val bottom = height - i * barHeight
            canvas.drawRect(0f, bottom - barHeight * 0.7f, width.toFloat(), bottom,
                if (i < lit) litPaint else offPaint)
        }
    }

    private companion object {
        const val BARS = 10
    }
}
