/*
 * Shows a list of purchase options in which one row can be selected. selectedPosition holds the
 * highlighted row, or -1 for none. A tap stores the new position, redraws the whole list through
 * notifyDataSetChanged so the old row loses its highlight, then tells onSelectListener. Two
 * background drawables built once in the constructor are swapped per row, and timeUnit together
 * with each item's publish_type chooses the unit label.
 */
package app.list.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.information.InformationReleaseBuyInfoBean;

import java.util.List;

import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

public class RechargeAdapter extends BaseAdapter{

    public Context context;
    public List items;
    public LayoutInflater inflater;
    public int selectedPosition = -1;
    public GradientDrawable selectedBackground;
    public GradientDrawable normalBackground;

    /**
     * It is read only in getView, so a change shows on the next redraw.
     */
    public void setTimeUnit(int timeUnit) {
        this.timeUnit = timeUnit;
    }

    public int timeUnit;

    public OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * This does not redraw, so call notifyDataSetChanged for the highlight to move.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }
    public RechargeAdapter(Context context,List items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);

        int unSelectedColor = this.context.getResources().getColor(R.color.white);
        int disableColor = this.context.getResources().getColor(R.color.base_page_bgcolor);
        int selectedColor = this.context.getResources().getColor(R.color.red_4d);
        int borderWidth = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 1);
        // Both backgrounds have a white fill and a 1dp border and differ only in border color: the
        // base page background for normal rows and red_4d for the selected one. These single
        // instances are shared by every row.
        normalBackground = DrawableFactory.createGradientDrawable(unSelectedColor,borderWidth,disableColor,0,0,0,0,0,0);
        selectedBackground = DrawableFactory.createGradientDrawable(unSelectedColor,borderWidth,selectedColor,0,0,0,0,0,0);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       if (convertView == null){
           convertView = inflater.inflate(R.layout.information_recharge_item,parent,false);
       }
        RelativeLayout rootRl = (RelativeLayout) ViewHolderUtils.findCachedView(convertView, R.id.root_rl);
        TextView rechargeTitleTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.recharge_title_tv);
        TextView rechargeMoneyTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.recharge_money_tv);
        ImageView architectureIv = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.item_sel_icon);

        final InformationReleaseBuyInfoBean item = (InformationReleaseBuyInfoBean) items.get(position);

        // When timeUnit is 1, every row is labelled in hours. Otherwise a publish_type of 1 gives
        // a count and any other value gives months. Example: products_time 3, timeUnit 0,
        // publish_type 2 gives "3个月".
        rechargeTitleTv.setText(timeUnit == 1 ? item.products_time +"小时": item.publish_type == 1 ? item.products_time + "次" : item.products_time + "个月");
        // The price is joined with "" to make a string, passed through formatDisplayPrice, then
        // through formatAmount.
        rechargeMoneyTv.setText(PriceFormatter.formatAmount(NumberFormats.formatDisplayPrice(item.price + "")));


        // A new listener is made on each bind so it captures this row's final position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
                if (onSelectListener != null){
                    onSelectListener.onItemSelected(position);
                }
            }
        });

        // Both branches set the background and the tick because the convertView may have been
        // bound to another row before.
        if (selectedPosition != -1 && selectedPosition == position){
            rootRl.setBackgroundDrawable(selectedBackground);
            architectureIv.setVisibility(View.VISIBLE);

        }else {
            rootRl.setBackgroundDrawable(normalBackground);
            architectureIv.setVisibility(View.GONE);
        }

        return convertView;
    }



    public interface OnSelectListener {
        void onItemSelected(int position);
    }
}
