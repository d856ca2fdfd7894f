/*
 * A floating takeaway-order status badge (shop logo plus tip text) that can be slid almost off the
 * right edge of the screen and slid back. setData binds the order, records its id in the user info
 * store, and restores the state kept in the stored show flag (0 expanded, 1 collapsed). onClick
 * either toggles that state and writes the flag back, or opens the order details page. Collapsing
 * shifts orderStatusQuickFl right by a distance computed from the head portrait's on-screen x, so
 * it needs the view to be laid out first; the whole view stays hidden until data is bound.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayOrderDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayQuickBean;

import app.util.DrawableFactory;

import app.image2.ImageLoader;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * @Depict 外卖订单状态速览视图，可折叠/展开
 */
public class TakeawayOrderQuickView extends FrameLayout implements View.OnClickListener{

    public LayoutInflater inflater;
    public View rootView;
    public Context context;
    public TextView statusDescriptionTv;
    public ImageView narrowIv;
    public CircleImageView headPortraitIv;
    public LinearLayout statusDescriptionLl;
    public View headPortraitFrame;
    public FrameLayout headPortraitFl;
    public FrameLayout orderStatusQuickFl;

    /**
     * Assigned only by setData with a non-null bean; the click handlers check it for null because
     * a tap can arrive before any data is bound.
     */
    public TakeAwayQuickBean quickBean;//订单简约信息

    public TakeawayOrderQuickView(Context context) {
        super(context);
        initView(context);
    }

    public TakeawayOrderQuickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TakeawayOrderQuickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from every constructor. Inflating with this view as root attaches the layout to it,
     * so rootView is this view itself and its visibility hides or shows the whole badge.
     */
    public final void initView(Context context){
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView =  inflater.inflate(R.layout.takeaway_order_quick_view, this);
        // Stays GONE until setData receives non-null data.
        rootView.setVisibility(View.GONE);//加载完布局默认隐藏
        statusDescriptionTv = rootView.findViewById(R.id.order_status_description_tv);
        narrowIv = rootView.findViewById(R.id.narrow_iv);
        statusDescriptionLl = rootView.findViewById(R.id.order_status_description_ll);
        headPortraitFrame = rootView.findViewById(R.id.head_portrait_frame);
        headPortraitIv = rootView.findViewById(R.id.head_portrait_iv);
        headPortraitFl = rootView.findViewById(R.id.head_portrait_fl);
        orderStatusQuickFl = rootView.findViewById(R.id.order_status_quick_fl);
        //初始化控件背景
        GradientDrawable headPortraitFrameDrawable = DrawableFactory.createOvalDrawable(0, 1, getResources().getColor(R.color.white), 0, 0);
        headPortraitFrame.setBackground(headPortraitFrameDrawable);
        GradientDrawable headPortraitDrawable = DrawableFactory.createOvalDrawable(Color.parseColor("#31A2FB"), 0, 0, 0, 0);
        headPortraitFl.setBackground(headPortraitDrawable);
        GradientDrawable statusDescriptionDrawable = DrawableFactory.createGradientDrawable(Color.parseColor("#31A2FB"), Color.parseColor("#4CC6FF"),
                0, 0, 0, 0, 0, 0, NavigationBarUtils.dpToPx(this.context, 15f), 0, NavigationBarUtils.dpToPx(this.context, 15f));
        statusDescriptionLl.setBackground(statusDescriptionDrawable);
        //监听点击控件事件
        narrowIv.setOnClickListener(this);
        statusDescriptionTv.setOnClickListener(this);
        headPortraitFl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.narrow_iv:
                int[] location = new int[2];
                headPortraitIv.getLocationOnScreen(location);
                // Collapse: translationX = screenWidth - headX - 30dp. Example: screen 1080px,
                // head at x=200, 30dp=90px at 3x density, so the shift is 790px and the head ends
                // 90px from the right edge.
                orderStatusQuickFl.setTranslationX(NavigationBarUtils.getScreenWidth(this.context) - location[0] -
                        NavigationBarUtils.dpToPx(this.context, 30f));
                // Persisting 1 lets the next setData restore the collapsed state.
                BaseApplication.getInstance().getUserInfoStore(context).setQuickOutOrderShow(1);
                break;
            case R.id.order_status_description_tv:
                if(quickBean != null){
                    TakeAwayOrderDetailsActivity.launcher(this.context, quickBean.getOrderid(), quickBean.getUserid());
                }
                break;
            case R.id.head_portrait_fl:
                // A translation of 0 means expanded, so a head tap opens the details; otherwise
                // the tap slides the frame back and stores 0.
                if(orderStatusQuickFl.getTranslationX() == 0){
                    if(quickBean != null){
                        TakeAwayOrderDetailsActivity.launcher(this.context, quickBean.getOrderid(), quickBean.getUserid());
                    }
                }else{
                    orderStatusQuickFl.setTranslationX(0);
                    BaseApplication.getInstance().getUserInfoStore(context).setQuickOutOrderShow(0);
                }
                break;
        }
    }

    public void setData(TakeAwayQuickBean quickBean){
        if(quickBean != null){
            // INVISIBLE rather than GONE keeps the view in layout, so the head portrait gets a
            // real screen position before it is shown.
            rootView.setVisibility(View.INVISIBLE);//绑定数据前先隐藏，不让用户看到加载效果
            this.quickBean = quickBean;
            BaseApplication.getInstance().getUserInfoStore(context).setQuickOutOrder(quickBean.getOrderid());
            ImageLoader.getInstance().loadImageAdaptive(headPortraitIv, quickBean.getLogo());
            // The tip text and a fixed phrase go through TextTimeUtils.highlightFirst, and its
            // result is what the view shows.
            statusDescriptionTv.setText(TextTimeUtils.highlightFirst(this.context, quickBean.getTips(), "15分钟内"));
            if(BaseApplication.getInstance().getUserInfoStore(context).getQuickOutOrderShow() == 0){
                orderStatusQuickFl.setTranslationX(0);
                rootView.setVisibility(View.VISIBLE);//布局数据绑定完成后开放出来给用户看到
            }else{
                // The stored flag says collapsed while the frame is still at 0. The shift needs a
                // screen position, which is only valid after layout, so it waits for the next
                // global layout pass.
                if(orderStatusQuickFl.getTranslationX() == 0){//记录为折叠状态但当前处于展开状态，则在布局完成后获取控件位置折叠
                    headPortraitIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener is removed first so the collapse runs only once.
                            headPortraitIv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int[] location = new int[2];
                            headPortraitIv.getLocationOnScreen(location);
                            // The check is repeated so that a frame already moved in the meantime
                            // is not shifted a second time.
                            if(orderStatusQuickFl.getTranslationX() == 0){
                                orderStatusQuickFl.setTranslationX(NavigationBarUtils.getScreenWidth(context) -
                                        location[0] - NavigationBarUtils.dpToPx(context, 30f));
                            }
                            rootView.setVisibility(View.VISIBLE);//布局数据绑定完成后开放出来给用户看到
                        }
                    });
                }else{
                    rootView.setVisibility(View.VISIBLE);//布局数据绑定完成后开放出来给用户看到
                }
            }
        }else{
            //如果是空数据，则隐藏（默认隐藏）
            BaseApplication.getInstance().getUserInfoStore(context).setQuickOutOrder("null");
            // Null data records the string "null" as the order id and hides the view with GONE, so
            // it takes no space.
            rootView.setVisibility(View.GONE);
        }
    }
}
