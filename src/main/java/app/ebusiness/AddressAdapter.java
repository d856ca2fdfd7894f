/*
 * Binds a list of takeaway address beans into RecyclerView rows. Each row shows a contact badge,
 * the contact name, the mobile passed through PhoneUtils.maskPhone, and an address line prefixed
 * by colored default and type tags. Click, long-click and edit listeners are stored by the setters
 * but attached only when a holder is constructed, so they must be set before the RecyclerView
 * creates its rows. Each bind tags the row root and edit icon with the adapter position, which
 * lets those shared listeners tell which address was touched.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import java.util.List;

import app.util2.StringUtil;
import app.config.AppConfig;
import app.span.TagSpan;
import app.util.DrawableFactory;
import app.util.PhoneUtils;

public class AddressAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Raw list whose elements are cast to TakeAwayAddressBean in bindAddress; a null list counts
     * as zero rows.
     */
    public List addresses;
    public View.OnClickListener itemClickListener;
    public View.OnClickListener editClickListener;
    public View.OnLongClickListener itemLongClickListener;

    public AddressAdapter(Context context, List addresses){
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    /**
     * Non-static inner class, so each holder reads the adapter's context and listener fields at
     * the moment it is built.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder{

        public TextView iconName;
        public ImageView editIcon;
        public TextView consignee;
        public TextView consigneePhone;
        public TextView addressText;
        public RelativeLayout rootLayout;

        public AddressViewHolder(View itemView) {
            super(itemView);
            iconName = (TextView) itemView.findViewById(R.id.icon_name_tv);
            editIcon = (ImageView) itemView.findViewById(R.id.address_edit_iv);
            consignee = (TextView) itemView.findViewById(R.id.consignee_tv);

            consigneePhone = (TextView) itemView.findViewById(R.id.consignee_phone_tv);
            addressText = (TextView) itemView.findViewById(R.id.address_tv);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.address_root_layout);

            // The badge background is built once per holder rather than on every bind, with
            // gray_b8 passed as both color arguments to DrawableFactory.createOvalDrawable.
            int color = context.getResources().getColor(R.color.gray_b8);
            GradientDrawable shapeDrawable = DrawableFactory.createOvalDrawable(color,1,color,0,0);
            iconName.setBackground(shapeDrawable);

            // Listeners are read only here: one set after this holder exists never reaches it, and
            // a null one is skipped.
            if (editClickListener != null){
                editIcon.setOnClickListener(editClickListener);
            }

            if (itemLongClickListener != null){
                rootLayout.setOnLongClickListener(itemLongClickListener);
            }

            if (itemClickListener != null){
                rootLayout.setOnClickListener(itemClickListener);
            }
        }
    }


    /**
     * Called from onBindViewHolder. The position tags are set first so that a listener can call
     * getTag() on the clicked view to find the row.
     */
    public void bindAddress(AddressViewHolder holder,int position){
        holder.rootLayout.setTag(position);
        holder.editIcon.setTag(position);

        TakeAwayAddressBean item = (TakeAwayAddressBean) addresses.get(position);
        String consignee = item.contact;
        String name;
        // The icon shows the whole contact name when it has exactly two characters, otherwise only
        // the first, e.g. "ABC" gives "A". An empty contact or mobile clears its text.
        if (!StringUtil.isEmptyOrNull(consignee)) {
            if (consignee.length() > 2 || consignee.length() < 2) {
                name = consignee.substring(0, 1);
                holder.iconName.setText(name);
            } else {
                name = consignee;
                holder.iconName.setText(name);
            }

            holder.consignee.setText(consignee);
        } else {
            holder.iconName.setText("");
            holder.consignee.setText("");
        }
        if (!StringUtil.isEmptyOrNull(item.mobile)) {
            holder.consigneePhone.setText(PhoneUtils.maskPhone(item.mobile));
        } else {
            holder.consigneePhone.setText("");
        }

        // Address parts are joined with tab separators, and empty or null parts are skipped. When
        // AppConfig.buildCode is 782, province, city and district are left out. For example,
        // province P, city C, empty district, address A and detailaddr D give "P\tC\tA\tD".
        String allName;
        StringBuilder builder = new StringBuilder();
        if (AppConfig.buildCode != 782 ) {
            if (!StringUtil.isEmptyOrNull(item.province)) {
                builder.append(item.province).append("\t");
            }
            if (!StringUtil.isEmptyOrNull(item.city)) {
                builder.append(item.city).append("\t");
            }
            if (!StringUtil.isEmptyOrNull(item.district)) {
                builder.append(item.district).append("\t");
            }
        }
        if (!StringUtil.isEmptyOrNull(item.address)) {
            builder.append(item.address).append("\t");
        }
        if (!StringUtil.isEmptyOrNull(item.detailaddr)) {
            builder.append(item.detailaddr);
        }

        // Each tag text has one leading and two trailing spaces. The spans below cover the leading
        // space, the label and one trailing space, which leaves the last space as an unstyled gap
        // before the next part.
        String defaultType = "";
        if (item.defaultFlag ==1){
            defaultType = " 默认  ";
        }else{
            defaultType = "";
        }
        String addressType = "";
        switch (item.addressType) {
            case 1:
                addressType = " 家  ";
                break;
            case 2:
                addressType = " 公司  ";
                break;
            case 3:
                addressType = " 学校  ";
                break;
            case 4:
                addressType = " 其它  ";
                break;
        }
        // Both tags are prepended together, so the default tag, when present, starts at 0 and the
        // type tag follows it directly.
        builder.insert(0,defaultType+addressType);
        allName = builder.toString();
        Spannable sp = new SpannableString(allName);
        // With the default tag (5 chars), end is 4, so its span is [0,4). With type " 家  " (4
        // chars), targetBegin is 5 and targetEnd is 8. Without a default tag, end is -1,
        // targetBegin is 0, and the type span starts at the beginning of the text.
        int end = defaultType.length() - 1;
        int targetBegin = end + 1;
        int targetEnd = defaultType.length() + addressType.length() - 1;
        // A span is set only when its tag text is non-empty. This keeps the -1 end of an absent
        // default tag out of setSpan, and a type outside 1 to 4 gets no span.
        if (!TextUtils.isEmpty(defaultType)) {
            TagSpan span = new TagSpan(context.
                    getResources().
                    getColor(R.color.red_fe),
                    Color.WHITE);
            sp.setSpan(span,0,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(addressType)) {
            TagSpan span2 = new TagSpan(context.getResources().getColor(R.color.gray_40),
                    Color.WHITE);
            sp.setSpan(span2,targetBegin, targetEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.addressText.setText(sp);

    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because the
        // RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.ebussiness_item_address_layout, parent, false);
        return new AddressViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAddress((AddressViewHolder) holder,position);
    }

    /**
     * Takes effect only for holders created after this call.
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setEditClickListener(View.OnClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    public void setLongClickListener(View.OnLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }
}
