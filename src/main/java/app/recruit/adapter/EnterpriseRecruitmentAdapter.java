/*
 * Renders recruitment VIP package rows for a ListView, one RecruitEtpVipBean per row, with a
 * single-choice marker. The caller passes the list at construction and calls setSelectedPosition
 * when the user picks a row. getView compares that index with each row's position to choose the
 * selected or normal icon.
 */
package app.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.recruit.RecruitEtpVipBean;

import java.util.List;

import app.util2.NavigationBarUtils;
import util.MoneyUtil;
import app.util.PriceFormatter;

/**
 * 企业职位发布 - 产品套餐 - 列表适配器
 */
public class EnterpriseRecruitmentAdapter extends BaseAdapter {

    public Context context;
    public List items;
    /**
     * -1 means no row is selected, since no position ever equals it.
     */
    public int selectedPosition = -1;

    public EnterpriseRecruitmentAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws every row, so the previous selection's icon reverts and the new one shows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean, so callers must read items directly to get
        // the data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row without reusing convertView, so all of the row's state is
        // set from scratch below.
        View view = LayoutInflater.from(context).inflate(R.layout.recruit_item_enterprise_recruitment_layout,null);

        RelativeLayout parentLayout = view.findViewById(R.id.recruit_etp_rement_item_layout);
        TextView tvTitle = view.findViewById(R.id.recruit_etp_rement_left_tv);
        TextView tvMoney = view.findViewById(R.id.recruit_etp_rement_left_price_tv);
        ImageView ivState = view.findViewById(R.id.recruit_etp_rement_right_iv);
        TextView tvTopNum = view.findViewById(R.id.recruit_etp_rement_topnum_tv);
        TextView tvRefreshNum = view.findViewById(R.id.recruit_etp_rement_refreshnum_tv);
        TextView tvProfessionNum = view.findViewById(R.id.recruit_etp_rement_professionnum_tv);
        TextView tvResumeNum = view.findViewById(R.id.recruit_etp_rement_resumenum_tv);
        // The row is inflated without a parent, so its width and its fixed 80dp height (converted
        // to pixels) are set here.
        parentLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NavigationBarUtils.dpToPx(context, 80f)));

        // Each element is cast to RecruitEtpVipBean, so the raw List must hold only that type.
        tvTitle.setText(((RecruitEtpVipBean)items.get(position)).title);
        // The price is the currency symbol followed by costprice, turned into a string and
        // formatted by MoneyUtil.
        tvMoney.setText(PriceFormatter.getCurrencySymbol() + MoneyUtil.formatDisplayPrice(""+((RecruitEtpVipBean)items.get(position)).costprice));
        tvTopNum.setText("置顶次数: " + ((RecruitEtpVipBean)items.get(position)).totaltop);
        tvProfessionNum.setText("刷新次数: " + ((RecruitEtpVipBean)items.get(position)).totalref);
        tvRefreshNum.setText("职位发布: " + ((RecruitEtpVipBean)items.get(position)).totalpublish);
        tvResumeNum.setText("简历下载: " + ((RecruitEtpVipBean)items.get(position)).totaldown);

        if(selectedPosition == position){
            ivState.setImageResource(R.mipmap.takeaway_order_select);
        }else{
            ivState.setImageResource(R.mipmap.takeaway_order_normal);
        }

        return view;
    }
}
