/*
 * Binds a list of in-store shop records to rows of the instore_template_shoplist_modeitem layout.
 * Each row shows a logo, name, score with a half-scale rating bar, coloured labels, a nested list
 * of package products, the sales count and a distance in metres or kilometres. RecyclerView first
 * calls onCreateViewHolder, which also captures the Context that onBindViewHolder later needs for
 * colours and the nested layout manager, and then calls onBindViewHolder for each position.
 * Tapping a row stores its position through setSelectPosition, which redraws every row, and then
 * passes the shop and its position to the listener registered with setMenuItemClickListener.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.instore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopDataBean;

import app.adapter.PackProductAdapter;

import java.util.List;

import app.util.NumberFormats;

import app.image2.ImageLoader;

import app.util2.TextTimeUtils;
import app.checkout.CouponHelper;

public class InstoreMapShopListAdapter extends RecyclerView.Adapter {

    private ImageLoader mImageLoader = null;

    /**
     * The backing list is held by reference and must be non-null, because getItemCount reads its
     * size directly.
     */
    private List<EbInStoreShopDataBean> ebInStoreShopList = null;
    private int mSelectPosition;
    /**
     * Null until the first onCreateViewHolder call; onBindViewHolder relies on it to resolve
     * colours and to build the nested layout manager.
     */
    private Context mContext;

    public InstoreMapShopListAdapter(List<EbInStoreShopDataBean> ebInStoreShopList) {
        this.ebInStoreShopList = ebInStoreShopList;
        mImageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return ebInStoreShopList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Every holder comes from onCreateViewHolder, so the cast to MenuHolder matches.
        MenuHolder menuHolder = (MenuHolder) holder;
        final EbInStoreShopDataBean ebInStoreShopDataBean = ebInStoreShopList.get(position);
        // A null entry leaves the recycled row's previous content in place but still gets a click
        // listener, which then reports a null bean.
        if (ebInStoreShopDataBean != null) {
            // Without a logo the image is set to GONE, so the rest of the row takes over its
            // space.
            if (!TextTimeUtils.isEmptyOrNull(ebInStoreShopDataBean.getLogos())) {
                menuHolder.product_img.setVisibility(View.VISIBLE);
                mImageLoader.loadImageAdaptive(menuHolder.product_img, ebInStoreShopDataBean.getLogos());
            } else {
                menuHolder.product_img.setVisibility(View.GONE);
            }
            menuHolder.tv_shop_name.setText(ebInStoreShopDataBean.getShop_name());
            // avg_score arrives as a string and must parse as a number, because Double.parseDouble
            // throws NumberFormatException otherwise; a score of exactly zero is treated as no
            // rating yet.
            if (Double.parseDouble(ebInStoreShopDataBean.getAvg_score()) == 0) {
                menuHolder.tv_score.setText("暂无评分");
                menuHolder.tv_score.setTextColor(mContext.getResources().getColor(R.color.color_5E6064));
                menuHolder.discuss_grade_ratbar.setVisibility(View.GONE);
            } else {
                menuHolder.tv_score.setText(ebInStoreShopDataBean.getAvg_score() + "分");
                menuHolder.tv_score.setTextColor(mContext.getResources().getColor(R.color.color_FF4214));
                menuHolder.discuss_grade_ratbar.setVisibility(View.VISIBLE);
                // The bar shows half the score: for example "8.6" gives 4.3, which goes through
                // NumberFormats.truncateFloatString and is parsed back to a float for setRating.
                menuHolder.discuss_grade_ratbar.setRating(Float.valueOf(NumberFormats.truncateFloatString(Float.valueOf(ebInStoreShopDataBean.getAvg_score()) / 2)));
            }
            // getLabel must return a non-null array. All labels go into one TextView, separated by
            // two tabs. The colour is reset on every pass, so only the last index decides it:
            // three labels end on index 2 and use color_86ABFB, and two labels end on index 1 and
            // use color_EF9D9D.
            if (ebInStoreShopDataBean.getLabel().length > 0) {
                menuHolder.tv_label.setVisibility(View.VISIBLE);
                StringBuilder label = new StringBuilder();
                for (int i = 0; i < ebInStoreShopDataBean.getLabel().length; i++) {
                    if (i % 2 == 0) {
                        menuHolder.tv_label.setTextColor(mContext.getResources().getColor(R.color.color_86ABFB));
                    } else {
                        menuHolder.tv_label.setTextColor(mContext.getResources().getColor(R.color.color_EF9D9D));
                    }
                    label.append(ebInStoreShopDataBean.getLabel()[i] + "\t\t");
                }
                menuHolder.tv_label.setText(label.toString());
            } else {
                menuHolder.tv_label.setVisibility(View.GONE);
            }
            // A new layout manager and a new PackProductAdapter are built on every bind, because
            // the recycled nested list may still hold another shop's products.
            if (ebInStoreShopDataBean.getPack_prod() != null && ebInStoreShopDataBean.getPack_prod().size() > 0) {
                menuHolder.instore_line.setVisibility(View.VISIBLE);
                menuHolder.tv_pack_info.setVisibility(View.VISIBLE);
                menuHolder.lv_pack.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutmanager2 = new LinearLayoutManager(mContext);
                layoutmanager2.setOrientation(RecyclerView.VERTICAL);
                menuHolder.lv_pack.setLayoutManager(layoutmanager2);
                PackProductAdapter packProductAdapter = new PackProductAdapter(ebInStoreShopDataBean.getPack_prod());
                menuHolder.lv_pack.setAdapter(packProductAdapter);
            } else {
                menuHolder.instore_line.setVisibility(View.GONE);
                menuHolder.lv_pack.setVisibility(View.GONE);
                menuHolder.tv_pack_info.setVisibility(View.GONE);
            }
            menuHolder.sale_num.setText("已售: " + ebInStoreShopDataBean.getSale_count());
            // distance is parsed as metres. Below 1000 it is shown in metres after
            // CouponHelper.trimDecimal. Otherwise it is divided by 1000 and passed to
            // NumberFormats.roundUpFraction with a km suffix; for example 2350 becomes 2.35 before
            // rounding.
            if (Double.parseDouble(ebInStoreShopDataBean.getDistance()) < 1000) {
                menuHolder.tv_distance.setText(CouponHelper.trimDecimal(ebInStoreShopDataBean.getDistance()) + "m");
            } else {
                menuHolder.tv_distance.setText(NumberFormats.roundUpFraction(Double.parseDouble(ebInStoreShopDataBean.getDistance()) / 1000) + "km");
            }
        }

        // The listener captures this bind's position and bean. The redraw is requested through
        // setSelectPosition before the callback runs.
        menuHolder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectPosition(position);
                if (itemClickListener != null) {
                    itemClickListener.MenuItemListener(ebInStoreShopDataBean, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Storing the parent's Context here is what makes mContext usable in onBindViewHolder;
        // attachToRoot is false because RecyclerView adds the view itself.
        mContext = parent.getContext();
        MenuHolder holder = null;
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.instore_template_shoplist_modeitem, parent, false);
        holder = new MenuHolder(view);
        return holder;
    }

    /**
     * Callback for row taps; it receives the bound shop bean and its adapter position.
     */
    public interface MenuItemClickListener {
        void MenuItemListener(EbInStoreShopDataBean ebInStoreShopDataBean, int position);
    }

    private MenuItemClickListener itemClickListener;

    public void setMenuItemClickListener(MenuItemClickListener menuItemClickListener) {
        itemClickListener = menuItemClickListener;
    }

    /**
     * Records the chosen row and calls notifyDataSetChanged, which rebinds every visible row
     * rather than only the ones that changed.
     */
    public void setSelectPosition(int mSelectPosition) {
        this.mSelectPosition = mSelectPosition;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById.
     */
    public static class MenuHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_content;
        ImageView product_img;
        TextView tv_shop_name;
        TextView tv_score;
        TextView tv_label;
        RecyclerView lv_pack;
        RatingBar discuss_grade_ratbar;
        TextView sale_num;
        TextView tv_distance;
        View instore_line;
        TextView tv_pack_info;

        public MenuHolder(View itemView) {
            super(itemView);
            rl_content = itemView.findViewById(R.id.rl_content);
            product_img = itemView.findViewById(R.id.product_img);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_label = itemView.findViewById(R.id.tv_label);
            lv_pack = itemView.findViewById(R.id.lv_pack);
            instore_line = itemView.findViewById(R.id.instore_line);
            sale_num = itemView.findViewById(R.id.sale_num);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            discuss_grade_ratbar = itemView.findViewById(R.id.discuss_grade_ratbar);
            tv_pack_info = itemView.findViewById(R.id.tv_pack_info);
        }

        /**
         * Sizes a ListView so it shows all its items without scrolling. Each item view is built
         * fresh with getView, measured with unconstrained specs through measure(0, 0), and the
         * heights are summed, plus one divider between each pair. For example, three 100 px items
         * with a 2 px divider give 300 + 2 * 2 = 304 px. A ListView with no adapter is left
         * unchanged.
         */
        public void setListViewHeight(ListView listView) {
            // 获取ListView对应的Adapter
            Adapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                return;
            }
            int totalHeight = 0;
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
                // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                // 计算子项View的宽高
                listItem.measure(0, 0);
                // 统计所有子项的总高度
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        }
    }
}
