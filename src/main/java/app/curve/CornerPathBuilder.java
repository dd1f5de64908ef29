/*
 * Builds a closed outline for a rectangle from four corner treatments and the four edges between
 * them, walking clockwise from the top-right corner. A first pass sizes every corner from the
 * bounds and fixes a corner matrix and an edge matrix for each side. A second pass maps each
 * corner's start, appends the corner, then appends an edge whose length spans the gap to the next
 * corner's start. Edges that overlap a neighbouring corner are gathered in a separate path, which
 * is unioned into the result after both paths close. An optional listener receives copies of each
 * corner's and edge's points and matrix.
 */
package app.curve;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.bridge.TaggedDelegate;
import app.shape.CornerShape;

import java.util.ArrayList;
import java.util.BitSet;

public final class CornerPathBuilder {

    /**
     * Indices 0 to 3 are top-right, bottom-right, bottom-left and top-left, the order buildPath
     * fills them in; the two matrix arrays use the same indexing.
     */
    public final ThemeCallback[] cornerTreatments;
    public final Matrix[] cornerMatrices;
    /**
     * Edge matrix i places the edge that leaves corner i, with its origin at that corner's mapped
     * end point.
     */
    public final Matrix[] edgeMatrices;

    /**
     * These scratch objects are overwritten on every buildPath call, so overlapping calls on one
     * builder would mix their data.
     */
    public final PointF tempPoint;
    public final Path edgePath;
    public final Path clipPath;
    /**
     * The constructor fixes this at true, so each edge goes through the overlap test in buildPath.
     */
    public final boolean clipEnabled;

    /**
     * A single treatment is reused for all four edges and is reset with setArc before each edge is
     * shaped.
     */
    public final ThemeCallback edgeTreatment;

    public final float[] tempPoints;
    /**
     * Holds the next corner's start while tempPoints holds the current corner's end, so both ends
     * are available at once for the distance.
     */
    public final float[] tempPointsOut;
    public final Path cornerPath;
    public final Path scratchPath;

    public CornerPathBuilder() {
        this.cornerTreatments = new ThemeCallback[4];
        this.cornerMatrices = new Matrix[4];
        this.edgeMatrices = new Matrix[4];
        tempPoint = new PointF();
        edgePath = new Path();
        clipPath = new Path();
        edgeTreatment = new ThemeCallback();
        tempPoints = new float[2];
        tempPointsOut = new float[2];
        cornerPath = new Path();
        scratchPath = new Path();
        clipEnabled = true;
        for (int i = 0; i < 4; ++i) {
            cornerTreatments[i] = new ThemeCallback();
            cornerMatrices[i] = new Matrix();
            edgeMatrices[i] = new Matrix();
        }
    }

    /**
     * Fills path with the outline for bounds. path, edgePath and clipPath are rewound first so
     * content from earlier builds never carries over. pathListener may be null; when it is set,
     * its target must be a ShapeState.
     */
    public final void buildPath(ShapeAppearanceModel shapeAppearanceModel, float interpolation, RectF bounds, TaggedDelegate pathListener, Path path) {
        path.rewind();
        edgePath.rewind();
        clipPath.rewind();
        // clipPath is the plain bounds rectangle, used when an edge overlaps a corner.
        clipPath.addRect(bounds, Path.Direction.CW);
        for (int i = 0; i < 4; ++i) {
            CornerSize cornerSize;
            switch(i) {
                case 1:
                    cornerSize = shapeAppearanceModel.bottomRightCorner;
                    break;
                case 2:
                    cornerSize = shapeAppearanceModel.bottomLeftCorner;
                    break;
                case 3:
                    cornerSize = shapeAppearanceModel.topLeftCorner;
                    break;
                case 0:
                default:
                    cornerSize = shapeAppearanceModel.topRightCorner;
                    break;
            }
            CornerShape edgeTreatment;
            switch(i) {
                case 1:
                    edgeTreatment = shapeAppearanceModel.rightEdge;
                    break;
                case 2:
                    edgeTreatment = shapeAppearanceModel.bottomEdge;
                    break;
                case 3:
                    edgeTreatment = shapeAppearanceModel.leftEdge;
                    break;
                case 0:
                default:
                    edgeTreatment = shapeAppearanceModel.topEdge;
            }
            ThemeCallback cornerTreatment = cornerTreatments[i];
            edgeTreatment.getClass();
            // The corner size is resolved against bounds and passed with interpolation to addEdge,
            // which shapes cornerTreatments[i].
            float interpolation2 = cornerSize.getCornerSize(bounds);
            edgeTreatment.addEdge(interpolation, interpolation2, cornerTreatment);
            // This is the rotation that turns the corner into place: i = 0 gives 90, 1 gives 180,
            // 2 gives 270, and 3 gives (4 % 4) * 90 = 0 degrees.
            float startAngle = (i + 1) % 4 * 90;
            cornerMatrices[i].reset();
            PointF tempPoint = this.tempPoint;

            float x;
            float y;
            switch(i) {
                case 1:
                    x = bounds.right;
                    y = bounds.bottom;
                    break;
                case 2:
                    x = bounds.left;
                    y = bounds.bottom;
                    break;
                case 3:
                    x = bounds.left;
                    y = bounds.top;
                    break;
                case 0:
                default:
                    x = bounds.right;
                    y = bounds.top;
            }
            tempPoint.set(x, y);

            // The matrix translates to the bounds corner, and preRotate makes the rotation apply
            // in the corner's local space before that translation.
            cornerMatrices[i].setTranslate(this.tempPoint.x, this.tempPoint.y);
            cornerMatrices[i].preRotate(startAngle);
            ThemeCallback cornerTreatment2 = cornerTreatments[i];
            float[] tempPoints = this.tempPoints;
            tempPoints[0] = cornerTreatment2.endX;
            tempPoints[1] = cornerTreatment2.endY;
            // The corner's end, in bounds space, becomes the origin of the edge that follows,
            // which uses the same rotation.
            cornerMatrices[i].mapPoints(tempPoints);
            edgeMatrices[i].reset();
            Matrix m = edgeMatrices[i];
            float[] tempPoints2 = this.tempPoints;
            m.setTranslate(tempPoints2[0], tempPoints2[1]);
            edgeMatrices[i].preRotate(startAngle);
        }

        // This loop runs only after all four corners are shaped, because each step reads the next
        // corner's start; for i = 3 that wraps to corner 0.
        for (int i = 0; i < 4; ++i) {
            float[] tempPoints = this.tempPoints;
            ThemeCallback cornerTreatment = cornerTreatments[i];
            tempPoints[0] = cornerTreatment.startX;
            tempPoints[1] = cornerTreatment.startY;
            cornerMatrices[i].mapPoints(tempPoints);
            // Only the first corner starts a subpath; each later corner joins with a straight line
            // from the previous edge's end.
            if (i == 0) {
                path.moveTo(tempPoints[0], tempPoints[1]);
            } else {
                path.lineTo(tempPoints[0], tempPoints[1]);
            }

            cornerTreatments[i].appendTo(cornerMatrices[i], path);
            if (pathListener != null) {
                ThemeCallback treatment = cornerTreatments[i];
                Matrix matrix = cornerMatrices[i];
                // Bit i is cleared and copies of the point list and matrix are stored, so later
                // reuse of the treatment and matrix does not alter the stored model.
                BitSet forceOptimize = ((ShapeState)pathListener.target).bits;
                treatment.getClass();
                forceOptimize.set(i, false);
                PathModel[] models = ((ShapeState)pathListener.target).cornerModels;
                treatment.setSweep(treatment.sweep);
                models[i] = new LimiterModel(new ArrayList(treatment.pathPoints), new Matrix(matrix));
            }
            int nextCornerIndex = (i + 1) % 4;
            tempPoints = this.tempPoints;
            cornerTreatment = cornerTreatments[i];
            tempPoints[0] = cornerTreatment.endX;
            tempPoints[1] = cornerTreatment.endY;
            cornerMatrices[i].mapPoints(tempPoints);
            cornerTreatment = cornerTreatments[nextCornerIndex];
            tempPoints = this.tempPointsOut;
            tempPoints[0] = cornerTreatment.startX;
            tempPoints[1] = cornerTreatment.startY;
            cornerMatrices[nextCornerIndex].mapPoints(tempPoints);
            // The edge length is the gap between this corner's end and the next corner's start,
            // shortened by 0.001 and floored at 0. Ends at (10, 0) and (10, 3) give 3 - 0.001 =
            // 2.999.
            float tempPoints2 = Math.max((float)Math.hypot(this.tempPoints[0] - this.tempPointsOut[0], this.tempPoints[1] - this.tempPointsOut[1]) - 0.0010f, 0f);
            tempPoints = this.tempPoints;
            cornerTreatment = cornerTreatments[i];
            tempPoints[0] = cornerTreatment.endX;
            tempPoints[1] = cornerTreatment.endY;
            cornerMatrices[i].mapPoints(tempPoints);
            float center = (i == 1 || i == 3) ? bounds.centerX() : bounds.centerY();
            float val = Math.abs(center - ((i == 1 || i == 3) ? tempPoints[0] : tempPoints[1]));

            ThemeCallback edgeTreatment = this.edgeTreatment;
            // Resets the shared edge treatment before setLine shapes it with this edge's computed
            // length.
            edgeTreatment.setArc(0f, 270f, 0f);

            Object edgeStyle;
            switch (i) {
                case 1:
                    edgeStyle = shapeAppearanceModel.rightEdgeTreatment;
                    break;
                case 2:
                    edgeStyle = shapeAppearanceModel.bottomEdgeTreatment;
                    break;
                case 3:
                    edgeStyle = shapeAppearanceModel.leftEdgeTreatment;
                    break;
                default:
                    edgeStyle = shapeAppearanceModel.topEdgeTreatment;
            }
            edgeStyle.getClass();
            edgeTreatment.setLine(tempPoints2, 0.0F);
            // cornerPath holds only this edge, so it can be tested against the neighbouring
            // corners.
            cornerPath.reset();
            edgeTreatment.appendTo(edgeMatrices[i], cornerPath);
            // With clipping on, an edge that overlaps corner i or the next corner goes into
            // edgePath. Each test gets a new Path copy because intersectsEdge overwrites its
            // argument with the intersection.
            if (!clipEnabled) {
                edgeTreatment.appendTo(edgeMatrices[i], path);
            } else if (intersectsEdge(new Path(cornerPath), i) || intersectsEdge(new Path(cornerPath), nextCornerIndex)) {
                // overlapping edges are kept outside the bounds and merged into the path at the end
                cornerPath.op(cornerPath, this.clipPath, Path.Op.DIFFERENCE);
                // The moveTo to the edge's mapped start makes the edge a separate subpath in
                // edgePath rather than a continuation of edgePath's last point.
                tempPoints = this.tempPoints;
                tempPoints[0] = edgeTreatment.startX;
                tempPoints[1] = edgeTreatment.startY;
                edgeMatrices[i].mapPoints(tempPoints);
                edgePath.moveTo(this.tempPoints[0], this.tempPoints[1]);
                edgeTreatment.appendTo(edgeMatrices[i], edgePath);
            } else {
                edgeTreatment.appendTo(edgeMatrices[i], path);
            }
            // Edge bits use indices 4 to 7, so they do not collide with corner bits 0 to 3.
            if (pathListener != null) {
                Matrix matrix = edgeMatrices[i];
                ((ShapeState)pathListener.target).bits.set(i + 4, false);
                PathModel[] models = ((ShapeState)pathListener.target).edgeModels;
                edgeTreatment.setSweep(edgeTreatment.sweep);
                models[i] = new LimiterModel(new ArrayList(edgeTreatment.pathPoints), new Matrix(matrix));
            }
        }
        // After both paths close, edgePath is unioned into the outline; the op is skipped when no
        // edge overlapped.
        path.close();
        edgePath.close();
        if (!edgePath.isEmpty()) {
            path.op(edgePath, Path.Op.UNION);
        }
    }

    /**
     * Tests whether cornerPath overlaps the mapped treatment of corner edgeIntersectId. cornerPath
     * is replaced in place by the intersection, so callers pass a copy, and scratchPath is reused
     * on every call.
     */
    public final boolean intersectsEdge(Path cornerPath, int edgeIntersectId) {
        scratchPath.reset();
        cornerTreatments[edgeIntersectId].appendTo(cornerMatrices[edgeIntersectId], scratchPath);
        RectF bounds = new RectF();
        cornerPath.computeBounds(bounds, true);
        scratchPath.computeBounds(bounds, true);
        cornerPath.op(scratchPath, Path.Op.INTERSECT);
        cornerPath.computeBounds(bounds, true);
        // The result is true when the intersection's bounds have positive width and height; an
        // empty intersection gives empty bounds and false.
        return !bounds.isEmpty() || (bounds.width() > 1.0F && bounds.height() > 1.0F);
    }
}
