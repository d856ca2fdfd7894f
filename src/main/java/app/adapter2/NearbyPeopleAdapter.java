/*
 * Fills each nearby-person row with nickname, signature, level, distance, avatar and a sex/age
 * badge, and makes the whole row open that person's home page. The work happens in the convert
 * callback of BaseRecyclerAdapter. The constructor gives the base class the row layout, and the
 * base class supplies mContext and the holder's findView lookups.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.PeopleNearbyBean;

import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util2.TextTimeUtils;

import java.util.List;

public class NearbyPeopleAdapter extends BaseRecyclerAdapter {

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Drawable sexDrawable = null;

    public NearbyPeopleAdapter(Context context, List datas) {
        super(context, datas, R.layout.people_nearby_item);

    }

    @Override
    public void convert(BaseViewHolder holder, Object obj) {
        final PeopleNearbyBean bean = (PeopleNearbyBean) obj;
        // A fresh listener that captures this row's bean is set on each bind, so a recycled row
        // opens the user it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForumMyHomePageActivity.launchActivity(mContext, bean.getUserid());
            }
        });
        ImageView headIconView = (ImageView) holder.findView(R.id.head_icon_iv);
        TextView signatureView = (TextView) holder.findView(R.id.signature_tv);
        TextView nameView = (TextView) holder.findView(R.id.name_tv);
        TextView sexAgeView = (TextView) holder.findView(R.id.sex_age_tv);
        TextView rankView = (TextView) holder.findView(R.id.rank_tv);
        TextView distanceView = (TextView) holder.findView(R.id.distance_tv);
        int dist;

        nameView.setText(bean.getNickname());

        //设置签名
        if (TextTimeUtils.isEmptyOrNull(bean.getSignature())) {
            // An empty or null signature falls back to a localized placeholder string.
            signatureView.setText(mContext.getString(R.string.ta_self_sign_null));
        } else {
            signatureView.setText(bean.getSignature());
        }
        //设置等级
        rankView.setText("LV" + bean.getLevel());

        //设置距离
        dist = (int) bean.getDist();
        // The test uses the raw value and is strictly greater than 1000. So 1000.5 truncates to
        // 1000 but still goes through km formatting, while exactly 1000 shows "1000米".
        if (bean.getDist() > 1000) {
            // Above the threshold, the truncated meters and the divisor 1000 go to the formatter,
            // and "km" is appended.
            distanceView.setText(NumberFormats.formatRatioTwoDecimal(dist, 1000) + "km");
        } else {
            distanceView.setText(dist + "米");
        }

        //设置头像
        if (!TextTimeUtils.isEmptyOrNull(bean.getHeadimg())) {
            imageLoader.loadImageAdaptive(headIconView, bean.getHeadimg());
        } else {
            // Without an avatar URL, a bundled default icon is shown.
            headIconView.setImageResource(R.mipmap.cs_my_head_default_icon);
        }

        //设置性别
        switch (bean.getSex()) {
            case 0:
                sexAgeView.setText("未知");
                sexAgeView.setCompoundDrawables(null, null, null, null);
                sexAgeView.setBackground(mContext.getDrawable(R.drawable.garden_info_unknown_shape));

                break;

            case 1:
                sexDrawable = mContext.getDrawable(R.mipmap.sex_man_icon);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to the icon's minimum size first.
                sexDrawable.setBounds(0, 0, sexDrawable.getMinimumWidth(), sexDrawable.getMinimumHeight());
                sexAgeView.setText(bean.getAge());
                sexAgeView.setCompoundDrawables(sexDrawable, null, null, null); //设置左图标
                sexAgeView.setBackground(mContext.getDrawable(R.drawable.garden_info_man_shape));
                break;

            case 2:
                sexDrawable = mContext.getDrawable(R.mipmap.sex_woman_icon);
                sexDrawable.setBounds(0, 0, sexDrawable.getMinimumWidth(), sexDrawable.getMinimumHeight());
                sexAgeView.setText(bean.getAge());
                sexAgeView.setCompoundDrawables(sexDrawable, null, null, null);
                sexAgeView.setBackground(mContext.getDrawable(R.drawable.garden_info_woman_shape));

                break;

        }


    }
}
