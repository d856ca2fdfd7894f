/*
 * Shows a nickname, an embedded UserLevelView, an optional medal image and an optional sex icon in
 * one inflated row. The name's colour, size and width limit come from UserInfoView XML attributes
 * when the view is built. The level setters pass straight through to the embedded level view.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import app.image2.ImageLoader;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class UserPerInfoView extends LinearLayout {

    public TextView nameText;
    public Context context;
    public int nameColor;
    public int nameSize;
    public int nameMaxEms;
    public ImageView sexImg;
    public ImageView medalImg;
    public LayoutInflater inflater;
    public UserLevelView levelView;
    // the inflated info block (name, level, medal, sex); callers make all of it clickable
    public View infoLayout;

    public UserPerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.userperinfo_view, this);
        // The inflated layout is the only child added here, so child 0 is its root.
        infoLayout = getChildAt(0);
        nameText = (TextView) view
                .findViewById(R.id.nick_name_tv);
        levelView = (UserLevelView) view
                .findViewById(R.id.user_level_ly);
        medalImg = (ImageView) view
                .findViewById(R.id.medic_img);
        sexImg = (ImageView) view
                .findViewById(R.id.usersex_img);
        // The sex icon stays hidden until setSex receives 1 or 2.
        sexImg.setVisibility(View.GONE);
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.UserInfoView);
        nameColor = attrArray.getColor(R.styleable.UserInfoView_nameTextColor, Color.BLACK);
        // The defaults are 15 dp for size and 8 ems for width, with black as the default colour.
        nameSize = attrArray.getInteger(R.styleable.UserInfoView_nameTextSizeDp, 15);
        nameMaxEms = attrArray.getInteger(R.styleable.UserInfoView_nameMaxEms, 8);
        nameText.setTextColor(nameColor);
        // setTextSize(float) takes sp, so the dp attribute is turned into pixels and then back
        // into sp.
        nameText.setTextSize(NavigationBarUtils.px2sp(this.context, NavigationBarUtils.dpToPx(this.context, nameSize)));
        nameText.setMaxEms(nameMaxEms);
        // The typed array is recycled only after all three attributes have been read.
        attrArray.recycle();
    }

    public void setNickNameTv(String nick) {
        nameText.setText(nick);
    }

    public void setNickNameTv(SpannableString nicks) {
        nameText.setText(nicks);
    }


    public void setMedalPicture(String medalPicture) {
        // A null or empty address hides the medal; otherwise the medal is shown and ImageLoader
        // fills it.
        if (TextTimeUtils.isEmptyOrNull(medalPicture)) {
            medalImg.setVisibility(View.GONE);
        } else {
            medalImg.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(medalImg, medalPicture);
        }
    }

    public void boldName() {
        nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void setSex(int sex) {
        // 1 and 2 select the two icons; any other value hides the icon.
        if (sex == 1) {
            sexImg.setVisibility(View.VISIBLE);
            sexImg.setImageResource(R.mipmap.cs_forum_detail_man);
        } else if (sex == 2) {
            sexImg.setVisibility(View.VISIBLE);
            sexImg.setImageResource(R.mipmap.cs_forum_detail_woman);
        } else {
            sexImg.setVisibility(View.GONE);
        }
    }

    public void setColor(int color) {
        levelView.setColor(color);
    }

    public void setLayoutHeight(int height) {
        // Non-positive heights are dropped here as well as in UserLevelView.
        if (height > 0) {
            levelView.setLayoutHeight(height);
        }
    }

    public void setLevelValue(String levelValue) {
        levelView.setLevelValue(levelValue);
    }

    public void setLevelMt(String levelMt) {
        levelView.setLevelMt(levelMt);
    }
}
