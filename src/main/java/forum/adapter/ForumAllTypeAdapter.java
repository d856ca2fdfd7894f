/*
 * Shows each forum category as a row with its picture, title and description. The title is tinted
 * with the category's own color when one is present. convert only casts the item and delegates to
 * bindCategory.
 */
package forum.adapter;

import android.graphics.Color;
import android.widget.AbsListView;
import android.widget.TextView;

import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;
import app.image2.ImageLoader;

import java.util.List;

/**
 * 话题全部板块
 */

public class ForumAllTypeAdapter extends BaseListAdapter {

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public ForumAllTypeAdapter(AbsListView view, List dataList) {
        super(view, dataList, R.layout.item_forum_main_alltype);
    }

    @Override
    public void convert(CommonViewHolder holder, Object dataList, boolean hasDivider) {
        bindCategory(holder, (AppForumCategoryEntity) dataList, hasDivider);
    }

    public void bindCategory(CommonViewHolder holder, AppForumCategoryEntity cate, boolean hasDivider) {
        RoundedImageView typeHeadImg = (RoundedImageView) holder.findView(R.id.type_head_iv);
        TextView typeTitleText = (TextView) holder.findView(R.id.type_title_tv);
        TextView typeSignText = (TextView) holder.findView(R.id.type_sign_tv);
        typeTitleText.setText(cate.title);
        typeSignText.setText(cate.desc);
        imageLoader.loadImageAdaptive(typeHeadImg, cate.picture);
        // tc is a hex string without '#'. When it is null or empty, the gray_23 resource color is
        // used. The else branch also resets the color that a reused row may carry from an earlier
        // category.
        if (!TextTimeUtils.isEmptyOrNull(cate.getTc())) {
            typeTitleText.setTextColor(Color.parseColor("#" + cate.getTc()));
        } else {
            typeTitleText.setTextColor(mCxt.getResources().getColor(R.color.gray_23));
        }


    }

}
