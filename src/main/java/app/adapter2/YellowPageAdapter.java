/*
 * Binds directory entries to RecyclerView rows showing logo, name, one or two phone numbers,
 * address, an optional distance from the user and an optional delete button. Callers supply shared
 * click listeners for calling, deleting and whole-row taps. The call and delete views carry the
 * row's YellowPageBean540 in their tag and the row layout carries its position, so one listener
 * can tell rows apart through view.getTag(). The setters for delete mode and location only change
 * fields, so rows change on their next bind; nothing here notifies the RecyclerView.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;

import java.util.List;

import app.util.AppHelper;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

public class YellowPageAdapter extends RecyclerView.Adapter {
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Context context;
    public List<YellowPageBean540> items;
    public boolean showDelete;
    /**
     * Both start at 0, which bindItem treats as no known location.
     */
    public double userLongitude;
    public double userLatitude;
    public View.OnClickListener onCallClickListener;
    public View.OnClickListener onDeleteClickListener;
    public View.OnClickListener onItemClickListener;


    public YellowPageAdapter(Context context, List<YellowPageBean540> items) {
        super();
        this.context = context;
        this.items = items;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setLocation(double longitude, double latitude) {
        this.userLongitude = longitude;
        this.userLatitude = latitude;
    }

    public void setOnCallClickListener(View.OnClickListener l) {
        this.onCallClickListener = l;
    }

    public void setOnDeleteClickListener(View.OnClickListener l) {
        this.onDeleteClickListener = l;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((YellowPageViewHolder) holder, position);
    }

    public void bindItem(YellowPageViewHolder holder, int position) {
        YellowPageBean540 item = items.get(position);
        if (this.showDelete) {
            holder.deleteText.setVisibility(View.VISIBLE);
        } else {
            holder.deleteText.setVisibility(View.GONE);
        }
        // Distance is hidden while both user coordinates are exactly 0, so setLocation must be
        // called with a real position for it to appear.
        if (userLongitude == 0 && userLatitude == 0) {
            holder.distanceText.setVisibility(View.GONE);
        } else {
            holder.distanceText.setVisibility(View.VISIBLE);
            // Item coordinates are strings. A null one makes Double.parseDouble throw
            // NullPointerException and a malformed one throws NumberFormatException; either hides
            // the distance for that row. Arguments go longitude then latitude, for the user and
            // then for the item.
            try {
                holder.distanceText.setText("距您" + AppHelper.formatGeoDistance(userLongitude, userLatitude, Double.parseDouble(item.getLongitude()), Double.parseDouble(item.getLatitude())));
            } catch (NumberFormatException | NullPointerException e) {
                holder.distanceText.setVisibility(View.GONE);
            }
        }
        imageLoader.loadImageAdaptive(holder.headImage, item.getLogo_pic());
        holder.nameText.setText(item.getShop_name());

        // The second number and its divider are shown only when telephone1 is non-empty; both are
        // reset each time because holders are recycled.
        if (!TextTimeUtils.isEmptyOrNull(item.getTelephone1())) {
            holder.phone2Text.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.phone2Text.setText(item.getTelephone1());
            holder.phoneText.setText(item.getTelephone());
        } else {
            holder.phoneText.setText(item.getTelephone());
            holder.phone2Text.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
        }
        holder.phoneText.setText(item.getTelephone());
        holder.addressText.setText(item.getAddress());
        holder.callLayout.setTag(item);
        holder.callLayout.setOnClickListener(onCallClickListener);
        holder.deleteText.setTag(item);
        holder.deleteText.setOnClickListener(onDeleteClickListener);
        // An Integer tag, unlike the bean tags above, so an item listener gets an index and looks
        // the item up itself.
        holder.parentLayout.setTag(position);
    }

    @Override
    public YellowPageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.yellowpage_item_list, parent, false);
        return new YellowPageViewHolder(view);
    }

    public class YellowPageViewHolder extends RecyclerView.ViewHolder {
        public ImageView headImage;
        public TextView distanceText;
        public TextView nameText;
        public TextView phoneText;
        public TextView phone2Text;
        public View dividerView;
        public LinearLayout callLayout;
        public TextView deleteText;
        public TextView addressText;
        public LinearLayout parentLayout;


        public YellowPageViewHolder(View view) {
            super(view);
            headImage = (ImageView) view.findViewById(R.id.head_img);
            distanceText = (TextView) view.findViewById(R.id.distance_tv);
            nameText = (TextView) view.findViewById(R.id.item_name_tv);
            phoneText = (TextView) view.findViewById(R.id.item_phone_tv);
            phone2Text = (TextView) view.findViewById(R.id.item_phone2_tv);
            dividerView = view.findViewById(R.id.view_line);
            callLayout = (LinearLayout) view.findViewById(R.id.call_layout);
            deleteText = (TextView) view.findViewById(R.id.delete_tv);
            addressText = (TextView) view.findViewById(R.id.item_address_tv);
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            // Read once when the holder is built, so setOnItemClickListener must be called before
            // the RecyclerView creates holders; holders made earlier never get the row listener.
            if (onItemClickListener != null) {
                parentLayout.setOnClickListener(onItemClickListener);
            }
        }
    }

}
