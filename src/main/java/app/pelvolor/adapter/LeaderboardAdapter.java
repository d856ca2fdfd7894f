/*
 * Binds LeaderboardDetailsBean rows into list items through BaseListAdapter, which calls convert
 * for each row with that row's holder. Each row gets the avatar loaded by ImageLoader from photo,
 * a rank number, the nickname, and the income, which is turned into a string, formatted by
 * NumberFormats and wrapped into a sized span by SpanFormatter.
 */
package app.pelvolor.adapter;

import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.pelvolor.LeaderboardDetailsBean;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.Collection;

import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.SpanFormatter;

public class LeaderboardAdapter extends BaseListAdapter {
    public LeaderboardAdapter(AbsListView gridView, Collection content) {
        super(gridView, content, R.layout.pelvolor_leaderboard_details_item);
    }

    @Override
    public void convert(CommonViewHolder holder, Object itemData, boolean isBaseAdapter) {
        bindLeaderboardItem(holder, (LeaderboardDetailsBean) itemData, isBaseAdapter);
    }

    private void bindLeaderboardItem(CommonViewHolder holder, LeaderboardDetailsBean info, boolean isBaseAdapter) {
        TextView numberView = holder.findView(R.id.number_tv);
        CircleImageView headImg = holder.findView(R.id.head_img);
        TextView nameView = holder.findView(R.id.name_tv);
        TextView priceView = holder.findView(R.id.price_tv);
        //加载头像
        ImageLoader.getInstance().loadImageAdaptive(headImg, info.photo);
        // The rank is mPosition plus 4, added as numbers before the string concatenation, so
        // mPosition 0 shows "4" and 1 shows "5".
        numberView.setText(mPosition + 4 + "");
        nameView.setText(info.nickname);
        //设置收入金额显示
        priceView.setText(SpanFormatter.buildPriceSpanWithCents(
                mCxt, NumberFormats.formatDisplayPrice(String.valueOf(info.income)), 12, 12, 10));
    }
}
