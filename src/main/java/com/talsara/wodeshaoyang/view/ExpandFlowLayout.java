/*
 * A flow layout that places children left to right and wraps to a new row when the next child,
 * margins included, no longer fits the inner width. It reports either all rows or only the first
 * row as its height. onMeasure measures every visible child, sums the row heights and keeps the
 * first row's height for the collapsed case. onLayout repeats the same row breaking and stores
 * each row's children, height and start offset in the three lists. It then positions rows by the
 * layout's gravity and each child by its own vertical gravity. setExpand and setGravity change
 * this state and request a new pass.
 */
package com.talsara.wodeshaoyang.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout.FlowLayoutParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 无条目间距的流式布局
 */
public class ExpandFlowLayout extends ViewGroup {

    /**
     * Defaults to false, so the layout starts collapsed to one row.
     */
    public boolean expand;//是否展开

    /**
     * 保存所有的行
     */
    public final List lineChildren = new ArrayList();
    /**
     * 保存每行最大高度
     */
    public final List lineHeights  = new ArrayList();
    /**
     * 保存每行偏移量，剩余空间X轴起始偏移量
     */
    public final List lineOffsets  = new ArrayList();
    public       int  lineIndex    = 0;
    /**
     * 对齐方式gravity
     */
    public       int  gravity      = (isRtl() ? Gravity.START : Gravity.LEFT) | Gravity.TOP;


    public ExpandFlowLayout(Context context) {
        this(context, null);
    }

    public ExpandFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.FlowLayout, defStyleAttr, 0);
        try {
            int index = a.getInt(R.styleable.FlowLayout_android_gravity, -1);
            // Only positive values are applied: -1 means the attribute is absent, and 0 (no
            // gravity) keeps the default.
            if (index > 0) {
                setGravity(index);
            }
        } finally {
            a.recycle();
        }
    }

    @Override
    public FlowLayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the parent in both directions, so such a child takes
        // a row to itself.
        return new FlowLayoutParams(FlowLayoutParams.MATCH_PARENT,
                FlowLayoutParams.MATCH_PARENT);
    }

    @Override
    public FlowLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    @Override
    public FlowLayoutParams generateLayoutParams(LayoutParams p) {
        return new FlowLayoutParams(p);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other param types makes addView convert them through
        // generateLayoutParams(LayoutParams); the casts in onMeasure and onLayout rely on this.
        return super.checkLayoutParams(p) && p instanceof FlowLayoutParams;
    }

    public boolean isExpand() {
        return expand;
    }

    public int getGravity() {
        return gravity;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // All three lists are rebuilt from scratch on each pass, and entry j of each one describes
        // row j.
        lineChildren.clear();
        lineHeights.clear();
        lineOffsets.clear();
        lineIndex = 0;

        // selfHeight includes padding, while allUsedHeight starts at paddingTop. The spare space
        // computed below therefore excludes the top padding but not the bottom padding.
        int selfWidth = getWidth() - getPaddingLeft() - getPaddingRight();//可用宽度
        int selfHeight = getHeight();
        //计算行宽
        int lineWidthUsed = 0;//当前已经使用了的宽度
        int lineHeight = 0;//当前行的高度

        //总空间
        int allUsedHeight = getPaddingTop();
        List<View> lineViews = new ArrayList<>();
        float gravityX = 0.0f;
        // Horizontal gravity becomes a fraction of each row's leftover width: 0 for left, 0.5 for
        // centre, 1 for right. START and END mask to LEFT and RIGHT.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            default:
            case Gravity.LEFT:
                gravityX = 0.0f;
                break;
            case Gravity.CENTER_HORIZONTAL:
                gravityX = 0.5f;
                break;
            case Gravity.RIGHT:
                gravityX = 1.0f;
                break;
        }

        // 根据childView计算的出的宽高，计算每行所有childview的宽高
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // 这个viewGroup不关心visibility是GONE的View
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.bottomMargin
                    + params.topMargin;

            // Uses the same break rule as onMeasure. A child wider than the row, arriving on an
            // empty line, first closes an empty row of height 0 and then starts its own row.
            if (lineWidthUsed + childWidth > selfWidth) {
                lineHeights.add(lineHeight);
                lineChildren.add(lineViews);
                // Example: inner width 100, 80 used by the row, centred gravity: offset (100 − 80)
                // × 0.5 = 10, plus the left padding.
                lineOffsets.add((int) ((selfWidth - lineWidthUsed) * gravityX) + getPaddingLeft());
                allUsedHeight += lineHeight;

                //setNewLine
                lineHeight = 0;
                lineWidthUsed = 0;
                lineViews = new ArrayList<>();
            }
            lineWidthUsed += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineViews.add(child);
        }

        //add last line
        lineHeights.add(lineHeight);
        lineChildren.add(lineViews);
        lineOffsets.add((int) ((selfWidth - lineWidthUsed) * gravityX) + getPaddingLeft());
        allUsedHeight += lineHeight;

        float gravityY = 0.0f;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            default:
            case Gravity.TOP:
                gravityY = 0.0f;
                break;
            case Gravity.CENTER_VERTICAL:
                gravityY = 0.5f;
                break;
            case Gravity.BOTTOM:
                gravityY = 1.0f;
                break;
        }

        int top = 0;
        //按垂直对齐方式计算剩余空间的偏移
        int paddingSpace = (int) ((selfHeight - allUsedHeight) * gravityY);
        top = +paddingSpace;
        //摆放子view
        int count = lineChildren.size();

        int currentTopPosition = getPaddingTop();

        for (int j = 0; j < count; j++) {

            int childHeight = (int) lineHeights.get(j);
            List viewList = (List) lineChildren.get(j);

            int currentLeftPosition = (int) lineOffsets.get(j);
            //一行的所有孩子
            int size = viewList.size();
            for (int i = 0; i < size; i++) {
                View child = (View) viewList.get(i);

                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();
                // 如果child的height为match_parent，则需要在此处修改高度
                if (params.height == FlowLayoutParams.MATCH_PARENT) {
                    int widthSpec = -1;

                    int heightSpec = -1;

                    if (params.width == FlowLayoutParams.MATCH_PARENT) {
                        widthSpec = MeasureSpec.makeMeasureSpec(selfWidth
                                - params.leftMargin - params.rightMargin, MeasureSpec.EXACTLY);
                    } else if (params.width >= 0) {
                        widthSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
                    } else { // LayoutParams.WRAP_CONTENT
                        widthSpec = MeasureSpec.makeMeasureSpec(selfWidth, MeasureSpec.AT_MOST);
                    }

                    heightSpec = MeasureSpec.makeMeasureSpec(
                            childHeight - params.topMargin - params.bottomMargin, MeasureSpec.EXACTLY);
                    child.measure(widthSpec, heightSpec);
                }

                int childWidth = child.getMeasuredWidth();
                int childHeight1 = child.getMeasuredHeight();

                int verticalGravity = 0;
                // The switch compares the whole gravity value, so a combination such as BOTTOM |
                // LEFT matches no case and falls to the default of 0. Example: row height 40,
                // child 20, no margins: CENTER_VERTICAL gives offset 10 and BOTTOM gives 20.
                if (Gravity.isVertical(params.gravity)) {
                    switch (params.gravity) {
                        case Gravity.CENTER:
                        case Gravity.CENTER_VERTICAL:
                            verticalGravity = (childHeight - childHeight1
                                    - params.topMargin - params.bottomMargin) / 2;
                            break;

                        case Gravity.BOTTOM:
                            verticalGravity = childHeight - childHeight1
                                    - params.topMargin - params.bottomMargin;
                            break;

                        default:
                        case Gravity.TOP:
                            verticalGravity = 0;
                            break;
                    }
                }

                int childLeft = currentLeftPosition + params.leftMargin;
                int childTop = currentTopPosition + params.topMargin + verticalGravity + top;
                int childRight = childLeft + childWidth;
                int childBottom = childTop + childHeight1;
                child.layout(childLeft, childTop, childRight, childBottom);
                // Advances by the child's full footprint, margins included, matching the widths
                // that were summed when the rows were formed.
                currentLeftPosition += childWidth + params.leftMargin + params.rightMargin;
            }

            // Rows stack with no spacing; each one advances by its tallest child's height, margins
            // included.
            currentTopPosition += childHeight;
        }


    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measure sets a provisional size, which setMeasuredDimension at the end
        // replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int selfWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 测量子view时的宽高限制
        int widthSpec = 0;
        int heightSpec = 0;
        // 如果是wrap_content，设置为FlowLayout的实际宽高，父容器限制的最大宽高
        int sizeWidth = selfWidth;
        int sizeHeight = selfHeight;
        // 记录每一行的宽度width、高度height
        int lineWidth = 0;
        int lineHeight = 0;
        int firstLineHeight = -1;
        // 父控件的容器宽高，若design是wrap_content，最终由所有child计算得到。
        // 否则，以父容器传递过来的sizeWidth、sizeHeight为准
        int width = 0;
        int height = getPaddingTop() + getPaddingBottom();
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            boolean isLast = (i == cCount - 1);
            // 如果这个子控件的可见性为GONE，对子控件不作处理，不会为其分配空间，也不需要计算
            // 如果是最后一个子控件，需要把最后一行的高度累加给height，宽度计入width
            if (child.getVisibility() == View.GONE) {
                // A GONE last child still has to close the pending row, because the usual closing
                // step at the end of the loop is skipped for it.
                if (isLast) {
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                }
                continue;
            }
            // 由父控件决定的该子控件的padding值加上子控件的padding值、
            // 父控件高度sizeHeight、父控件的mode得出的MeasureSpec布局参数
            measureChildWithMargins(child, widthMeasureSpec, lineWidth,
                    heightMeasureSpec, height);
            // The explicit measure below replaces the result of measureChildWithMargins and
            // ignores the parent's width mode. match_parent gets the inner width minus margins, a
            // fixed width is exact, and wrap_content is capped at the inner width.
            FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();

            if (params.width == FlowLayoutParams.MATCH_PARENT) {
                widthSpec = MeasureSpec.makeMeasureSpec(selfWidth
                                - params.leftMargin - params.rightMargin,
                        MeasureSpec.EXACTLY);

            } else if (params.width >= 0) {
                widthSpec = MeasureSpec.makeMeasureSpec(params.width,
                        MeasureSpec.EXACTLY);
            } else { // LayoutParams.WRAP_CONTENT
                widthSpec = MeasureSpec.makeMeasureSpec(selfWidth,
                        MeasureSpec.AT_MOST);
            }

            if (params.height >= 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(params.height,
                        MeasureSpec.EXACTLY);
            } else { // LayoutParams.MATCH_PARENT / WRAP_CONTENT
                // Under an unspecified height the child may be as tall as it wants; otherwise it
                // is capped at this layout's full spec height.
                if (heightMode == MeasureSpec.UNSPECIFIED) {
                    heightSpec = MeasureSpec.makeMeasureSpec(0,
                            MeasureSpec.UNSPECIFIED);
                } else {
                    heightSpec = MeasureSpec.makeMeasureSpec(selfHeight,
                            MeasureSpec.AT_MOST);
                }

            }
            child.measure(widthSpec, heightSpec);
            // 子控件需占据的总宽度，包括其左右margin
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            // 子控件需占据的总高度，包括其上下margin
            int childHeight = child.getMeasuredHeight() + params.topMargin
                    + params.bottomMargin;
            // 当前行放不下该子控件时换行
            if (lineWidth + childWidth > sizeWidth) {
                // 因为最后一行也需要考虑width的值，所以在这里保存一下之前的行宽; 由于是累加器，所以需选用最大值
                if (firstLineHeight < 0 && lineWidth > 0) {
                    firstLineHeight = lineHeight;
                }
                width = Math.max(lineWidth, width);
                // 新起一行，重置行宽
                lineWidth = childWidth;
                // 同理，新起一行，原先的行高需要记入总高度。新行的高度需要重写确定
                height += lineHeight;
                lineHeight = childHeight;
            } else { // 未起新行
                lineWidth += childWidth; // 行宽做累加器
                // 多个控件b、c...高度不一致，按行中高度最高的那个控件为准设置行高
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 最后一个控件之后不会再换行，需要把最后一行的行宽行高计入总宽高
            if (isLast) {
                // 累加宽度取max
                width = Math.max(width, lineWidth);
                // 行高也记入界面高度
                height += lineHeight;
            }
        }


        // When collapsed (expand false), height is only the first shown row's height plus padding,
        // so one row is reported. Expanded keeps the sum of all rows. An EXACTLY height spec
        // overrides both below.
        height = !isExpand() ? (firstLineHeight < 0 ? lineHeight : firstLineHeight)
                + getPaddingTop() + getPaddingBottom() : height;
                /* 如果父控件的测量模式为:
                 * MeasureSpec.EXACTLY：设置为父容器建议的尺寸
                 * 其他模式：设置为自己需要占据的全部尺寸，即width
                 * 再加上父容器的padding值
                 */
        width = width + getPaddingLeft() + getPaddingRight();
        // Example: rows 30 and 40 high with padding 5 on each side give a collapsed height of 30 +
        // 10 = 40 and an expanded height of 70 + 10 = 80. With no break at all, the single row's
        // height is used. Width is the widest row plus horizontal padding unless the spec is
        // EXACTLY.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? MeasureSpec.getSize(widthMeasureSpec) : width,
                (heightMode == MeasureSpec.EXACTLY) ? sizeHeight : height);
    }


    /**
     * Only the reported height changes. onLayout still places every row, so rows past the first
     * fall below the collapsed height.
     */
    public void setExpand(boolean expand) {
        this.expand = expand;
        requestLayout();
    }

    @TargetApi(14)
    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            // With no horizontal bits at all, START is added (isRtl() is always true here), and
            // with no vertical bits, TOP is added. A value equal to the current gravity returns
            // early without a new layout.
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= (isRtl() ? Gravity.START : Gravity.LEFT);
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }
            this.gravity = gravity;
            requestLayout();
        }
    }


    // 始终返回true，默认水平对齐使用Gravity.START
    public static boolean isRtl() {
        return true;
    }

}
