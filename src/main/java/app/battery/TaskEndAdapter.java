/*
 * Binds TaskEndListBean entries into battery_task_end_item rows. Each row shows an image, a title,
 * a description, an amount, a participant count and a volume figure whose label depends on the
 * task type. The constructor builds one rounded background, and onCreateViewHolder gives each of a
 * new row's three background boxes a fresh copy of it. onBindViewHolder fills the text and image
 * through bind. No click listeners are attached.
 */
package app.battery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.battery.TaskEndListBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class TaskEndAdapter extends RecyclerView.Adapter {

    public Context context;
    public List items;
    public final GradientDrawable background;

    /**
     * Converted once from 10dp to pixels and used for all four corners of the shared background.
     */
    public final int cornerRadius;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public TaskEndAdapter(Context context, List items) {

        this.context = context;
        this.items = items;

        cornerRadius = NavigationBarUtils.dpToPx(context, 10f);

        int borderColor,backgroundColor;
        // Fill and border use one color, so any border drawn blends into the fill.
        backgroundColor = borderColor = Color.parseColor("#FFF9E6");

        // Built once. Each of the three boxes of every row gets its own copy made from it, so each
        // box keeps its own bounds.
        background = DrawableFactory.createRoundDrawable(
                backgroundColor,0,
                borderColor, 0,0,
                cornerRadius,cornerRadius,cornerRadius,cornerRadius);
    }



    public void bind(TaskEndViewHolder viewHolder, int position) {

        // Items are cast here, so the list must hold only TaskEndListBean.
        TaskEndListBean taskEndListBean = (TaskEndListBean) items.get(position);


        // 没有分享图时使用应用logo
        if (TextTimeUtils.isEmptyOrNull(taskEndListBean.shareImg)) {
            String logoImgUrl = null;

            // The logo comes from the app's home result. Without an about section, logoImgUrl
            // stays null and is passed to the loader as null.
            if (BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                logoImgUrl = BaseApplication.getInstance().getHomeResult().getAbout().getLogoImageUrl();
            }

            imageLoader.loadImageAdaptive(viewHolder.icon, logoImgUrl);

        } else {
            imageLoader.loadImageAdaptive(viewHolder.icon, taskEndListBean.shareImg);
        }

        viewHolder.moneyText.setText(PriceFormatter.formatPrice(taskEndListBean.money));
        viewHolder.contentText.setText(taskEndListBean.shareDesc);
        viewHolder.peopleText.setText(taskEndListBean.userNum);
        viewHolder.titleText.setText(taskEndListBean.name);

        // Type 1 shows trade volume from actualNum, and any other type shows views from readcount.
        // The label and the number are always set in the same branch.
        if (taskEndListBean.type == 1) {
            viewHolder.typeText.setText("交易量");
            viewHolder.amountText.setText(taskEndListBean.actualNum);
        } else {
            viewHolder.typeText.setText("浏览量");
            viewHolder.amountText.setText(taskEndListBean.readcount);
        }
    }


    @Override
    public TaskEndViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.battery_task_end_item, parent, false);

        TaskEndViewHolder viewHolder = new TaskEndViewHolder(view);
        // Copies are made only when a holder is created, not on bind, so recycled rows keep the
        // backgrounds they were given.
        viewHolder.background1.setBackgroundDrawable(background.getConstantState().newDrawable());
        viewHolder.background2.setBackgroundDrawable(background.getConstantState().newDrawable());
        viewHolder.background3.setBackgroundDrawable(background.getConstantState().newDrawable());
        return viewHolder;
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TaskEndViewHolder.
        bind((TaskEndViewHolder) holder, position);
    }


    /**
     * Looks up every view once per row. The three background views are the boxes that
     * onCreateViewHolder styles.
     */
    public class TaskEndViewHolder extends RecyclerView.ViewHolder {

        public TaskEndViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.icon_iv);
            titleText = itemView.findViewById(R.id.title_tv);
            contentText = itemView.findViewById(R.id.content_tv);
            rootLayout = itemView.findViewById(R.id.root_rl);

            background1 = itemView.findViewById(R.id.background_ll1);
            background2 = itemView.findViewById(R.id.background_ll2);
            background3 = itemView.findViewById(R.id.background_ll3);

            moneyText = itemView.findViewById(R.id.money_tv);
            peopleText = itemView.findViewById(R.id.number_people_tv);
            amountText = itemView.findViewById(R.id.amount_tv);
            typeText = itemView.findViewById(R.id.type_tv);
        }

        public View rootLayout;
        public ImageView icon;
        public TextView titleText;
        public TextView contentText;

        public TextView typeText;
        public TextView amountText;
        public TextView peopleText;
        public TextView moneyText;

        public View background1;
        public View background2;
        public View background3;

    }
}
