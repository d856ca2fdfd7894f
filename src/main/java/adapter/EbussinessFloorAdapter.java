/*
 * Binds the rows of a store-and-product list in a RecyclerView: sized spacers, shop cards, header
 * rows that host shared floating views, a filter bar with two tabs and three sort options, and
 * rows that show two products side by side. The inner holders are non-static, so each one reads
 * the adapter's shared state through static accessors that take EbussinessFloorAdapter.this: the
 * string builder and spannable, the image spans, the context, the current tab, the sort type, the
 * left and right positions and the filter listener. Data reaches each holder through its
 * refreshData call and is stored as view tags. Click handlers read those tags back and then open a
 * shop page, open a product detail page, or run a cart add behind a login check. Filter-bar clicks
 * are turned into numeric codes for the ScreenTypeListener.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import callback.LoginCallback;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.FlowLayout;
import helper.ButtonStyler;
import helper.PriceFormatter;
import app.image2.ImageLoader;
import java.util.List;
import app.span.CenteredImageSpan;
import util.DimensionUtil;
import util.LogUtil;
import util.StringUtil;
import androidx.fragment.app.FragmentManager;

/**
 * The public fields below hold the shared state that every holder reads. The shop-title builder
 * and spannable are reused across rows, so binding must run on one thread, one row at a time.
 */
public class EbussinessFloorAdapter extends RecyclerView.Adapter {

    /*头部店铺列表部分*/
    // 分隔空间
    public class EmptySpaceHolder extends RecyclerView.ViewHolder {
        /**
         * The spacer view's height is replaced on every bind, so a recycled spacer never keeps the
         * height of an earlier row.
         */
        public View emptyView;

        public EmptySpaceHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        /**
         * getSpaceHeight is written straight into the existing layout params, with no dp
         * conversion.
         */
        public void refreshData(EbussinessFloorDataEntity data) {
            emptyView.getLayoutParams().height = data.getSpaceHeight();
        }
    }

    /**
     * Placeholder row: the constructor ignores its Context, and refreshData binds nothing.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(Context ctx, View itemView) {
            super(itemView);
        }

        public void refreshData() {
        }
    }

    /**
     * Shop card. refreshData fills the views and stores the entity as a tag on itemView; clicking
     * the card opens the shop screen for that entity's shop id.
     */
    public class ShopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView closedLabel;
        public TextView shopName;
        public TextView distanceText;
        public TextView addressText;
        public TextView saleCountText;
        public TextView collectCountText;
        public ImageView shopImage;
        public ImageView shopLevelIcon;

        public ShopHolder(View view) {
            super(view);
            closedLabel = view.findViewById(R.id.iv_closedwon);
            shopImage = view.findViewById(R.id.shop_iv);
            shopName = view.findViewById(R.id.shop_name_tv);
            distanceText = view.findViewById(R.id.distance_tv);
            addressText = view.findViewById(R.id.shop_address);
            saleCountText = view.findViewById(R.id.sale_count_tv);
            collectCountText = view.findViewById(R.id.collect_count_tv);
            shopLevelIcon = view.findViewById(R.id.shop_level_iv);
        }

        /**
         * Builds a title with a leading image badge for each activity bit, followed by the shop
         * name. A null product returns at once, so a recycled holder keeps its previous title.
         */
        private void setShowContent(EbussinessFloorModuleDataItemEntity currentProduct, String shopName, TextView shopTypeIcon) {
            if (currentProduct == null)
                return;
            LogUtil.logError("===暂停营业=====4====" + currentProduct.getShop_name());

            // Only isclose 0 and 1 are handled here. refreshData sets the label again right after
            // this call, so its isclose handling is what finally shows.
            if (currentProduct.getIsclose() == 0) {
                closedLabel.setVisibility(View.GONE);
            } else if (currentProduct.getIsclose() == 1) {
                closedLabel.setVisibility(View.VISIBLE);
            }

            // The builder is shared by every shop row, so it is cleared first; otherwise tokens
            // and names from the previous bind would stay at the front.
            EbussinessFloorAdapter.getStringBuilder(EbussinessFloorAdapter.this).setLength(0);
            //拼人
            if ((currentProduct.getActivity_flag() & 1) > 0) {
                // Each set bit of activity_flag appends one token and a space, in the order 1, 2,
                // 4, 8. For example, flag 5 (bits 1 and 4) gives "[spellgroupbuy] [bussinessall] "
                // before the name.
                EbussinessFloorAdapter.getStringBuilder(EbussinessFloorAdapter.this).append("[spellgroupbuy]");
                EbussinessFloorAdapter.getStringBuilder(EbussinessFloorAdapter.this).append(" ");
            }
            //秒杀
            if ((currentProduct.getActivity_flag() & 2) > 0) {
                // Bit 2 adds the spike token.
                EbussinessFloorAdapter.getStringBuilder(EbussinessFloorAdapter.this).append("[spike]");
                EbussinessFloorAdapter.getStringBuilder(EbussinessFloorAdapter.this).append(" ");
            }
            //折扣
            if ((currentProduct.getActivity_flag() & 4) > 0) {
                // Bit 4 adds the bussinessall token.
                EbussinessFloorAdapter.getStringBuilder(EbussinessFloorAdapter.this).append("[bussinessall]");
                EbussinessFloorAdapter.getStringBuilder(EbussinessFloorAdapter.this).append(" ");
            }
            //团购
            if ((currentProduct.getActivity_flag() & 8) > 0) {
                // Bit 8 adds the groupbuy token.
                EbussinessFloorAdapter.getStringBuilder(EbussinessFloorAdapter.this).append("[groupbuy]");
                EbussinessFloorAdapter.getStringBuilder(EbussinessFloorAdapter.this).append(" ");
            }

            // The name goes last, so every token comes before it. indexOf then finds the token
            // before any matching text inside the name.
            EbussinessFloorAdapter.getStringBuilder(EbussinessFloorAdapter.this).append(shopName);
            // A new SpannableString is built from the builder's current text and stored as the
            // shared spannable. Spans are set on that copy; the builder is only used for indexOf.
            EbussinessFloorAdapter.setSpannable(EbussinessFloorAdapter.this,
                    new SpannableString(EbussinessFloorAdapter.getStringBuilder(EbussinessFloorAdapter.this)));
            int spellStartIndex = EbussinessFloorAdapter.getStringBuilder(EbussinessFloorAdapter.this).indexOf("[spellgroupbuy]");
            // 15 is the length of "[spellgroupbuy]", so the span covers exactly the token. With
            // flag 5 it covers 0 to 15, and the bussinessall token then starts at 16.
            int spellEndIndex = spellStartIndex + 15;
            if (spellStartIndex >= 0) {
                EbussinessFloorAdapter.getSpannable(EbussinessFloorAdapter.this).setSpan(
                        EbussinessFloorAdapter.getSpellGroupSpan(EbussinessFloorAdapter.this), spellStartIndex, spellEndIndex, 1);
            }
            int spikeStartIndex = EbussinessFloorAdapter.getStringBuilder(EbussinessFloorAdapter.this).indexOf("[spike]");
            // 7 is the length of "[spike]". The range is used only when indexOf found the token,
            // so -1 is never used as a start.
            int specEndIndex = spikeStartIndex + 7;
            if (spikeStartIndex >= 0) {
                EbussinessFloorAdapter.getSpannable(EbussinessFloorAdapter.this).setSpan(
                        EbussinessFloorAdapter.getSpikeSpan(EbussinessFloorAdapter.this), spikeStartIndex, specEndIndex, 1);
            }
            //打折
            int allStartIndex = EbussinessFloorAdapter.getStringBuilder(EbussinessFloorAdapter.this).indexOf("[bussinessall]");
            // 14 is the length of "[bussinessall]". With flag 5 the span runs from 16 to 30.
            int allEndIndex = allStartIndex + 14;
            if (allStartIndex >= 0) {
                EbussinessFloorAdapter.getSpannable(EbussinessFloorAdapter.this).setSpan(
                        EbussinessFloorAdapter.getBussinessSpan(EbussinessFloorAdapter.this), allStartIndex, allEndIndex, 1);
            }
            //团购
            int groupStartIndex = EbussinessFloorAdapter.getStringBuilder(EbussinessFloorAdapter.this).indexOf("[groupbuy]");
            // 10 is the length of "[groupbuy]". Each of the four end offsets must change if its
            // token text changes.
            int groupEndIndex = groupStartIndex + 10;
            if (groupStartIndex >= 0) {
                EbussinessFloorAdapter.getSpannable(EbussinessFloorAdapter.this).setSpan(
                        EbussinessFloorAdapter.getGroupBuySpan(EbussinessFloorAdapter.this), groupStartIndex, groupEndIndex, 1);
            }
            // The TextView passed in gets the spanned text; refreshData passes the shop-name view
            // here.
            shopTypeIcon.setText(EbussinessFloorAdapter.getSpannable(EbussinessFloorAdapter.this));
        }

        @Override
        public void onClick(View v) {
            // The tag is the entity stored by refreshData. A view with no tag does nothing.
            Object entity = v.getTag(R.id.selected_position);
            if (entity != null) {
                EbussinessFloorModuleDataItemEntity currShopEntity = (EbussinessFloorModuleDataItemEntity) entity;
                // The shop id comes from the tagged entity, so the screen opened always matches
                // the row's latest bind.
                EbussinessCommonFragmentActivity.launcher(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 1001,
                        currShopEntity.getShop_id());
            }
        }

        /**
         * Called on each bind. setShowContent runs before the isclose block, so the block's
         * visibility and text are what show.
         */
        public void refreshData(EbussinessFloorModuleDataItemEntity data) {
            // 店铺头像
            ImageLoader.getInstance().loadImageAdaptive(shopImage, data.getLogos());

            // 店铺名称
            setShowContent(data, data.getShop_name(), shopName);

            //距离
            distanceText.setText(null);

            // 地址
            addressText.setText(data.getAddress());

            //暂停营业
            if (data.getIsclose() == 1) {
                // isclose 1 shows the paused-business text, 2 shows the resting text, and any
                // other value hides the label. For example, isclose 2 shows the label with the
                // resting text, although setShowContent left it alone.
                closedLabel.setVisibility(View.VISIBLE);
                closedLabel.setText("暂停营业");
            } else if (data.getIsclose() == 2) {
                closedLabel.setVisibility(View.VISIBLE);
                closedLabel.setText("休息中");
            } else {
                closedLabel.setVisibility(View.GONE);
            }

            // 收藏数量
            collectCountText.setText("人气 " + data.getCollect_count());
            // 销售数量
            saleCountText.setText("销量 " + data.getSale_count());

            // The tag carries the entity to onClick. The listener is set again on each bind; it is
            // the same holder instance each time.
            itemView.setTag(R.id.selected_position, data);
            itemView.setOnClickListener(this);
        }
    }
    /*头部店铺列表部分*/

    /*商品顶部菜单分类部分*/
    // 店铺类型顶部悬挂
    public class HeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public HeadHolder(Context ctx, View view) {
            super(view);

            headLayout = view.findViewById(R.id.type_head_layout);
            // 装载进来的悬浮商店类型
            if (EbussinessFloorAdapter.getTabFloatView(EbussinessFloorAdapter.this) != null) {
                // A View can have only one parent, and addView throws IllegalStateException if the
                // child still has one, so removeTabFloatView is called before the add. This runs
                // only in the constructor, so the view moves only when a new holder is created,
                // not when a holder is rebound. If the view is null, the header stays empty.
                removeTabFloatView();
                headLayout.addView(EbussinessFloorAdapter.getTabFloatView(EbussinessFloorAdapter.this));
            }
        }

    }

    public class TabHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public TabHeadHolder(Context ctx, View view) {
            super(view);

            headLayout = view.findViewById(R.id.type_head_layout);
            // 装载进来的悬浮商店类型
            if (EbussinessFloorAdapter.getTabFloatView(EbussinessFloorAdapter.this) != null) {
                // Same move as in HeadHolder: the one shared tab float view ends up in whichever
                // header holder was constructed last.
                removeTabFloatView();
                headLayout.addView(EbussinessFloorAdapter.getTabFloatView(EbussinessFloorAdapter.this));
            }
        }

    }

    // 商品顶部菜单显示部分
    public class FloatHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public FloatHeadHolder(Context ctx, View view) {
            super(view);

            headLayout = view.findViewById(R.id.type_head_layout);
            // 装载进来的悬浮商店类型
            if (EbussinessFloorAdapter.getFloatView(EbussinessFloorAdapter.this) != null) {
                // Uses the separate float view and removeFloatView, so this row can hold a
                // different shared view from the two tab headers.
                removeFloatView();
                headLayout.addView(EbussinessFloorAdapter.getFloatView(EbussinessFloorAdapter.this));
            }
        }

        /**
         * Both lists are ignored; the row shows only the float view it was given at construction.
         */
        public void refreshData(List nearByShopList, List categoryMenuList) {

        }
    }

    /**
     * Holder references and shared state kept on the adapter. Holders read them through the static
     * accessors, not directly.
     */
    public TabHeadHolder tabHeadHolder;
    public SectionHolder sectionHolder;
    public HeadHolder headHolder;
    public View tabFloatView;
    public View floatView;
    public boolean flagEnabled;
    /**
     * Compared as the strings "1", "2" and "3" in ScreenTypeHolder.refreshData; null, empty or any
     * other value leaves the sort colours as they are.
     */
    public String sortType;
    /**
     * Receives 0 or 1 for the two tabs and 2, 3, 4 for praise, distance and sales. Each click
     * checks for null first, so an unset listener makes the filter bar inert.
     */
    public ScreenTypeListener screenTypeListener;
    /**
     * ScreenTypeHolder.refreshData acts only on 0 and 1; any other value changes neither tab.
     */
    public int currentTab;
    public int progress;
    public FloatHeadHolder floatHeadHolder;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * A Handler built with no arguments binds to the Looper of the thread that creates the
     * adapter; it is passed to EbussinessHelper.addCart.
     */
    public Handler handler = new Handler();
    /**
     * firstLabel and secondLabel become the two filter-tab titles. Which side each one lands on
     * depends on the left and right positions.
     */
    public final String firstLabel;
    public final String secondLabel;
    public final String thirdLabel;
    /**
     * One span object of each kind is shared by all shop rows and set on each new spannable in
     * setShowContent.
     */
    public CenteredImageSpan spellGroupSpan;
    public CenteredImageSpan spikeSpan;
    public CenteredImageSpan bussinessSpan;
    public Context context;
    public List items;
    public EbussinessIndexBean indexBean;
    public FragmentManager fragmentManager;

    // 筛选栏：两个分类标签及好评、距离、销量排序
    public class ScreenTypeHolder extends RecyclerView.ViewHolder {
        public TextView instoreText;
        public View instoreLine;
        public TextView mealText;
        public View mealLine;
        public TextView praiseText;
        public TextView distanceText;
        public TextView saleNumText;

        /**
         * The tab titles and their order are set once, here, and are not set again on rebind. In
         * both branches the left view (instoreText) starts enlarged and underlined.
         */
        public ScreenTypeHolder(Context context, View view) {
            super(view);
            instoreText = view.findViewById(R.id.instore_tv);
            instoreLine = view.findViewById(R.id.instore_view);
            mealText = view.findViewById(R.id.meal_tv);
            mealLine = view.findViewById(R.id.meal_view);
            praiseText = view.findViewById(R.id.tv_praise);
            distanceText = view.findViewById(R.id.tv_distance);
            saleNumText = view.findViewById(R.id.tv_sale_num);
            // When leftPosition < rightPosition, firstLabel is on the left; otherwise the labels
            // swap sides.
            if (EbussinessFloorAdapter.getLeftPosition(EbussinessFloorAdapter.this)
                    < EbussinessFloorAdapter.getRightPosition(EbussinessFloorAdapter.this)) {
                instoreText.setText(EbussinessFloorAdapter.getFirstLabel(EbussinessFloorAdapter.this));
                mealText.setText(EbussinessFloorAdapter.getSecondLabel(EbussinessFloorAdapter.this));
                instoreText.setTextSize(18.0F);
                instoreLine.setVisibility(View.VISIBLE);
                mealText.setTextSize(14.0F);
                mealLine.setVisibility(View.GONE);
            } else {
                instoreText.setText(EbussinessFloorAdapter.getSecondLabel(EbussinessFloorAdapter.this));
                mealText.setText(EbussinessFloorAdapter.getFirstLabel(EbussinessFloorAdapter.this));
                instoreText.setTextSize(18.0F);
                instoreLine.setVisibility(View.VISIBLE);
                mealText.setTextSize(14.0F);
                mealLine.setVisibility(View.GONE);
            }
            // Each click compares the positions again, so the code sent follows the label rather
            // than the slot. With the first label on the left, a left click sends 0; after a swap,
            // it sends 1.
            instoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (EbussinessFloorAdapter.getScreenTypeListener(EbussinessFloorAdapter.this) != null) {
                        if (EbussinessFloorAdapter.getLeftPosition(EbussinessFloorAdapter.this)
                                < EbussinessFloorAdapter.getRightPosition(EbussinessFloorAdapter.this)) {
                            EbussinessFloorAdapter.getScreenTypeListener(EbussinessFloorAdapter.this).onScreenTypeListener(0);
                        } else {
                            EbussinessFloorAdapter.getScreenTypeListener(EbussinessFloorAdapter.this).onScreenTypeListener(1);
                        }
                    }
                }
            });
            // Mirror of the left tab: 1 when the labels are in order, 0 when swapped.
            mealText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (EbussinessFloorAdapter.getScreenTypeListener(EbussinessFloorAdapter.this) != null) {
                        if (EbussinessFloorAdapter.getLeftPosition(EbussinessFloorAdapter.this)
                                < EbussinessFloorAdapter.getRightPosition(EbussinessFloorAdapter.this)) {
                            EbussinessFloorAdapter.getScreenTypeListener(EbussinessFloorAdapter.this).onScreenTypeListener(1);
                        } else {
                            EbussinessFloorAdapter.getScreenTypeListener(EbussinessFloorAdapter.this).onScreenTypeListener(0);
                        }
                    }
                }
            });
            // The three sort views send fixed codes 2, 3 and 4. These differ from the sortType
            // strings "1" to "3" used when recolouring.
            praiseText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (EbussinessFloorAdapter.getScreenTypeListener(EbussinessFloorAdapter.this) != null) {
                        EbussinessFloorAdapter.getScreenTypeListener(EbussinessFloorAdapter.this).onScreenTypeListener(2);
                    }
                }
            });
            distanceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (EbussinessFloorAdapter.getScreenTypeListener(EbussinessFloorAdapter.this) != null) {
                        EbussinessFloorAdapter.getScreenTypeListener(EbussinessFloorAdapter.this).onScreenTypeListener(3);
                    }
                }
            });
            saleNumText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (EbussinessFloorAdapter.getScreenTypeListener(EbussinessFloorAdapter.this) != null) {
                        EbussinessFloorAdapter.getScreenTypeListener(EbussinessFloorAdapter.this).onScreenTypeListener(4);
                    }
                }
            });
        }

        // 放大选中的标签并显示其下划线，缩小另一个并隐藏其下划线
        private void selectTab(TextView selectedText, View selectedLine, TextView otherText, View otherLine) {
            // setTextSize(float) uses sp, so the selected tab is 18sp and the other 14sp.
            selectedText.setTextSize(18.0F);
            selectedLine.setVisibility(View.VISIBLE);
            otherText.setTextSize(14.0F);
            otherLine.setVisibility(View.GONE);
        }

        // 选中的排序项显示黑色，其余显示灰色
        public final void setSortTextColor(TextView selected, TextView other1, TextView other2) {
            // The selected sort view turns black and the other two turn grey; the caller chooses
            // the order of the arguments.
            selected.setTextColor(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.black));
            other1.setTextColor(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.color_9c9c9c));
            other2.setTextColor(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.color_9c9c9c));
        }

        /**
         * Restyles the tabs from currentTab and the sort views from sortType. With tab 1 and
         * leftPosition < rightPosition, mealText (the second label) is enlarged.
         */
        public void refreshData() {
            int tab = EbussinessFloorAdapter.getCurrentTab(EbussinessFloorAdapter.this);
            // Tab 0 selects the view holding firstLabel and tab 1 the view holding secondLabel;
            // that is why the two branches below pick opposite views for the same position test.
            if (tab != 0) {
                if (tab == 1) {
                    if (EbussinessFloorAdapter.getLeftPosition(EbussinessFloorAdapter.this)
                            < EbussinessFloorAdapter.getRightPosition(EbussinessFloorAdapter.this)) {
                        selectTab(mealText, mealLine, instoreText, instoreLine);
                    } else {
                        selectTab(instoreText, instoreLine, mealText, mealLine);
                    }
                    // "1" highlights praise, "2" distance and "3" sales; any other non-empty value
                    // leaves the earlier colours.
                    if (!StringUtil.isEmptyOrNull(EbussinessFloorAdapter.getSortType(EbussinessFloorAdapter.this))) {
                        if (EbussinessFloorAdapter.getSortType(EbussinessFloorAdapter.this).equals("1")) {
                            setSortTextColor(praiseText, distanceText, saleNumText);
                        } else if (EbussinessFloorAdapter.getSortType(EbussinessFloorAdapter.this).equals("2")) {
                            setSortTextColor(distanceText, praiseText, saleNumText);
                        } else if (EbussinessFloorAdapter.getSortType(EbussinessFloorAdapter.this).equals("3")) {
                            setSortTextColor(saleNumText, distanceText, praiseText);
                        }
                    }
                }
            } else {
                // Tab 0: the first label is in instoreText when the positions are in order and in
                // mealText when they are swapped.
                if (EbussinessFloorAdapter.getLeftPosition(EbussinessFloorAdapter.this)
                        < EbussinessFloorAdapter.getRightPosition(EbussinessFloorAdapter.this)) {
                    selectTab(instoreText, instoreLine, mealText, mealLine);
                } else {
                    selectTab(mealText, mealLine, instoreText, instoreLine);
                }
                if (!StringUtil.isEmptyOrNull(EbussinessFloorAdapter.getSortType(EbussinessFloorAdapter.this))) {
                    if (EbussinessFloorAdapter.getSortType(EbussinessFloorAdapter.this).equals("1")) {
                        setSortTextColor(praiseText, distanceText, saleNumText);
                    } else if (EbussinessFloorAdapter.getSortType(EbussinessFloorAdapter.this).equals("2")) {
                        setSortTextColor(distanceText, praiseText, saleNumText);
                    } else if (EbussinessFloorAdapter.getSortType(EbussinessFloorAdapter.this).equals("3")) {
                        setSortTextColor(saleNumText, distanceText, praiseText);
                    }
                }
            }
        }
    }

    /*商品部分*/
    public class ProductPairHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View leftLayout;
        public View rightLayout;
        public ImageView leftCartIcon;
        public ImageView leftIcon;
        public ImageView rightIcon;
        public ImageView rightCartIcon;
        public TextView leftTitle;
        public TextView leftPrice;
        public TextView rightTitle;
        public TextView rightPrice;
        public TextView leftPtButton;
        public TextView rightPtButton;
        public TextView leftSaleNum;
        public TextView rightSaleNum;
        public FlowLayout leftFlagLayout;
        public FlowLayout rightFlagLayout;

        /**
         * One row holds two product halves, each with its own views and the same click listener.
         */
        public ProductPairHolder(Context context, View view) {
            super(view);
            // 左边的商品
            leftLayout = view.findViewById(R.id.parent_layout);
            leftIcon = view.findViewById(R.id.product_gv_icon_img);
            leftTitle = view.findViewById(R.id.shop_title_tv);
            leftPrice = view.findViewById(R.id.shop_coupon_price_tv);
            leftSaleNum = view.findViewById(R.id.shop_sale_num_tv);
            leftFlagLayout = view.findViewById(R.id.flag_layout);
            // Both tag strips are set to 15dp here. refreshData later reads this height for each
            // tag chip, so the chips match the strip.
            ViewGroup.LayoutParams lp = leftFlagLayout.getLayoutParams();
            lp.height = DimensionUtil.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 15.0F);
            leftCartIcon = view.findViewById(R.id.shopcar);
            leftPtButton = view.findViewById(R.id.pt_btn_tv);
            // The activity button gets its rounded background once, at creation, not on each bind.
            ButtonStyler.applyRoundedBackground(leftPtButton);

            leftCartIcon.setOnClickListener(this);
            leftLayout.setOnClickListener(this);
            leftPtButton.setOnClickListener(this);

            // 右边的商品
            rightLayout = view.findViewById(R.id.parent_layout2);
            rightIcon = view.findViewById(R.id.product_gv_icon_img2);
            rightTitle = view.findViewById(R.id.shop_title_tv2);
            rightPrice = view.findViewById(R.id.shop_coupon_price_tv2);
            rightSaleNum = view.findViewById(R.id.shop_sale_num_tv2);
            rightFlagLayout = view.findViewById(R.id.flag_layout2);
            ViewGroup.LayoutParams mr = rightFlagLayout.getLayoutParams();
            mr.height = DimensionUtil.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 15.0F);
            rightCartIcon = view.findViewById(R.id.shopcar2);
            rightPtButton = view.findViewById(R.id.pt_btn_tv2);
            ButtonStyler.applyRoundedBackground(rightPtButton);
            rightCartIcon.setOnClickListener(this);
            rightLayout.setOnClickListener(this);
            rightPtButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Routing is by view id. The product always comes from the clicked view's
            // selected_item tag, which refreshData sets on the cart icon, the layout and the
            // button.
            switch (v.getId()) {
                case R.id.shopcar2:
                case R.id.shopcar:
                    Object entity = v.getTag(R.id.selected_item);
                    final EbussinessFloorModuleDataItemEntity product = (EbussinessFloorModuleDataItemEntity) entity;
                    // The cart path runs only after the login callback delivers a LoginBean, whose
                    // id is passed to addCart.
                    LoginActivity.loginWithListener(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            // A product with a non-zero product_aflag, or with bit 0x40 set in
                            // buy_type, opens the detail screen with the extra true argument
                            // instead of being added straight to the cart.
                            if (product.getProduct_aflag() != 0 || (product.getBuy_type() & 0x40) != 0) {
                                EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this),
                                        product.getId(), true);

                            } else {
                                // The progress dialog is shown before the async add; the adapter's
                                // handler goes to addCart with the request.
                                EbussinessFloorAdapter.getBaseActivity(EbussinessFloorAdapter.this).showProgressDialog();
                                EbussinessHelper.addCart(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), loginBean.id,
                                        product.getId(), null, 1, EbussinessFloorAdapter.getHandler(EbussinessFloorAdapter.this));
                            }
                        }
                    });
                    break;
                case R.id.parent_layout2:
                case R.id.parent_layout:
                case R.id.pt_btn_tv:
                case R.id.pt_btn_tv2:
                    // Tapping the product area or its activity button always opens the plain
                    // detail screen; no login is needed.
                    Object o = v.getTag(R.id.selected_item);
                    EbussinessFloorModuleDataItemEntity entity1 = (EbussinessFloorModuleDataItemEntity) o;

                    EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), entity1.getId());
                    break;

            }
        }

        /**
         * Uses at most the first two entries. A null or empty list hides both halves; a single
         * entry fills the left half and hides the right one.
         */
        public void refreshData(List items) {
            EbussinessFloorModuleDataItemEntity leftItem = null;
            EbussinessFloorModuleDataItemEntity rightItem = null;
            if (items != null && !items.isEmpty()) {
                leftItem = (EbussinessFloorModuleDataItemEntity) items.get(0);
                if (items.size() > 1) {
                    rightItem = (EbussinessFloorModuleDataItemEntity) items.get(1);
                }
            }

            // 设置左半边的数据
            if (leftItem != null) {
                // The half is made visible again because a recycled row may have hidden it on an
                // earlier bind.
                leftLayout.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter.getImageLoader(EbussinessFloorAdapter.this).loadImageAdaptive(leftIcon, leftItem.getPicture());
                leftTitle.setText(leftItem.getName());
                leftSaleNum.setText(String.format(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources()
                        .getString(R.string.public_buy_num), "" + leftItem.getSale_count()));
                leftPrice.setText(PriceFormatter.priceSpan(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), leftItem.getPrice()));
                // buy_type 0 shows the cart icon. Values 1, 2, 3, 5 and 6 show the button with
                // their labels; 4 and any other value hide both, so that half has no action
                // control.
                if (leftItem.getBuy_type() == 0) {
                    leftCartIcon.setVisibility(View.VISIBLE);
                    leftPtButton.setVisibility(View.GONE);
                } else {
                    leftCartIcon.setVisibility(View.GONE);
                    leftPtButton.setVisibility(View.VISIBLE);
                    if (leftItem.getBuy_type() == 1) {
                        leftPtButton.setText(R.string.eb_activity_pt_label);
                    } else if (leftItem.getBuy_type() == 2) {
                        leftPtButton.setText(R.string.eb_activity_ms_label);
                    } else if (leftItem.getBuy_type() == 3) {
                        leftPtButton.setText(R.string.eb_activity_tg_label);
                    } else if (leftItem.getBuy_type() == 5) {
                        leftPtButton.setText(R.string.eb_activity_tgq_label);
                    } else if (leftItem.getBuy_type() == 6) {
                        leftPtButton.setText(R.string.eb_activity_first_label);
                    } else
                        leftPtButton.setVisibility(View.GONE);
                }
                // These tags give onClick the entity for whichever of the three views is tapped.
                leftCartIcon.setTag(R.id.selected_item, leftItem);
                leftLayout.setTag(R.id.selected_item, leftItem);
                leftPtButton.setTag(R.id.selected_item, leftItem);

                // Old chips are removed only when a new intro exists. With an empty intro the
                // strip is just made INVISIBLE, which keeps its height so the two halves stay
                // aligned.
                if (!StringUtil.isEmptyOrNull(leftItem.getIntro())) {
                    leftFlagLayout.removeAllViews();
                    leftFlagLayout.setVisibility(View.VISIBLE);
                    // The intro is split on commas into one chip each. For example, "A,B" gives
                    // two chips, and only the first gets the 2dp right margin, because the last
                    // index is skipped.
                    String[] flag = leftItem.getIntro().split(",");
                    for (int i = 0; i < flag.length; i++) {
                        TextView tx = new TextView(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this));
                        ViewGroup.MarginLayoutParams lp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                leftFlagLayout.getLayoutParams().height);
                        if (i != flag.length - 1) {
                            lp.rightMargin = DimensionUtil.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 2.0F);
                        }
                        tx.setText(flag[i]);
                        tx.setGravity(Gravity.CENTER);
                        tx.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tx.setMaxLines(1);
                        // The chip background comes from shop_send_flag_shape, and the code casts
                        // it to GradientDrawable so that it can be filled with a pale pink.
                        GradientDrawable myGrad = (GradientDrawable)tx.getBackground();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        tx.setTextColor(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources()
                                .getColor(android.R.color.white));
                        // This later call decides the text colour: the chips show red 9dp text.
                        tx.setTextColor(Color.parseColor("#FF5660"));
                        tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tx.setLayoutParams(lp);
                        leftFlagLayout.addView(tx);
                    }
                } else {
                    leftFlagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // INVISIBLE rather than GONE keeps the half's width, so the other half does not
                // widen.
                leftLayout.setVisibility(View.INVISIBLE);
            }

            // 设置右边的数据
            if (rightItem != null) {
                // The right half repeats the left-half rules, using the second list entry and its
                // own views and tags.
                rightLayout.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter.getImageLoader(EbussinessFloorAdapter.this).loadImageAdaptive(rightIcon, rightItem.getPicture());
                rightTitle.setText(rightItem.getName());
                rightSaleNum.setText(String.format(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources()
                        .getString(R.string.public_buy_num), "" + rightItem.getSale_count()));
                rightPrice.setText(PriceFormatter.priceSpan(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), rightItem.getPrice()));
                // Same buy_type mapping as on the left: 0 shows the cart, 1, 2, 3, 5 and 6 show
                // labels, and anything else hides both.
                if (rightItem.getBuy_type() == 0) {
                    rightCartIcon.setVisibility(View.VISIBLE);
                    rightPtButton.setVisibility(View.GONE);
                } else {
                    rightCartIcon.setVisibility(View.GONE);
                    rightPtButton.setVisibility(View.VISIBLE);
                    if (rightItem.getBuy_type() == 1) {
                        rightPtButton.setText(R.string.eb_activity_pt_label);
                    } else if (rightItem.getBuy_type() == 2) {
                        rightPtButton.setText(R.string.eb_activity_ms_label);
                    } else if (rightItem.getBuy_type() == 3) {
                        rightPtButton.setText(R.string.eb_activity_tg_label);
                    } else if (rightItem.getBuy_type() == 5) {
                        rightPtButton.setText(R.string.eb_activity_tgq_label);
                    } else if (rightItem.getBuy_type() == 6) {
                        rightPtButton.setText(R.string.eb_activity_first_label);
                    } else
                        rightPtButton.setVisibility(View.GONE);
                }
                rightCartIcon.setTag(R.id.selected_item, rightItem);
                rightLayout.setTag(R.id.selected_item, rightItem);
                rightPtButton.setTag(R.id.selected_item, rightItem);

                // Same chip building as on the left, sized from rightFlagLayout's 15dp height.
                if (!StringUtil.isEmptyOrNull(rightItem.getIntro())) {
                    rightFlagLayout.removeAllViews();
                    rightFlagLayout.setVisibility(View.VISIBLE);
                    String[] flag1 = rightItem.getIntro().split(",");
                    for (int i = 0; i < flag1.length; i++) {
                        TextView tx = new TextView(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this));
                        ViewGroup.MarginLayoutParams lp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                rightFlagLayout.getLayoutParams().height);
                        if (i != flag1.length - 1) {
                            lp.rightMargin = DimensionUtil.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 2.0F);
                        }

                        tx.setText(flag1[i]);
                        tx.setGravity(Gravity.CENTER);
                        tx.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tx.setMaxLines(1);
                        GradientDrawable myGrad = (GradientDrawable)tx.getBackground();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        tx.setTextColor(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources()
                                .getColor(android.R.color.white));
                        tx.setTextColor(Color.parseColor("#FF5660"));
                        tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tx.setLayoutParams(lp);
                        rightFlagLayout.addView(tx);
                    }
                } else {
                    // The old chips are kept but hidden. A row with one product also hides the
                    // whole right half just below.
                    rightFlagLayout.setVisibility(View.INVISIBLE);
                }
            } else
                rightLayout.setVisibility(View.INVISIBLE);
        }
    }
    /*商品部分 end*/

}
