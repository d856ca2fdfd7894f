/*
 * Lists second-hand items from UsedListItemBean in a RecyclerView. Each row has an image, a
 * formatted price, a title, a video marker, a district/condition line and an optional delete
 * label. Recommended items get an icon, prepared once in the constructor, drawn in front of the
 * title through a single shared CenteredImageSpan. A row tap reads the position tag from bindItem
 * and opens InformationPublicDetailActivity for that item with 7 as the last argument. A delete
 * tap calls the caller's itemClickListener with the bean as the view's tag. showDelete and
 * itemClickListener are read during binding, so rows already shown change only after they are
 * rebound.
 */
package app.adapter2;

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
import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.data.used.UsedListItemBean;

import java.util.List;

import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.PriceFormatter;
import app.util2.FormatUtils;
import app.util2.TextTimeUtils;

public class UsedListAdapter2 extends RecyclerView.Adapter {

    public List dataList = null;

    public Context context;

    public boolean showDelete;
    
    public View.OnClickListener itemClickListener = null;

    public UsedListAdapter2(Context context, List dataList) {
        super();
        this.context = context;
        this.dataList = dataList;
        // Context.getDrawable needs API level 21 or later. The bounds must be set because an
        // ImageSpan sizes and draws the drawable from its bounds, which are empty until set.
        recommendIcon = context.getDrawable(R.mipmap.information_recom_flag_iv);
        recommendIcon.setBounds(0, 0, recommendIcon.getMinimumWidth(), recommendIcon.getMinimumHeight());
        // One span instance is reused for every recommended title this adapter shows.
        recommendSpan = new CenteredImageSpan(recommendIcon);        
    }

    public class UsedListHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;
        public TextView address;
        public TextView price;
        public LinearLayout parentLayout;
        public ImageView videoPlayIcon;
        public TextView deleteText;

        public UsedListHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.used_item_img);
            title = (TextView) itemView.findViewById(R.id.used_item_title);
            address = (TextView) itemView.findViewById(R.id.used_item_address);
            price = (TextView) itemView.findViewById(R.id.used_item_price);
            parentLayout = (LinearLayout)itemView.findViewById(R.id.parent_layout);
            videoPlayIcon = (ImageView)itemView.findViewById(R.id.video_play_iv);
            deleteText = (TextView)itemView.findViewById(R.id.delete_tv);
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unboxing the tag throws if bindItem has not yet tagged the layout with an
                    // Integer position.
                    int position = (int)view.getTag();
                    InformationPublicDetailActivity.launchActivity(context, ((UsedListItemBean)dataList.get(position)).getId(), 7);
                }
            });
        }
    }

    public Drawable recommendIcon;
    public CenteredImageSpan recommendSpan;
    
    public void bindItem(UsedListHolder holder, int position) {
        final UsedListItemBean bean = (UsedListItemBean) dataList.get(position);
        if (showDelete) {
            holder.deleteText.setVisibility(View.VISIBLE);
        } else {
            holder.deleteText.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().loadImageAdaptive(holder.image, bean.getImage());
        holder.price.setText(PriceFormatter.formatPrice(bean.getPrice()));
        setTitleWithRecommend(bean, holder.title);
        if (!TextTimeUtils.isEmptyOrNull(bean.getVideo())) {
            holder.videoPlayIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoPlayIcon.setVisibility(View.GONE);
        }

        // A district adds "district/" before the condition text, so district A with condition text
        // B gives "A/B". With no district, only the condition text shows.
        String distStr = "";
        String oldStr = "";
        if (!TextTimeUtils.isEmptyOrNull(bean.getDistrict())) {
            distStr += bean.getDistrict() + "/";
        }

        oldStr = FormatUtils.formatConditionLevel(bean.getOld());
        String addrStr = distStr + oldStr;
        holder.address.setText(addrStr);
        holder.deleteText.setTag(bean);
        holder.deleteText.setOnClickListener(itemClickListener);
        holder.parentLayout.setTag(position);
    }

    @Override
    public UsedListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context rather than the stored one, with attachToRoot false
        // as RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_collect_layout, parent, false);
        return new UsedListHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }    
    
    public final void setTitleWithRecommend(final UsedListItemBean bean, TextView textView) {
        // Any recommend value other than 1 shows the plain title.
        if (bean.getRecommend() != 1) {
            textView.setText(bean.getTitle());
        } else {
        	StringBuilder builder = new StringBuilder();
            // For a title "Bike" the text becomes "[#recom] Bike". The span then covers characters
            // 0 to 8, the eight placeholder characters, which are drawn as the icon, followed by
            // the space and the title.
            builder.append("[#recom]" + " ");
            builder.append(bean.getTitle());
            SpannableString spannable = new SpannableString(builder);
            int position = builder.indexOf("[#recom]");
            // The placeholder is the first thing appended to an empty builder, so the index is 0
            // and this check always passes.
            if (position >= 0) {
                // the recommend icon replaces the placeholder text
                int position_2 = position + "[#recom]".length();
                spannable.setSpan(recommendSpan, position, position_2, 1);
                textView.setText(spannable);
            }
        }
    }
    
	public void setItemClickListener(View.OnClickListener l) {
		itemClickListener = l;
	}
	
	/**
	 * Takes effect only on rows bound afterwards, so callers refresh the list after changing it.
	 */
	public void setShowDelete(boolean showDelete) {
		this.showDelete = showDelete;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((UsedListHolder)holder, position);
	}
}
