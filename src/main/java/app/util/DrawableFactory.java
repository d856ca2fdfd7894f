package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 背景色生产工场
 */

public abstract class DrawableFactory {

    /**
     * 创建线背景
     *
     * @param color     颜色
     * @param width     线的边框
     * @param lineColor 线颜色
     * @param gap       虚线长度
     * @param padding   虚线间隔
     */
    public static GradientDrawable createLineDrawable(int color, int width, int lineColor, int gap, int padding) {
        // setStroke takes dash length then dash gap, so gap is the dash length and padding the gap
        // between dashes. A dash length of 0 draws a solid line. A LINE shape draws only its
        // stroke, so width must be above 0 to show anything.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);//内部填充颜色
        shape.setShape(GradientDrawable.LINE);
        shape.setStroke(width, lineColor, gap, padding);//（边框粗细的宽度，边框颜色）
        return shape;
    }

    /**
     * 椭圆笔刷
     *
     * @param strokeWidth 外框大小
     * @param strokeColor 外框颜色
     * @param dashWidth   外框虚线长度
     * @param dashGap     外框虚线间隔
     */
    public static GradientDrawable createOvalDrawable(int oval_color, int strokeWidth, int strokeColor,
                                                      int dashWidth, int dashGap) {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);//画出来圆形
        drawable.setColor(oval_color);//内部填充颜色
        // Same argument order: dashWidth 0 makes the outline solid.
        drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);//（边框粗细的宽度，边框颜色）
        return drawable;
    }

    /**
     * 四角 圆角
     *
     * @param color         笔边颜色
     */
    public static GradientDrawable createDefaultDrawable(Context context, int color) {
        // Gives a transparent fill with a 1 px outline in color and 3 px corners on all sides;
        // context is not used.
        int radius = 3;
        return createRoundDrawable(Color.TRANSPARENT, 1, color, 0, 0,
                radius, radius, radius, radius);
    }

    /**
     * 四边分别设置圆角
     *
     * @param color     背景色
     * @param width     笔边大小
     * @param lineColor 笔边颜色
     * @param gap       虚边宽
     * @param padding   虚边间隔
     * @param r1        左上圆角
     * @param r2        右上圆角
     * @param r3        左下圆角
     * @param r4        右下圆角
     */
    public static GradientDrawable createRoundDrawable(int color, int width, int lineColor, int gap, int padding,
                                                       float r1, float r2, float r3, float r4) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);//内部填充颜色
        shape.setShape(GradientDrawable.RECTANGLE);
        // All sizes here are pixels, not dp.
        shape.setStroke(width, lineColor, gap, padding);//（边框粗细的宽度，边框颜色）

        // 四角 左上——》右上——》右下——》左下
        shape.setCornerRadii(new float[]{r1, r1, r2, r2, r4, r4, r3, r3});

        return shape;
    }

    /**
     * 四角 圆角
     *
     * @param startColor 起始背景颜色
     * @param endColor   结束背景颜色
     * @param r1         左上圆角
     * @param r2         右上圆角
     * @param r3         左下圆角
     * @param r4         右下圆角
     */
    public static GradientDrawable createCornerGradientDrawable(int startColor, int endColor, float r1,
                                                                float r2, float r3, float r4) {
        // 两个参数，第一个为起始颜色，第二个为结束颜色
        final int[] colors = new int[]{startColor, endColor};
        // 创建GradientDrawable，颜色的渐变方向为从左向右
        // 可选择GradientDrawable.Orientation这个enum类中任意值
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                colors);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // A stroke width of 0 draws no border, leaving only the gradient fill.
        gradientDrawable.setStroke(0, 0, 0, 0);//（边框粗细的宽度，边框颜色）
        // 四角 左上——》右上——》右下——》左下
        gradientDrawable.setCornerRadii(new float[]{r1, r1, r2, r2, r4, r4, r3, r3});
        return gradientDrawable;
    }

    /**
     * 四角 圆角
     *
     * @param startColor 起始背景颜色
     * @param endColor   结束背景颜色
     * @param angle      进场角度：
     *                   0 LEFT_RIGHT
     *                   45 BL_TR
     *                   90 BOTTOM_TOP
     *                   135 BR_TL
     *                   180 RIGHT_LEFT
     *                   225 TR_BL
     *                   270 TOP_BOTTOM
     *                   315 TL_BR
     * @param width      笔边大小
     * @param lineColor  笔边颜色
     * @param gap        虚边的宽
     * @param padding    虚边间隔
     * @param r1         左上圆角
     * @param r2         右上圆角
     * @param r3         左下圆角
     * @param r4         右下圆角
     */
    public static GradientDrawable createGradientDrawable(int startColor, int endColor, int angle,
                                                          int width, int lineColor, int gap, int padding,
                                                          float r1, float r2, float r3, float r4) {
        // The gradient center applies to radial and sweep gradients, so this linear gradient
        // ignores it.
        int centerX = 0, centerY = 0;
        int gradientType = GradientDrawable.LINEAR_GRADIENT;
        // 两个参数，第一个为起始颜色，第二个为结束颜色
        final int[] colors = new int[]{startColor, endColor};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(width, lineColor, gap, padding);//（边框粗细的宽度，边框颜色）
        gradientDrawable.setColors(colors);
        gradientDrawable.setGradientCenter(centerX, centerY);
        gradientDrawable.setGradientType(gradientType);

        GradientDrawable.Orientation FROM = GradientDrawable.Orientation.LEFT_RIGHT;
        // Only the eight listed multiples of 45 change direction. Any other angle, for example 30,
        // 360 or −90, keeps the LEFT_RIGHT default.
        switch (angle) {
            case 0:
                FROM = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 45:
                FROM = GradientDrawable.Orientation.BL_TR;
                break;
            case 90:
                FROM = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 135:
                FROM = GradientDrawable.Orientation.BR_TL;
                break;
            case 180:
                FROM = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 225:
                FROM = GradientDrawable.Orientation.TR_BL;
                break;
            case 270:
                FROM = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 315:
                FROM = GradientDrawable.Orientation.TL_BR;
                break;
        }

        gradientDrawable.setOrientation(FROM);
        // 四角 左上——》右上——》右下——》左下
        gradientDrawable.setCornerRadii(new float[]{r1, r1, r2, r2, r4, r4, r3, r3});
        return gradientDrawable;
    }

    // ---- the names the callers use ----

    /** A rounded rectangle: fill, stroke, dash and the four corner radii (createRoundDrawable). */
    public static GradientDrawable createRoundRect(int color, int width, int lineColor, int gap, int padding,
                                                   float r1, float r2, float r3, float r4) {
        return createRoundDrawable(color, width, lineColor, gap, padding, r1, r2, r3, r4);
    }

    public static GradientDrawable createRoundRectDrawable(int color, int width, int lineColor, int gap, int padding,
                                                           float r1, float r2, float r3, float r4) {
        return createRoundDrawable(color, width, lineColor, gap, padding, r1, r2, r3, r4);
    }

    public static GradientDrawable createDrawable(int color, int width, int lineColor, int gap, int padding,
                                                  float r1, float r2, float r3, float r4) {
        return createRoundDrawable(color, width, lineColor, gap, padding, r1, r2, r3, r4);
    }

    public static GradientDrawable createShape(int color, int width, int lineColor, int gap, int padding,
                                               float r1, float r2, float r3, float r4) {
        return createRoundDrawable(color, width, lineColor, gap, padding, r1, r2, r3, r4);
    }

    public static GradientDrawable createCornerDrawable(int color, int width, int lineColor, int gap, int padding,
                                                        float r1, float r2, float r3, float r4) {
        return createRoundDrawable(color, width, lineColor, gap, padding, r1, r2, r3, r4);
    }

    /** The single-colour form of createGradientDrawable: fill, stroke, dash and the four corner radii. */
    public static GradientDrawable createGradientDrawable(int color, int width, int lineColor, int gap, int padding,
                                                          float r1, float r2, float r3, float r4) {
        return createRoundDrawable(color, width, lineColor, gap, padding, r1, r2, r3, r4);
    }

    /** A plain rectangle, square corners: fill, stroke and dash. */
    public static GradientDrawable createRect(int color, int width, int lineColor, int gap, int padding) {
        return createRoundDrawable(color, width, lineColor, gap, padding, 0, 0, 0, 0);
    }

    /** The outlined tag background of a flag label in the flag's colour (createDefaultDrawable). */
    public static GradientDrawable createFlagBackground(Context context, int color) {
        return createDefaultDrawable(context, color);
    }

}
