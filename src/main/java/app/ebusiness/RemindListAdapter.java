/*
 * RecyclerView adapter for products the user set reminders on (EbActivityProdListBean). Each row
 * shows a square image sized from the screen width, the title, a price span, a struck-through
 * original price, and a "取消提醒" button only while the start time is still in the future. The grey
 * rounded button background is built once in the constructor. Holder listeners forward to the
 * adapter's fields at click time, so the setters work whenever they are called. Position tags on
 * the item view and the button identify the row.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;

public class RemindListAdapter extends RecyclerView.Adapter{
    private List items;
    private Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private View.OnClickListener itemClickListener;
    private View.OnClickListener buttonClickListener;
    private int grayColor;
    private GradientDrawable background;
    /**
     * Corner radius in pixels, used for all four corners of the button background.
     */
    private int cornerRadius;

    public RemindListAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        grayColor = context.getResources().getColor(R.color.gray_d9);
        // Converted from 4dp using the application instance rather than the passed context.
        cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(),4);
        // Grey fill with the same radius on four corners. This one drawable is shared by every
        // row's button.
        background = DrawableFactory.createRoundDrawable(grayColor, 0, 0,0,0,
                cornerRadius,cornerRadius,cornerRadius,cornerRadius);
    }

    @Override
    public RemindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remind_list_item, parent, false);
        return new RemindViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items == null? 0: this.items.size();
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((RemindViewHolder)holder, position);
    }

    private void bindItem(RemindViewHolder holder, int position) {
        EbActivityProdListBean data = (EbActivityProdListBean) items.get(position);
        // The image is a square 29% of the screen width, truncated to int: a 1080px screen gives
        // 313px.
        int imgWidth = (int) (NavigationBarUtils.getScreenWidth(context) * 0.29);
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        layoutParams.height = imgWidth;
        layoutParams.width = imgWidth;
        //原价画横线
        holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //消除锯齿
        holder.originalPriceText.getPaint().setAntiAlias(true);
        //判断开始时间
        if (System.currentTimeMillis() > data.starttime * 1000l){
            holder.btnText.setVisibility(View.GONE);
        }else {
            holder.btnText.setVisibility(View.VISIBLE);
            holder.btnText.setBackgroundDrawable(background);
            holder.btnText.setText("取消提醒");
        }
        holder.priceText.setText(SpanFormatter.priceSpan(context,data.price));
        // The old price is trimmed, formatted for display, then prefixed with the currency.
        String originalPrice = PriceFormatter.formatWithCurrency(NumberFormats.formatDisplayPrice(ForumUtils.trimLargeNumberString(data.oldPrice)));
        holder.originalPriceText.setText(originalPrice);
        holder.titleText.setText(data.name);
        imageLoader.loadImageAdaptive(holder.imageView, data.picture);
        // The position is stored under the item view's id as the key. setTag with a key needs a
        // resource id, so the layout's root view must have one.
        holder.itemView.setTag(holder.itemView.getId(), position);
        // The button listener reads this tag to know which product's reminder is being cancelled.
        holder.btnText.setTag(position);
    }

    private class RemindViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView priceText;
        private TextView originalPriceText;
        private TextView titleText;
        private TextView btnText;
        private RemindViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_tv);
            priceText = itemView.findViewById(R.id.price_tv);
            originalPriceText = itemView.findViewById(R.id.original_price_tv);
            imageView = itemView.findViewById(R.id.img_iv);
            btnText = itemView.findViewById(R.id.btn_tv);

            // The field is read on each click, so a listener set after holders exist still works.
            // A null listener makes the tap do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(RemindListAdapter.this.itemClickListener != null) {
                        RemindListAdapter.this.itemClickListener.onClick(v);
                    }
                }
            });
            //按钮
            btnText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(RemindListAdapter.this.buttonClickListener != null) {
                        RemindListAdapter.this.buttonClickListener.onClick(v);
                    }
                }
            });
        }
    }
}
