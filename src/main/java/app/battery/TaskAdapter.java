/*
 * Binds a list of TaskListBean tasks into battery_task_item rows. Each row shows a title, a
 * description, progress toward the task's target count, the highest possible earnings with the
 * price colored, an image that falls back to the app logo, three tag icons and a share button.
 * onCreateViewHolder builds a TaskViewHolder that looks up its views once and wires both click
 * areas; onBindViewHolder fills it through bind. Row taps and button taps go to two separate
 * listeners, which read the row position from the tapped view's tag.
 */
package app.battery;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.battery.TaskListBean;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.List;

import app.display.TaskHallHelper;
import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class TaskAdapter extends RecyclerView.Adapter {

    public Context context;
    public List items;
    public View.OnClickListener rootClickListener;
    public View.OnClickListener buttonClickListener;

    /**
     * Converted once from 10dp to pixels and used as the top margin of the first row.
     */
    public final int margin;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public TaskAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
        margin = NavigationBarUtils.dpToPx(context, 10f);
    }

    public void bind(TaskViewHolder viewHolder, int position) {

        TaskListBean taskListBean = (TaskListBean) items.get(position);

        viewHolder.titleText.setText(taskListBean.getName());

        // 第一项顶部留出间距
        ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) viewHolder.rootLayout.getLayoutParams();
        // Margins are set in both branches because holders are recycled; otherwise a holder that
        // once showed position 0 would keep its top gap at other positions. The cast assumes the
        // list is laid out by a GridLayoutManager.
        if (position == 0) {
            layoutParams.setMargins(0, margin, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);

        }

        // Progress is actualNum as a percentage of num. For 255 of 1000 it is 25.5, which
        // truncates to 25 below.
        float scale = taskListBean.getActualNum() * 100f / taskListBean.getNum();

        int scaleInt = (int) scale;

        // 进度不足1%时仍显示1%
        if (scale > 0 && scale < 1) {
            // For 3 of 1000 the scale is 0.3, which would truncate to 0. A scale of exactly 0
            // still shows 0.
            scaleInt = 1;
        }

        viewHolder.progressBar.setProgress(scaleInt);
        viewHolder.progressBar.setMax(100);

        // The headline amount combines the bounty with the target count through
        // NumberFormats.multiply6. The result is formatted to two decimals and given a price label
        // before it goes into the highest_earn_str template.
        String price = PriceFormatter.formatPriceLabel(NumberFormats.formatTwoDecimals(NumberFormats.multiply6(taskListBean.getBounty(), taskListBean.getNum())));
        String showText = context.getString(R.string.highest_earn_str, price);

        //字体颜色
        SpannableString spannableString = new SpannableString(showText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.order_price));

        // The colored run goes from the price to the end.
        int index = showText.indexOf(price);
        // The span start is found by searching the final string for price, so it follows the
        // amount wherever the template places it.
        spannableString.setSpan(colorSpan,index, showText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.moneyText.setText(spannableString);

        // With no share image, the logo from the app's home result is used. If that result has no
        // about section, logoImgUrl stays null and is passed to the loader as null.
        if (TextTimeUtils.isEmptyOrNull(taskListBean.getShareImg())) {
            String logoImgUrl = null;

            if (BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                logoImgUrl = BaseApplication.getInstance().getHomeResult().getAbout().getLogoImageUrl();
            }


            imageLoader.loadImageAdaptive(viewHolder.icon, logoImgUrl);

        } else {
            imageLoader.loadImageAdaptive(viewHolder.icon, taskListBean.getShareImg());
        }

        viewHolder.contentText.setText(taskListBean.getShareDesc());

        // Both click areas carry the position, so the listeners, which get only the view, can find
        // the item in items.
        viewHolder.rootLayout.setTag(position);
        viewHolder.buttonLayout.setTag(position);

        if (taskListBean.getType() == 14) {
            viewHolder.buttonText.setText("分享完成");
        } else {
            viewHolder.buttonText.setText("分享赚钱");
        }

        FlowLayout tagLayout = viewHolder.tagLayout;
        // Old tags are removed first because holders are reused; without this, each bind would
        // append three more icons.
        tagLayout.removeAllViews();
        tagLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < 3; i++) {
            ImageView child = new ImageView(context);
            child.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            child.setLayoutParams(lp);
            if (i != 3) {
                lp.rightMargin = NavigationBarUtils.dpToPx(context, 2);
            }

            // The first tag depends on the task type through TaskHallHelper. The second is the
            // trading flag for type 1 and the click flag otherwise. The third is the same flag on
            // every row.
            if (i == 0) {
                child.setImageResource(TaskHallHelper.getTaskIconRes(context, taskListBean.getType()));
            } else if (i == 1) {
                if (taskListBean.getType() == 1) {
                    child.setImageResource(R.mipmap.battery_task_flag_trading);
                } else {
                    child.setImageResource(R.mipmap.battery_task_flag_click);
                }
            } else if (i == 2) {

                child.setImageResource(R.mipmap.battery_task_flag_ptao);
            }
            tagLayout.addView(child);
        }

        ImageLoader.getInstance().loadImageResource(context,viewHolder.buttonImage,R.mipmap.secondary_proud_share);



    }


    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.battery_task_item, parent, false);
        TaskViewHolder viewHolder = new TaskViewHolder(view);


        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setRootClickListener(View.OnClickListener rootClickListener) {
        this.rootClickListener = rootClickListener;
    }

    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((TaskViewHolder) holder, position);
    }


    public class TaskViewHolder extends RecyclerView.ViewHolder {

        public TaskViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon_iv);
            titleText = itemView.findViewById(R.id.title_tv);
            contentText = itemView.findViewById(R.id.content_tv);
            progressBar = itemView.findViewById(R.id.progressbar);
            moneyText = itemView.findViewById(R.id.money_tv);
            buttonText = itemView.findViewById(R.id.btn_tv);
            rootLayout = itemView.findViewById(R.id.root_rl);
            buttonLayout = itemView.findViewById(R.id.btn_ll);
            buttonImage=itemView.findViewById(R.id.btn_img);
            tagLayout=itemView.findViewById(R.id.tag_fl);


            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonClickListener != null) {
                        // The listener receives the layout itself, whose tag holds the current
                        // position set in bind.
                        buttonClickListener.onClick(buttonLayout);
                    }
                }
            });

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rootClickListener != null) {
                        rootClickListener.onClick(rootLayout);
                    }
                }
            });
        }

        public View rootLayout;
        public View buttonLayout;
        public ImageView icon;
        public TextView titleText;
        public TextView contentText;
        public TextView buttonText;
        public ProgressBar progressBar;
        public TextView moneyText;
        public ImageView buttonImage;
        public FlowLayout tagLayout;

    }
}
