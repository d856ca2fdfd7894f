/*
 * Static helpers that paint Android views in the colours of the current SkinTheme. They cover
 * rounded or square gradient backgrounds, outlined and two-state buttons, tab layouts, a check
 * box, and segmented radio groups with their dividers. Each helper reads colours from
 * SkinTheme.getInstance() at call time, converts sizes with NavigationBarUtils.dpToPx against the
 * BaseApplication instance, builds drawables through DrawableUtils and, for two-state looks, pairs
 * drawables or colours with SelectorUtils before installing them on the view. The class holds no
 * state, so each call picks up whatever colours SkinTheme returns at that moment. The short
 * methods at the end only forward to the helpers above them under other names.
 */
package app.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.base.BaseApplication;
import app.util2.NavigationBarUtils;

/**
 * Declared abstract and has no fields; every member is static and is called as
 * ViewStyles.method(view).
 */
public abstract class ViewStyles {
    public static void styleTabLayout(TabLayout tabLayout) {
        // A null TabLayout makes this a no-op.
        if (tabLayout != null) {
            tabLayout.setSelectedTabIndicatorColor( SkinTheme.getInstance().getTabTextColor());
            // TabLayout takes the normal colour first and the selected colour second, so
            // unselected tabs use the unselected text colour and the selected tab uses the
            // subtitle colour.
            tabLayout.setTabTextColors(SkinTheme.getInstance().getTabUnselectedTextColor(), SkinTheme.getInstance().getSubtitleTextColor());
            // This call runs after the one above, so the indicator ends up in the same colour as
            // the selected tab's text.
            tabLayout.setSelectedTabIndicatorColor(SkinTheme.getInstance().getSubtitleTextColor());

        }
    }

    /**
     * Installs the theme gradient, running from the gradient colour to the primary colour, with 4
     * dp on every corner. The view must not be null, since it is dereferenced without a check.
     */
    public static void applyRoundedBackground(View view) {
        int cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);
        // 主题圆角背景
        int startColor = SkinTheme.getInstance().getGradientColor();
        int endColor = SkinTheme.getInstance().getPrimaryColor();
        // The gradient type is compared as "2".equals(type), so a null type from SkinTheme selects
        // angle 0 instead of throwing.
        String appThemeType = SkinTheme.getInstance().getGradientType();
        int angle = 0;
        // The angle is 315 only when the type is exactly "2"; any other value, such as "1", "" or
        // null, leaves it at 0.
        if ("2".equals(appThemeType)) {
            angle = 315;
        }

        // createGradientDrawable takes the start colour, the end colour, the angle, four zero
        // arguments, and then four corner radii in the order applyBackgroundCorners names them:
        // tl, tr, br, bl.
        view.setBackgroundDrawable(DrawableUtils.createGradientDrawable(
                startColor,
                endColor,
                angle,
                0, 0, 0, 0,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius));
    }

    /**
     * Works like applyRoundedBackground, except the caller supplies both gradient colours and only
     * the angle still comes from the theme.
     */
    public static void applyGradientBackground(View view, int gradientColor, int primaryColor) {
        // Fixed at 4 dp on every corner, whatever colours are passed.
        int cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);
        // 主题圆角背景
        String appThemeType = SkinTheme.getInstance().getGradientType();
        int angle = 0;
        if ("2".equals(appThemeType)) {
            angle = 315;
        }

        view.setBackgroundDrawable(DrawableUtils.createGradientDrawable(
                gradientColor,
                primaryColor,
                angle,
                0, 0, 0, 0,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius));
    }

    /**
     * 应用带内边距的圆角背景
     */
    public static void applyBackgroundWithPadding(View view, int paddingLeft, int paddingTop,
                                                  int paddingRight, int paddingBottom) {
        // 获取当前主题颜色
        int startColor = SkinTheme.getInstance().getGradientColor();
        // The colours and angle follow the same rule as applyRoundedBackground. The result matches
        // applyBackgroundPaddedRadius: the theme gradient, 4 dp corners and the given padding.
        int endColor = SkinTheme.getInstance().getPrimaryColor();
        String appThemeType = SkinTheme.getInstance().getGradientType();
        int angle = 0;
        if ("2".equals(appThemeType)) {
            angle = 315;
        }
        // 创建圆角背景
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);
        // The radius is converted from dp above, so all four corners get the same pixel value.
        Drawable background = DrawableUtils.createGradientDrawable(
                startColor,
                endColor,
                angle,
                0, 0, 0, 0,
                radius, radius, radius, radius // 四个角的圆角
        );

        // 设置背景和内边距
        view.setBackground(background);
        // Padding is set after the background because installing a background drawable that
        // reports its own padding replaces the view's padding. In the other order, the caller's
        // values could be lost.
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * All four radii are used exactly as given, with no dp conversion, so callers must pass
     * pixels. The colours are also the caller's, and only the angle rule reads the theme.
     */
    public static void applyBackgroundCorners(View view, int start, int end, int tl, int tr, int br, int bl) {
        view.setBackgroundDrawable(DrawableUtils.createGradientDrawable(
                start,
                end,
                "2".equals(SkinTheme.getInstance().getGradientType()) ? 315 : 0,
                0,
                0,
                0,
                0,
                tl, tr, br, bl));

    }

    /**
     * Draws the theme gradient with all four radius arguments set to 0, so the corners are square.
     */
    public static void applyPlainBackground(View view) {
        int startColor = SkinTheme.getInstance().getGradientColor();
        int endColor = SkinTheme.getInstance().getPrimaryColor();
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);
        String appThemeType = SkinTheme.getInstance().getGradientType();
        int angle = 0;
        if ("2".equals(appThemeType)) {
            angle = 315;
        }


        // The final four zeros are the corner radii, which gives a square-cornered result.
        view.setBackgroundDrawable(DrawableUtils.createGradientDrawable(startColor, endColor, angle, 0, 0, 0, 0, 0, 0, 0, 0));

    }

    /**
     * This is the same theme gradient with 8 dp corners, twice the 4 dp used by the rounded
     * helpers.
     */
    public static void applyCardBackground(View view) {
        int startColor = SkinTheme.getInstance().getGradientColor();
        int endColor = SkinTheme.getInstance().getPrimaryColor();
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 8);
        String appThemeType = SkinTheme.getInstance().getGradientType();
        int angle = 0;
        if ("2".equals(appThemeType)) {
            angle = 315;
        }


        view.setBackgroundDrawable(DrawableUtils.createGradientDrawable(startColor, endColor, angle, 0, 0, 0, 0, radius, radius, radius, radius));

    }

    /**
     * Uses 20 dp corners, so views up to 40 dp tall come out with fully rounded ends.
     */
    public static void applyPillBackground(View view) {
        int startColor = SkinTheme.getInstance().getGradientColor();
        int endColor = SkinTheme.getInstance().getPrimaryColor();
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        String appThemeType = SkinTheme.getInstance().getGradientType();
        int angle = 0;
        if ("2".equals(appThemeType)) {
            angle = 315;
        }


        view.setBackgroundDrawable(DrawableUtils.createGradientDrawable(startColor, endColor, angle, 0, 0, 0, 0, radius, radius, radius, radius));


    }

    /**
     * Both ends use one fixed parsed colour, so the fill is uniform whatever angle the gradient
     * type selects. Only the 20 dp radius and the angle rule are shared with applyPillBackground.
     */
    public static void applyGrayPillBackground(View view) {
        int startColor = Color.parseColor("#FF9B9EA3");
        int endColor = Color.parseColor("#FF9B9EA3");
        String appThemeType = SkinTheme.getInstance().getGradientType();
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        int angle = 0;
        if ("2".equals(appThemeType)) {
            angle = 315;
        }

        view.setBackgroundDrawable(DrawableUtils.createGradientDrawable(startColor, endColor, angle, 0, 0, 0, 0, radius, radius, radius, radius));

    }

    /**
     * Produces the same theme gradient with zero radii as applyPlainBackground; the only
     * difference is that it installs it through setBackground.
     */
    public static void applyTransparentBackground(View view) {
        int startColor = SkinTheme.getInstance().getGradientColor();
        int endColor = SkinTheme.getInstance().getPrimaryColor();
        String appThemeType = SkinTheme.getInstance().getGradientType();
        int angle = 0;
        if ("2".equals(appThemeType)) {
            angle = 315;
        }

        view.setBackground(DrawableUtils.createGradientDrawable(startColor, endColor, angle, 0, 0, 0, 0, 0, 0, 0, 0));

    }

    /**
     * cornerRadius is passed straight to all four corners without dp conversion, so it must
     * already be in pixels; 0 gives square corners.
     */
    public static void applyBackgroundRadius(View view, int cornerRadius) {

        int startColor = SkinTheme.getInstance().getGradientColor();
        int endColor = SkinTheme.getInstance().getPrimaryColor();
        String appThemeType = SkinTheme.getInstance().getGradientType();
        int angle = 0;
        if ("2".equals(appThemeType)) {
            angle = 315;
        }

        // 创建圆角背景
        Drawable background = DrawableUtils.createGradientDrawable(
                startColor,
                endColor,
                angle,
                0, 0, 0, 0,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius // 圆角
        );

        // 设置背景
        view.setBackground(background);
    }

    /**
     * Draws the theme gradient with 4 dp corners and then applies the caller's padding, which must
     * be given in pixels.
     */
    public static void applyBackgroundPaddedRadius(View view, int paddingLeft, int paddingTop,
                                                   int paddingRight, int paddingBottom) {
        // 获取主题颜色
        int startColor = SkinTheme.getInstance().getGradientColor();
        int endColor = SkinTheme.getInstance().getPrimaryColor();
        String appThemeType = SkinTheme.getInstance().getGradientType();
        // The same angle rule as the other helpers: "2" gives 315 and anything else, including
        // null, gives 0.
        int angle = "2".equals(appThemeType) ? 315 : 0;

        // 圆角参数（4dp转像素）
        int cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);

        // 创建圆角背景
        Drawable background = DrawableUtils.createGradientDrawable(
                startColor,
                endColor,
                angle,
                0, 0, 0, 0,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius // 四个圆角
        );

        // 设置背景和内边距
        view.setBackground(background);
        // This comes after setBackground for the same reason as in applyBackgroundWithPadding: a
        // background with its own padding would otherwise replace these values.
        view.setPadding(paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom);
    }


    /**
     * The two colours are read before the null checks, so SkinTheme is queried even when both
     * views are null. Either view may be null, and the other is still styled.
     */
    public static void styleCheckBox(CheckBox checkBox, TextView boxText) {
        int bgSelected = SkinTheme.getInstance().getDarkColor();
        // The dark colour fills one selector state and this theme colour fills the other. The
        // label text also uses this colour.
        int bgNormal = SkinTheme.getInstance().getThemeColorValue();
        if (checkBox != null) {
            checkBox.setGravity(Gravity.CENTER);
            // This mutates the check box's existing layout params in place, so it must already
            // have params, as it does once added to a parent. The 20 by 20 dp size applies on the
            // next layout pass.
            checkBox.getLayoutParams().width = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
            checkBox.getLayoutParams().height = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
            // Each state drawable is filled and bordered with a single colour and given a border
            // argument of 1, so the box shows a solid square whose colour depends on state.
            StateListDrawable drawable = SelectorUtils.createStateSelector(DrawableUtils.createBorderDrawable(bgSelected, 1, bgSelected, 0, 0),
                    DrawableUtils.createBorderDrawable(bgNormal, 1, bgNormal, 0, 0));
            // The box draws a single fixed character as its text, centred by the gravity set
            // above, at a size of 17 dip.
            checkBox.setText("\u221A");
            checkBox.setTextColor(Color.parseColor("#FFFFFF"));
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            // The selector replaces the check box's own background. The text colour set above
            // stays the same in both states.
            checkBox.setBackgroundDrawable(drawable);
        }

        if (boxText != null) {
            // The label takes the same theme colour as the box's normal-state fill.
            boxText.setTextColor(bgNormal);
            boxText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            boxText.getPaint().setFlags(0);
            boxText.getPaint().setAntiAlias(true);
        }
    }

    /**
     * Swaps the roles used by styleTabLayout: the indicator and the selected text use the theme
     * colour, while unselected text uses the dark colour.
     */
    public static void styleTabLayoutTheme(TabLayout tabLayout) {
        if (tabLayout != null) {
            tabLayout.setSelectedTabIndicatorColor(SkinTheme.getInstance().getThemeColorValue());
            tabLayout.setTabTextColors(SkinTheme.getInstance().getDarkColor(), SkinTheme.getInstance().getThemeColorValue());
        }

    }

    /**
     * A null view is ignored. The border is 1 dp and the corners are 5 dp, both converted through
     * dpToPx.
     */
    public static void styleOutlineTextButton(TextView verifyBtn) {
        if (verifyBtn != null) {
            //边框宽度
            int borderWidth = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 1);
            //圆角
            int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
            int columnType = Color.parseColor("#FFFFFF");
            int columnType1 = Color.parseColor("#FFFFFF");
            int pressColor = Color.parseColor("#8D8D8D");
            int pressColor1 = Color.parseColor("#8D8D8D");
            // Both selector entries are built from the same fill and border colours, so the
            // background does not change with state. As the labelled calls further down use it,
            // the first argument is the fill, the second the border width and the third the border
            // colour.
            StateListDrawable selectDrawableBg = SelectorUtils.createStateSelector(
                    DrawableUtils.createRoundDrawable(pressColor, borderWidth, columnType,
                            0, 0, radius, radius, radius, radius),

                    DrawableUtils.createRoundDrawable(pressColor1, borderWidth, columnType1,
                            0, 0, radius, radius, radius, radius)
            );

            // Both text states also get one colour, so the text looks the same in every state.
            ColorStateList colorStateList = SelectorUtils.createColorStateList(columnType, columnType1);
            verifyBtn.setBackgroundDrawable(selectDrawableBg);
            verifyBtn.setTextColor(colorStateList);
        }

    }

    /**
     * A themed button whose fill and border share one colour per state: theme colour in one state
     * and selected theme colour in the other. The text switches between the black and secondary
     * text colours.
     */
    public static void styleThemeTextButton(TextView verifyBtn) {
        if (verifyBtn != null) {
            // 边框宽度（dp转像素）
            int borderWidth = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 1);
            // 圆角半径（dp转像素）
            int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);

            // 文字颜色
            int norColor = SkinTheme.getInstance().getBlackTextColor();
            // 另一状态的文字颜色
            int col = SkinTheme.getInstance().getSecondaryTextColor();

            // 背景与边框颜色
            int theme = SkinTheme.getInstance().getThemeColor();
            // 另一状态的背景与边框颜色
            int selectTheme = SkinTheme.getInstance().getSelectedThemeColor();

            // 创建状态选择器Drawable
            StateListDrawable selectDrawableBg = SelectorUtils.createStateSelector(
                    DrawableUtils.createRoundDrawable(theme, borderWidth, theme,
                            0, 0, radius, radius, radius, radius),

                    DrawableUtils.createRoundDrawable(selectTheme, borderWidth, selectTheme,
                            0, 0, radius, radius, radius, radius)
            );

            // The text colour pair follows the same two-state order as the background selector
            // above.
            ColorStateList colorStateList = SelectorUtils.createColorStateList(norColor, col);

            verifyBtn.setBackgroundDrawable(selectDrawableBg);
            verifyBtn.setTextColor(colorStateList);
        }
    }


    /**
     * A single, stateless drawable: 0.5 dp border, 5 dp corners and fixed parsed fill and border
     * colours. The text colour is left unchanged.
     */
    public static void styleOrangeOutlineButton(View scanBtn) {
        if (scanBtn != null) {
            // 边框宽度（dp转像素）
            int orangeMicro1 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);
            // 圆角半径（dp转像素）
            int smallRadius1 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);

            // 边框颜色（橙色）
            int orange = Color.parseColor("#FF5000");
            // 背景颜色（白色）
            int white1 = Color.parseColor("#FFFFFF");

            // 创建普通背景Drawable（无状态选择器）
            Drawable shadowBlue = DrawableUtils.createRoundDrawable(
                    white1, orangeMicro1, orange,
                    0, 0,
                    smallRadius1, smallRadius1, smallRadius1, smallRadius1
            );

            // Replaces any existing background. No selector is involved, so pressing the view does
            // not change how it looks.
            scanBtn.setBackgroundDrawable(shadowBlue);
        }
    }

    /**
     * A 20 dp pill filled with a fixed parsed colour. The border colour argument is 0, which as a
     * colour int is fully transparent, so the 0.5 dp border does not show.
     */
    public static void styleBlueButton(View scanBtn) {
        if (scanBtn != null) {
            int orangeMicro1 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);
            int smallRadius1 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);

            int orange = Color.parseColor("#FF5000");
            int white1 = Color.parseColor("#389EFF");

            // 创建普通背景Drawable
            Drawable shadowBlue = DrawableUtils.createRoundDrawable(
                    white1, orangeMicro1, 0,
                    0, 0,
                    smallRadius1, smallRadius1, smallRadius1, smallRadius1  // 四个角统一smallRadius1
            );


            // Only the background changes; the text colour and padding are left as they are.
            scanBtn.setBackgroundDrawable(shadowBlue);
        }
    }

    /**
     * A 20 dp pill with a fixed fill and a 0.5 dp border in a separate fixed colour. No state
     * selector is used.
     */
    public static void styleOutlineBlue(View scanBtn) {
        if (scanBtn != null) {
            // 边框宽度dp转像素
            int orangeMicro1 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);
            // 圆角半径dp转像素
            int smallRadius1 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);  // 统一圆角半径

            // 边框颜色
            int orange = Color.parseColor("#A9C1FB");
            // 背景颜色（白色）
            int white1 = Color.parseColor("#FFFFFF");

            // 创建普通背景Drawable
            Drawable shadowBlue = DrawableUtils.createRoundDrawable(
                    white1, orangeMicro1, orange,
                    0, 0,
                    smallRadius1, smallRadius1, smallRadius1, smallRadius1  // 四个角均为圆角
            );

            scanBtn.setBackgroundDrawable(shadowBlue);
        }
    }

    /**
     * Both states keep a transparent fill and differ only in border colour. The text colour pair
     * uses the same two colours, so border and text always match.
     */
    public static void styleSelectorText(TextView textView) {
        if (textView != null) {
            // 圆角半径dp转像素
            int smallRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
            // 边框与文字颜色
            int selectF = Color.parseColor("#24252a");
            // 另一状态的边框与文字颜色
            int selectTheme = SkinTheme.getInstance().getSelectedThemeColor();
            // 透明背景
            int norColor = Color.parseColor("#00000000");

            // 边框为selectF的背景
            Drawable shadowBlue = DrawableUtils.createRoundDrawable(
                    norColor, 1, selectF,
                    0, 0,
                    smallRadius, smallRadius, smallRadius, smallRadius
            );

            // 边框为selectTheme的透明背景
            int col = Color.parseColor("#00000000");
            // The border width here is a raw 1 rather than a dpToPx result, so it is one pixel at
            // any density.
            Drawable norTheme = DrawableUtils.createRoundDrawable(
                    col, 1, selectTheme,
                    0, 0,
                    smallRadius, smallRadius, smallRadius, smallRadius
            );


            // 背景状态选择器
            StateListDrawable createStateSelector = SelectorUtils.createStateSelector(shadowBlue, norTheme);

            // 文字颜色选择器
            ColorStateList colorStateList = SelectorUtils.createColorStateList(selectF, selectTheme);
            // The background selector and the colour list take their states in the same argument
            // order, so the border and text change together.
            textView.setBackgroundDrawable(createStateSelector);
            textView.setTextColor(colorStateList);
        }
    }

    /**
     * Gives the same result as styleOrangeOutlineButton, and also sets the text to the border
     * colour. It takes a Button instead of a View.
     */
    public static void styleOrangeButton(Button scanBtn) {
        if (scanBtn != null) {
            int orangeMicro1 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);
            int smallRadius1 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);

            int orange = Color.parseColor("#FF5000");
            int white1 = Color.parseColor("#FFFFFF");

            Drawable shadowBlue = DrawableUtils.createRoundDrawable(
                    white1, orangeMicro1, orange,
                    0, 0,
                    smallRadius1, smallRadius1,
                    smallRadius1, smallRadius1
            );

            scanBtn.setBackgroundDrawable(shadowBlue);

            // The text uses the same parsed colour as the 0.5 dp border.
            scanBtn.setTextColor(orange);
        }
    }

    /**
     * Identical to styleOrangeButton, but accepts any TextView.
     */
    public static void styleOrangeText(TextView scanBtn) {
        if (scanBtn != null) {
            int orangeMicro1 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);
            int smallRadius1 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);

            int orange = Color.parseColor("#FF5000");
            int white1 = Color.parseColor("#FFFFFF");

            Drawable shadowBlue = DrawableUtils.createRoundDrawable(
                    white1, orangeMicro1, orange,
                    0, 0,
                    smallRadius1, smallRadius1,
                    smallRadius1, smallRadius1
            );

            scanBtn.setBackgroundDrawable(shadowBlue);

            scanBtn.setTextColor(orange);
        }
    }


    /**
     * Each argument may be null independently. Both drawables come from SkinTheme getters, which
     * are called once per view.
     */
    public static void applyIconBackgrounds(View imageView, View imgBox) {
        if (imageView != null) {
            imageView.setBackground(SkinTheme.getInstance().getTopBarGradientByColorType());
        }
        if (imgBox != null) {
            imgBox.setBackground(SkinTheme.getInstance().getSubtleGradient());
        }
    }


    /**
     * Both views get the top bar gradient, with the getter called separately for each.
     */
    public static void applySameBackground(View flContainerFirst, View customHeader) {
        if (flContainerFirst != null) {
            flContainerFirst.setBackground(SkinTheme.getInstance().getTopBarGradient());
        }
        if (customHeader != null) {
            customHeader.setBackground(SkinTheme.getInstance().getTopBarGradient());
        }
    }

    /**
     * Styles a three-button segmented control. The group gets a rounded outline, the outer buttons
     * get rounded corners on one side only, and the two divider views become 1 dp lines. Every
     * argument may be null, and each piece is styled only when present.
     */
    public static void styleRadioGroup(RadioGroup section_tv_id, RadioButton sectionRadio, RadioButton sectionRadio1, RadioButton sectionRadio2, View topStatusBar, View bottomStatusBar) {
        // This 1 dp value serves both as the group's border width and as the width of both
        // dividers.
        int style = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 1);
        if (section_tv_id != null) {
            //raido背景颜色透明
            int color = Color.parseColor("#00000000");
            int dd = SkinTheme.getInstance().getContentTextColor();
            int smallRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
            int smallRadius2 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);

            // The outline has a transparent fill, a 1 dp border in the content text colour and 5
            // dp corners.
            Drawable shadowBlue = DrawableUtils.createRoundDrawable(color, style, dd, 0, 0,
                    smallRadius, smallRadius, smallRadius, smallRadius);
            section_tv_id.setBackgroundDrawable(shadowBlue);

            // The 0.5 dp inset on every side keeps the buttons' backgrounds slightly inside the
            // group's outline.
            section_tv_id.setPadding(smallRadius2, smallRadius2, smallRadius2, smallRadius2);
        }

        // These shared values are computed once and reused by all three buttons.
        int defaultPaddingBottom = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
        int defaultPaddingTop = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
        int defaultPaddingLeft = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        int defaultPaddingRight = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        // In the default state the fill and border are transparent. In the other state, set below,
        // the fill is the content text colour, so only one state is visibly highlighted.
        int defaultColor = Color.parseColor("#00000000");
        int defaultTextColor = Color.parseColor("#00000000");
        int selectColor = SkinTheme.getInstance().getContentTextColor();
        int selectTextColor = Color.parseColor("#00000000");
        int zero = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0);

        // 按钮文字颜色选择器
        ColorStateList colorStateList = SelectorUtils.createColorStateList(
                SkinTheme.getInstance().getTertiaryTextColor(),
                SkinTheme.getInstance().getInvertedTextColor()
        );
        // The corner arguments come out as 5 dp, 0, 5 dp, 0: only the first and third corner
        // positions are rounded.
        if (sectionRadio != null) {
            int startBg = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
            int startBg2 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0);

            int endBg = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
            int endBg2 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0);
            // With a zero border width, the transparent border colours never draw.
            int strokeWidth = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0);

            Drawable shadowBlue = DrawableUtils.createRoundDrawable(defaultColor, strokeWidth, defaultTextColor, 0, 0,
                    endBg, startBg2, startBg, endBg2);
            Drawable norTheme = DrawableUtils.createRoundDrawable(selectColor, strokeWidth, selectTextColor, 0, 0,
                    endBg, startBg2, startBg, endBg2);

            StateListDrawable createStateSelector = SelectorUtils.createStateSelector(shadowBlue, norTheme);

            sectionRadio.setBackgroundDrawable(createStateSelector);
            // Padding is set after the background, so a drawable's own padding cannot override the
            // 5 dp vertical and 20 dp horizontal values.
            sectionRadio.setPadding(defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom);
            sectionRadio.setTextColor(SelectorUtils.createColorStateList(
                    SkinTheme.getInstance().getTertiaryTextColor(),
                    SkinTheme.getInstance().getInvertedTextColor()
            ));
        }

        // Every radius here is 0, so the middle button has square corners and joins its neighbours
        // flush.
        if (sectionRadio1 != null) {
            int startBg = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0);
            int startBg2 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0);

            int endBg = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0);
            int endBg2 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0);
            int strokeWidth1 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0);
            Drawable shadowBlue = DrawableUtils.createRoundDrawable(defaultColor, strokeWidth1, defaultTextColor, 0, 0,
                    endBg, startBg2, startBg, endBg2);
            Drawable norTheme = DrawableUtils.createRoundDrawable(selectColor, strokeWidth1, selectTextColor, 0, 0,
                    endBg, startBg2, startBg, endBg2);


            StateListDrawable createStateSelector = SelectorUtils.createStateSelector(shadowBlue, norTheme);
            sectionRadio1.setBackgroundDrawable(createStateSelector);
            sectionRadio1.setPadding(defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom);
            sectionRadio1.setTextColor(colorStateList);
        }

        // The corner arguments are passed as 0, 5 dp, 0, 5 dp: only the second and fourth
        // positions are rounded, the opposite of the first button.
        if (sectionRadio2 != null) {
            // 按钮背景样式设置，基于createRoundDrawable方法
            int startBg = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0);
            int startBg2 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);

            int endBg = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0);
            int endBg2 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
            // 两种状态下的背景
            Drawable shadowBlue = DrawableUtils.createRoundDrawable(defaultColor, zero, defaultTextColor, 0, 0,
                    endBg, endBg2, startBg, startBg2);
            Drawable norTheme = DrawableUtils.createRoundDrawable(selectColor, zero, selectTextColor, 0, 0,
                    endBg, endBg2, startBg, startBg2);


            StateListDrawable createStateSelector = SelectorUtils.createStateSelector(shadowBlue, norTheme);
            sectionRadio2.setBackgroundDrawable(createStateSelector);
            sectionRadio2.setPadding(defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom);
            sectionRadio2.setTextColor(colorStateList);
        }
        // The divider's existing layout params are changed in place, so the view must already have
        // params. Only the width is set, to the 1 dp value above.
        if (topStatusBar != null) {
            topStatusBar.setBackgroundColor(SkinTheme.getInstance().getDividerColor());
            topStatusBar.getLayoutParams().width = style;
        }
        if (bottomStatusBar != null) {
            bottomStatusBar.setBackgroundColor(SkinTheme.getInstance().getDividerColor());
            bottomStatusBar.getLayoutParams().width = style;
        }


    }

    /**
     * Works like styleRadioGroup, for four buttons and three dividers: the first and last buttons
     * have rounded outer corners, and the two middle buttons are square.
     */
    public static void styleRadioGroupWide(RadioGroup section_tv_id,
                                           RadioButton sectionRadio,
                                           RadioButton sectionRadio1,
                                           RadioButton sectionRadio2,
                                           RadioButton sectionRadio3,
                                           View topStatusBar,
                                           View centerStatusBar,
                                           View bottomStatusBar) {
        // This 1 dp value is the group's border width and the width of all three dividers.
        int style = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 1);
        if (section_tv_id != null) {
            int color = Color.parseColor("#00000000");
            int dd = SkinTheme.getInstance().getContentTextColor();
            int smallRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
            int smallRadius2 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);

            Drawable shadowBlue = DrawableUtils.createRoundDrawable(color, style, dd, 0, 0,
                    smallRadius, smallRadius, smallRadius, smallRadius);
            section_tv_id.setBackgroundDrawable(shadowBlue);

            // The 0.5 dp inset on every side keeps the buttons inside the group's 1 dp outline.
            section_tv_id.setPadding(smallRadius2, smallRadius2, smallRadius2, smallRadius2);
        }

        int defaultPaddingBottom = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
        int defaultPaddingTop = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
        int defaultPaddingLeft = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        int defaultPaddingRight = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        int defaultColor = Color.parseColor("#00000000");
        int defaultTextColor = Color.parseColor("#00000000");
        int selectColor = SkinTheme.getInstance().getContentTextColor();
        int selectTextColor = Color.parseColor("#00000000");
        int zero = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0);

        ColorStateList colorStateList = SelectorUtils.createColorStateList(
                SkinTheme.getInstance().getTertiaryTextColor(),
                SkinTheme.getInstance().getInvertedTextColor()
        );

        // sectionRadio (第一、三个角为圆角)
        if (sectionRadio != null) {
            // Assigned from the 0 dp result above, so each branch reuses it instead of converting
            // again.
            int startBg = zero;
            int endBg = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
            int endBg2 = zero;
            int strokeWidth = zero;

            // The corner arguments are endBg, startBg, endBg, endBg2, which gives 5 dp, 0, 5 dp,
            // 0, the same pattern as the first button in styleRadioGroup.
            Drawable shadowBlue = DrawableUtils.createRoundDrawable(defaultColor, strokeWidth, defaultTextColor, 0, 0,
                    endBg, startBg, endBg, endBg2);
            Drawable norTheme = DrawableUtils.createRoundDrawable(selectColor, strokeWidth, selectTextColor, 0, 0,
                    endBg, startBg, endBg, endBg2);
            StateListDrawable createStateSelector = SelectorUtils.createStateSelector(shadowBlue, norTheme);

            sectionRadio.setBackgroundDrawable(createStateSelector);
            sectionRadio.setPadding(defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom);
            sectionRadio.setTextColor(SelectorUtils.createColorStateList(
                    SkinTheme.getInstance().getTertiaryTextColor(),
                    SkinTheme.getInstance().getInvertedTextColor()
            ));
        }

        // sectionRadio1 (无圆角)
        if (sectionRadio1 != null) {
            // All four radii are zero, so this button has square corners.
            int startBg = zero;
            int startBg2 = zero;
            int endBg = zero;
            int endBg2 = zero;

            Drawable shadowBlue = DrawableUtils.createRoundDrawable(defaultColor, zero, defaultTextColor, 0, 0,
                    endBg, endBg2, startBg, startBg2);
            Drawable norTheme = DrawableUtils.createRoundDrawable(selectColor, zero, selectTextColor, 0, 0,
                    endBg, endBg2, startBg, startBg2);

            StateListDrawable createStateSelector = SelectorUtils.createStateSelector(shadowBlue, norTheme);
            sectionRadio1.setBackgroundDrawable(createStateSelector);
            sectionRadio1.setPadding(defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom);
            sectionRadio1.setTextColor(colorStateList);
        }
        // Built exactly like the second button: square corners, no border, and the same fill and
        // text states.
        if (sectionRadio2 != null) {
            int startBg = zero;
            int startBg2 = zero;
            int endBg = zero;
            int endBg2 = zero;

            Drawable shadowBlue = DrawableUtils.createRoundDrawable(defaultColor, zero, defaultTextColor, 0, 0,
                    endBg, endBg2, startBg, startBg2);
            Drawable norTheme = DrawableUtils.createRoundDrawable(selectColor, zero, selectTextColor, 0, 0,
                    endBg, endBg2, startBg, startBg2);

            StateListDrawable createStateSelector = SelectorUtils.createStateSelector(shadowBlue, norTheme);
            sectionRadio2.setBackgroundDrawable(createStateSelector);
            sectionRadio2.setPadding(defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom);
            sectionRadio2.setTextColor(colorStateList);
        }
        // sectionRadio3 (第二、四个角为圆角)
        if (sectionRadio3 != null) {
            // The order endBg, endBg2, startBg, startBg2 gives 0, 5 dp, 0, 5 dp, mirroring the
            // first button's corners.
            int startBg = zero;
            int startBg2 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
            int endBg = zero;
            int endBg2 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);

            Drawable shadowBlue = DrawableUtils.createRoundDrawable(defaultColor, zero, defaultTextColor, 0, 0,
                    endBg, endBg2, startBg, startBg2);
            Drawable norTheme = DrawableUtils.createRoundDrawable(selectColor, zero, selectTextColor, 0, 0,
                    endBg, endBg2, startBg, startBg2);

            StateListDrawable createStateSelector = SelectorUtils.createStateSelector(shadowBlue, norTheme);
            sectionRadio3.setBackgroundDrawable(createStateSelector);
            sectionRadio3.setPadding(defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom);
            sectionRadio3.setTextColor(colorStateList);
        }

        // Each divider must already have layout params; its width is set to 1 dp and its colour to
        // the theme's divider colour.
        if (topStatusBar != null) {
            topStatusBar.setBackgroundColor(SkinTheme.getInstance().getDividerColor());
            topStatusBar.getLayoutParams().width = style;
        }
        if (centerStatusBar != null) {
            centerStatusBar.setBackgroundColor(SkinTheme.getInstance().getDividerColor());
            centerStatusBar.getLayoutParams().width = style;
        }
        if (bottomStatusBar != null) {
            bottomStatusBar.setBackgroundColor(SkinTheme.getInstance().getDividerColor());
            bottomStatusBar.getLayoutParams().width = style;
        }
    }

    /**
     * A null view is ignored. The colour is read from SkinTheme on every call.
     */
    public static void applyThemeTextColor(TextView valueTextView) {
        if (valueTextView != null) {
            valueTextView.setTextColor(SkinTheme.getInstance().getTitleTextColor());
        }
    }

    // ---- the names the callers use for the styles above ----

    /** A title bar and its bottom line in the theme's colours (applyIconBackgrounds). */
    public static void styleTitleBar(View titleBar, View line) {
        applyIconBackgrounds(titleBar, line);
    }

    /**
     * Forwards exactly like styleTitleBar. All five of these names end in applyIconBackgrounds, so
     * a change there affects every caller that uses any of them.
     */
    public static void applyTitleBarStyle(View titleBar, View line) {
        applyIconBackgrounds(titleBar, line);
    }

    public static void fitStatusBar(View titleBar, View line) {
        applyIconBackgrounds(titleBar, line);
    }

    public static void bindTopBarBackground(View titleBar, View line) {
        applyIconBackgrounds(titleBar, line);
    }

    public static void applyStyle(View titleBar, View line) {
        applyIconBackgrounds(titleBar, line);
    }

    /** A title bar's text in the theme's colour (applyThemeTextColor). */
    public static void applyTitleTextStyle(TextView textView) {
        applyThemeTextColor(textView);
    }

    /**
     * Forwards the same way as applyTitleTextStyle.
     */
    public static void styleTitleView(TextView textView) {
        applyThemeTextColor(textView);
    }

    public static void styleTitleText(TextView textView) {
        applyThemeTextColor(textView);
    }

    /** The theme's rounded button background with the given padding (applyBackgroundPaddedRadius). */
    public static void styleSubmitButton(View view, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // This five-argument overload gives rounded 4 dp corners plus padding. The one-argument
        // styleSubmitButton below gives square corners and no padding.
        applyBackgroundPaddedRadius(view, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Besides padding, this also replaces the background with the theme gradient and 4 dp corners.
     * Unlike View.setPadding, it is static and takes the view as its first argument.
     */
    public static void setPadding(View view, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        applyBackgroundWithPadding(view, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /** The theme's rounded button background (applyRoundedBackground). */
    public static void applyPrimaryButtonStyle(View view) {
        applyRoundedBackground(view);
    }

    /** The theme's background with square corners (applyPlainBackground). */
    public static void setNoRadius(View view) {
        // Produces square corners; applyTransparentBackground draws the same gradient.
        applyPlainBackground(view);
    }

    /** An agreement check box and its text in the theme's colours (styleCheckBox). */
    public static void styleAgreement(CheckBox checkBox, TextView boxText) {
        styleCheckBox(checkBox, boxText);
    }

    /**
     * Forwards exactly like styleAgreement.
     */
    public static void bindAgreement(CheckBox checkBox, TextView boxText) {
        styleCheckBox(checkBox, boxText);
    }

    public static void bindAgreementViews(CheckBox checkBox, TextView boxText) {
        styleCheckBox(checkBox, boxText);
    }

    /** A release or commit button across the bottom: the theme's gradient, square corners (applyTransparentBackground). */
    public static void styleSubmitButton(View view) {
        // This overload draws the theme gradient with zero radii and leaves padding unchanged.
        applyTransparentBackground(view);
    }

    /**
     * This and applyButtonStyle both forward to applyTransparentBackground, the same as the
     * one-argument styleSubmitButton.
     */
    public static void styleButton(View view) {
        applyTransparentBackground(view);
    }

    public static void applyButtonStyle(View view) {
        applyTransparentBackground(view);
    }

    /** An order screen's action button: the theme's rounded background (applyRoundedBackground). */
    public static void applyThemeButton(View view) {
        // Gives the same result as applyPrimaryButtonStyle: the theme gradient with 4 dp corners.
        applyRoundedBackground(view);
    }
}
