/*
 * setProgress clamps the share and asks for a redraw. onDraw then draws the full track ring, a
 * round-capped arc over it starting at twelve o'clock, and the rounded percentage centred in the
 * view. onMeasure asks for a 100 dp square unless the parent's measure spec forces another size.
 */
package com.dalvalia.wpsoffice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalvalia.wpsoffice.R;

/**
 * A ring filled clockwise from the top by the given share, with the percentage in its middle.
 */
public class CircleProgressBar extends View {

    private static final int DEFAULT_SIZE_DP = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private double rate;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        // Stroke widths are 8 dp converted to pixels; onDraw insets the ring by half of this so
        // the stroke stays inside the view.
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(getResources().getColor(R.color.ring_track));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(8 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.dialog_blue));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity is used so the text follows the user's font size setting.
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(getResources().getColor(R.color.dialog_text));
    }

    /**
     * @param rate the share done, from 0 to 1 (ExamListActivity passes practised / all, so 3 of 8
     *             gives 0.375 and shows "38%"); values outside are clamped
     */
    public void setProgress(double rate) {
        this.rate = Math.max(0, Math.min(1, rate));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        // resolveSize keeps 100 dp for wrap_content, caps it at an AT_MOST limit and gives way to
        // an EXACTLY size.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2;
        // Example: a 300 × 200 px view with a 16 px stroke (half 8) gives size 200, left 58 and
        // top 8, so the oval spans 58 to 242 by 8 to 192, a 184 px circle centred horizontally.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        if (rate > 0) {
            // -90 degrees is twelve o'clock, and positive sweeps run clockwise in Android canvas
            // coordinates.
            canvas.drawArc(oval, -90, (float) (360 * rate), false, progressPaint);
        }

        // Math.round rounds half up, so a rate of 0.125 shows 13%.
        String text = Math.round(rate * 100) + "%";
        // ascent is negative, so subtracting the midpoint of ascent and descent centres the glyphs
        // themselves on the view's middle, not their baseline.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }
}
