/*
 * A stack of three reusable CardItemView children that shows a list of GardenLookSecretDetilasBean
 * items one at a time. viewList keeps the cards top first, while the ViewGroup child order is the
 * reverse so the top card draws last; every reorder updates both. ViewDragHelper drags only the
 * top visible card, and on release it either settles back or slides off one side. Once settling
 * stops, computeScroll passes a fully outside card to onTopVanished, which moves it to the bottom,
 * binds the next unseen item and reports the change.
 */
package com.talsara.wodeshaoyang.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

import com.talsara.wodeshaoyang.data.pelranex.GardenLookSecretDetilasBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 秘密卡片堆：最多叠放 VIEW_COUNT 张 CardItemView，最上面一张可左右拖走；
 * 拖出边界后该卡片飞出，下一张顶上来并回调 CardSwitchListener。
 */
public class CardSlidePanel extends ViewGroup {

    public interface CardSwitchListener {
        /** 新的卡片显示在最上层 */
        void onShow(int index);

        /** 卡片飞出，type 为 VANISH_TYPE_LEFT 或 VANISH_TYPE_RIGHT */
        void onCardVanish(int index, int type);
    }

    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;
    /**
     * Number of card views reused for the whole list; at most this many items are bound at once.
     */
    private static final int VIEW_COUNT = 3;
    /**
     * Each step down the stack shrinks a card by a further 0.08 of full size, giving scales 1,
     * 0.92 and 0.84.
     */
    private static final float SCALE_STEP = 0.08f;

    /**
     * Index 0 is the top card.
     */
    private final List<CardItemView> viewList = new ArrayList<CardItemView>();
    private final List<GardenLookSecretDetilasBean> dataList = new ArrayList<GardenLookSecretDetilasBean>();
    private final ViewDragHelper dragHelper;
    private CardSwitchListener cardSwitchListener;
    /**
     * Data index of the card on top; it reaches dataList.size() once every item has vanished.
     */
    private int isShowing = 0;
    /**
     * Resting left and top of the top card, set from the padding in onLayout.
     */
    private int initCenterViewX;
    private int initCenterViewY;
    /**
     * Vertical distance between stacked cards, 12 dp.
     */
    private final int yOffsetStep;
    /**
     * Most recent card to vanish, kept for rollback; only one step back is stored.
     */
    private CardItemView lastVanished;

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardSlidePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        yOffsetStep = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // A sensitivity of 10 makes ViewDragHelper's touch slop smaller, so a drag starts after
        // less movement.
        dragHelper = ViewDragHelper.create(this, 10f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
        // Adding each card at child index 0 puts it below the earlier ones, so viewList.get(0),
        // added first, ends up as the last child and draws on top.
        for (int i = 0; i < VIEW_COUNT; i++) {
            CardItemView card = new CardItemView(context);
            card.setParentView(this);
            card.setVisibility(View.INVISIBLE);
            viewList.add(card);
            // 先加入的在底层
            addView(card, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setCardSwitchListener(CardSwitchListener cardSwitchListener) {
        this.cardSwitchListener = cardSwitchListener;
    }

    /**
     * 设置卡片数据并从第一张开始显示
     */
    public void setCards(List<GardenLookSecretDetilasBean> cards) {
        dataList.clear();
        if (cards != null) {
            dataList.addAll(cards);
        }
        // Starting over resets the top index and drops the card kept for rollback.
        isShowing = 0;
        lastVanished = null;
        for (int i = 0; i < viewList.size(); i++) {
            CardItemView card = viewList.get(i);
            // With fewer than three items the spare cards are hidden; an empty or null list hides
            // all three and sends no onShow.
            if (i < dataList.size()) {
                card.bindSecret(dataList.get(i));
                card.setVisibility(View.VISIBLE);
            } else {
                card.setVisibility(View.INVISIBLE);
            }
        }
        resetSwipe();
        if (cardSwitchListener != null && !dataList.isEmpty()) {
            cardSwitchListener.onShow(0);
        }
    }

    /**
     * 所有卡片回到初始位置
     */
    public void resetSwipe() {
        for (int i = 0; i < viewList.size(); i++) {
            CardItemView card = viewList.get(i);
            // Cards not yet laid out have zero width and are skipped; onLayout places them later.
            if (card.getWidth() == 0) {
                continue;
            }
            // The offsets move each card by the difference, back to the resting left and to a top
            // i steps down.
            card.offsetLeftAndRight(initCenterViewX - card.getLeft());
            card.offsetTopAndBottom(initCenterViewY + i * yOffsetStep - card.getTop());
            float scale = 1 - SCALE_STEP * i;
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
        // requestLayout makes onLayout place the cards again in viewList order.
        requestLayout();
    }

    /**
     * 把最近飞出的卡片放回最上层
     */
    public void rollback() {
        // There is nothing to undo before the first vanish or after setCards, and after a rollback
        // until another card vanishes, since lastVanished is cleared each time.
        if (lastVanished == null || isShowing <= 0) {
            return;
        }
        isShowing--;
        // The card goes back to the front of viewList and, through removeView and addView, to the
        // last child slot, so it draws on top again.
        viewList.remove(lastVanished);
        viewList.add(0, lastVanished);
        removeView(lastVanished);
        addView(lastVanished);
        // isShowing was decremented first, so the card is bound to the item that had vanished.
        lastVanished.bindSecret(dataList.get(isShowing));
        lastVanished.setVisibility(View.VISIBLE);
        lastVanished = null;
        resetSwipe();
        if (cardSwitchListener != null) {
            cardSwitchListener.onShow(isShowing);
        }
    }

    /**
     * 最上层卡片位置变化时，下面的卡片按拖动距离逐渐放大、上移
     */
    public void onCardPositionChanged(CardItemView changedView) {
        int index = viewList.indexOf(changedView);
        if (index != 0 || changedView.getWidth() == 0) {
            return;
        }
        // rate is how far the top card has moved sideways as a fraction of its width, capped at 1:
        // a 300 px card dragged 150 px gives 0.5.
        float rate = Math.min(1f, Math.abs(changedView.getLeft() - initCenterViewX) * 1f / changedView.getWidth());
        for (int i = 1; i < viewList.size(); i++) {
            CardItemView card = viewList.get(i);
            // Each lower card moves toward the slot above it: at rate 0.5 the second card scales
            // to 0.96 and sits half a step below the top slot, and at rate 1 it matches the
            // resting top card.
            float scale = 1 - SCALE_STEP * i + SCALE_STEP * rate;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.offsetTopAndBottom((int) (initCenterViewY + (i - rate) * yOffsetStep) - card.getTop());
        }
    }

    private void onTopVanished(CardItemView card, int type) {
        // Saved before isShowing advances, so onCardVanish reports the item that left.
        int vanishedIndex = isShowing;
        lastVanished = card;
        isShowing++;
        viewList.remove(card);
        viewList.add(card);
        // 飞出的卡片放到最底层，绑定后面的数据
        removeView(card);
        // Child index 0 draws first, so the recycled card goes behind the other two.
        addView(card, 0);
        // The card is now last of three, so it takes the item two after the new top: with
        // isShowing now 1 it binds item 3, or is hidden if the list has no item 3.
        int dataIndex = isShowing + viewList.size() - 1;
        if (dataIndex < dataList.size()) {
            card.bindSecret(dataList.get(dataIndex));
            card.setVisibility(View.VISIBLE);
        } else {
            card.setVisibility(View.INVISIBLE);
        }
        resetSwipe();
        if (cardSwitchListener != null) {
            cardSwitchListener.onCardVanish(vanishedIndex, type);
            // onShow is skipped once the last item has vanished, since no item is left on top.
            if (isShowing < dataList.size()) {
                cardSwitchListener.onShow(isShowing);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the panel's own specs, and the width is simply the spec size.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            height = Math.max(height, getChildAt(i).getMeasuredHeight());
        }
        // Room is added for the two lower cards' vertical steps plus padding; resolveSize then
        // fits the total to the parent's limit.
        height += yOffsetStep * (VIEW_COUNT - 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each layout pass puts every card back at its resting place and scale, with the top card
        // at the padding corner and each lower one a step down and smaller.
        initCenterViewX = getPaddingLeft();
        initCenterViewY = getPaddingTop();
        for (int i = 0; i < viewList.size(); i++) {
            CardItemView card = viewList.get(i);
            int top = initCenterViewY + i * yOffsetStep;
            card.layout(initCenterViewX, top, initCenterViewX + card.getMeasuredWidth(), top + card.getMeasuredHeight());
            float scale = 1 - SCALE_STEP * i;
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ViewDragHelper decides whether the gesture becomes a drag of the top card, in which case
        // the panel takes the touch stream from the children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the gesture coming here so the helper sees the whole drag.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) advances the release animation by one frame; while it is still
        // running, another frame is requested.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        } else if (!viewList.isEmpty() && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            // A card counts as gone only once its whole width lies outside the panel; a card that
            // settled back to rest never matches.
            CardItemView top = viewList.get(0);
            int left = top.getLeft();
            // 已经完全离开屏幕的卡片算作飞出
            if (top.getVisibility() == View.VISIBLE && (left + top.getWidth() <= 0 || left >= getWidth())) {
                onTopVanished(top, left < 0 ? VANISH_TYPE_LEFT : VANISH_TYPE_RIGHT);
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the top card can be grabbed, and only while visible, so a hidden card left
            // after the list ends cannot be dragged.
            return !viewList.isEmpty() && child == viewList.get(0) && child.getVisibility() == View.VISIBLE;
        }

        /**
         * No clamping, so the card follows the finger freely in both directions.
         */
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero horizontal range lets ViewDragHelper capture the card by its slop check
            // even when the card takes clicks.
            return getWidth();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            onCardPositionChanged((CardItemView) changedView);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int dx = releasedChild.getLeft() - initCenterViewX;
            int finalX = initCenterViewX;
            int finalY = initCenterViewY;
            // 拖过宽度的三分之一或快速甩动时飞出
            if (dx > getWidth() / 3 || xvel > 1000) {
                // Example with a 900 px wide panel: a release 350 px right of rest, past 300, or
                // any release faster than 1000 px/s rightward flies out to the right. The right
                // test runs first, so a fast rightward release wins even after a drag to the left.
                finalX = getWidth();
            } else if (dx < -getWidth() / 3 || xvel < -1000) {
                // A finalX of minus the card width leaves the right edge exactly on the panel's
                // left edge, which computeScroll counts as gone.
                finalX = -releasedChild.getWidth();
            }
            // A card flying out keeps its current top so it slides out level; a card returning
            // also goes back to its resting top.
            if (finalX != initCenterViewX) {
                finalY = releasedChild.getTop();
            }
            // settleCapturedViewAt starts the settle animation, and computeScroll carries it on
            // frame by frame, then checks for a vanish.
            if (dragHelper.settleCapturedViewAt(finalX, finalY)) {
                postInvalidateOnAnimation();
            }
        }
    }
}
