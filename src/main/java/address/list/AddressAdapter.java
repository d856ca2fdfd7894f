/*
 * Binds a list of address beans into RecyclerView rows. onCreateViewHolder inflates each row and
 * builds an AddressViewHolder, whose constructor attaches whichever click listeners the adapter
 * holds at that moment. onBindViewHolder then fills the row through bindAddress with a name badge,
 * the contact, a masked phone number and the formatted full address. A default address gets a red
 * tag in front of its address text. The row root and the edit icon carry the bound position as
 * their tag, so one shared listener can tell which row was clicked.
 */
package address.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.address.AddressScBean;

import app.span.TagSpan;

import java.util.List;

import app.util.AddressFormatter;
import app.util.DrawableFactory;
import app.util.PhoneUtils;

import app.util2.TextTimeUtils;

public class AddressAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Raw list whose elements are cast to AddressScBean when bound; a null list yields zero rows.
     */
    public List addresses;
    /**
     * The three listeners are read only when a view holder is constructed, so they must be set
     * before the RecyclerView creates its rows; rows created before a setter call do not get that
     * listener.
     */
    public OnClickListener editClickListener;
    public OnLongClickListener itemLongClickListener;
    public OnClickListener itemClickListener;

    public AddressAdapter(Context context, List addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }


    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        bindAddress((AddressViewHolder) holder, position);
    }

    public void bindAddress(AddressViewHolder vh, final int position) {
        // The position is stored as the tag on both clickable views so a listener shared by all
        // rows can read back which row fired. It is rewritten on every bind because holders are
        // recycled across positions.
        vh.rootLayout.setTag(position);
        vh.editIcon.setTag(position);
        final AddressScBean data = (AddressScBean) addresses.get(position);
        String name = data.contact;
        if (!TextTimeUtils.isEmptyOrNull(name)) {
            // The badge shows a name of exactly two characters in full and otherwise only its
            // first character; for example, a three-character name shows just its first character,
            // and so does a one-character name.
            if (name.length() <= 2 && name.length() >= 2) {
                vh.iconNameView.setText(name);
            } else {
                vh.iconNameView.setText(name.substring(0, 1));
            }
            vh.consigneeView.setText(data.contact);
        } else {
            // Cleared explicitly so a recycled row does not keep the previous address's name.
            vh.iconNameView.setText("");
            vh.consigneeView.setText("");
        }
        if (!(TextTimeUtils.isEmptyOrNull(data.mobile))) {
            String mobile = data.mobile;
            // The number is displayed only in masked form, never raw.
            vh.phoneView.setText(PhoneUtils.maskPhone(mobile));
        } else {
            vh.phoneView.setText("");
        }
        StringBuilder address = new StringBuilder();
        address.append(AddressFormatter.formatFullAddress(data));
        // Only isDefault equal to 1 counts as default; any other value gives an empty tag and
        // leaves the address text unchanged.
        String tag = data.isDefault == 1 ? " 默认  " : "";
        address.insert(0, tag);
        SpannableString spannableString = new SpannableString(address.toString());
        int tagStart = 0;
        // With the five-character default tag, tagEnd is 4, so the span covers indices 0 to 3 and
        // leaves the tag's final space unstyled before the address.
        int tagEnd = tag.length() - 1;
        // Skipped for a non-default address, whose empty tag would give an end index of -1.
        if (!TextUtils.isEmpty(tag)) {
            spannableString.setSpan(new TagSpan(context.getResources().getColor(R.color.red_fe), Color.WHITE), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        vh.addressView.setText(spannableString);

    }

    @Override
    public AddressViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Inflated with the parent so its layout params apply, but not attached, because
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.ebussiness_item_address_layout, parent, false);

        return new AddressViewHolder(itemView);
    }

    public void setItemClickListener(OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setEditClickListener(OnClickListener listener) {
        this.editClickListener = listener;
    }

    public void setItemLongClickListener(OnLongClickListener longClickListener) {
        this.itemLongClickListener = longClickListener;
    }

    /**
     * Non-static inner class, so its constructor can read the adapter's context and listener
     * fields.
     */
    public class AddressViewHolder extends ViewHolder {
        public TextView iconNameView;  // icon姓名
        public ImageView editIcon;
        public TextView consigneeView; // 收货人
        public TextView phoneView;
        public TextView addressView;
        public RelativeLayout rootLayout;

        public AddressViewHolder(View itemView) {
            super(itemView);
            iconNameView = (TextView) itemView.findViewById(R.id.icon_name_tv);
            editIcon = (ImageView) itemView.findViewById(R.id.address_edit_iv);
            consigneeView = (TextView) itemView.findViewById(R.id.consignee_tv);
            phoneView = (TextView) itemView.findViewById(R.id.consignee_phone_tv);
            addressView = (TextView) itemView.findViewById(R.id.address_tv);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.address_root_layout);
            // Each badge gets an oval background built from the gray_b8 colour.
            int vc = context.getResources().getColor(R.color.gray_b8);
            GradientDrawable drawable = DrawableFactory.createOvalDrawable(vc, 1, vc, 0, 0);
            iconNameView.setBackground(drawable);
            // A listener that is still null leaves that view without a handler.
            if (editClickListener != null) {
                editIcon.setOnClickListener(editClickListener);
            }
            if (itemLongClickListener != null) {
                rootLayout.setOnLongClickListener(itemLongClickListener);
            }

            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }

        }
    }
}
