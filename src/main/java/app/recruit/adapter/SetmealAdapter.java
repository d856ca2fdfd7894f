/*
 * Renders a company's package rows, each with title, price and four quota counts from a
 * RecruitEtpVipBean, plus a styled status label. When a click listener is set, the label carries
 * the row position as its tag so the listener can look up which package was tapped.
 */
package app.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.recruit.RecruitEtpVipBean;

import java.util.List;

import app.util2.NavigationBarUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.ViewStyles;

/**
 * 企业招聘内容 - 套餐产品栏 适配器
 */
public class SetmealAdapter extends BaseAdapter {

    public Context context;
    public List items;
    public View.OnClickListener clickListener;
    /**
     * Overwritten on every getView call, so it holds the bean of whichever row was built last, not
     * a chosen one.
     */
    public RecruitEtpVipBean bean;

    public SetmealAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 点击事件
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        // Only rows built after this call get the listener, since getView attaches it while
        // building each row.
        this.clickListener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, and convertView is not reused.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recruit_item_enterprise_setmeal_layout, parent, false);

        TextView tvStatus = view.findViewById(R.id.recruit_renew_tv);
        TextView tvName = view.findViewById(R.id.recruit_setmeal_name_tv);
        TextView tvMoney = view.findViewById(R.id.recruit_setmeal_price_tv);
        TextView tvTop = view.findViewById(R.id.recruit_totop_num_tv);
        TextView tvNum1 = view.findViewById(R.id.recruit_post_num_tv);
        TextView tvNum2 = view.findViewById(R.id.recruit_refresh_num_tv);
        TextView tvNum3 = view.findViewById(R.id.recruit_down_num_tv);
        RelativeLayout setmealLayout = view.findViewById(R.id.recruit_top_layout);

        setmealLayout.setBackgroundColor(SkinTheme.getInstance().getRecruitTopColor());

        int paddingH = NavigationBarUtils.dpToPx(context, 15f);
        int paddingV = NavigationBarUtils.dpToPx(context, 5f);
        // Gives the status label a background with 15dp horizontal and 5dp vertical padding,
        // converted to pixels.
        ViewStyles.applyBackgroundPaddedRadius(tvStatus, paddingH, paddingV, paddingH, paddingV);
        tvStatus.setTextColor(context.getResources().getColor(android.R.color.white));

        bean = (RecruitEtpVipBean)items.get(position);
        tvName.setText(bean.title);
        // costprice is turned into a string, passed through SpanFormatter.padDecimal, then
        // prefixed with the currency symbol.
        String money = PriceFormatter.getCurrencySymbol() + SpanFormatter.padDecimal("" + bean.costprice);
        tvMoney.setText(money);
        tvTop.setText("置顶次数: " + bean.totaltop);
        tvNum1.setText("职位发布次数: " + bean.totalpublish);
        tvNum2.setText("刷新次数: " + bean.totalref);
        tvNum3.setText("简历下载次数: " + bean.totaldown);

        if(clickListener != null){
            tvStatus.setTag(position);
            tvStatus.setOnClickListener(clickListener);
        }

        return view;
    }
}
