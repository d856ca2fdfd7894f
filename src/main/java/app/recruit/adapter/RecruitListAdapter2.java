/*
 * Lists recruitment posts in a RecyclerView and opens the detail screen on tap. onCreateViewHolder
 * picks one of two row layouts by layoutStyle. bindRecruit fills the text, image and top badge
 * from a RecruitBean and stores the row position as the root layout's tag. The shared
 * itemClickListener reads that tag back, fetches the bean from recruits and launches
 * RecruitdetailActivity with its id.
 */
package app.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.recruit.RecruitdetailActivity;
import com.talsara.wodeshaoyang.data.recruit.RecruitBean;

import java.util.List;

import app.image2.ImageLoader;

public class RecruitListAdapter2 extends RecyclerView.Adapter<RecruitListAdapter2.RecruitViewHolder> {

    public Context context;
    public List recruits;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * 0 selects the regular list row and 1 the home module row; any other value falls back to the
     * regular row.
     */
    public int layoutStyle = 0;

    public RecruitListAdapter2(Context context, List data) {
        this.context = context;
        this.recruits = data;
    }

    /**
     * layoutStyle 为 1 时使用首页模块的列表项布局
     */
    public RecruitListAdapter2(Context context, List data, int layoutStyle){
        this.context = context;
        this.recruits = data;
        this.layoutStyle = layoutStyle;
    }

    @Override
    public RecruitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(layoutStyle == 1){
            view = LayoutInflater.from(context).inflate(R.layout.home_modular_recruit_list_item, parent, false);
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.recruit_list_item, parent, false);
        }

        RecruitViewHolder holder = new RecruitViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecruitViewHolder holder, int position) {
        bindRecruit(holder, position);
    }

    @Override
    public int getItemCount() {
        return recruits == null ? 0 : recruits.size();
    }

    public void bindRecruit(final RecruitViewHolder holder, int position) {
        RecruitBean recruit = (RecruitBean)recruits.get(position);

        holder.titleView.setText(recruit.getTitle());
        holder.addressView.setText(recruit.getAddress());
        holder.companyView.setText(recruit.getCompany());
        imageLoader.loadImageAdaptive(holder.imageView,recruit.getImage());
        // An isTop of 0 hides the badge and any other value shows it. Both branches run so that
        // recycled rows drop a stale badge.
        if (recruit.getIsTop() == 0) {
            holder.topBadgeView.setVisibility(View.GONE);
        } else {
            holder.topBadgeView.setVisibility(View.VISIBLE);
        }
        // The tag is the position at bind time, and itemClickListener indexes recruits with it, so
        // the list must not change without a notify call.
        holder.rootLayout.setTag(position);

    }


    public class RecruitViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView titleView;
        public TextView companyView;
        public TextView addressView;
        public TextView topBadgeView;
        public LinearLayout rootLayout;


        public RecruitViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.recruit_item_img);
            titleView = itemView.findViewById(R.id.recruit_item_title);
            companyView = itemView.findViewById(R.id.recruit_item_companyname);
            addressView = itemView.findViewById(R.id.recruit_item_address);
            topBadgeView = itemView.findViewById(R.id.recruit_item_title_top);

            rootLayout = itemView.findViewById(R.id.parent_layout);
            // Instance field initializers run before any constructor body, so itemClickListener is
            // already set when holders are built here, even though it is declared further down.
            rootLayout.setOnClickListener(itemClickListener);

        }
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Unboxes the Integer tag written in bindRecruit.
            int position = (int)view.getTag();

            RecruitBean bean = (RecruitBean)recruits.get(position);

            RecruitdetailActivity.launcher(context,bean.getId());
        }
    };
}
