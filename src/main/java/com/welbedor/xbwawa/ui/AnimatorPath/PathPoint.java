/*
 * Holds one path segment. The four private constructors are reached only through the static
 * factories, and each factory sets mOperation. A consumer therefore checks mOperation to know
 * which coordinate fields carry data: moves and lines use only mX/mY, second-order curves add
 * control point 0, and third-order curves add control points 0 and 1.
 */
package com.welbedor.xbwawa.ui.AnimatorPath;

/**
 * One point of an AnimatorPath: the end point plus the control points of the curve that leads to it.
 * mOperation: 0 move, 1 line, 2 second-order Bezier, 3 third-order Bezier.
 */
public class PathPoint {
    public static final int MOVE = 0;
    public static final int LINE = 1;
    public static final int SECOND_CURVE = 2;
    public static final int THIRD_CURVE = 3;

    /**
     * The segment's end point, set for every operation.
     */
    public float mX, mY;
    public float mContorl0X, mContorl0Y;
    public float mContorl1X, mContorl1Y;
    public int mOperation;

    /**
     * Base constructor; the control-point fields keep their default 0 for move and line points.
     */
    private PathPoint(int operation, float x, float y) {
        mOperation = operation;
        mX = x;
        mY = y;
    }

    /**
     * this(...) must come first, so the operation and end point are set before the single control
     * point; mContorl1X/Y stay 0.
     */
    private PathPoint(float c0X, float c0Y, float x, float y) {
        this(SECOND_CURVE, x, y);
        mContorl0X = c0X;
        mContorl0Y = c0Y;
    }

    /**
     * Fills both control points after the base constructor has set THIRD_CURVE and the end point.
     */
    private PathPoint(float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        this(THIRD_CURVE, x, y);
        mContorl0X = c0X;
        mContorl0Y = c0Y;
        mContorl1X = c1X;
        mContorl1Y = c1Y;
    }

    public static PathPoint moveTo(float x, float y) {
        return new PathPoint(MOVE, x, y);
    }

    public static PathPoint lineTo(float x, float y) {
        return new PathPoint(LINE, x, y);
    }

    public static PathPoint secondBesselCurveTo(float c0X, float c0Y, float x, float y) {
        return new PathPoint(c0X, c0Y, x, y);
    }

    public static PathPoint thirdBesselCurveTo(float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        return new PathPoint(c0X, c0Y, c1X, c1Y, x, y);
    }
}
