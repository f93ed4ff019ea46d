/*
 * One falling rain streak: a horizontal segment with its own random speed and stroke width, moved
 * down and drawn on each draw call. create picks the line, a speed of 20 to 40 and a width of 2 to
 * 4 from a RandomUtil. Each draw moves the line, swaps in a fresh random line once an end reaches
 * the canvas height, then paints it. Speed and width stay fixed for the drop's life; only the line
 * is renewed.
 */
package tool;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Drop {

    // 用于随机生成线和下落参数
    private RandomUtil random;

    // 这是一个用来画画的线,这条线用来代表下雨的雨脚
    private Line line;

    // 用于绘制雨滴的画笔
    private final Paint paint;

    // 下降的速度
    private final float fallSpeed;

    // 线宽
    private final float strokeWidth;

    private Drop(RandomUtil random, Line line, float fallSpeed, float strokeWidth,
                 Paint paint) {
        this.random = random;
        this.line = line;
        this.fallSpeed = fallSpeed;
        this.strokeWidth = strokeWidth;
        this.paint = paint;
    }

    /**
     * Each drop gets its own RandomUtil, while the Paint is kept by reference so callers can share
     * one.
     */
    public static Drop create(int width, int height, Paint paint) {
        RandomUtil random = new RandomUtil();
        int[] lineArray = random.randomLine(width, height);
        Line line = new Line(lineArray[0], lineArray[1], lineArray[2], lineArray[3]);
        float fallSpeed = random.nextFloatBetween(20, 40);
        float strokeWidth = random.nextFloatBetween(2, 4);
        return new Drop(random, line, fallSpeed, strokeWidth, paint);
    }

    /**
     * Reuses the existing Line object and overwrites all four coordinates with a new random line.
     */
    private void reset(int widthBound, int heightBound) {
        int[] lineArray = random.randomLine(widthBound, heightBound);
        line.x1 = lineArray[0];
        line.y1 = lineArray[1];
        line.x2 = lineArray[2];
        line.y2 = lineArray[3];
    }

    // 代表运动的雨脚,在画布中绘制线以表示此下降,重置，如果线在界外
    private void drawStreak(Canvas canvas, int w, int h) {
        // The width is set on every draw because the paint may be shared, and another drop's width
        // would otherwise carry over.
        paint.setStrokeWidth(strokeWidth);
        // Math.sin(1.5) is about 0.997, so each frame moves the line down by nearly its full
        // speed. With speed 30, y 100 becomes 129.92, and the int cast makes it 129.
        line.set(line.x1, (int) (line.y1 + fallSpeed * Math.sin(1.5)),
                line.x2, (int) (line.y2 + fallSpeed * Math.sin(1.5)));
        // The reset comes before drawing, so a line that has crossed the bottom is drawn at its
        // new place in the same frame.
        if (!isAbove(h)) {
            reset(w, h);
        }
        canvas.drawLine(line.x1, line.y1, line.x2, line.y2, paint);
    }

    private boolean isAbove(int h) {
        // The lines are horizontal, so both ends reach the height together.
        return line.y1 < h && line.y2 < h;
    }

    public void draw(Canvas canvas) {
        drawStreak(canvas, canvas.getWidth(), canvas.getHeight());
    }
}
