/*
 * Stand-in for q.rorbin.badgeview.QBadgeView (the BadgeView library; not served by the registry).
 * Written from the app's calls: a badge drawn over a target view (see bindTarget); setBadgeNumber shows the number
 * (0 hides the badge, a negative number shows a dot, more than 99 shows "99+"); setBadgeText shows a text
 * (null hides it, "" shows a dot).
 * The app calls most setters by obfuscated names, kept here: d = bindTarget, e = setBadgeNumber,
 * w = setBadgeText, x = setBadgeTextSize, f = setBadgeBackgroundColor, a = setBadgeTextColor,
 * c = setBadgeGravity, g = setGravityOffset, b = stroke.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public class QBadgeView extends View {

    private int badgeNumber;
    private String badgeText;
    private boolean showing;

    private int backgroundColor = Color.RED;
    private int textColor = Color.WHITE;
    private float textSizePx;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetXPx;
    private float offsetYPx;
    private float paddingPx;
    private int strokeColor = Color.TRANSPARENT;
    private float strokeWidthPx;

    private View targetView;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private final Rect textBounds = new Rect();

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSizePx = dp(11);
        offsetXPx = dp(1);
        offsetYPx = dp(1);
        paddingPx = dp(5);
        textPaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setStyle(Paint.Style.STROKE);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float size(float value, boolean isDpValue) {
        return isDpValue ? dp(value) : value;
    }

    // ------------------------------------------------------------------ target

    /**
     * Lays the badge over the target. In a RelativeLayout or ConstraintLayout the badge is added beside the
     * target, aligned to its four sides (so the other children's rules that name the target still hold);
     * elsewhere the target is wrapped, in its place, by a FrameLayout holding both.
     */
    public QBadgeView bindTarget(View target) {
        if (target == null) {
            throw new IllegalStateException("targetView can not be null");
        }
        ViewParent oldParent = getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(this);
        }
        ViewParent parent = target.getParent();
        if (parent instanceof BadgeContainer) {
            ((BadgeContainer) parent).addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (parent instanceof RelativeLayout) {
            int id = ensureId(target);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(0, 0);
            lp.addRule(RelativeLayout.ALIGN_LEFT, id);
            lp.addRule(RelativeLayout.ALIGN_TOP, id);
            lp.addRule(RelativeLayout.ALIGN_RIGHT, id);
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, id);
            ((RelativeLayout) parent).addView(this, lp);
        } else if (parent instanceof ConstraintLayout) {
            int id = ensureId(target);
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(0, 0);
            lp.startToStart = id;
            lp.topToTop = id;
            lp.endToEnd = id;
            lp.bottomToBottom = id;
            ((ConstraintLayout) parent).addView(this, lp);
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            group.removeView(target);
            BadgeContainer container = new BadgeContainer(getContext());
            group.addView(container, index, lp);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            throw new IllegalStateException("targetView must have a parent");
        }
        setElevation(Math.max(getElevation(), target.getElevation() + 1));
        targetView = target;
        invalidate();
        return this;
    }

    private static int ensureId(View target) {
        if (target.getId() == View.NO_ID) {
            target.setId(View.generateViewId());
        }
        return target.getId();
    }

    public QBadgeView d(View target) {
        return bindTarget(target);
    }

    public View getTargetView() {
        return targetView;
    }

    // ------------------------------------------------------------------ content

    public QBadgeView setBadgeNumber(int number) {
        badgeNumber = number;
        if (number < 0) {
            badgeText = "";
        } else if (number > 99) {
            badgeText = "99+";
        } else if (number > 0) {
            badgeText = String.valueOf(number);
        } else {
            badgeText = null;
        }
        updateShowing();
        return this;
    }

    public QBadgeView e(int number) {
        return setBadgeNumber(number);
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    public QBadgeView setBadgeText(String text) {
        badgeText = text;
        badgeNumber = 1;
        updateShowing();
        return this;
    }

    public QBadgeView w(String text) {
        return setBadgeText(text);
    }

    public String getBadgeText() {
        return badgeText;
    }

    /** Whether the badge is shown (a number other than 0, or a text). */
    public boolean isShowing() {
        return showing;
    }

    private void updateShowing() {
        showing = badgeText != null;
        setVisibility(showing ? VISIBLE : INVISIBLE);
        invalidate();
    }

    // ------------------------------------------------------------------ style

    public QBadgeView setBadgeTextSize(float size, boolean isDpValue) {
        textSizePx = size(size, isDpValue);
        invalidate();
        return this;
    }

    public QBadgeView x(float size, boolean isDpValue) {
        return setBadgeTextSize(size, isDpValue);
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
        return this;
    }

    public QBadgeView f(int color) {
        return setBadgeBackgroundColor(color);
    }

    public QBadgeView setBadgeTextColor(int color) {
        textColor = color;
        invalidate();
        return this;
    }

    public QBadgeView a(int color) {
        return setBadgeTextColor(color);
    }

    public QBadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    public QBadgeView c(int gravity) {
        return setBadgeGravity(gravity);
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        offsetXPx = size(offsetX, isDpValue);
        offsetYPx = size(offsetY, isDpValue);
        invalidate();
        return this;
    }

    public QBadgeView g(float offsetX, float offsetY, boolean isDpValue) {
        return setGravityOffset(offsetX, offsetY, isDpValue);
    }

    public QBadgeView stroke(int color, float width, boolean isDpValue) {
        strokeColor = color;
        strokeWidthPx = size(width, isDpValue);
        invalidate();
        return this;
    }

    public QBadgeView b(int color, float width, boolean isDpValue) {
        return stroke(color, width, isDpValue);
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected void onDraw(Canvas canvas) {
        if (!showing) {
            return;
        }
        textPaint.setTextSize(textSizePx);
        textPaint.setColor(textColor);
        bgPaint.setColor(backgroundColor);

        float height;
        float width;
        if (badgeText.isEmpty()) {
            height = width = paddingPx * 2;
        } else {
            textPaint.getTextBounds(badgeText, 0, badgeText.length(), textBounds);
            height = textSizePx + paddingPx;
            width = Math.max(height, textBounds.width() + paddingPx * 2);
        }

        int hGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left;
        if (hGravity == Gravity.LEFT) {
            left = offsetXPx;
        } else if (hGravity == Gravity.CENTER_HORIZONTAL) {
            left = (getWidth() - width) / 2f;
        } else {
            left = getWidth() - width - offsetXPx;
        }
        float top;
        if (vGravity == Gravity.BOTTOM) {
            top = getHeight() - height - offsetYPx;
        } else if (vGravity == Gravity.CENTER_VERTICAL) {
            top = (getHeight() - height) / 2f;
        } else {
            top = offsetYPx;
        }
        badgeRect.set(left, top, left + width, top + height);
        float radius = height / 2f;
        canvas.drawRoundRect(badgeRect, radius, radius, bgPaint);
        if (strokeWidthPx > 0 && strokeColor != Color.TRANSPARENT) {
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidthPx);
            canvas.drawRoundRect(badgeRect, radius, radius, strokePaint);
        }
        if (!badgeText.isEmpty()) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = badgeRect.centerY() - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(badgeText, badgeRect.centerX(), baseline, textPaint);
        }
    }

    /** The FrameLayout that takes a target's place and holds it with its badges. */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
            setClipChildren(false);
            setClipToPadding(false);
        }
    }
}
