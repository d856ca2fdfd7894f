/*
 * Binds a list of BatteryContacts into battery_contacts_item rows. Each row shows the name, the
 * phone number, a round badge with the name's first character and a share button with rounded
 * corners. BaseRecyclerAdapter calls convert for each item, which casts it and hands it to bind.
 * Taps on the share button go to itemClickListener, with the contact stored as the button's tag.
 */
package app.battery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.battery.BatteryContacts;

import java.util.List;

import app.util.DrawableFactory;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class BatteryContactsAdapter extends BaseRecyclerAdapter {
    public BatteryContactsAdapter(Context context, List list) {
        super(context, list, R.layout.battery_contacts_item);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        BatteryContacts bean = (BatteryContacts) item;
        bind(holder, bean);
    }

    public void bind(BaseViewHolder holder, BatteryContacts bean) {
        ((TextView) holder.findView(R.id.name_tv)).setText(bean.name);

        TextView phone_tv = (TextView) holder.findView(R.id.phone_tv);
        TextView share_tv = (TextView) holder.findView(R.id.share_tv);

        phone_tv.setText(bean.phone);

        TextView icon_name_tv = (TextView) holder.findView(R.id.icon_name_tv);

        // A new oval drawable is built on every bind, so rows never share one badge background
        // object. The border color comes from gray_b8.
        int borderColor = mContext.getResources().getColor(R.color.gray_b8);
        Drawable drawable = DrawableFactory.createOvalDrawable(borderColor, 1, borderColor, 0, 0);
        icon_name_tv.setBackground(drawable);

        // 头像位置显示名字的第一个字
        if (!TextTimeUtils.isEmptyOrNull(bean.name)) {
            // A one-char name is shown whole and longer names are cut to their first char. For an
            // empty or null name the badge text is cleared.
            if (bean.name.length() > 1) {
                icon_name_tv.setText(bean.name.substring(0, 1));
            } else {
                icon_name_tv.setText(bean.name);
            }
        } else {
            icon_name_tv.setText("");
        }


        ViewStyles.applyBackgroundRadius(share_tv, NavigationBarUtils.dpToPx(mContext, 5f));

        // The contact is kept as the view's tag because the listener receives only the View; it
        // can read the contact back with getTag(). The listener field is read at click time, so
        // setOnItemClickListener3 can be called after rows are bound.
        share_tv.setTag(bean);
        share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onClick(v);
                }
            }
        });
    }

    public View.OnClickListener itemClickListener;

    public void setOnItemClickListener3(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
