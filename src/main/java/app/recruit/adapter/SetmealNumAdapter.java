/*
 * Lists service packages, each row showing its amount followed by 次 and its price prefixed by the
 * app's currency symbol. The row at selectedPosition is highlighted with a check icon and a
 * selected background. The caller picks a row through setSelectedPosition, which redraws the list.
 */
package app.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.recruit.RecruitBuyNumServiceBean;

import java.util.List;

import app.util.AppInfo;

public class SetmealNumAdapter extends BaseAdapter {

    public Context context;
    public List<RecruitBuyNumServiceBean.RecruitNumServiceEntity> setmeals;

    /**
     * -1 means no row is selected until setSelectedPosition is called.
     */
    public int selectedPosition = -1;

    public SetmealNumAdapter(Context context, List<RecruitBuyNumServiceBean.RecruitNumServiceEntity> setmeals) {
        this.context = context;
        this.setmeals = setmeals;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return setmeals == null ? 0 : setmeals.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the package entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no state carries
        // over from another position.
        View view = LayoutInflater.from(context).inflate(R.layout.recruit_item_num_service_layout, parent, false);
        TextView numTv = (TextView) view.findViewById(R.id.recruit_setmeal_num_tv);//次数
        TextView priceTv = (TextView) view.findViewById(R.id.recruit_setmeal_price_tv);//价格
        ImageView selectIv = (ImageView) view.findViewById(R.id.recruit_select_iv);
        RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.recruit_buynum_setmeal_layout);
        numTv.setText(setmeals.get(position).amount + "次");
        priceTv.setText(AppInfo.getCurrencySymbol() + setmeals.get(position).price);
        /**选中图标*/
        if (selectedPosition == position) {
            // Both branches set the icon and the background, so the selected row differs from the
            // others only in these two.
            selectIv.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundResource(R.drawable.recruit_setmeal_select_shape);
        } else {
            selectIv.setVisibility(View.GONE);
            rootLayout.setBackgroundResource(R.drawable.recruit_setmeal_noraml_shape);
        }
        return view;
    }
}
