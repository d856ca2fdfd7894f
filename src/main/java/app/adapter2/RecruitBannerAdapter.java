/*
 * Supplies job rows to a LimitScrollerView, which asks getCount for the size and createView for
 * each position. Each view shows the job title and salary separated by a tab and carries its
 * RecruitJobBean as the view tag.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobBean;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import java.util.List;

import app.image2.ImageLoader;

public class RecruitBannerAdapter implements LimitScrollerView.ScrollAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private List jobs;
    private Context context;

    @Override
    public View createView(int position, int ct) {
        RecruitJobBean item = (RecruitJobBean) jobs.get(position);
        // 资源
        View layout = LayoutInflater.from(context).inflate(R.layout.home_recruitnew_banner_item, null);
        TextView nameText = (TextView) layout.findViewById(R.id.name_tv);
        nameText.setText(item.title + "\t"+item.salary);

        layout.setTag(item);

        return layout;
    }

    @Override
    public void onViewShown(View view) {
    }

    @Override
    public int getCount() {
        // A null list gives 0, so the scroller shows no rows.
        return jobs==null ? 0 : jobs.size();
    }

    public RecruitBannerAdapter(Context context, List items) {
        this.jobs=items;
        this.context=context;
    }
}
