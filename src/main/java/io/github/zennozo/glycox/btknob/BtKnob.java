/*
 * Draws a rotary knob and turns it by touch: a drag rotates currentAngle around the view's center,
 * and a quick tap resets it to the middle step. setRotorAngle is the shared path that clamps the
 * angle to minAngle..maxAngle, recomputes percentage and progress and invalidates; onDraw then
 * paints every layer from the center and radii that onLayout computes. Angles are degrees with 0
 * straight down and growing clockwise on screen, so the default 60 to 300 range leaves a gap at
 * the bottom. onMeasure keeps the view square, which the arc drawing relies on.
 */
package io.github.zennozo.glycox.btknob;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import io.github.zennozo.glycox.R;

import app.seekbar.SeekListener;
import knob.KnobState;

public class BtKnob extends View {
    /**
     * Receives touch start and stop, single-tap reset and, on every onDraw, the current progress;
     * it may be null, and each call site checks for that.
     */
    public SeekListener listener;


    /**
     * Number of steps the angle range is divided into; progress runs 0..maxState and setState
     * clamps into the same range.
     */
    public int maxState = 100;
    /**
     * startingAngle sets the initial angle in the constructor; minAngle and maxAngle bound the
     * angle in setRotorAngle and set the scale of the normalized value.
     */
    public float minAngle = 60;
    public float maxAngle = 300;
    public float startingAngle = 180.0f;

    public volatile float currentAngle = 0;

    public int ringWidth = 4;
    public int ringColor = Color.BLACK;
    public int outerGlowColor = Color.BLACK;
    /**
     * Field initializers run after the View super constructor, so getContext() already returns the
     * constructor's context here.
     */
    public int glowColor = ContextCompat.getColor(getContext(), io.github.zennozo.glycox.R.color.amber_400);
    public boolean glowOnPress;


    public int knobColor = Color.GRAY;
    public int bodyColor = Color.parseColor("#222222");
    public int indicatorWidth = 10;
    public int indicatorColor = Color.BLACK;
    public int pressedIndicatorColor = ContextCompat.getColor(getContext(), io.github.zennozo.glycox.R.color.amber_400);
    public boolean indicatorOnPress;
    public float indicatorInset = 0.4f;
    public boolean shadowEnabled;
    public float dotRadiusRatio = 0;
    public float dotDistanceRatio = 0.7f;
    public int dotColor = Color.BLACK;
    public final Paint basePaint;
    public final Paint indicatorPaint;
    public final Paint arcPaint;
    public int arcColor = Color.CYAN;

    public int trackColor = Color.parseColor("#535353");
    public final Paint trackPaint;

    public final Paint ringPaint;
    public final Paint glowPaint;
    public final Paint outerGlowPaint;
    public float outerRadius;
    public float knobRadius;

    public int tickColor = ContextCompat.getColor(getContext(), io.github.zennozo.glycox.R.color.colorGRAY4);

    public float centerX, centerY;
    public float lastTouchX, lastTouchY;
    public boolean dragged, pressed;
    public boolean reversed = false;

    public int knobDrawableRes = 0;
    public Drawable knobDrawable;
    public boolean rotateDrawable = true;
    public final Paint drawPaint;

    /**
     * knobRadius is this fraction of outerRadius, leaving the outer part of the half-side for
     * ticks and arcs.
     */
    public final float innerRatio = 0.8f;

    public volatile int percentage = 0;
    public volatile int progress = 0;

    public long touchDownTime = 0;

    /**
     * enabled turns touch handling on and off. drawing is false only while onDraw runs, and
     * onTouchEvent ignores events in that window. singleTapEnabled lets a quick tap reset the knob
     * to the midpoint.
     */
    public boolean enabled = true;
    public boolean drawing = true;
    public boolean singleTapEnabled = true;

    /**
     * Instantiates the variables of the class and reads data
     * from the attributes.
     *
     * @param context Context given by the Android Framework.
     * @param attrs   Parameter given by the Android Framework.
     */
    public BtKnob(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Each index is a position in R.styleable.BtKnob, and every read falls back to the field's
        // current default when the attribute is absent; the four angles are read with getInteger
        // and stored as whole degrees.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.BtKnob, 0, 0);

        try {
            maxState = a.getInteger(21, maxState);
            minAngle = a.getInteger(22, (int) minAngle);
            maxAngle = a.getInteger(20, (int) maxAngle);
            startingAngle = a.getInteger(28, (int) startingAngle);


            tickColor = a.getColor(25, tickColor);
            arcColor = a.getColor(23, arcColor);
            trackColor = a.getColor(24, trackColor);
            reversed = a.getBoolean(10, reversed);

            ringWidth = a.getDimensionPixelSize(3, ringWidth);
            ringColor = a.getColor(1, ringColor);
            glowColor = a.getColor(2, glowColor);
            glowOnPress = a.getBoolean(7, glowOnPress);

            knobColor = a.getColor(19, knobColor);
            bodyColor = a.getColor(0, bodyColor);
            indicatorWidth = a.getDimensionPixelSize(15, indicatorWidth);
            indicatorColor = a.getColor(13, indicatorColor);
            pressedIndicatorColor = a.getColor(11, pressedIndicatorColor);
            indicatorOnPress = a.getBoolean(9, indicatorOnPress);
            indicatorInset = a.getFloat(12, indicatorInset);

            outerGlowColor = a.getColor(26, outerGlowColor);
            shadowEnabled = a.getBoolean(8, shadowEnabled);

            dotRadiusRatio = a.getFloat(6, dotRadiusRatio);
            dotDistanceRatio = a.getFloat(5, dotDistanceRatio);
            dotColor = a.getColor(4, dotColor);

            knobDrawableRes = a.getResourceId(16, knobDrawableRes);
            rotateDrawable = a.getBoolean(17, rotateDrawable);
        } finally {
            // The TypedArray is recycled even if a read throws.
            a.recycle();
        }
        // Paints are built after the attributes are read so they pick up the configured colors and
        // widths; changing a color field later does not reach these paints, since their colors are
        // only set here.
        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setFilterBitmap(true);

        setWillNotDraw(false);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeWidth(indicatorWidth);

        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(arcColor);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(trackColor);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID));

        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        glowPaint.setColor(glowColor);
        glowPaint.setStyle(Paint.Style.FILL);
        glowPaint.setStrokeWidth(ringWidth);
        glowPaint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.SOLID));

        outerGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        outerGlowPaint.setColor(outerGlowColor);
        outerGlowPaint.setStyle(Paint.Style.FILL);
        outerGlowPaint.setStrokeWidth(ringWidth);
        outerGlowPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID));


        // The drawable is loaded only for a non-zero resource id; drawKnob also requires that id,
        // so without it a plain filled circle is drawn.
        if (knobDrawableRes != 0) {
            knobDrawable = ResourcesCompat.getDrawable(getResources(), knobDrawableRes, null);
        }

        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);

        // With the defaults, 180 lies halfway between 60 and 300, giving percentage 50 and
        // progress 50.
        currentAngle = startingAngle;
        percentage = computePercentage();
        progress = computeProgress();
    }

    /**
     * Linear map from a step to an angle; with the defaults, state 25 of 100 gives 0.25 * 240 + 60
     * = 120 degrees.
     */
    public final synchronized float angleForState(int state) {
        float proportion = (state / (float) maxState);
        return (getMaxAngle() - getMinAngle()) * proportion + getMinAngle();
    }

    /**
     * Truncates the normalized angle to a whole percent and clamps it to 0..100; angle 150 with
     * the defaults gives 90 / 240 = 0.375, so 37.
     */
    public final int computePercentage() {
        int p = (int) (getNormalizedValue() * 100);
        if (p <= 0) {
            p = 0;
        }
        if (p >= 100) {
            p = 100;
        }
        return p;
    }

    public final int computeProgress() {
        int p = (int) (getNormalizedValue() * maxState);
        if (p <= 0) {
            p = 0;
        }
        if (p >= maxState) {
            p = maxState;
        }
        return p;
    }


    public SeekListener getListener() {
        return listener;
    }

    /**
     * Skipped when dotRadiusRatio is 0, the default. Using sin and cos of the negated angle, angle
     * 90 puts the dot outerRadius * dotDistanceRatio to the left of the center.
     */
    public final synchronized void drawDot(Canvas canvas) {
        if (dotRadiusRatio == 0) {
            return;
        }
        // drawPaint is shared by all draw methods, so each one sets the color, width and style it
        // needs before drawing.
        drawPaint.setColor(dotColor);
        drawPaint.setStrokeWidth(0);
        drawPaint.setStyle(Paint.Style.FILL);

        double angle = (double) -Math.toRadians(currentAngle);

        float x = centerX + (float) ((outerRadius * dotDistanceRatio) * Math.sin(angle));
        float y = centerY + (float) ((outerRadius * dotDistanceRatio) * Math.cos(angle));

        canvas.save();
        canvas.drawCircle(x, y, outerRadius * dotRadiusRatio, drawPaint);
        canvas.restore();
    }

    /**
     * Draws a radial line along the current angle from knobRadius * (1 - indicatorInset) out to
     * knobRadius * 0.85; with inset 0.4 and knobRadius 80 that runs from 48 to 68 px. The pressed
     * color is used only when pressed and indicatorOnPress are both true.
     */
    public final synchronized void drawIndicator(Canvas canvas) {
        if (indicatorWidth == 0) {
            return;
        }
        if (indicatorInset == 0) {
            return;
        }
        drawPaint.setColor(pressed && indicatorOnPress ? pressedIndicatorColor : indicatorColor);
        drawPaint.setStrokeWidth(indicatorWidth);

        double angle = (double) -Math.toRadians(currentAngle);

        float startX = centerX + (float) ((knobRadius * (1 - indicatorInset)) * Math.sin(angle));
        float startY = centerY + (float) ((knobRadius * (1 - indicatorInset)) * Math.cos(angle));

        float endX = centerX + (float) (knobRadius * Math.sin(angle) * 0.85f);
        float endY = centerY + (float) (knobRadius * Math.cos(angle) * 0.85f);


        canvas.save();
        canvas.drawLine(startX, startY, endX, endY, drawPaint);
        canvas.restore();
    }

    /**
     * Each branch opens exactly one save that the final restore closes; the unrotated drawable
     * branch returns before saving, so it needs no restore.
     */
    public final synchronized void drawKnob(Canvas canvas) {
        if (knobDrawableRes != 0 && knobDrawable != null) {
            knobDrawable.setBounds(
                    (int) (centerX - knobRadius),
                    (int) (centerY - knobRadius),
                    (int) (centerX + knobRadius),
                    (int) (centerY + knobRadius));

            if (!rotateDrawable) {
                knobDrawable.draw(canvas);
                return;
            } else {
                canvas.save();
                // Canvas rotation is clockwise in degrees, the same direction as currentAngle, so
                // the drawable turns with the indicator.
                canvas.rotate(currentAngle, centerX, centerY);
                knobDrawable.draw(canvas);
            }
        } else {
            drawPaint.setColor(knobColor);
            drawPaint.setStyle(Paint.Style.FILL);
            canvas.save();
            canvas.drawCircle(centerX, centerY, knobRadius, drawPaint);
        }
        canvas.restore();
    }

    /**
     * A ringWidth of 0 skips the shadow as well as the ring and glow. The shadow sits 5% of
     * knobRadius below the center at 90% of the knob's radius; while pressed with glowOnPress, the
     * filled glow at 98% replaces the stroked ring at 80%.
     */
    public final synchronized void drawGlow(Canvas canvas) {
        if (ringWidth == 0) {
            return;
        }

        if(shadowEnabled){
            canvas.save();
            canvas.drawCircle(centerX, centerY + (knobRadius * 0.05f), knobRadius * 0.9f, outerGlowPaint);
            canvas.restore();
        }

        if(pressed && glowOnPress){
            canvas.save();
            canvas.drawCircle(centerX, centerY, knobRadius * 0.98f, glowPaint);
        }else {
            canvas.save();
            canvas.drawCircle(centerX, centerY, knobRadius * 0.8f, ringPaint);
        }
        canvas.restore();
    }

    /**
     * Knob angle θ lies at canvas angle θ + 90, since drawArc measures clockwise from 3 o'clock;
     * the fixed track from 150 sweeping 240 therefore covers knob angles 60 to 300.
     */
    public final synchronized void drawArcs(Canvas canvas) {
        int arcWidth = (int) (knobRadius * 0.1);
        arcPaint.setStrokeWidth(arcWidth);
        trackPaint.setStrokeWidth(arcWidth);

        // These locals shadow the fields and use whole-pixel halves of the measured size.
        int centerX = (int) getMeasuredWidth() / 2;
        int centerY = (int) getMeasuredHeight() / 2;
        int size = Math.min(centerX, centerY);

        // The arc rectangle is placed from the half width, rounded to whole pixels.
        final float arcBound = (int) (centerX - knobRadius - (arcWidth / 2));
        // The measured size is square, so the half width also centers the rectangle vertically.
        // Width 200 and knobRadius 80 give arcWidth 8, arcBound 16 and a 16..184 square whose
        // stroke spans radii 80 to 88.
        final RectF arcRect = new RectF(
                (int) arcBound,
                (int) arcBound,
                (int) (knobRadius * 2 + arcBound + arcWidth),
                (int) (knobRadius * 2 + arcBound + arcWidth));

        canvas.drawArc(arcRect, 150, 240, false, trackPaint);
        // Reversed arcs start at the top (knob angle 180) and sweep by currentAngle - 180; a
        // negative sweep runs counter-clockwise, so angle 120 fills from 270 back to 210. At
        // exactly 180 nothing is drawn.
        if(reversed){
            if(currentAngle < 180 || currentAngle > 180) {
                canvas.drawArc(arcRect, 270, currentAngle - 180, false, arcPaint);
                return;
            }
            return;
        }

        // Otherwise the arc fills from 150 by currentAngle - minAngle; angle 180 with minAngle 60
        // sweeps 120 degrees and ends at the top.
        canvas.drawArc(arcRect, 150, currentAngle - minAngle, false, arcPaint);
    }

    /**
     * Nine major ticks at 60, 90 ... 300 with half the indicator width, then eight minor ticks at
     * 75 ... 285 with a third of it. Each runs radially from 1.05 to 1.1 times knobRadius plus a
     * 10% gap, so 92.4 to 96.8 px for knobRadius 80.
     */
    public final synchronized void drawTicks(Canvas canvas) {
        float strokeWidth, tickGap;

        drawPaint.setColor(tickColor);
        strokeWidth = (float) indicatorWidth / 2;
        drawPaint.setStrokeWidth(strokeWidth);

        int startAngle = 60;
        tickGap = (int) (knobRadius * 0.1);
        float tickSize;
        double angle;
        for (int i = 0; i < 9; i++) {
            tickSize = 1.05f;
            angle = (double) -Math.toRadians((i * 30) + startAngle);
            float startX = centerX + (float) ((knobRadius + tickGap) * Math.sin(angle) * tickSize);
            float startY = centerY + (float) ((knobRadius + tickGap) * Math.cos(angle) * tickSize);

            tickSize = 1.1f;
            angle = (double) -Math.toRadians((i * 30) + startAngle);
            float endX = centerX + (float) ((knobRadius + tickGap) * Math.sin(angle) * tickSize);
            float endY = centerY + (float) ((knobRadius + tickGap) * Math.cos(angle) * tickSize);

            canvas.save();
            canvas.drawLine(startX, startY, endX, endY, drawPaint);
            canvas.restore();

        }

        strokeWidth = (float) indicatorWidth / 3;
        drawPaint.setStrokeWidth(strokeWidth);

        startAngle = 75;
        tickGap = (int) (knobRadius * 0.1);
        for (int i = 0; i < 8; i++) {
            tickSize = 1.05f;
            angle = (double) -Math.toRadians((i * 30) + startAngle);
            float startX = centerX + (float) ((knobRadius + tickGap) * Math.sin(angle) * tickSize);
            float startY = centerY + (float) ((knobRadius + tickGap) * Math.cos(angle) * tickSize);

            tickSize = 1.1f;
            angle = (double) -Math.toRadians((i * 30) + startAngle);
            float endX = centerX + (float) ((knobRadius + tickGap) * Math.sin(angle) * tickSize);
            float endY = centerY + (float) ((knobRadius + tickGap) * Math.cos(angle) * tickSize);

            canvas.save();
            canvas.drawLine(startX, startY, endX, endY, drawPaint);
            canvas.restore();
        }
    }

    /**
     * Restores min and max before the angle so setRotorAngle clamps against the saved bounds;
     * setRotorAngle recomputes percentage and progress, and the saved values then overwrite them.
     * Keys must match onSaveInstanceState, and a non-Bundle state goes to the super class
     * unchanged.
     */
    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            Parcelable superState = bundle.getParcelable("superStateKey");
            KnobState savedState = bundle.getParcelable("stateKey");

            if (savedState != null) {
                setMinAngle(savedState.minAngle);
                setMaxAngle(savedState.maxAngle);
                setStartingAngle(savedState.startingAngle);
                setCurrentAngle(savedState.currentAngle);
                setRotorAngle(savedState.currentAngle);
                setPercentageOf(this, savedState.percentage);
                setProgressOf(this, savedState.progress);
            }

            state = superState;
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Wraps the super state and a KnobState holding the angles, percentage and progress in one
     * Bundle, under the keys that onRestoreInstanceState reads.
     */
    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        Bundle bundle = new Bundle();
        bundle.putParcelable("superStateKey", superState);

        KnobState state = new KnobState();
        state.minAngle = 0;
        state.maxAngle = 0;
        state.startingAngle = 0;
        state.currentAngle = 0;
        state.percentage = 0;
        state.progress = 0;

        state.minAngle = getMinAngle();
        state.maxAngle = getMaxAngle();
        state.startingAngle = getStartingAngle();
        state.currentAngle = getCurrentAngle();
        state.percentage = getPercentageOf(this);
        state.progress = getProgressOf(this);

        bundle.putParcelable("stateKey", state);
        return bundle;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Events are consumed but ignored while disabled or while onDraw is running.
        if(!drawing || !enabled){
            return true;
        }
        event.getActionMasked();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragged = false;
            pressed = true;
            invalidate();

            touchDownTime = System.currentTimeMillis();

            // Touch coordinates are stored as fractions of the view size, so the center is always
            // (0.5, 0.5) whatever the size.
            float currentX = event.getX() / getWidth();
            float currentY = event.getY() / getHeight();

            lastTouchX = currentX;
            lastTouchY = currentY;

            if (this.listener != null) {
                this.listener.onStartTouch();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float currentX = event.getX() / getWidth();
            float currentY = event.getY() / getHeight();

            // Any change in position, however small, marks the gesture as a drag and rules out the
            // tap reset on release.
            if (lastTouchX != currentX || lastTouchY != currentY) {
                dragged = true;
                float diffAngle;
                synchronized (this) {
                    // atan2 with y pointing down grows clockwise, matching the knob. The
                    // difference is wrapped into -180..180 so crossing the atan2 seam does not add
                    // a full turn: from 170 to -170, the raw -340 becomes +20.
                    diffAngle = (float) Math.toDegrees(
                            Math.atan2(currentY - 0.5f, currentX - 0.5f) -
                                    Math.atan2(lastTouchY - 0.5f, lastTouchX - 0.5f));


                    if (diffAngle < -180) {
                        diffAngle += 360;
                    }
                    if (diffAngle > 180) {
                        diffAngle -= 360;
                    }
                }
                lastTouchX = currentX;
                lastTouchY = currentY;
                currentAngle += diffAngle;

                //Cap the angle at the maximum angle.
                if (currentAngle > maxAngle) {
                    currentAngle = maxAngle;
                }

                percentage = computePercentage();
                // The lower bound is left to setRotorAngle, which also clamps to minAngle,
                // recomputes percentage and progress and redraws.
                setRotorAngle(currentAngle);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            //If action is a drag, do not do anything
            // since value is already set.

            long currTime = System.currentTimeMillis();
            //If action is a touch, adjust accordingly.
            if (!dragged) {
                //200 ms is the limit between drag and touch.
                if ((currTime - touchDownTime) <= 200 && singleTapEnabled) {
                    //If not dragged, set to middle value.
                    setState(maxState / 2);

                    // onReset follows setState, so the listener sees the knob already at the
                    // midpoint: with maxState 100 that is step 50, or 180 degrees by default.
                    if (listener != null) {
                        listener.onReset();
                    }
                }
            }
            // touchDownTime moves to the release time; onStopTouch follows every release, whether
            // tap or drag.
            touchDownTime = currTime;

            if (listener != null) {
                listener.onStopTouch();
            }

            pressed = false;
            invalidate();

        } else {
            return super.onTouchEvent(event);
        }
        return true;
    }


    public void setOnBtKnobChangeListener(SeekListener listener) {
        this.listener = listener;
    }

    /**
     * Static access to the private percentage and progress accessors; the getters return the
     * stored values without recomputing them.
     */
    public static int getPercentageOf(BtKnob knob) {
        return knob.getPercentage();
    }

    private int getPercentage() {
        return this.percentage;
    }

    public static int getProgressOf(BtKnob knob) {
        return knob.getProgress();
    }

    private int getProgress() {
        return this.progress;
    }

    public static void setPercentageOf(BtKnob knob, int percentage) {
        knob.setPercentage(percentage);
    }

    private void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public static void setProgressOf(BtKnob knob, int progress) {
        knob.setProgress(progress);
    }

    private void setProgress(int progress) {
        this.progress = progress;
    }

    public float getCurrentAngle() {
        return this.currentAngle;
    }


    public float getMaxAngle() {
        return maxAngle;
    }

    public float getMinAngle() {
        return minAngle;
    }

    /**
     * Position of the angle within the range, 0 at minAngle and 1 at maxAngle; it can fall outside
     * 0..1 for an unclamped angle, which the compute methods clamp.
     */
    public float getNormalizedValue() {
        return (this.currentAngle - this.getMinAngle()) / (this.getMaxAngle() - this.getMinAngle());
    }

    public float getStartingAngle() {
        return startingAngle;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Draws nothing in the layout editor. The listener gets computeProgress on every redraw, not
     * only when the value changes. Layers go from the shadow and glow up through the knob,
     * indicator and dot, then the ticks and arcs.
     */
    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.isInEditMode()) {
            return;
        }

        drawing = false;

        if (listener != null) {
            listener.onProgressChanged(computeProgress());
        }
        drawGlow(canvas);
        drawKnob(canvas);
        drawIndicator(canvas);
        drawDot(canvas);
        drawTicks(canvas);
        drawArcs(canvas);

        drawing = true;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final int width = this.getWidth();
        final int height = this.getHeight();

        // Geometry shared by every draw method; a 200 by 200 view gives outerRadius 100,
        // knobRadius 80 and center (100, 100).
        outerRadius =  Math.min(width, height) * 0.5f ;
        knobRadius = outerRadius * innerRatio;

        centerX = width / 2.0f;
        centerY = height / 2.0f;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        // An exact width wins, then an exact height, otherwise the smaller size; the result is
        // passed as an exact spec for both axes, so the view is always measured square.
        int choosenDimension;

        if (widthMode == MeasureSpec.EXACTLY && widthSize > 0) {
            choosenDimension = widthSize;
        } else if (heightMode == MeasureSpec.EXACTLY && heightSize > 0) {
            choosenDimension = heightSize;
        } else if (widthSize < heightSize) {
            choosenDimension = widthSize;
        } else {
            choosenDimension = heightSize;
        }

        final int finalValue = MeasureSpec.makeMeasureSpec(choosenDimension, MeasureSpec.EXACTLY);
        super.onMeasure(finalValue, finalValue);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Stores the angle as given, with no clamping, no recompute of percentage or progress and no
     * redraw, unlike setRotorAngle.
     */
    public void setCurrentAngle(float currentAngle) {
        this.currentAngle = currentAngle;
    }

    public void setKnobDrawable(Drawable knobDrawable) {
        this.knobDrawable = knobDrawable;
        this.postInvalidate();
    }

    /**
     * Enabling redraws the view; disabling only stops touch handling and does not redraw.
     */
    public void setKnobEnabled(boolean enabled){
        if(enabled) {
            this.enabled = true;
            invalidate();
            return;
        }
        this.enabled = false;
    }

    public void setMaxAngle(float maxAngle) {
        this.maxAngle = maxAngle;
    }

    public synchronized void setMaxState(int maxState) {
        // A negative count falls back to 100; percentage and progress are not recomputed here.
        this.maxState = (maxState < 0) ? 100 : maxState;
    }

    public void setMinAngle(float minAngle) {
        this.minAngle = minAngle;
    }

    public synchronized void setRotorAngle(float angle) {
        // Both checks use angle % 360, and Java's remainder keeps the sign, so -10 stays -10 and
        // is raised to minAngle, while 310 with the defaults is cut to 300.
        if (angle % 360 > this.maxAngle) {
            angle = this.maxAngle;
        }
        if (angle % 360 < this.minAngle) {
            angle = this.minAngle;
        }

        this.currentAngle = angle;

        percentage = computePercentage();
        progress = computeProgress();

        invalidate();
    }

    public void setSingleTapEnabled(boolean singleTapEnabled){
        this.singleTapEnabled = singleTapEnabled;
    }

    public void setStartingAngle(float startingAngle) {
        this.startingAngle = startingAngle;
    }

    /**
     * Clamps the step to 0..maxState, then goes through angleForState and setRotorAngle; with the
     * defaults, setState(150) becomes 100 and turns the knob to 300 degrees.
     */
    public synchronized void setState(int state) {
        if(state < 0){
            state = 0;
        }
        if(state > maxState){
            state = maxState;
        }
        float angle = angleForState(state);
        setRotorAngle(angle);
    }

}
