/*
 * Drops are built in onSizeChanged rather than in the constructors because they need the view's
 * width and height. A size change discards them and makes 100 new ones that share one white
 * anti-aliased Paint. onDraw draws every drop and then posts refreshTask, whose invalidate
 * schedules the next onDraw, so the animation keeps itself running.
 */
package tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下雨视图：绘制固定数量的雨线，每次刷新时让它们下落。
 */
public class RainView extends View {

    private Drop[] drops;

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    public RainView(Context context) {
        super(context);
    }

    public RainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initDrops(int w, int h) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // The drop count is fixed at 100 whatever the view's size.
        drops = new Drop[100];
        for (int i = 0; i < drops.length; ++i) {
            drops[i] = Drop.create(w, h, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Drop drop : drops) {
            drop.draw(canvas);
        }
        // Request to redraw after 5 ms, so onDraw() will be called again.
        getHandler().postDelayed(refreshTask, 5);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Drops are rebuilt only when a dimension actually changes, so their positions start over
        // only then.
        if (w != oldw || h != oldh) {
            initDrops(w, h);
        }
    }
}
