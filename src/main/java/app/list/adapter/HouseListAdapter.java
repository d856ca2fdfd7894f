/*
 * Binds a list of house listing beans into RecyclerView rows. Each row shows a cover image, a
 * title that may start with an inline flag image, a summary of district, layout and area, a price,
 * a view count and a done marker. The integer type given at construction decides which summary
 * parts appear and which price formatter runs, and it is passed on to the detail screen when a row
 * is clicked. onBindViewHolder hands off to bindItem, which stores the row position as a tag on
 * the root layout. The holder's click listener reads that tag back to find the item and launch the
 * detail activity.
 */
package app.list.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;

import java.util.List;

import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.ForumUtils;
import app.util.PriceFormatter;
import app.util2.TextTimeUtils;

public class HouseListAdapter extends  RecyclerView.Adapter {
    public Context context;
    /**
     * Elements are cast to HouseListItemBean both when binding and when clicking, so the list must
     * hold only that type.
     */
    public List items;
    public int type;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Drawable flagDrawable;
    public CenteredImageSpan flagSpan;
    public HouseListAdapter(Context context, List items,int type) {
        this.context = context;
        this.items = items;
        this.type = type;

        // The drawable and its span are built once and shared by every recommended row. Bounds are
        // set to the intrinsic size because a Drawable draws into its bounds and would otherwise
        // have no size.
        flagDrawable = context.getDrawable(R.mipmap.information_recom_flag_iv);
        flagDrawable.setBounds(0, 0, flagDrawable.getIntrinsicWidth(), flagDrawable.getIntrinsicHeight());
        flagSpan = new CenteredImageSpan(flagDrawable);


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }
    /**
     * For an item whose recommend value is 1, builds "[#recom] " plus the title and covers the
     * marker with flagSpan. For example, "[#recom] Sea view" shows the flag image followed by "
     * Sea view". Any other value sets the plain title.
     */
    private void bindTitle(HouseListItemBean item, TextView titleView) {
        if (item.getRecommend() == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("[#recom]");
            sb.append(" ").append(item.getTitle());

            SpannableString spannableString = new SpannableString(sb);

            // The marker is appended first, so index is 0 and the span covers characters 0 to 7,
            // which leaves the space and the title as normal text.
            int index = sb.indexOf("[#recom]");
            // the flag text is 8 characters long and is replaced by the image span
            int index2 = index + 8;
            if (index >= 0) {
                spannableString.setSpan(flagSpan,
                        index, index2, 1);
                titleView.setText(spannableString);
            }
        }else{
            titleView.setText(item.getTitle());
        }
    }
    public void bindItem(HouseViewHolder holder,int position) {
        HouseListItemBean houseListItemBean = (HouseListItemBean) items.get(position);

        imageLoader.loadImageAdaptive(holder.coverView,houseListItemBean.getImage());
        bindTitle(houseListItemBean,holder.titleView);
        // The play icon is shown only when the video value is non-empty. Both branches set
        // visibility because a recycled holder keeps the previous row's state.
        if (!TextTimeUtils.isEmptyOrNull(houseListItemBean.getVideo())) {
            holder.videoPlayView.setVisibility(View.VISIBLE);
        }else {
            holder.videoPlayView.setVisibility(View.GONE);
        }

        // Builds the summary line. Types 6, 8 and 9 skip the room, hall and bath part. Example:
        // district "D", type 1, 2 rooms, 1 hall, 1 bath, area 89 gives "D/2室1厅1卫/89㎡", and the
        // same item with type 6 gives "D/89㎡".
        StringBuilder addrssSb = new StringBuilder();
        if (!TextTimeUtils.isEmptyOrNull(houseListItemBean.getDistrict())) {
            addrssSb.append(houseListItemBean.getDistrict());
        }
        if(type!=6 && type!= 9 && type!=8){
            addrssSb.append("/");
            addrssSb.append(houseListItemBean.getRoom()).append("室");
            addrssSb.append(houseListItemBean.getHall()).append("厅");
            addrssSb.append(houseListItemBean.getBathroom()).append("卫");
        }

        // The slash before the area is added only when something comes before it, so type 6 with
        // no district gives just "89㎡".
        if (addrssSb.length() > 0) {
            addrssSb.append("/");
        }
        addrssSb.append(houseListItemBean.getHousing_area()).append("㎡");



        // For type 9, an item whose isoutlet and islightning are both 0 shows 无门店 in place of the
        // summary.
        if(type == 9 && houseListItemBean.getIsoutlet() == 0 &&  houseListItemBean.islightning==0){
            holder.addressView.setText("无门店");
        }else {
            holder.addressView.setText(addrssSb.toString());
        }


        // Types 9 and 8 show the transfer fee. Type 3 shows the rent through formatRentAmount, and
        // every other type shows it through formatRent.
        if (type==3 || type==9 ||type==8){
            if(type==9 ||type==8){
                holder.priceView.setText(PriceFormatter.formatTransferFee(houseListItemBean.getTransferfee()));
            }else {
                holder.priceView.setText(PriceFormatter.formatRentAmount(houseListItemBean.getRent()));
            }
        }
        else {
            holder.priceView.setText(PriceFormatter.formatRent(houseListItemBean.getRent()));
        }
        // The read count goes through formatTenThousands before the 次浏览 suffix is added.
        holder.viewCountView.setText(ForumUtils.formatTenThousands(houseListItemBean.getReadcount()) + "次浏览");
        holder.doneIcon.setVisibility(houseListItemBean.getDone_flag() == 1 ? View.VISIBLE : View.GONE);

        // The tag is rewritten on every bind because a recycled holder still carries its previous
        // row's position, and the click listener relies on it.
        holder.parentLayout.setTag(position);
    }
    @Override
    public HouseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the root's XML layout params are
        // resolved against the RecyclerView while RecyclerView itself adds the view.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_public_layout, parent, false);
        return new HouseViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((HouseViewHolder) holder,position);
    }

    /**
     * This is an inner class so its click listener can read the adapter's context, items and type.
     */
    public class HouseViewHolder extends RecyclerView.ViewHolder{
        public ImageView coverView;
        public TextView titleView;
        public LinearLayout parentLayout;
        public TextView addressView;
        public TextView priceView;
        public ImageView videoPlayView;
        public TextView viewCountView;
        public ImageView doneIcon;
        public HouseViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.used_item_img);
            titleView = (TextView) itemView.findViewById(R.id.used_item_title);
            addressView = (TextView) itemView.findViewById(R.id.used_item_address);
            priceView = (TextView) itemView.findViewById(R.id.used_item_price);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            videoPlayView = (ImageView) itemView.findViewById(R.id.video_play_iv);
            viewCountView = (TextView) itemView.findViewById(R.id.view_count_tv);
            doneIcon = (ImageView) itemView.findViewById(R.id.done_icon);

            // The listener is attached once per holder, not once per bind. It finds the current
            // row through the tag that bindItem sets.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();

                    InformationPublicDetailActivity.launchActivity(context, ((HouseListItemBean) items.get(position)).getId(),type);
                }
            });
        }
    }
}
