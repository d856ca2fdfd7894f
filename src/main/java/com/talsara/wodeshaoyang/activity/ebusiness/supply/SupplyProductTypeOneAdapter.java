/*
 * Binds a list of ProdTypeEntity items to RecyclerView rows. Each row shows either the item's
 * picture or a placeholder with the first character of its title, plus the title itself. One row
 * at a time is drawn as selected, tracked by mSelectPosition. A click on a row moves the
 * selection, redraws every row and then reports the entity and its position to an optional
 * MenuItemClickListener. onCreateViewHolder stores the parent's Context, which onBindViewHolder
 * later uses to resolve colors.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;

import java.util.List;

import app.image2.ImageLoader;

import app.util2.TextTimeUtils;

public class SupplyProductTypeOneAdapter extends RecyclerView.Adapter {
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created; binding relies on creation happening first.
     */
    private Context mContext;
    private ImageLoader mImageLoader = null;
    /**
     * Held by reference as passed in; later changes the caller makes to this list appear only
     * after a notify call.
     */
    private List<ProdTypeEntity> prodTypePartBeanList;
    private MenuItemClickListener itemClickListener;
    /**
     * Starts at 0, so the first row is drawn as selected before any click.
     */
    private int mSelectPosition;

    public SupplyProductTypeOneAdapter(List<ProdTypeEntity> prodTypePartBeanList) {
        this.prodTypePartBeanList = prodTypePartBeanList;
        mImageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return prodTypePartBeanList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Every holder comes from onCreateViewHolder, which only builds MenuHolder, so this cast
        // holds.
        final MenuHolder item = (MenuHolder) holder;
        final ProdTypeEntity prodTypeEntity = prodTypePartBeanList.get(position);
        // When a picture value is present, the loaded image is shown and the text placeholder
        // hidden; otherwise the reverse.
        if (!TextTimeUtils.isEmptyOrNull(prodTypeEntity.getPic())) {
            item.typeIconIv.setVisibility(View.VISIBLE);
            item.typeIconDefaultIy.setVisibility(View.GONE);
            mImageLoader.loadImageAdaptive(item.typeIconIv, prodTypeEntity.getPic());
        } else {
            item.typeIconDefaultIy.setVisibility(View.VISIBLE);
            item.typeIconIv.setVisibility(View.GONE);
            if (prodTypeEntity.getTitle().length() > 0) {
                // The placeholder shows only the title's first char, e.g. title "Fruit" gives "F".
                item.typeIconDefaultIv.setText(prodTypeEntity.getTitle().substring(0, 1));
            } else {
                item.typeIconDefaultIv.setText("");
            }
        }
        item.typeItemNameTv.setText(prodTypeEntity.getTitle());
        // Titles of 1 to 4 chars get 12dp text; longer or empty ones get 10dp, e.g. a 6-char title
        // drops to 10dp.
        if (!TextTimeUtils.isEmptyOrNull(prodTypeEntity.getTitle()) && prodTypeEntity.getTitle().length() <= 4) {
            item.typeItemNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        } else {
            item.typeItemNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }

        // Both branches set all three properties, so a recycled holder never keeps the other
        // state's background or text color.
        if (mSelectPosition == position) {
            item.typeItemNameTv.setBackgroundResource(R.drawable.supply_bg_circle_border);
            item.typeItemNameTv.setTextColor(mContext.getResources().getColor(R.color.white));
            item.rlBorder.setBackgroundResource(R.drawable.supply_circle_border);
        } else {
            item.typeItemNameTv.setBackgroundResource(R.color.transparent);
            item.typeItemNameTv.setTextColor(mContext.getResources().getColor(R.color.color_5E6064));
            item.rlBorder.setBackgroundResource(R.color.transparent);
        }
        item.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the listener runs, so the highlight is already
                // requested when the caller reacts.
                setSelectPosition(position);

                if (itemClickListener != null) {
                    itemClickListener.MenuItemListener(prodTypeEntity, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.supply_item_product_sub_menu_item, parent, false);
        return new MenuHolder(view);
    }

    public static class MenuHolder extends RecyclerView.ViewHolder {
        LinearLayout parentLayout;
        ImageView typeIconIv;
        TextView typeIconDefaultIv;
        View typeIconDefaultIy;
        TextView typeItemNameTv;
        RelativeLayout rlBorder;

        /**
         * Child views are looked up once per holder, so binding does not search the view tree
         * again.
         */
        public MenuHolder(View v) {
            super(v);
            typeIconIv = (ImageView) v.findViewById(R.id.type_icon_iv);
            typeIconDefaultIv = (TextView) v.findViewById(R.id.type_icon_default_iv);
            typeIconDefaultIy = v.findViewById(R.id.type_icon_default_iv_ly);
            typeItemNameTv = (TextView) v.findViewById(R.id.type_name_tv);
            parentLayout = (LinearLayout) v.findViewById(R.id.parent_layout);
            rlBorder = (RelativeLayout) v.findViewById(R.id.rl_border);
        }
    }

    public void setMenuItemClickListener(MenuItemClickListener itemListener) {
        this.itemClickListener = itemListener;
    }

    public interface MenuItemClickListener {
        void MenuItemListener(ProdTypeEntity entity, int pos);
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the previously selected row loses its highlight
     * and the new one gains it.
     */
    public void setSelectPosition(int pos) {
        mSelectPosition = pos;
        notifyDataSetChanged();
    }
}
