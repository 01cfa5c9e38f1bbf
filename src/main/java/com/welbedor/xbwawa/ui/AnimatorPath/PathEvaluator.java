/*
 * Interpolates a point along one path segment for a property animator. The curve is chosen by the
 * end point's mOperation: 3 is a cubic Bézier with two control points, 2 is a quadratic with one
 * control point, 1 is a straight line, and any other value jumps straight to the end. The start
 * point gives only its coordinates; the end point gives the curve type, the control points and the
 * target.
 */
package com.welbedor.xbwawa.ui.AnimatorPath;

import android.animation.TypeEvaluator;

public class PathEvaluator implements TypeEvaluator<PathPoint> {

    @Override
    public PathPoint evaluate(float fraction, PathPoint startValue, PathPoint endValue) {
        float x, y;
        // sub is 1 minus t. At fraction 0.5 the cubic weights come out to 0.125, 0.375, 0.375 and
        // 0.125, which add up to 1.
        float sub = 1 - fraction;
        if (endValue.mOperation == 3) {
            //三阶贝塞尔曲线
            float sub_2 = sub * sub;
            float fraction_2 = fraction * fraction;

            float part_1 = sub * sub_2;
            float part_2 = 3 * fraction * sub_2;
            float part_3 = 3 * fraction_2 * sub;
            float part_4 = fraction * fraction_2;

            x = part_1 * startValue.mX + part_2 * endValue.mContorl0X
                    + part_3 * endValue.mContorl1X + part_4 * endValue.mX;
            y = part_1 * startValue.mY + part_2 * endValue.mContorl0Y
                    + part_3 * endValue.mContorl1Y + part_4 * endValue.mY;

        } else if (endValue.mOperation == 2) {
            //二阶贝塞尔曲线
            float sub_2 = sub * sub;
            // At fraction 0.5 the quadratic weights are 0.25, 0.5 and 0.25, so the point lies
            // halfway toward the control point's pull.
            float pre = 2 * fraction * sub;
            float fraction_2 = fraction * fraction;

            x = sub_2 * startValue.mX + pre * endValue.mContorl0X + fraction_2 * endValue.mX;
            y = sub_2 * startValue.mY + pre * endValue.mContorl0Y + fraction_2 * endValue.mY;

        } else if (endValue.mOperation == 1) {
            //直线
            x = startValue.mX + (endValue.mX - startValue.mX) * fraction;
            y = startValue.mY + (endValue.mY - startValue.mY) * fraction;
        } else {
            //直接跳到终点
            x = endValue.mX;
            y = endValue.mY;
        }
        return PathPoint.moveTo(x, y);
    }
}
