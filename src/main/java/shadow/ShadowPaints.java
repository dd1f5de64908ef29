/*
 * Holds the paints, path and gradient tables used to draw a shadow. Three black colors with alpha
 * 68, 20 and 0 mark the gradient's start, middle and end, and the edge paint starts at the start
 * color.
 */
package shadow;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPaints {
    public final Paint cornerPaint;
    public final Paint edgePaint;
    public final Paint endCornerPaint;
    public int startAlphaColor = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 68);
    public int middleAlphaColor = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 20);
    public int endAlphaColor = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 0);
    public final Paint shadowPaint = new Paint();
    public final Path shadowPath = new Path();
    public static final float[] spotPositions = {0.0f, 0.5f, 1.0f};
    /**
     * The color tables are static and zero-filled, and are shared by every instance. The position
     * tables give stops at 0, 0.5 and 1, with the ambient table repeating 0.
     */
    public static final int[] spotColors = new int[3];
    public static final float[] ambientPositions = {0.0f, 0.0f, 0.5f, 1.0f};
    public static final int[] ambientColors = new int[4];

    public ShadowPaints() {
        Paint paint = new Paint();
        this.edgePaint = paint;
        paint.setColor(this.startAlphaColor);
        // The shadow paint starts fully transparent.
        this.shadowPaint.setColor(0);
        Paint paint2 = new Paint(4);
        this.cornerPaint = paint2;
        paint2.setStyle(Paint.Style.FILL);
        // The copy is made after FILL is set, so the end-corner paint fills too.
        Paint paint3 = new Paint(paint2);
        this.endCornerPaint = paint3;
    }
}
