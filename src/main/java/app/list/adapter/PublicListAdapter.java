/*
 * Binds public car listings into RecyclerView rows with cover, title with an optional recommend
 * badge, location, price, view count and a done icon. One shared View.OnClickListener handles row
 * taps and can read the row position from the parent layout's tag.
 */
package app.list.adapter;

import android.text.TextUtils;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.information.CarSpecificListBean;

import java.util.List;

import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.ForumUtils;
import app.util.PriceFormatter;
import app.util2.TextTimeUtils;

public class PublicListAdapter extends RecyclerView.Adapter<PublicListAdapter.PublicViewHolder> {
    public Context context;
    /**
     * The loader singleton is fetched once per adapter and reused for every bind.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Raw list. Each element is cast to CarSpecificListBean when bound.
     */
    public List items;
    public View.OnClickListener clickListener;
    public Drawable recommendFlag;
    public CenteredImageSpan recommendSpan;

    public PublicListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        // Bounds must be set before the drawable goes into a span, or the image would have no size
        // to draw. The single span is reused for every recommended title.
        recommendFlag = context.getDrawable(R.mipmap.information_recom_flag_iv);
        recommendFlag.setBounds(0, 0, recommendFlag.getIntrinsicWidth(), recommendFlag.getIntrinsicHeight());
        recommendSpan = new CenteredImageSpan(recommendFlag);
    }

    /**
     * Must be called before the RecyclerView creates holders, because the listener is attached
     * only in the holder constructor. Holders created earlier keep no listener.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public PublicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_public_layout, parent, false);
        return new PublicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PublicViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void bindItem(PublicViewHolder viewHolder, int position) {

        CarSpecificListBean h5ListBean =  ((CarSpecificListBean) items.get(position));
        imageLoader.loadImageAdaptive(viewHolder.imageView, h5ListBean.image);
        bindTitle(h5ListBean, viewHolder.titleText);

        if (!TextTimeUtils.isEmptyOrNull(h5ListBean.video)) {
            viewHolder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.videoIcon.setVisibility(View.GONE);
        }

        // Same location format as CarListAdapter: "district/" plus the formatted mileage. District
        // alone has no trailing slash.
        String temp = "";
        if (!TextTimeUtils.isEmptyOrNull(h5ListBean.district)) {
            temp += h5ListBean.district;
        }
        if (!TextTimeUtils.isEmptyOrNull(h5ListBean.mileage)) {
            temp += (temp.isEmpty() ? "" : "/") + PriceFormatter.formatMileage(h5ListBean.mileage);
        }
        viewHolder.doneIcon.setVisibility(h5ListBean.done_flag == 1 ? View.VISIBLE : View.GONE);

        viewHolder.addressText.setText(temp);
        viewHolder.priceText.setText(PriceFormatter.formatPrice(h5ListBean.price));
        // An empty readcount counts as 0. Otherwise it must parse as a long. The number is
        // formatted by formatTenThousands and a fixed suffix is appended.
        viewHolder.viewCountText.setText(ForumUtils.formatTenThousands(TextUtils.isEmpty(h5ListBean.readcount) ? 0 : Long.parseLong(h5ListBean.readcount)) + "\u6b21\u6d4f\u89c8");
        // Lets the shared clickListener find the item by reading this tag from the clicked view.
        viewHolder.parentLayout.setTag(position);
    }

    /**
     * Inserts "[#recom]" and a space before the title, then covers the 8 marker characters with
     * the badge span. Example: "Van" gives "[#recom] Van" with the span from 0 to 8.
     */
    private void bindTitle(CarSpecificListBean usedListBean , TextView titleText){
        if(usedListBean.recommend == 1){
            StringBuilder sb = new StringBuilder();
            sb.append("[#recom]").append(" ").append(usedListBean.title);
            SpannableString spannableString =new  SpannableString(sb);
            int index = sb.indexOf("[#recom]");
            int end = index +"[#recom]".length();
            if(index >= 0) {
                spannableString.setSpan(recommendSpan, index, end, 1);
                titleText.setText(spannableString);
            }
        }else{
            titleText.setText(usedListBean.title);
        }
    }

    /**
     * Inner class so the constructor can read the adapter's clickListener at creation time.
     */
    public class PublicViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleText;
        public TextView addressText;
        public TextView priceText;
        public LinearLayout parentLayout;
        public ImageView videoIcon;
        public TextView viewCountText;
        public ImageView doneIcon;

        public PublicViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.used_item_img);
            titleText = (TextView) itemView.findViewById(R.id.used_item_title);
            addressText = (TextView) itemView.findViewById(R.id.used_item_address);
            priceText = (TextView) itemView.findViewById(R.id.used_item_price);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            videoIcon = (ImageView) itemView.findViewById(R.id.video_play_iv);
            viewCountText = (TextView) itemView.findViewById(R.id.view_count_tv);
            doneIcon = (ImageView) itemView.findViewById(R.id.done_icon);
            if (clickListener != null) {
                parentLayout.setOnClickListener(clickListener);
            }
        }
    }
}
