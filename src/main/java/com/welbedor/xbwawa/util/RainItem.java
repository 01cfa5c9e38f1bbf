/*
 * Models one falling particle for the rain views. init picks a random start position, step sizes
 * and speed, movestep advances the particle once per call, and draw paints it at its current start
 * point. Two motion profiles exist, chosen by type. A particle that passes the bottom edge re-runs
 * init, so one instance is recycled back to the top instead of being replaced.
 */
package com.welbedor.xbwawa.util;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;

import java.util.Random;

public class RainItem {

    private float startX;
    private float startY;
    private float stopX;
    private float stopY;
    private float sizeX;
    private float sizeY;
    /**
     * Every init call overwrites this value, and the constructor runs init, so this default never
     * survives construction.
     */
    private float speed = 0.1f;
    private int width;
    private int height;
    private Paint paint = new Paint();
    private Random random = new Random();
    private int type;

    /**
     * The argument order is height then width. Both are stored before init runs because init reads
     * the width.
     */
    public RainItem(int height, int width, int type) {
        this.height = height;
        this.width = width;
        this.type = type;
        paint.setAntiAlias(true);
        this.init();
    }

    public void init() {
        // Type 0 drifts sideways by less than 0.25 per unit of speed, falls 3 to 9 per unit, and
        // starts near the horizontal centre. For example, width 300 gives startX = 300 / 2 - 15 =
        // 135, using integer division.
        if (type == 0) {
            if (random.nextInt(2) == 1) {
                this.sizeX = random.nextFloat() / 4;
            } else {
                this.sizeX = -(random.nextFloat() / 4);
            }

            this.sizeY = random.nextInt(7) + 3;

            this.startX = width / 2 - 15;
            this.startY = 0;
            this.stopX = 0;
            this.stopY = this.startY + this.sizeY;
            this.speed = (float) (random.nextFloat() + 0.2);
        } else {
            // Type 1 needs a width above 20, since nextInt rejects a bound of zero or less. A
            // width of 100 gives startX in 0..79, sizeX of -1, 0 or 1, and sizeY of 1 or 2.
            if (random.nextInt(2) == 1) {
                this.sizeX = random.nextInt(2);
            } else {
                this.sizeX = 0 - random.nextInt(2);
            }

            this.sizeY = random.nextInt(2) + 1;

            this.startX = random.nextInt(width - 20);
            this.startY = 0;
            this.stopX = 0;
            this.stopY = this.startY + this.sizeY;
            this.speed = (float) (random.nextFloat() + 0.5);
        }
    }

    /**
     * kin 0 decodes the bitmap resource on every call. kin 1 to 4 set a colour with alpha 170 and
     * draw a circle of radius 20. Any other kin keeps the paint's previous colour. Exceptions are
     * printed, not rethrown.
     */
    public void draw(Canvas canvas, int kin) {
        try {
            if (kin == 0) {
                canvas.drawBitmap(BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.mipmap.top_prize_score), startX, startY, paint);
            } else {
                switch (kin) {
                    case 1:
                        paint.setARGB(170, 247, 134, 134);//alpha:透明度 即0~255中，越小越透明
                        break;
                    case 2:
                        paint.setARGB(170, 240, 147, 77);//alpha:透明度 即0~255中，越小越透明
                        break;
                    case 3:
                        paint.setARGB(170, 77, 237, 240);//alpha:透明度 即0~255中，越小越透明
                        break;
                    case 4:
                        paint.setARGB(170, 147, 25, 247);//alpha:透明度 即0~255中，越小越透明
                        break;

                }
                canvas.drawCircle(startX, startY, 20, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void movestep() {
        // Each step adds size times speed. For example, sizeY 5 and speed 1.0 move 5 px down per
        // step, so with height 500 the particle resets after about 100 steps.
        this.startX = this.startX + this.sizeX * this.speed;
        this.stopX = this.stopX + this.sizeX * this.speed;
        this.startY = this.startY + this.sizeY * this.speed;
        this.stopY = this.stopY + this.sizeY * this.speed;
        if (startY > height) {
            init();
        }
    }
}
