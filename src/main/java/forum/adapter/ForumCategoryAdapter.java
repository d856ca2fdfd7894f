/*
 * Fills a list of forum category cells from AppForumCategoryEntity items: the title with an
 * optional custom color, the icon, follower and post counts, and a follow or unfollow label. One
 * shared CategoryClickHandler serves every follow label. It reads the entity stored on the tapped
 * view's tag and passes it to the OnCategoryClickListener. That listener is looked up at click
 * time, so setListener may be called before or after rows are bound.
 */
package forum.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import app.image2.ImageLoader;
import java.util.List;
import app.util2.TextTimeUtils;

public class ForumCategoryAdapter extends BaseListAdapter {

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public OnCategoryClickListener listener;

    /**
     * A single handler instance is reused for all rows. It holds no per-row state; everything it
     * needs comes from the tapped view's tag.
     */
    public CategoryClickHandler clickHandler = new CategoryClickHandler();

    public ForumCategoryAdapter(AbsListView absListView, List datas) {
        super(absListView, datas, R.layout.forum_main_gz_alltype_item);
    }

    @Override
    public void convert(CommonViewHolder holder, Object data, boolean isUpdate) {
        bindItem(holder, (AppForumCategoryEntity) data, isUpdate);
    }

    public void bindItem(CommonViewHolder holder, AppForumCategoryEntity entity, boolean isUpdate) {
        RoundedImageView headImage = (RoundedImageView) holder.findView(R.id.type_head_iv);
        TextView titleTv = (TextView) holder.findView(R.id.type_title_tv);
        TextView gzTv = (TextView) holder.findView(R.id.type_gz);
        TextView gzCountTv = (TextView) holder.findView(R.id.type_gzcount_tv);
        TextView postCountTv = (TextView) holder.findView(R.id.type_postcount_tv);


        // Each count is formatted into a string resource with one placeholder. For example,
        // focus_count 12 passes "12" to forum_type_gzcount_desc.
        gzCountTv.setText(mCxt.getString(R.string.forum_type_gzcount_desc, String.valueOf(entity.focus_count)));
        postCountTv.setText(mCxt.getString(R.string.forum_type_postcount_desc, String.valueOf(entity.bbs_count)));




        // focus 0 shows the follow label; any other value shows the unfollow label.
        if (entity.focus == 0)
            gzTv.setText(R.string.forum_btn_gz_label);
        else
            gzTv.setText(R.string.forum_btn_ugz_label);

        // The entity is stored under the selected_view key so CategoryClickHandler can recover
        // which category was tapped.
        gzTv.setTag(R.id.selected_view, entity);
        gzTv.setOnClickListener(this.clickHandler);

        titleTv.setText(entity.title);

        // getTc holds a hex color without '#'. When it is empty, the default gray is applied
        // explicitly so a recycled cell does not keep another category's color.
        if (!TextTimeUtils.isEmptyOrNull(entity.getTc())) {
            titleTv.setTextColor(Color.parseColor("#" + entity.getTc()));
        } else {
            titleTv.setTextColor(mCxt.getResources().getColor(R.color.gray_23));
        }

        imageLoader.loadImageAdaptive(headImage, entity.picture);
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public class CategoryClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // With no listener set, the tap does nothing.
            if (listener != null) {
                AppForumCategoryEntity category = (AppForumCategoryEntity) v.getTag(R.id.selected_view);
                listener.onCategorySelected(category);
            }
        }
    }

    public interface OnCategoryClickListener {
        void onCategorySelected(AppForumCategoryEntity entity);
    }
}
