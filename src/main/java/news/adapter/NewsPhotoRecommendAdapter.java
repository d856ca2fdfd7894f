/*
 * Binds each NewsRecListBean of a list to the recommendation row layout through BaseListAdapter:
 * convert casts the item and bind sets its title and loads its image through the shared
 * ImageLoader. The image height is derived from half the screen width.
 */
package news.adapter;

import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.news.NewsRecListBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

public class NewsPhotoRecommendAdapter extends BaseListAdapter {

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public NewsPhotoRecommendAdapter(AbsListView lv, List<NewsRecListBean> objects) {
        super(lv, objects, R.layout.news_atlas_photo_recommend_item);
    }

    public void bind(CommonViewHolder holder, final NewsRecListBean bean, boolean isSelected) {
        // Half the screen width less 4dp, with height at 15:8; e.g. 1080 px and 12 px for 4dp give
        // 528 * 8 / 15 = 281 after integer division.
        int iconWidth = (BaseApplication.screenWidth/2- NavigationBarUtils.dpToPx(mCxt, 4)); //一个item的宽度
        int iconHeight = iconWidth*8/15;
        ImageView iconIv = (ImageView) holder.findView(R.id.news_img); //图片
        TextView tagTv = (TextView) holder.findView(R.id.news_tv); //标题

        iconIv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, iconHeight)); //设置图片显示大小
        tagTv.setText(bean.getTitle());
        //加载图片
        imageLoader.loadImageAdaptive(iconIv, bean.getImage());
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, boolean isSelected) {
        // Items must be NewsRecListBean or the cast throws; isSelected is passed along but bind
        // does not use it.
        bind(holder, (NewsRecListBean) item, isSelected);
    }
}
