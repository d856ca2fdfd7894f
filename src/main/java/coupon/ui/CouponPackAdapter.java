/*
 * Lists shop coupon packages in a RecyclerView, one ShopPackagesBean per row, inside a
 * SwipeMenuLayout whose swiping is turned off. The constructor works out colors, the image size
 * and four amount text sizes once. bindItem then fills each recycled row: validity range, a count
 * label, the formatted amount sized by its length, and a receive button styled by status. Clicks
 * on the button and on the row body are forwarded to the listeners set through setReceiveListener
 * and setItemClickListener, and both views carry the bound bean as their tag.
 */
package coupon.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.coupon.ShopPackagesBean;

import java.util.List;

import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class CouponPackAdapter extends RecyclerView.Adapter {
    private List items;
    private Context context;
    /**
     * Sizes passed to setTextSize(float), which reads its argument as sp; the constructor sets
     * them from the dp figures 30, 26, 20 and 13.
     */
    private int textSizeXl, textSizeL, textSizeM, textSizeS;
    private int redColor,grayColor;
    private View.OnClickListener receiveListener,itemClickListener;
    private  final int imageSize;


    public CouponPackAdapter(Context mContext, List itemList) {
        this.context = mContext;
        this.items = itemList;
        redColor=context.getResources().getColor(R.color.red_dark);
        grayColor=context.getResources().getColor(R.color.gray_80);
        // Same square image size as the coupon center list: a quarter of the screen width minus
        // 15dp, in pixels.
        imageSize=(int) ((float) NavigationBarUtils.getScreenWidth(context) * 0.25)- NavigationBarUtils.dpToPx(context,15f);
        textSizeXl = NavigationBarUtils.dpToPx(context,30f);
        textSizeL = NavigationBarUtils.dpToPx(context,26f);
        textSizeM = NavigationBarUtils.dpToPx(context,20f);
        textSizeS = NavigationBarUtils.dpToPx(context,13f);

        // Each dp figure goes to pixels and comes back through pxToDp, so these fields end up as
        // whole numbers close to the dp values above.
        textSizeXl =NavigationBarUtils.pxToDp(context, textSizeXl);
        textSizeL = NavigationBarUtils.pxToDp(context, textSizeL);
        textSizeM = NavigationBarUtils.pxToDp(context, textSizeM);
        textSizeS = NavigationBarUtils.pxToDp(context, textSizeS);
    }

    // Longer amounts get a smaller text size
    private void adjustTextSize(String text, TextView moneyText) {
        if(TextTimeUtils.isEmptyOrNull(text)){
            return;
        }
        // Length counts every character of the formatted amount, separators included: "9.9" gets
        // the 30 size, "99.5" the 26, "199.50" the 20 and "1999.50" the 13.
        if(text.length()<=3){
            moneyText.setTextSize(textSizeXl);
        }else if(text.length()>3&&text.length()<=4){
            moneyText.setTextSize(textSizeL);
        }else if(text.length()>4&&text.length()<=6){
            moneyText.setTextSize(textSizeM);
        }else {
            moneyText.setTextSize(textSizeS);
        }
    }

    /**
     * Each view is set again on every bind because the holder may hold another row's state;
     * items.get(position) must be a ShopPackagesBean.
     */
    public void bindItem(PackViewHolder viewHolder, int position) {
        // Both labels start hidden for every row; the flag is never shown here, and the currency
        // label is shown again once the amount is set.
        viewHolder.flagText.setVisibility(View.GONE);
        viewHolder.currencyText.setVisibility(View.GONE);
        viewHolder.currencyText.setText(PriceFormatter.currencySymbol());
        viewHolder.imageView.getLayoutParams().height = imageSize;
        viewHolder.imageView.getLayoutParams().width = imageSize;
        ShopPackagesBean packagesBean = (ShopPackagesBean) items.get(position);
        // Both click targets carry the bean, since each forwarded listener only gets the clicked
        // view.
        viewHolder.receiveText.setTag(packagesBean);
        viewHolder.parentLayout.setTag(packagesBean);

        viewHolder.nameText.setText(packagesBean.getCouponName());
        viewHolder.exclusiveText.setVisibility(View.GONE);
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextTimeUtils.isEmptyOrNull(packagesBean.getFromTime())) {
            stringBuilder.append(packagesBean.getFromTime().replace("-", "."));
        }
        if (!TextTimeUtils.isEmptyOrNull(packagesBean.getToTime())) {
            stringBuilder.append("至");
            stringBuilder.append(packagesBean.getToTime().replace("-", "."));
        }
        viewHolder.endTimeText.setText(stringBuilder.toString());

        // A count of 1 or less hides the label; higher counts are turned into a string and
        // inserted into the coupon_count_look text.
        if(packagesBean.getNum()>1) {
           viewHolder.numText.setVisibility(View.VISIBLE);
            viewHolder.numText.setText(context.getString(R.string.coupon_count_look,packagesBean.getNum()+""));
        }else {
            viewHolder.numText.setVisibility(View.GONE);
        }

        // The shown string also decides the text size, so size follows the formatted amount rather
        // than the raw number.
        String costMoney = NumberFormats.formatDisplayPrice(packagesBean.getMoney());
        viewHolder.moneyText.setText(costMoney);

            viewHolder.currencyText.setVisibility(View.VISIBLE);
            // An empty or null amount leaves the previous text size in place.
            adjustTextSize(costMoney,viewHolder.moneyText);

        viewHolder.descText.setText(packagesBean.getDescription());

        // Amount color and row background are reset to red and white for every row before the
        // status switch.
        viewHolder. moneyText.setTextColor(redColor);
        viewHolder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        switch (packagesBean.getStatus()){
            case 0:
                viewHolder.receiveText.setText(context.getString(R.string.coupon_immediately_receive));
                // Restores the colors the layout gave the button, which status 1 replaces with
                // gray on a recycled holder.
                viewHolder.receiveText.setTextColor(viewHolder.receiveTextColors);
                viewHolder.receiveText.setBackground(context.getResources().getDrawable(R.drawable.couponlist_red_shape));
                viewHolder.receiveText.setVisibility(View.VISIBLE);
                break;
            case 1:
                viewHolder.receiveText.setTextColor(grayColor);
                viewHolder.receiveText.setBackground(context.getResources().getDrawable(R.drawable.couponlist_gray_shape));
                viewHolder.receiveText.setText(context.getString(R.string.coupon_immediately_received));
                break;
        }
    }


    public  final class PackViewHolder extends RecyclerView.ViewHolder {
        public TextView descText, endTimeText, nameText, receiveText;
        public ImageView imageView;
        public LinearLayout parentLayout;
        public TextView moneyText;
        public TextView currencyText;
        public TextView flagText;
        public TextView exclusiveText;
        public TextView numText;
        /**
         * Read from the inflated button before any bind changes it, so it holds the layout's
         * original colors.
         */
        private final ColorStateList receiveTextColors;

        public PackViewHolder(View itemView) {
            super(itemView);
            // The cast requires the item layout's root view to be a SwipeMenuLayout, and swiping
            // is disabled so the row only takes taps.
            final SwipeMenuLayout layout = (SwipeMenuLayout) itemView;
            layout.setSwipeEnable(false);

            moneyText = (TextView) itemView.findViewById(R.id.coupon_money);
            descText = (TextView) itemView.findViewById(R.id.coupon_desc);
            endTimeText = (TextView) itemView.findViewById(R.id.coupon_endtime);
            nameText = (TextView) itemView.findViewById(R.id.coupon_name);
            flagText = (TextView) itemView.findViewById(R.id.coupon_dicount_flag);
            currencyText = (TextView) itemView.findViewById(R.id.coupon_currency);
            exclusiveText = (TextView) itemView.findViewById(R.id.exclusive_tv);
            receiveText = (TextView) itemView.findViewById(R.id.receive_tv);
            receiveTextColors = receiveText.getTextColors();
            numText = (TextView) itemView.findViewById(R.id.coupon_num);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            imageView = (ImageView) itemView.findViewById(R.id.coupon_iv);

            receiveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(receiveListener!=null){
                        receiveListener.onClick(v);
                    }
                }
            });

            // Tapping the row body goes to the separate item listener, so the receive button and
            // the row can react differently.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener!=null){
                        itemClickListener.onClick(v);
                    }
                }
            });
        }
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setReceiveListener(View.OnClickListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    @Override
    public PackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.csl_mine_couponlist_item_pack, parent, false);
        return new PackViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only PackViewHolder instances come from onCreateViewHolder, so the cast holds.
        bindItem((PackViewHolder) holder, position);
    }
}
