/*
 * Shows a list of UniAddressScBean addresses in a RecyclerView. Each row has a one-character name
 * badge, the contact name, the masked phone number and the full address, and the default address
 * gets a coloured "默认" tag in front. Each bind stores the row position as the tag on the root
 * layout and on the edit icon, so one shared listener can tell which address was tapped. The three
 * listeners are attached in the view holder constructor, so they must be set before holders are
 * created; holders that already exist keep the old listeners.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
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
import com.talsara.wodeshaoyang.data.takeawayuni.UniAddressScBean;

import java.util.List;

import app.span.TagSpan;
import app.util.AddressFormatter3;
import app.util.DrawableFactory;
import app.util.PhoneUtils;
import app.util2.TextTimeUtils;

public class AddressListAdapter extends RecyclerView.Adapter {

    /**
     * A raw list whose elements are cast to UniAddressScBean at bind time; a null list gives zero
     * rows.
     */
    private List addresses;
    private Context context;
    private View.OnClickListener editClickListener;
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener itemClickListener;

    public AddressListAdapter(final Context context, List addresses) {
        this.context = context;
        this.addresses = addresses;
    }


    /**
     * Sets the position tags first and fills every view on each call, so a recycled row keeps
     * nothing from the address it showed before.
     */
    private void bindAddress(AddressViewHolder viewHolder, final int position) {
        viewHolder.rootLayout.setTag(position);
        viewHolder.editIcon.setTag(position);

        UniAddressScBean address = (UniAddressScBean) this.addresses.get(position);

        //姓名图标
        String name = address.contact;

        // When the contact is empty or null, the name icon and the consignee text are cleared.
        if (!TextTimeUtils.isEmptyOrNull(name)) {
            // The test means "length is not 2". A two-character name such as "张三" stays whole in
            // the badge, and any other length is cut to its first character, so "欧阳娜娜" becomes
            // "欧".
            if (name.length() > 2 || name.length() < 2) {

                name = name.substring(0, 1);

            }
            viewHolder.nameIconText.setText(name);
            viewHolder.consigneeText.setText(address.contact);

        } else {
            viewHolder.nameIconText.setText("");
            viewHolder.consigneeText.setText("");
        }
        //手机号码
        if (!TextTimeUtils.isEmptyOrNull(address.mobile)) {

            viewHolder.phoneText.setText(PhoneUtils.maskPhone(address.mobile));
        } else {
            viewHolder.phoneText.setText("");
        }
        // Builds the display text as the formatted full address, with the default flag put in
        // front of it later.
        StringBuilder span1 = new StringBuilder();
        String flag = "";
        span1.append(AddressFormatter3.fullAddress(address));

        if (address.isDefault ==1) {
            flag = " 默认  ";
        }
        // When flag is empty, inserting it at index 0 changes nothing, so non-default rows show
        // only the address.
        span1.insert(0,flag);

        //新建文本
        SpannableString spanString = new SpannableString(span1.toString());
        TagSpan tagSpan = new TagSpan(this.context.getResources().getColor(R.color.red_fe), -1);
        // " 默认  " has 5 characters, so endIndex is 4 and the tag span covers indices 0–3, leaving
        // the last space as a gap before the address. For an empty flag endIndex is -1, which is
        // why the span is set only when flag is non-empty.
        int endIndex = flag.length() - 1;
        if (!TextUtils.isEmpty(flag)) {
            spanString.setSpan(tagSpan, 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.addressText.setText(spanString);
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.ebussiness_item_address_layout, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.addresses == null ? 0 : this.addresses.size();
    }

    /**
     * Like the other two setters, this only affects view holders created after the call.
     */
    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setEditClickListener(View.OnClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindAddress((AddressViewHolder) holder, position);
    }

    /**
     * Looks up the row views once and sets their fixed styling and listeners, so the bind step
     * only changes content.
     */
    private class AddressViewHolder extends RecyclerView.ViewHolder {
        private TextView nameIconText;
        private ImageView editIcon;
        private TextView consigneeText;
        private TextView phoneText;
        private TextView addressText;
        private RelativeLayout rootLayout;

        AddressViewHolder(View itemView) {
            super(itemView);
            this.nameIconText = itemView.findViewById(R.id.icon_name_tv);
            this.editIcon = itemView.findViewById(R.id.address_edit_iv);
            this.consigneeText = itemView.findViewById(R.id.consignee_tv);
            this.phoneText = itemView.findViewById(R.id.consignee_phone_tv);
            this.addressText = itemView.findViewById(R.id.address_tv);
            this.rootLayout = itemView.findViewById(R.id.address_root_layout);
            //背景
            int background = AddressListAdapter.this.context.getResources().getColor(R.color.gray_b8);
            GradientDrawable gradientDrawable = DrawableFactory.createOvalDrawable(
                    background,
                    1,
                    background, 0, 0);
            this.nameIconText.setBackground(gradientDrawable);
            // A listener is attached only if it was set before this holder was built. A null
            // listener leaves the view with no handler.
            if (AddressListAdapter.this.editClickListener != null) {
                this.editIcon.setOnClickListener(AddressListAdapter.this.editClickListener);
            }
            if (AddressListAdapter.this.longClickListener != null) {
                this.rootLayout.setOnLongClickListener(AddressListAdapter.this.longClickListener);
            }
            if (AddressListAdapter.this.itemClickListener != null) {
                this.rootLayout.setOnClickListener(AddressListAdapter.this.itemClickListener);
            }


        }
    }
}
