/*
 * Binds yellow-page category entries into a grid through BaseListAdapter, whose convert hook hands
 * each row to bindView with the item layout. An optional icon size, and a container size with
 * divider lines, are set through setters and applied on each bind. They must therefore be set
 * before the grid binds its rows, or be followed by a refresh. Taps go to the ItemClickCallback,
 * if any, with the tapped node and its position.
 */
package app.adapter2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppYellowPageCategoryEntity;

import java.util.List;

import app.callback.ItemClickCallback;
import app.image2.ImageLoader;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;

public class YellowPageCategoryAdapter extends BaseListAdapter<AppYellowPageCategoryEntity> implements View.OnClickListener {
    public int iconWidth;
    public boolean showLines;
    public int containerWidth;
    public ItemClickCallback callBack;
    public final ImageLoader imageLoader = ImageLoader.getInstance();

    public YellowPageCategoryAdapter(AbsListView containerView, List<AppYellowPageCategoryEntity> dataList) {
        super(containerView, dataList, R.layout.csl_yellowpage_category_gv_item);
    }

    public void bindView(CommonViewHolder vh, AppYellowPageCategoryEntity node, boolean isSelected) {
        ImageView img = (ImageView) vh.findView(R.id.category_gv_img);
        TextView tvName = (TextView) vh.findView(R.id.category_gv_name_tv);
        RelativeLayout parent_view = (RelativeLayout) vh.findView(R.id.parent_view);
        View right_line_view = vh.findView(R.id.right_line_view);
        View bottom_line_view = vh.findView(R.id.bottom_line_view);

        // A zero iconWidth keeps the size from the layout.
        if (this.iconWidth > 0) {
            img.getLayoutParams().width = iconWidth;
            img.getLayoutParams().height = iconWidth;
        }

        // Both conditions are needed. When either fails, nothing here hides the lines, so they
        // keep whatever visibility the view already has.
        if (containerWidth > 0 && showLines) {
            parent_view.getLayoutParams().width = containerWidth;
            parent_view.getLayoutParams().height = containerWidth;
            bottom_line_view.setVisibility(View.VISIBLE);
            right_line_view.setVisibility(View.VISIBLE);
        }
        tvName.setText(node.title);
        imageLoader.loadImageAdaptive(img, node.picture);
        // mPosition, inherited from the base adapter, is stored together with the node, so onClick
        // need not look either up again.
        parent_view.setTag(R.id.selected_position, mPosition);
        parent_view.setTag(R.id.selected_item, node);
        parent_view.setOnClickListener(this);
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setShowAndWidth(int containerWidth, boolean showLines) {
        this.containerWidth = containerWidth;
        this.showLines = showLines;
    }

    @Override
    public void convert(CommonViewHolder vh, AppYellowPageCategoryEntity item, boolean selected) {
        bindView(vh, item, selected);
    }

    @Override
    public void onClick(View v) {
        if (callBack != null) {
            // The position tag is read through toString and parseInt; with no callback set, a tap
            // does nothing.
            callBack.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
        }
    }

    public void setCallBack(ItemClickCallback callBack) {
        this.callBack = callBack;
    }
}
