// Stand-in for kongqw's RockerView: a joystick drawn as a base circle and a rocker that follows the finger,
// reporting the direction of the touch from the centre to an OnShakeListener.
package com.kongqw.rockerlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RockerView extends View {

    public enum CallBackMode {
        /** Report the direction on every move. */
        CALL_BACK_MODE_MOVE,
        /** Report the direction only when it changes. */
        CALL_BACK_MODE_STATE_CHANGE
    }

    public enum DirectionMode {
        /** Four directions turned by 45 degrees: the diagonals. */
        DIRECTION_4_ROTATE_45
    }

    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT, DIRECTION_CENTER
    }

    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void onFinish();
    }

    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rockerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private OnShakeListener listener;
    private Direction lastDirection;
    private float rockerX, rockerY;
    private boolean touching;

    public RockerView(Context context) {
        this(context, null);
    }

    public RockerView(Context context, AttributeSet attrs) {
        // The attributes are never read and the fixed grey paints are always used, while the
        // library's RockerView takes its area and rocker backgrounds and rocker radius from them.
        super(context, attrs);
        areaPaint.setColor(Color.argb(96, 128, 128, 128));
        rockerPaint.setColor(Color.argb(200, 80, 80, 80));
    }

    public void setCallBackMode(CallBackMode mode) {
        callBackMode = mode;
    }

    public void setOnShakeListener(DirectionMode directionMode, OnShakeListener listener) {
        this.listener = listener;
    }

    private float areaRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private float rockerRadius() {
        return areaRadius() / 3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, areaRadius(), areaPaint);
        canvas.drawCircle(touching ? rockerX : cx, touching ? rockerY : cy, rockerRadius(), rockerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                lastDirection = null;
                if (listener != null) {
                    listener.onStart();
                }
                // fall through: the touch point is also the first move
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                invalidate();
                if (listener != null) {
                    listener.onFinish();
                }
                break;
        }
        return true;
    }

    private void moveTo(float x, float y) {
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        double distance = Math.hypot(dx, dy);
        double max = areaRadius() - rockerRadius();
        float scale = distance > max ? (float) (max / distance) : 1f;
        rockerX = getWidth() / 2f + dx * scale;
        rockerY = getHeight() / 2f + dy * scale;
        invalidate();

        Direction direction;
        if (distance < rockerRadius() / 2) {
            direction = Direction.DIRECTION_CENTER;
        } else {
            // Degrees clockwise from the right, since y grows downwards.
            double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
            if (angle < 90) {
                direction = Direction.DIRECTION_DOWN_RIGHT;
            } else if (angle < 180) {
                direction = Direction.DIRECTION_DOWN_LEFT;
            } else if (angle < 270) {
                direction = Direction.DIRECTION_UP_LEFT;
            } else {
                direction = Direction.DIRECTION_UP_RIGHT;
            }
        }
        if (listener != null && (callBackMode == CallBackMode.CALL_BACK_MODE_MOVE || direction != lastDirection)) {
            listener.direction(direction);
        }
        lastDirection = direction;
    }
}
