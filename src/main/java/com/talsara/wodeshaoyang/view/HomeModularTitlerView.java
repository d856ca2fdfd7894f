/*
 * A title bar inflated from a layout into this LinearLayout. It shows either a text title or an
 * image title, plus a description, a coloured tip view and a "more" button that can be shown or
 * hidden. setTitle and setTitleIcon switch between the text row and the image. A tap anywhere on
 * the inflated content calls the registered MoreClickCallback, if one is set. initView fills in
 * every view field during construction, and all the setters depend on those fields.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

import app.util.DrawableFactory;

import app.image2.ImageLoader;

import app.util2.NavigationBarUtils;

public class HomeModularTitlerView
  extends LinearLayout
{
  public Context context;
  public HomeModularTitlerView.MoreClickCallback moreCallback;
  public ImageView titleIcon;
  public View titleRow;
  public TextView titleText;
  public TextView moreText;
  public View moreButton;
  public TextView descriptionText;
  public View rootView;
  public LayoutInflater inflater;
  public View tipsView;
  
  public HomeModularTitlerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    initView();
  }
  
  public static HomeModularTitlerView.MoreClickCallback getMoreCallback(HomeModularTitlerView view)
  {
    return view.moreCallback;
  }
  
  public final void initExtras() {}
  
  public final void initView()
  {
    // The string is the standard Context key for the layout inflater service.
    this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
    // Passing this as the root attaches the inflated content to this layout and returns this, so
    // rootView is the title bar itself and the click listener below covers all of it.
    this.rootView = this.inflater.inflate(R.layout.home_modular_titler_view, this);
    this.titleIcon = ((ImageView)this.rootView.findViewById(R.id.home_br_img));
    this.moreText = ((TextView)this.rootView.findViewById(R.id.home_br_more));
    this.moreButton = this.rootView.findViewById(R.id.home_br_more_btn);
    this.titleRow = this.rootView.findViewById(R.id.home_br_Rl);
    this.tipsView = this.rootView.findViewById(R.id.home_br_tips);
    this.titleText = ((TextView)this.rootView.findViewById(R.id.home_br_name));
    this.descriptionText = ((TextView)this.rootView.findViewById(R.id.home_br_dis));
    this.rootView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Null until setMoreClickCallBack is called; taps before then do nothing.
        if (HomeModularTitlerView.this.moreCallback != null) {
          HomeModularTitlerView.this.moreCallback.onClick();
        }
      }
    });
    initExtras();
  }
  
  public void hideMoreButton()
  {
    this.moreButton.setVisibility(View.GONE);
  }
  
  public void hideTips()
  {
    this.tipsView.setVisibility(View.GONE);
  }
  
  public void setDescription(String description)
  {
    this.descriptionText.setText(description);
  }
  
  public void setMoreClickCallBack(HomeModularTitlerView.MoreClickCallback callback)
  {
    this.moreCallback = callback;
  }
  
  public void setTitle(String title)
  {
    this.titleText.setText(title);
    // The text title and the image title never show together: each setter hides the other one.
    this.titleIcon.setVisibility(View.GONE);
    this.titleRow.setVisibility(View.VISIBLE);
  }
  
  public void setTitleIcon(String url)
  {
    this.titleIcon.setVisibility(View.VISIBLE);
    this.titleRow.setVisibility(View.GONE);
    BaseApplication.getInstance();
    // The width is 54% of the screen width and the height is a fifth of that width. Example: a
    // screen width of 1080 gives 583 by 116.
    int iconWidth = (int)(0.54F * BaseApplication.screenWidth);
    this.titleIcon.getLayoutParams().width = iconWidth;
    this.titleIcon.getLayoutParams().height = ((int)(0.2F * iconWidth));
    // The new size is written into the existing layout params before the image starts loading.
    ImageLoader.getInstance().loadImageNoPlaceholder(this.titleIcon, url);
  }
  
  public void setTitleTipColor(int color)
  {
    // Converts 2 dp to pixels and passes it as the four radius arguments of the rounded background
    // drawable, filled with the given colour.
    float radius = NavigationBarUtils.dpToPx(this.context, 2.0F);
    GradientDrawable drawable = DrawableFactory.createRoundDrawable(color, 0, 0, 0, 0, radius, radius, radius, radius);
    this.tipsView.setBackground(drawable);
  }
  
  public void showMoreButton()
  {
    this.moreButton.setVisibility(View.VISIBLE);
  }
  
  public interface MoreClickCallback
  {
    void onClick();
  }
}
