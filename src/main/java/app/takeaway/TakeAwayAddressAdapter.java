/*
 * Renders a list of delivery addresses as rows showing the contact, a masked phone, a formatted
 * address, a check mark and an edit button. onBindViewHolder passes each row through
 * bindViewHolder and bindData, which call bindItemState for per-item state and shouldShowDivider
 * for the divider rule. bindData stores each address bean as the tag of the edit button and the
 * row root, so the two shared listener fields receive it through the clicked view. The holder
 * reads those fields at click time, so listeners can be set before or after rows are created.
 */
package app.takeaway;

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

/**
 * 外卖地址列表适配器
 */
public class TakeAwayAddressAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;

    /**
     * Raw list whose elements are cast to TakeAwayAddressBean; null elements are skipped by
     * bindData and shouldShowDivider.
     */
    public List addresses;
    public AddressActionListener editListener; // 编辑点击
    public AddressActionListener itemListener; // 项目点击（选择地址）

    public TakeAwayAddressAdapter(Context context, List addresses) {
        this.context = context;
        this.addresses = addresses;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The single callback receives the clicked view; its tag carries the TakeAwayAddressBean set
     * in bindData.
     */
    public interface AddressActionListener {
        void addListener(View view);
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_express_send_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((AddressViewHolder) holder, position);
    }

    public void bindViewHolder(AddressViewHolder holder, int position) {
        bindData(holder, position);
    }

    /**
     * 设置编辑监听器
     */
    public void setEditListener(AddressActionListener listener) {
        this.editListener = listener;
    }

    /**
     * 设置项目点击监听器
     */
    public void setItemListener(AddressActionListener listener) {
        this.itemListener = listener;
    }

    /**
     * 绑定数据到视图
     */
    public final void bindData(AddressViewHolder holder, int position) {
        // A null list yields a null bean and an early return, though getItemCount reports 0 in
        // that case, so no row is bound.
        TakeAwayAddressBean addressBean = addresses == null ? null : (TakeAwayAddressBean) addresses.get(position);
        if (addressBean == null) return;

        // 设置基本信息
        holder.consigneeView.setText(addressBean.contact);
        holder.phoneView.setText(PhoneUtils.maskPhone(addressBean.mobile));
        // Tagging both clickable views with the bean lets a listener find the clicked address
        // without knowing the adapter position.
        holder.editView.setTag(addressBean);
        holder.rootLayout.setTag(addressBean);

        // 格式化地址文本
        StringBuilder addressHtml = AddressFormatter2.buildAddressText(addressBean);
        CharSequence addressDisplay = AddressFormatter2.applyTagStyle(context, addressBean, addressHtml);
        // A null result is replaced with an empty string so a recycled row never keeps the
        // previous address text.
        holder.addressView.setText(addressDisplay == null ? "" : addressDisplay);

        // 设置状态显示
        bindItemState(holder, addressBean);

        // 处理分割线显示
        if (shouldShowDivider(position)) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the divider's space in the layout, so rows with and without a
            // divider have the same height.
            holder.dividerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot and not the address when items are
        // inserted or removed.
        return position;
    }

    /**
     * 绑定项目状态
     */
    public final void bindItemState(AddressViewHolder holder, TakeAwayAddressBean addressBean) {
        if (addressBean == null) return;

        // 设置选中状态
        if (addressBean.checked) {
            holder.checkView.setImageResource(R.mipmap.cs_checkbox_checked);
        } else {
            holder.checkView.setImageResource(R.mipmap.cs_checkbox_normal);
        }

        // 处理不可用地址
        if (addressBean.isunUseFirst) {
            // The notice block is shown only for items flagged isunUseFirst and hidden with GONE
            // otherwise, which removes its space.
            holder.infoLayout.setVisibility(View.VISIBLE);

            // Starts empty and stays empty if the home result or its about section is missing; the
            // message then ends with no number and takes the plain-text branch.
            String phone = "";
            if (BaseApplication.getInstance().getHomeResult() != null &&
                    BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                phone = BaseApplication.getInstance().getHomeResult().getAbout().phone;
            }
            String infoStr = "该地址区域暂未代理站长，未开通配送服务，申请开通可以联系" + phone;

            if (!TextTimeUtils.isEmptyOrNull(phone)) {
                int colorBlue = context.getResources().getColor(R.color.blue_05);
                SpannableString ss = new SpannableString(infoStr);

                // 设置电话数字蓝色
                ForegroundColorSpan fgcspan = new ForegroundColorSpan(colorBlue);
                // Because the phone is appended at the end of the message, the span runs from the
                // start of the number to the end of the string; a 5-digit phone after a prefix of
                // length N covers N to N+5.
                ss.setSpan(fgcspan, infoStr.indexOf(phone), infoStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // 添加可点击效果
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The number is read again from the application at tap time instead of
                        // using the local phone captured at bind time.
                        dial(BaseApplication.getInstance().getHomeResult().getAbout().phone);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Overrides the default link styling so the number keeps the same blue as
                        // the foreground span and has no underline.
                        ds.setColor(context.getResources().getColor(R.color.blue_05));
                        ds.setUnderlineText(false);
                    }
                };
                ss.setSpan(clickableSpan, infoStr.indexOf(phone), infoStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.labelView.setText(ss);
                // A ClickableSpan only receives taps when the TextView uses a movement method such
                // as LinkMovementMethod.
                holder.labelView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                holder.labelView.setText(infoStr);
            }
        } else {
            holder.infoLayout.setVisibility(View.GONE);
        }

        // 设置使用状态下的样式
        if (addressBean.isuse) {
            holder.addressView.setTextColor(context.getColor(R.color.gray_23));
            holder.consigneeView.setTextColor(context.getColor(R.color.gray_23));
            holder.phoneView.setTextColor(context.getColor(R.color.gray_23));
            holder.editView.setImageDrawable(context.getDrawable(R.mipmap.takeaway_address_edit));
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.addressView.setTextColor(context.getColor(R.color.gray_8d));
            holder.consigneeView.setTextColor(context.getColor(R.color.gray_8d));
            holder.phoneView.setTextColor(context.getColor(R.color.gray_8d));
            holder.editView.setImageDrawable(context.getDrawable(R.mipmap.takeaway_address_edit2));
            holder.checkView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 拨打电话
     */
    private void dial(String phone) {
        // StringFormatter builds the dial text that is parsed as the Uri; ACTION_DIAL opens the
        // dialer with the number filled in and does not place the call.
        String telPhone = StringFormatter.getPhoneCallText(context, phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telPhone));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 判断是否显示分割线
     */
    private boolean shouldShowDivider(int position) {
        // Returns false for the last row and for the row directly before any item flagged
        // isunUseFirst. For example, with 5 items where only index 3 is flagged, positions 0, 1
        // and 3 show a divider, 2 does not, and 4 is last.
        if (addresses == null) {
            return false;
        }

        if (position == addresses.size() - 1) {
            return false;
        }

        // 查找第一个不可用的地址
        for (int i = 0; i < addresses.size(); i++) {
            TakeAwayAddressBean addressBean = (TakeAwayAddressBean) addresses.get(i);
            if (addressBean != null && addressBean.isunUseFirst) {
                // 如果下一个位置是第一个不可用地址，不显示分割线
                if (position + 1 == i) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 地址列表项视图持有者
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout infoLayout;         // 信息布局（不可用提示）
        public TextView labelView;              // 标签视图（不可用提示文本）
        public ImageView checkView;             // 选择框视图
        public ImageView editView;              // 编辑按钮视图
        public TextView addressView;            // 地址视图
        public TextView consigneeView;          // 收货人视图
        public TextView phoneView;              // 电话视图
        public LinearLayout rootLayout;         // 根布局
        public View dividerView;                // 分割线视图

        /**
         * Looks up each view once per holder. The listeners below are attached once and check the
         * adapter's fields on each click, which is why this class is non-static.
         */
        public AddressViewHolder(View itemView) {
            super(itemView);

            infoLayout = (LinearLayout) itemView.findViewById(R.id.ll_info);
            labelView = (TextView) itemView.findViewById(R.id.ll_info_label);
            checkView = (ImageView) itemView.findViewById(R.id.iv_use_this);
            editView = (ImageView) itemView.findViewById(R.id.tv_address_edit);
            addressView = (TextView) itemView.findViewById(R.id.tv_address);
            consigneeView = (TextView) itemView.findViewById(R.id.tv_consignee);
            phoneView = (TextView) itemView.findViewById(R.id.tv_consignee_phone);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_Rl);
            dividerView = itemView.findViewById(R.id.v_dividing_line);

            // 设置点击监听
            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks made before a listener is set are ignored.
                    if (editListener != null) {
                        editListener.addListener(v);
                    }
                }
            });

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.addListener(v);
                    }
                }
            });
        }
    }
}
