/*
 * Binds YellowPageBean540 entries into a RecyclerView, with two row forms in one layout. Entries
 * with a subId of 0 or more show distance, view count, address and phone numbers. Other entries
 * show only a description. Callers adjust the rows through setKeyword, which colours matches red
 * in shop names, setLocation, which enables distance text, and setItemClickListener, which handles
 * the call button. Each setting is read on the next bind. Row taps go through clickListener, which
 * reads the position stored on parentLayout and picks the destination screen from type and subId.
 */
package app.listing;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.phoneinfo.PhoneInfoDetailActivity;
import com.talsara.wodeshaoyang.activity.phoneinfo.PhoneInfoMainActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageDetailActivity;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;

import java.util.List;

import app.image2.ImageLoader;
import app.util.AppHelper;
import app.util.ForumUtils;
import app.util2.TextTimeUtils;

public class YellowPageAdapter extends RecyclerView.Adapter {

    private List items;

    private ImageLoader imageLoader;

    private Context context;

    private String keyword;

    /**
     * 0 opens the shop detail on a row tap. Any other value routes through the phone info screens.
     * Only 1 also lets telFlag 0 hide the phone area.
     */
    private int type = 0;

    /**
     * Attached to callLayout on each bind, so it must be set before rows are bound to take effect.
     */
    public void setItemClickListener(View.OnClickListener callClickListener) {
        this.itemClickListener = callClickListener;
    }

    private View.OnClickListener itemClickListener;

    private View.OnClickListener deleteClickListener;

    private boolean showDelete;

    /**
     * Both at 0 means no location, and the distance is hidden.
     */
    private double latitude, longitude;

    public YellowPageAdapter(Context context, List items) {
        // Uses type 0.
        this(context, items, 0);
    }

    public YellowPageAdapter(Context context, List items, int type) {
        super();
        this.context = context;
        this.items = items;
        imageLoader = ImageLoader.getInstance();
        this.type = type;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates every holder.
        bindItem((YellowPageHolder) holder, position);

    }

    public void bindItem(YellowPageHolder holder, int position) {
        YellowPageBean540 bean = (YellowPageBean540) items.get(position);
        if (showDelete) {
            holder.deleteText.setVisibility(View.VISIBLE);
        } else {
            holder.deleteText.setVisibility(View.GONE);
        }
        imageLoader.loadImageAdaptive(holder.logoImage, bean.getLogo_pic());
        // Plain text is shown when either the keyword or the name is empty or null.
        if (TextTimeUtils.isEmptyOrNull(this.keyword) || TextTimeUtils.isEmptyOrNull(bean.getShop_name())) {
            holder.nameText.setText(bean.getShop_name());
        } else {
            SpannableString name = new SpannableString(bean.getShop_name());
            int index = 0;
            // Each match is coloured and the search restarts just past it, so matches do not
            // overlap. For name "abab" and keyword "ab" there are spans at 0 to 2 and 2 to 4, then
            // index is 4 and the loop ends.
            while (bean.getShop_name().indexOf(keyword, index) != -1) {
                name.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), bean.getShop_name().indexOf(keyword, index), bean.getShop_name().indexOf(keyword, index) + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                index = bean.getShop_name().indexOf(keyword, index) + keyword.length();
            }
            holder.nameText.setText(name);
        }
        // A subId of 0 or more means a full contact row.
        if (bean.getSubId() >= 0) {
            holder.distanceText.setVisibility(View.VISIBLE);
            holder.viewCountText.setVisibility(View.VISIBLE);
            holder.addressText.setVisibility(View.VISIBLE);
            holder.descText.setVisibility(View.GONE);
            holder.toText.setVisibility(View.GONE);
            // A zero-zero location hides the distance, and so do bean coordinates that do not
            // parse as numbers.
            if (latitude == 0 && longitude == 0) {
                holder.distanceText.setVisibility(View.GONE);
            } else {
                holder.distanceText.setVisibility(View.VISIBLE);
                try {
                    // Text is "距您" plus the formatted distance. A null coordinate makes
                    // parseDouble throw a NullPointerException, which hides the distance as well.
                    holder.distanceText.setText("" + "距您" + AppHelper.formatGeoDistance(latitude, longitude, Double.parseDouble(bean.getLongitude()), Double.parseDouble(bean.getLatitude())));
                } catch (NumberFormatException | NullPointerException e) {
                    holder.distanceText.setVisibility(View.GONE);
                }
            }
            // Only type 1 with a telFlag of 0 hides the phone area. callLayout becomes INVISIBLE,
            // so it still takes up its space in the layout.
            if (type == 1 && bean.getTelFlag() == 0) {
                holder.phoneLayout.setVisibility(View.GONE);
                holder.callLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.phoneLayout.setVisibility(View.VISIBLE);
                holder.callLayout.setVisibility(View.VISIBLE);
            }

            // When a second number exists, both numbers and the divider line are shown. Otherwise
            // only the main number is shown.
            if (!TextTimeUtils.isEmptyOrNull(bean.getTelephone1())) {
                holder.phone2Text.setVisibility(View.VISIBLE);
                holder.viewLine.setVisibility(View.VISIBLE);
                holder.phone2Text.setText(bean.getTelephone1());
                holder.phoneText.setText(bean.getTelephone());
            } else {
                holder.phoneText.setText(bean.getTelephone());
                holder.phone2Text.setVisibility(View.GONE);
                holder.viewLine.setVisibility(View.GONE);
            }
            // The bean tag tells the call listener which entry's button was pressed.
            holder.callLayout.setTag(bean);
            holder.callLayout.setOnClickListener(itemClickListener);
            holder.deleteText.setTag(bean);
            holder.deleteText.setOnClickListener(deleteClickListener);
            holder.addressText.setText(bean.getAddress());
            // The formatted click count is followed by "次浏览".
            holder.viewCountText.setText(ForumUtils.formatTenThousands(bean.getClick_count()) + "次浏览");
        } else {
            // A non-contact row hides every contact view and shows the description and the toText
            // view.
            holder.addressText.setVisibility(View.GONE);
            holder.distanceText.setVisibility(View.GONE);
            holder.callLayout.setVisibility(View.GONE);
            holder.viewCountText.setVisibility(View.GONE);
            holder.phoneLayout.setVisibility(View.GONE);
            holder.descText.setVisibility(View.VISIBLE);
            holder.toText.setVisibility(View.VISIBLE);
            holder.descText.setText(bean.getDescription());
        }
        // The position is boxed as an Integer tag and read back by clickListener. It is reset on
        // every bind so that recycled rows map to their current position.
        holder.parentLayout.setTag(position);
    }

    @Override
    public YellowPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, not the parent's.
        View v = LayoutInflater.from(context).inflate(R.layout.yellowpage_item_list, parent, false);
        return new YellowPageHolder(v);
    }

    public class YellowPageHolder extends RecyclerView.ViewHolder {

        private ImageView logoImage;
        private TextView distanceText;
        private TextView nameText;
        private TextView addressText;
        private TextView phoneText;
        private TextView phone2Text;
        private TextView viewCountText;
        private TextView deleteText;
        private LinearLayout callLayout;
        private LinearLayout phoneLayout;
        private LinearLayout parentLayout;
        private TextView descText;
        private TextView toText;
        private View viewLine;

        public YellowPageHolder(View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.head_img);
            distanceText = itemView.findViewById(R.id.distance_tv);
            nameText = itemView.findViewById(R.id.item_name_tv);
            phoneText = itemView.findViewById(R.id.item_phone_tv);
            callLayout = itemView.findViewById(R.id.call_layout);
            deleteText = itemView.findViewById(R.id.delete_tv);
            addressText = itemView.findViewById(R.id.item_address_tv);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            // clickListener is a field initialised when the adapter was constructed, so it is
            // already non-null here, and all holders share it.
            parentLayout.setOnClickListener(clickListener);
            phone2Text = itemView.findViewById(R.id.item_phone2_tv);
            viewLine = itemView.findViewById(R.id.view_line);
            viewCountText = itemView.findViewById(R.id.view_count_tv);
            phoneLayout = itemView.findViewById(R.id.phone_layout);
            descText = itemView.findViewById(R.id.item_desc_tv);
            toText = itemView.findViewById(R.id.item_to_tv);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unboxes the Integer tag that bindItem set.
            int position = (int) v.getTag();
            // Type 0 always opens the shop detail, passing the shop id as a String extra.
            if (type == 0) {
                Intent it = new Intent(context, YellowPageDetailActivity.class);
                it.putExtra("shop_id", "" + ((YellowPageBean540) items.get(position)).getShopid());
                context.startActivity(it);
            } else {
                // Otherwise subId decides: 0 or more opens PhoneInfoDetailActivity by shop id, and
                // a negative value launches PhoneInfoMainActivity with the entry's id.
                if (((YellowPageBean540) items.get(position)).getSubId() >= 0) {
                    Intent it = new Intent(context, PhoneInfoDetailActivity.class);
                    it.putExtra("shop_id", "" + ((YellowPageBean540) items.get(position)).getShopid());
                    context.startActivity(it);
                } else {
                    PhoneInfoMainActivity.launcher(context, ((YellowPageBean540) items.get(position)).getId());
                }

            }

        }
    };

    /**
     * Takes effect on rows bound after this call.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Passing 0 for both values hides the distance on rows bound afterwards.
     */
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
