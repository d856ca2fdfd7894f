/*
 * Fills one cell of a category grid from a GoHomeClassifyBean and turns taps on the cell into
 * ItemClickCallback calls. The base list adapter calls convert, which casts the item and hands it
 * to bindItem. bindItem optionally resizes the icon and cell, picks an image and stores the
 * position and bean as view tags. A single onClick, shared by every cell, reads those tags back.
 * Callers configure the public size fields and directMode before items are bound.
 */
package app.adapter3;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.gohome.GoHomeClassifyBean;

import java.util.List;

import app.callback.ItemClickCallback;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

public class GoHomeCategoryAdapter extends BaseListAdapter implements View.OnClickListener{

    public ItemClickCallback callBack;
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Pixel sizes written straight into layout params; a value of zero or less keeps the size from
     * the item layout.
     */
    public int iconSize;
    public int itemSize;
    /**
     * Cell resizing and the divider lines apply only when this is true and itemSize is positive;
     * otherwise the lines' visibility is left as the layout sets it.
     */
    public boolean sizeEnabled;
    public int directMode;

    public GoHomeCategoryAdapter(AbsListView adapterView, List data) {
        super(adapterView, data, R.layout.gohome_category_gv_item);
    }

    public void bindItem(CommonViewHolder item, GoHomeClassifyBean data, boolean selected) {
        ImageView categoryImg = (ImageView) item.findView(R.id.category_gv_img);
        TextView categoryNameTv = (TextView) item.findView(R.id.category_gv_name_tv);
        RelativeLayout parentView = (RelativeLayout)item.findView(R.id.parent_view);

        View rightLine = item.findView(R.id.right_line_view);
        View bottomLine = item.findView(R.id.bottom_line_view);

        if (iconSize > 0) {
            categoryImg.getLayoutParams().width = iconSize;
            categoryImg.getLayoutParams().height = iconSize;
        }

        if (itemSize > 0 && sizeEnabled) {
            parentView.getLayoutParams().width = itemSize;
            parentView.getLayoutParams().height = itemSize;

            bottomLine.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.VISIBLE);
        }

        categoryNameTv.setText(data.getName());
        // With directMode 1, the cell at position 0 always shows the fixed direct icon and ignores
        // its picture; other cells load their picture, or fall back to the generic menu icon when
        // it is empty or null.
        if (mPosition == 0 && directMode == 1) {
            categoryImg.setImageResource(R.mipmap.icon_menu_direct);
        } else {
            if (!TextTimeUtils.isEmptyOrNull(data.getPicture())) {
                imageLoader.loadImageAdaptive(categoryImg, data.getPicture());
            } else {
                categoryImg.setImageResource(R.mipmap.menu_all);
            }
        }

        // Tags carry the position and bean to the shared onClick, so one listener instance can
        // serve every cell.
        parentView.setTag(R.id.selected_position, mPosition);
        parentView.setTag(R.id.selected_item, data);
        parentView.setOnClickListener(this);
    }

    @Override
    public void convert(CommonViewHolder holder, Object object, boolean selected) {
        bindItem(holder, (GoHomeClassifyBean) object, selected);
    }

    @Override
    public void onClick(View v) {
        if (callBack != null) {
            // The position tag is stored as an Integer, so converting it to a string and parsing
            // it gives back the same int.
            callBack.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
        }
    }

    public void setCallBack(ItemClickCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Writes directMode; a value of 1 switches on the special icon for the first cell.
     */
    public void setPerson_reserve(int person_reserve) {
        this.directMode =person_reserve;
    }
}
