/*
 * Collects path segments in call order. Each builder call wraps its coordinates in one PathPoint
 * from the matching factory and appends it to the same list, so the order of calls is the order of
 * the segments.
 */
package com.welbedor.xbwawa.ui.AnimatorPath;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Records a path of moves, lines and Bezier curves as PathPoints, to be animated with PathEvaluator.
 */
public class AnimatorPath {
    private ArrayList<PathPoint> mPoints = new ArrayList<>();

    public void moveTo(float x, float y) {
        mPoints.add(PathPoint.moveTo(x, y));
    }

    public void lineTo(float x, float y) {
        mPoints.add(PathPoint.lineTo(x, y));
    }

    public void secondBesselCurveTo(float c0X, float c0Y, float x, float y) {
        mPoints.add(PathPoint.secondBesselCurveTo(c0X, c0Y, x, y));
    }

    public void thirdBesselCurveTo(float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        mPoints.add(PathPoint.thirdBesselCurveTo(c0X, c0Y, c1X, c1Y, x, y));
    }

    /**
     * Returns the live list, not a copy, so points added later appear in it and a caller can also
     * modify it.
     */
    public Collection<PathPoint> getPoints() {
        return mPoints;
    }
}
