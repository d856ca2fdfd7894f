/*
 * Displays a list of TakeAwayAddressBean delivery addresses in a RecyclerView, one
 * item_express_address_manager row each. onBindViewHolder goes through bindRow to bindItem.
 * bindItem fills in the contact, phone and formatted address, then calls bindContent to set the
 * check mark, the notice for addresses without delivery service and the colors for usable versus
 * unusable entries, and hasDivider decides whether a separator is shown. Taps on the edit icon and
 * on the whole row go to two optional AddressActionListener callbacks, and both views carry the
 * row's bean as their tag. A phone number inside the notice can be tapped to open the dialer.
 */
package app.express;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import java.util.List;

import app.util.AddressFormatter2;
import app.util.PhoneUtils;
import app.util.StringFormatter;
import app.util2.TextTimeUtils;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    /**
     * Backing list supplied by the caller; it may be null, in which case the adapter shows no
     * rows.
     */
    public List<TakeAwayAddressBean> addresses;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Optional callbacks: editListener receives edit-icon taps and rootListener receives taps on
     * the whole row. Either may be null, and both are read at click time, so they can be set after
     * rows have been created.
     */
    public AddressActionListener editListener, rootListener;

    public AddressAdapter(Context c, List<TakeAwayAddressBean> datas) {
        this.context = c;
        this.addresses = datas;
        // Built once from the constructor's context and reused to inflate every row.
        this.inflater = LayoutInflater.from(c);
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = inflater.inflate(R.layout.item_express_address_manager, parent, false);
        AddressViewHolder holder = new AddressViewHolder(itemview);
        return holder;
    }

    public void setEditListener(AddressActionListener listener) {
        this.editListener = listener;
    }

    public void setRootListener(AddressActionListener listener) {
        this.rootListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return addresses != null ? addresses.size() : 0;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        bindRow(holder, position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when items are inserted or removed.
        return position;
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkView, editIcon;
        public TextView consigneeView;
        public TextView phoneView;
        public TextView addressView;
        public LinearLayout rootLayout;
        public View dividerView;
        public LinearLayout infoLayout;
        public TextView labelView;

        /**
         * Looks up all row views once and installs the two click handlers. The handlers read the
         * listener fields on each click, so setEditListener and setRootListener also take effect
         * for rows that already exist.
         */
        public AddressViewHolder(View itemView) {
            super(itemView);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.ll_info);
            labelView = (TextView) itemView.findViewById(R.id.ll_info_label);
            checkView = (ImageView) itemView.findViewById(R.id.iv_use_this);
            editIcon = (ImageView) itemView.findViewById(R.id.tv_address_edit);
            addressView = (TextView) itemView.findViewById(R.id.tv_address);
            consigneeView = (TextView) itemView.findViewById(R.id.tv_consignee);
            phoneView = (TextView) itemView.findViewById(R.id.tv_consignee_phone);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_Rl);
            dividerView = itemView.findViewById(R.id.v_dividing_line);

            editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (editListener != null) {
                        editListener.addListener(v);
                    }
                }
            });
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rootListener != null) {
                        rootListener.addListener(v);
                    }
                }
            });
        }
    }

    /**
     * Returns false for the last row and for the row directly above any address flagged
     * isunUseFirst, and true otherwise. Null entries are skipped, and a null list yields false.
     * Example: with five addresses and isunUseFirst on index 3, positions 2 and 4 get no divider.
     */
    public final boolean hasDivider(int position){
        if(addresses == null){
            return false;
        }

        if(position == (addresses.size()-1)) {
            return false;
        }

        // 未开通配送的地址前不显示分割线
        for(int i= 0;i<addresses.size();i++) {
            TakeAwayAddressBean jsonTag = addresses.get (i);

            if (jsonTag == null) {
                continue;
            }

            if (jsonTag.isunUseFirst) {
                if(position+1 == i){
                    return false;
                }
            }
        }
        return true;
    }

    public void bindRow(AddressViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public final void bindItem(AddressViewHolder holder, int position) {
        // A null list or a null entry returns before anything is set, so a recycled row keeps
        // whatever its previous bind left in it.
        TakeAwayAddressBean bean = addresses == null ? null : addresses.get(position);
        if (bean == null) return;

        holder.consigneeView.setText(bean.contact);

        String mobile = PhoneUtils.maskPhone(bean.mobile);
        holder.phoneView.setText(mobile);
        // The bean is stored as the tag of both clickable views, so a listener can read the tapped
        // address back from the View it receives.
        holder.editIcon.setTag(bean);
        holder.rootLayout.setTag(bean);
        StringBuilder address = AddressFormatter2.buildAddressText(bean);
        // The built address text is styled together with the bean. A null result is replaced with
        // an empty string, so the TextView never receives null.
        CharSequence displayAddress = AddressFormatter2.applyTagStyle(context, bean, address);
        if (displayAddress == null) {
            displayAddress = "";
        }
        holder.addressView.setText(displayAddress);

        bindContent(holder, bean);
        // INVISIBLE rather than GONE keeps the divider's space, so rows keep the same height with
        // or without a line.
        if (hasDivider(position)) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every state-dependent view is set in both branches, so a recycled holder carries no look
     * over from the address it showed before.
     */
    public final void bindContent(AddressViewHolder holder, TakeAwayAddressBean jsonTag) {
        if (jsonTag == null) return;
        if (jsonTag.checked) {
            holder.checkView.setImageResource(R.mipmap.cs_checkbox_checked);
        } else {
            holder.checkView.setImageResource(R.mipmap.cs_checkbox_normal);
        }
        if (jsonTag.isunUseFirst) {
            holder.infoLayout.setVisibility(View.VISIBLE);

            String phone = "";
            // Each step of the chain is checked. When the home result or its about section is
            // missing, the phone stays empty and the notice is shown as plain text without a link.
            if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                phone = BaseApplication.getInstance().getHomeResult().getAbout().phone;
            }
            final String str = "该地址区域暂未代理站长，未开通配送服务，申请开通可以联系" + phone;
            if (!TextTimeUtils.isEmptyOrNull(phone)) {
                int color = context.getResources().getColor(R.color.blue_05);
                SpannableString spannableString = new SpannableString(str);
                // Both spans start where the phone number begins, right after the fixed prefix,
                // and run to the end of the string, so only the number is colored and tappable.
                spannableString.setSpan(new ForegroundColorSpan(color), str.indexOf(phone), str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // The number is read again from BaseApplication at click time rather than
                        // taken from the captured phone variable.
                        dialNumber(BaseApplication.getInstance().getHomeResult().getAbout().phone);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.blue_05));
                        // Overrides the default link look: the text keeps the same blue and has no
                        // underline.
                        ds.setUnderlineText(false);
                    }
                }, str.indexOf(phone), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.labelView.setText(spannableString);
                // LinkMovementMethod routes taps to the ClickableSpan; without it the number would
                // be colored but not clickable.
                holder.labelView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                holder.labelView.setText(str);
            }
        } else {
            holder.infoLayout.setVisibility(View.GONE);
        }
        // When isuse is set, the row gets dark gray text, the normal edit icon and a visible check
        // mark. Otherwise the text is lighter gray, the alternate edit icon is shown, and the
        // check mark is hidden but keeps its space.
        if (jsonTag.isuse) {
            holder.addressView.setTextColor(context.getColor(R.color.gray_23));
            holder.consigneeView.setTextColor(context.getColor(R.color.gray_23));
            holder.phoneView.setTextColor(context.getColor(R.color.gray_23));
            holder.editIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_address_edit));
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.addressView.setTextColor(context.getColor(R.color.gray_8d));
            holder.consigneeView.setTextColor(context.getColor(R.color.gray_8d));
            holder.phoneView.setTextColor(context.getResources().getColor(R.color.gray_8d));
            holder.editIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_address_edit2));
            holder.checkView.setVisibility(View.INVISIBLE);
        }
    }

    public final void dialNumber(String phoneNum) {
        // The raw number is turned into the dial URI text by StringFormatter.getPhoneCallText.
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the context is not an Activity.
        phoneNum = StringFormatter.getPhoneCallText(context, phoneNum);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Single-method callback for row taps. The View passed in is the tapped view, and once bound
     * its tag holds that row's TakeAwayAddressBean.
     */
    public interface AddressActionListener {

        void addListener(View v);
    }
}
