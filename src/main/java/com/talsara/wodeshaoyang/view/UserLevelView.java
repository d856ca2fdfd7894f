/*
 * Draws a user-level badge: a card with an icon and a level value, next to a white tag holding
 * extra text. Every size is derived from one height, 14 dp by default. applySize reapplies those
 * sizes whenever the height or the tag text changes.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.talsara.wodeshaoyang.R;

import app.util.DrawableFactory;

import app.util2.NavigationBarUtils;

public class UserLevelView extends LinearLayout {

    public Context context;
    public int layoutHeight;
    public int color;
    public CardView cardView;
    public View levelLabelView;
    public ImageView levelIcon;
    public TextView levelValueText;
    public LayoutInflater inflater;
    public View mtLayout;
    public TextView levelMtText;

    public UserLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public final void init() {
        layoutHeight = NavigationBarUtils.dpToPx(context, 14);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.user_level_view, this);
        cardView = (CardView) view
                .findViewById(R.id.topic_zan_cardview);
        levelLabelView = view
                .findViewById(R.id.userlevel_levellabel_ly);
        levelIcon = (ImageView) view
                .findViewById(R.id.userlevel_levellabel_icon);
        levelValueText = (TextView) view
                .findViewById(R.id.userlevel_levellabel_tv);
        mtLayout = view.findViewById(R.id.level_mt_ly);
        levelMtText = (TextView) view
                .findViewById(R.id.level_mt_tv);
        int radius = NavigationBarUtils.dpToPx(context, 2);
        int color = Color.parseColor("#FFFFFF");
        // The white tag background gets the 2 dp radius in two of its corner arguments and zero in
        // the rest.
        GradientDrawable gradientDrawable = DrawableFactory.createRoundDrawable(color, 0, 0, 0, 0, 0.0f, radius, 0, radius);
        mtLayout.setBackgroundDrawable(gradientDrawable);
        applySize(layoutHeight);
    }

    /**
     * One colour tints both the card and the tag text.
     */
    public void setColor(int color) {
        this.color = color;
        cardView.setCardBackgroundColor(color);
        levelMtText.setTextColor(color);
    }

    public void setLayoutHeight(int height) {
        // Heights of zero or less are ignored and the previous height is kept.
        if (height > 0) {
            this.layoutHeight = height;
            applySize(layoutHeight);
        }
    }

    public void setLevelValue(String levelValue) {
        levelValueText.setText(levelValue);
    }

    public void setLevelMt(String levelMt) {
        levelMtText.setText(levelMt);
        // Sizes are reapplied because the tag width depends on the text length.
        applySize(layoutHeight);
    }

    /**
     * All sizes scale with the given height. At 53 px this gives a 20 px value text, a 58 px label
     * width, a 34 px square icon and 32 px tag text.
     */
    public final void applySize(int height) {
        cardView.getLayoutParams().height = height;
        levelValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.3773585f);
        levelLabelView.getLayoutParams().width = (int) (height * 1.0943396f);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_icon, options);
        levelIcon.getLayoutParams().height = (int) (height * 0.6415094f);
        levelIcon.getLayoutParams().width = (int) (height * 0.6415094f);
        int textSize = (int) (height * 32 / 53f);
        levelMtText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int textLength = levelMtText.getText().toString().length();
        //图标之间距离
        float arg = height - textSize;
        // The tag width is twice the leftover height plus one text size per character. At 53 px
        // with 3 characters: 2 × 21 + 3 × 32 = 138 px.
        mtLayout.getLayoutParams().width = (int) (arg * 2.0f + textLength * textSize);
    }
}
