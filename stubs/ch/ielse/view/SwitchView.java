/*
 * Stand-in for ch.ielse.view.SwitchView (the SwitchButton library; not served by the registry).
 * Written from the app's calls: an on/off switch drawn as a rounded track and a round thumb.
 *
 * A tap asks the OnStateChangedListener: toggleToOn(view) when it is off, toggleToOff(view) when it is on;
 * the listener decides and applies the new state (setOpened / toggleSwitch / e). With no listener the tap
 * toggles the switch by itself. Setting the state from code never calls the listener.
 * Obfuscated names the app also uses: b_2 (the listener type), e(boolean) (toggleSwitch), c() (isOpened).
 */
package ch.ielse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    /** The same listener under the name the app's obfuscated callers use. */
    public interface b_2 extends OnStateChangedListener {
    }

    private static final int COLOR_ON = Color.parseColor("#4ebb7f");
    private static final int COLOR_OFF = Color.parseColor("#e3e3e3");
    private static final int COLOR_THUMB = Color.WHITE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    /** isOpened() under the name some callers use. */
    public boolean isChecked() {
        return opened;
    }

    /** isOpened() under its obfuscated name. */
    public boolean c() {
        return opened;
    }

    /** Sets the state at once. */
    public void setOpened(boolean opened) {
        if (this.opened != opened) {
            this.opened = opened;
            invalidate();
        }
    }

    /** Moves the switch to the given state (no animation in the stand-in). */
    public void toggleSwitch(boolean opened) {
        setOpened(opened);
    }

    /** toggleSwitch(boolean) under its obfuscated name. */
    public void e(boolean opened) {
        toggleSwitch(opened);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (!isEnabled()) {
            return true;
        }
        if (listener == null) {
            setOpened(!opened);
        } else if (opened) {
            listener.toggleToOff(this);
        } else {
            listener.toggleToOn(this);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (51 * density), widthMeasureSpec);
        int h = resolveSize((int) (31 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isEnabled() ? (opened ? COLOR_ON : COLOR_OFF) : Color.LTGRAY);
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float inset = h * 0.08f;
        float thumbRadius = radius - inset;
        float cx = opened ? left + w - radius : left + radius;
        paint.setColor(COLOR_THUMB);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }
}
