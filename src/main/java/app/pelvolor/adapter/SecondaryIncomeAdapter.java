/*
 * Binds sales income records to rows of one layout inside BaseRecyclerAdapter, which calls convert
 * for each item. Each row shows avatar, nickname, order count, masked phone and total money, plus
 * a "from member" badge when the record has a source name. Each row is tagged with its bean, so
 * the click listener the host sets can read which record was tapped.
 */
package app.pelvolor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryIncomeBean;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.List;

import app.image2.ImageLoader;
import app.util.PhoneUtils;
import app.util.PriceFormatter;
import app.util2.TextTimeUtils;

/**
 * 二级销售-收益列表
 */
public class SecondaryIncomeAdapter extends BaseRecyclerAdapter {
    /**
     * Shared by all rows; a null value makes row clicks do nothing.
     */
    private View.OnClickListener itemClickListener;


    public SecondaryIncomeAdapter(Context c, List d) {
        super(c, d, R.layout.secondary_income_item_layout);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object dataBean) {
        // The data list must hold SecondaryIncomeBean objects, otherwise this cast throws
        // ClassCastException.
        SecondaryIncomeBean bean = (SecondaryIncomeBean) dataBean;
        bindIncome(viewHolder, bean);
    }

    public void bindIncome(BaseViewHolder viewHolder, SecondaryIncomeBean item) {
        CircleImageView head_img = (CircleImageView) viewHolder.findView(R.id.head_img);
        TextView nameTv = (TextView) viewHolder.findView(R.id.name_tv);
        TextView total_singular_tv = (TextView) viewHolder.findView(R.id.total_singular_tv);
        TextView total_amount_tv = (TextView) viewHolder.findView(R.id.total_amount_tv);
        TextView phone_tv = (TextView) viewHolder.findView(R.id.phone_tv);
        CardView source_cv = (CardView) viewHolder.findView(R.id.source_cv);
        TextView source_tv = (TextView) viewHolder.findView(R.id.source_tv);
        source_cv.setVisibility(View.GONE);
        ImageLoader.getInstance().loadImageAdaptive(head_img, item.photo);
        nameTv.setText(item.nickname);
        total_singular_tv.setText(item.oNum);
        // The phone number shown is the result of PhoneUtils.maskPhone, not item.username as
        // stored.
        phone_tv.setText(PhoneUtils.maskPhone(item.username));
        total_amount_tv.setText(PriceFormatter.formatMoney(item.totalMoney));
        // The source card appears only when didname is non-empty, and it then shows didname inside
        // the quoted member label.
        if (TextTimeUtils.isEmptyOrNull(item.didname)) {
            source_cv.setVisibility(View.GONE);
        } else {
            source_cv.setVisibility(View.VISIBLE);
            source_tv.setText("来自“" + item.didname + "”的会员");
        }
        // The row's tag is the bean itself, so the listener recovers the tapped record through
        // v.getTag().
        viewHolder.itemView.setTag(item);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v);
                }
            }
        });
    }

    public void setItemClickListener(View.OnClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

}
