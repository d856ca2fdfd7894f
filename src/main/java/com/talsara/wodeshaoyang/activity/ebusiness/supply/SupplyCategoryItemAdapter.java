/*
 * Binds ProdTypeEntity items into cells of the gohome_category_gv_item layout. It sets the title,
 * loads the picture or falls back to the menu_all icon, optionally resizes the icon and makes the
 * cell square with divider lines, and forwards cell clicks to an ItemClickCallback along with the
 * item and its position. The adapter itself is the click listener for every cell, and the position
 * and item are stored as view tags, which is how onClick tells cells apart. The sizing setters
 * only affect cells bound after they are called.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.ItemClickCallback;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;

import java.util.List;

public class SupplyCategoryItemAdapter extends BaseListAdapter implements View.OnClickListener {
    private final ImageLoader mImageLoder = ImageLoader.getInstance();
    private ItemClickCallback callBack;
    private int iconWidth;
    private int mWidth;
    private boolean isShowLine;
    private int person_reserve;

    /**
     * The layout id is fixed, so every row uses the same cell layout.
     */
    public SupplyCategoryItemAdapter(AbsListView absListView, List<ProdTypeEntity> list) {
        super(absListView, list, R.layout.gohome_category_gv_item);
    }

    @Override
    public void convert(CommonViewHolder commonViewHolder, Object o, boolean b) {
        // Bridges the untyped base callback to the typed overload. A list element that is not a
        // ProdTypeEntity throws ClassCastException here.
        convert(commonViewHolder, (ProdTypeEntity) o, b);
    }

    public void convert(CommonViewHolder holder, ProdTypeEntity item, boolean isSelect) {
        ImageView mIcon = (ImageView) holder.findView(R.id.category_gv_img);
        TextView mTitle = (TextView) holder.findView(R.id.category_gv_name_tv);
        RelativeLayout mLayout = (RelativeLayout) holder.findView(R.id.parent_view);

        View line_right = holder.findView(R.id.right_line_view);
        View line_bottom = holder.findView(R.id.bottom_line_view);

        // A width of 0 or less leaves the icon at its layout size. For example, 120 sets both
        // width and height to 120, giving a square icon.
        if (iconWidth > 0) {
            mIcon.getLayoutParams().width = iconWidth;
            mIcon.getLayoutParams().height = iconWidth;
        }
        // Both a positive width and isShowLine are needed. The cell then becomes mWidth by mWidth
        // and both divider lines are made visible.
        if (mWidth > 0 && isShowLine) {
            mLayout.getLayoutParams().width = mWidth;
            mLayout.getLayoutParams().height = mWidth;
            line_bottom.setVisibility(View.VISIBLE);
            line_right.setVisibility(View.VISIBLE);

        }

        mTitle.setText(item.getTitle());
        // An empty or null picture shows the bundled menu_all image instead of calling the loader.
        if (!TextTimeUtils.isEmptyOrNull(item.getPic())) {
            mImageLoder.loadImageAdaptive(mIcon, item.getPic());
        } else {
            mIcon.setImageResource(R.mipmap.menu_all);
        }

        // mPosition is inherited from BaseListAdapter. Storing it and the item on the cell lets
        // the one shared listener recover which cell was tapped.
        mLayout.setTag(R.id.selected_position, mPosition);
        mLayout.setTag(R.id.selected_item, item);
        mLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a callback, taps are ignored. The position tag is converted with toString and
        // parsed back to an int, so it must hold a numeric value.
        if (callBack != null) {
            callBack.onCallBack(v, v.getTag(R.id.selected_item),
                    Integer.parseInt(v.getTag(R.id.selected_position).toString()));
        }
    }

    /**
     * Can be set or replaced at any time, because onClick reads the field on each tap.
     */
    public void setCallBack(ItemClickCallback callBack) {
        this.callBack = callBack;
    }

    public void setIconWidth(int width) {
        iconWidth = width;
    }

    public void setPerson_reserve(int person_reserve) {
        this.person_reserve = person_reserve;
    }

    /**
     * A single width is used for both dimensions of the cell, so passing 200 makes each cell 200
     * by 200 when isShowLine is true.
     */
    public void setShowAndWidth(int width, boolean isShowLine) {
        this.mWidth = width;
        this.isShowLine = isShowLine;
    }
}
