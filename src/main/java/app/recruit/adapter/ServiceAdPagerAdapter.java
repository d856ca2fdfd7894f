/*
 * Builds the pages of a ViewPager of recruitment service counters, one page per
 * RecruitPublishServiceEntity. Positions 0 to 3 each get a fixed background and title. Each page
 * shows four counts formatted by ForumUtils.formatCount with "次" appended. Pages are inflated
 * fresh in instantiateItem, added to the container and used directly as the page key. destroyItem
 * removes them again, and isViewFromObject matches by identity.
 */
package app.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.recruit.RecruitServiceIndexBean;

import java.util.List;

import app.util.ForumUtils;

public class ServiceAdPagerAdapter extends PagerAdapter {

    public Context context;
    public List items;

    public ServiceAdPagerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.recruit_item_service_ad_layout, container, false);
        TextView recruitAdNameTv = view.findViewById(R.id.recruit_ad_top_name_tv);
        RelativeLayout adRootRyaout = view.findViewById(R.id.recruit_ad_top_root_layout);
        TextView recruitUsedNumTv = view.findViewById(R.id.recruit_used_num_tv);
        TextView recruitLastCountNumTv = view.findViewById(R.id.recruit_last_count_num_tv);
        TextView recruitLastNumTv = view.findViewById(R.id.recruit_last_num_tv);
        TextView recruitRefreshLastNumTv = view.findViewById(R.id.recruit_publish_last_num_tv);

        // Only positions 0 to 3 have a title and background; a fifth item would keep the layout's
        // defaults but still show its counts.
        if (position == 0) {
            adRootRyaout.setBackgroundResource(R.mipmap.recruit_service_01);
            recruitAdNameTv.setText("职位发布次数");
        } else if (position ==  1) {
            adRootRyaout.setBackgroundResource(R.mipmap.recruit_service_02);
            recruitAdNameTv.setText("置顶次数");
        } else if (position ==  2) {
            adRootRyaout.setBackgroundResource(R.mipmap.recruit_service_03);
            recruitAdNameTv.setText("简历下载次数");
        } else if (position ==  3) {
            adRootRyaout.setBackgroundResource(R.mipmap.recruit_service_04);
            recruitAdNameTv.setText("刷新次数");
        }
        // Fields map as use to the used view, last to the last-count view, inside to the last-num
        // view and usuallylast to the refresh view; a cast fails if an item is not a
        // RecruitPublishServiceEntity.
        recruitUsedNumTv.setText(ForumUtils.formatCount(((RecruitServiceIndexBean.RecruitPublishServiceEntity)items.get(position)).use) + "次");
        recruitLastCountNumTv.setText(ForumUtils.formatCount(((RecruitServiceIndexBean.RecruitPublishServiceEntity)items.get(position)).last) + "次");
        recruitLastNumTv.setText(ForumUtils.formatCount(((RecruitServiceIndexBean.RecruitPublishServiceEntity)items.get(position)).inside) + "次");
        recruitRefreshLastNumTv.setText(ForumUtils.formatCount(((RecruitServiceIndexBean.RecruitPublishServiceEntity)items.get(position)).usuallylast) + "次");

        // The pager requires instantiateItem to add the page itself, and the returned view is the
        // key later passed to destroyItem.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
