/*
 * Stand-in for the signal gauge view ("speedView") of a gauge library that is not served from
 * Maven Central: a half-circle dial, 0 to 100, whose needle animates to a value and, with tremble
 * on, shakes slightly around it. Members as the app calls them.
 */
package gauge;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class SpeedView extends View {

    private static final float MAX_SPEED = 100f;

    private final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF dial = new RectF();
    private ValueAnimator animator;
    private float speed;
    private boolean withTremble;

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dialPaint.setStyle(Paint.Style.STROKE);
        dialPaint.setStrokeWidth(12 * density);
        dialPaint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        needlePaint.setStrokeWidth(4 * density);
        needlePaint.setColor(Color.rgb(0xC6, 0x28, 0x28));
        textPaint.setTextSize(24 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    public float getSpeed() {
        return speed;
    }

    public void setWithTremble(boolean withTremble) {
        this.withTremble = withTremble;
        invalidate();
    }

    /** Moves the needle from its current value to speed (clamped to 0..100) over duration ms. */
    public void animateTo(float speed, long duration) {
        float target = Math.max(0f, Math.min(speed, MAX_SPEED));
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(this.speed, target);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            this.speed = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = dialPaint.getStrokeWidth();
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() - stroke;
        dial.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(dial, 180f, 180f, false, dialPaint);
        float shown = speed;
        if (withTremble && (animator == null || !animator.isRunning())) {
            shown = Math.max(0f, Math.min(speed + (float) Math.sin(SystemClock.uptimeMillis() / 80.0), MAX_SPEED));
            postInvalidateDelayed(50);
        }
        double angle = Math.PI * (1 - shown / MAX_SPEED);
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)),
                cy - (float) (radius * Math.sin(angle)), needlePaint);
        canvas.drawText(String.valueOf(Math.round(speed)), cx, cy - radius / 3, textPaint);
    }
}
