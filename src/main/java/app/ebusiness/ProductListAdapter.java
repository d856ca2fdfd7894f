/*
 * Binds a list of product beans to RecyclerView rows in one of two layouts: a grid when the mode
 * field is 0, and a list otherwise. The same field drives both holder creation and binding. Each
 * bind fills the image, title, sales count and price. It then chooses between the cart icon and an
 * activity label button by buy_type, and rebuilds the row of tag chips. Row taps reach the item
 * listener through the position stored as the row's tag during binding. Cart taps reach the
 * product listener through the bean stored on the cart icon. In grid mode with displayType 3 or 4,
 * the title is prefixed with a small inline icon chosen by buy_type.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.List;

import app.image2.ImageLoader;
import listener.OnItemClickListener;
import app.span.CenteredImageSpan;
import app.util2.DimensionUtil;
import util.ButtonStyler;
import util.PriceFormatter;

/**
 * The adapter itself is the click handler for every row's cart icon. One instance therefore serves
 * all rows, and it learns which product was tapped from the view's tag rather than from a
 * position.
 */
public class ProductListAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    // View Attribute
    public ImageLoader imageLoader = null;
    /**
     * Only consulted when buy_type is 0, and in grid mode only when displayType is neither 3 nor
     * 4. It then hides the cart icon that would otherwise show. Only the six-argument constructor
     * sets it.
     */
    public  boolean hideCartButton = false;

    public Context context;

    // data source
    public List items;

    // view Flag,list or grid
    public int viewType;

    // ImgFlag Style
    public final String groupBuyTag = "[groupbuy]";
    /**
     * These strings are placeholder text that applyTagSpans puts ahead of the title, and each is
     * then covered by the matching image span so the bracketed text is drawn as an icon. Their
     * lengths fix the span ranges; for example "[panicbuy]" covers 10 characters.
     */
    public final String panicBuyTag = "[panicbuy]";
    public final String pinBuyTag = "[pinbuy]";
    // 折扣专区
    public final String  discountBuyTag = "[discountbuy]";
    // 新人专享
    public final String firstBuyTag = "[firstbuy]";

    /**
     * Built once per adapter by setAppendImgFlag from the constructors, then reused for every row
     * that needs the same icon.
     */
    public CenteredImageSpan groupBuySpan = null;
    public CenteredImageSpan panicBuySpan = null;
    public CenteredImageSpan pinBuySpan = null;
    public CenteredImageSpan discountBuySpan = null;
    public CenteredImageSpan firstBuySpan = null;
    /**
     * Defaults to 0. Values 3 and 4 switch grid rows to the add-cart layout with icon-prefixed
     * titles; list mode never reads this field.
     */
    public int displayType;

    /**
     * Set by the constructors and replaceable through setMyLatitude and setMyLongitude.
     */
    public double longitude;
    public double latitude;

    /**
     * clickListener receives cart-icon taps with the product, and itemClickListener receives
     * whole-row taps with the position. Either may be null, in which case that kind of tap does
     * nothing.
     */
    public ProductClickListener  clickListener;
    public OnItemClickListener itemClickListener;

    /**
     * The inner holders call this at click time, so a listener set after the holders were created
     * still takes effect.
     */
    public static OnItemClickListener getItemClickListener(ProductListAdapter adapter) {
        return adapter.itemClickListener;
    }

    // Constructor
    public ProductListAdapter(Context context, int viewType, List items,
                              double longitude, double latitude) {
        this.context = context;
        this.viewType = viewType;
        this.items = items;
        this.longitude = longitude;
        this.latitude = latitude;
        imageLoader = ImageLoader.getInstance();
        // The span fields stay null until this runs, and applyTagSpans reads them, so both
        // constructors call it last.
        setAppendImgFlag(this.context);
    }

    /**
     * Same as the first constructor, plus hide, which suppresses the cart icon for rows with
     * buy_type 0.
     */
    public ProductListAdapter(Context context, int viewType, List items,
                              double longitude, double latitude,boolean hide) {
        this.context = context;
        this.viewType = viewType;
        this.items = items;
        this.longitude = longitude;
        this.latitude = latitude;
        imageLoader = ImageLoader.getInstance();
        this.hideCartButton = hide;
        setAppendImgFlag(this.context);
    }

    public static Context getContext(ProductListAdapter adapter) {
        return adapter.context;
    }

    /**
     * Loads the five activity icons and gives each the same bounds, 25 dp wide by 12.5 dp tall
     * converted to pixels, so every tag icon has the same size next to the title text. Each
     * drawable is fetched separately and wrapped in its own span.
     */
    private void setAppendImgFlag(Context dc) {
        Drawable groupSrc = dc.getDrawable(R.mipmap.ecom_group_ic);
        int imgH = DimensionUtil.dpToPx(dc, 12.5f);
        int imgW = DimensionUtil.dpToPx(dc, 25f);
        groupSrc.setBounds(0, 0, imgW, imgH);
        groupBuySpan = new CenteredImageSpan(groupSrc);

        Drawable pinSrc = dc.getDrawable(R.mipmap.ecom_pin_ic);
        pinSrc.setBounds(0, 0, imgW, imgH);
        pinBuySpan = new CenteredImageSpan(pinSrc);

        Drawable panicSrc = dc.getDrawable(R.mipmap.ecom_panic_buy_ic);
        panicSrc.setBounds(0, 0, imgW, imgH);
        panicBuySpan = new CenteredImageSpan(panicSrc);

        Drawable discountSrc = dc.getDrawable(R.mipmap.ecom_discount_ic);
        discountSrc.setBounds(0, 0, imgW, imgH);
        discountBuySpan = new CenteredImageSpan(discountSrc);

        Drawable firstSrc = dc.getDrawable(R.mipmap.ecom_first_ic);
        firstSrc.setBounds(0, 0, imgW, imgH);
        firstBuySpan = new CenteredImageSpan(firstSrc);
    }

    /**
     * Binds a grid row. displayType 3 or 4 takes precedence over buy_type: both buttons are
     * hidden, the add-cart layout is shown, and the title gets the icon prefix. Otherwise buy_type
     * 0 shows the cart icon unless hideCartButton is set. Types 1, 2, 3, 5 and 6 show the label
     * button with the matching string, and any other nonzero type hides both buttons.
     */
    private void setGvModeData(RecyclerView.ViewHolder holder, final EbProdListBean bean) {
        final GridViewHolder gvHolder = (GridViewHolder) holder;
        imageLoader.loadImageAdaptive(gvHolder.productImage, bean.picture);
        gvHolder.titleText.setText(bean.name);
        BaseApplication.getInstance().getHomeResult();
        //销量
        gvHolder.buyNumText.setText(String.format(context.getResources().getString(R.string.public_buy_num),
                "" + bean.sale_count));
        gvHolder.priceText.setText(PriceFormatter.priceSpan(context, bean.price));
        if(displayType==3||displayType==4){
            gvHolder.cartButton.setVisibility(View.GONE);
            gvHolder.ptButton.setVisibility(View.GONE);
            gvHolder.addCartLayout.setVisibility(View.VISIBLE);
            // Overwrites the plain title set above. For buy_type 0, or a type with no tag, no
            // prefix is added and the text stays the bare name.
            applyTagSpans(bean, bean.name ,gvHolder.titleText);
        }
        else{
            if(bean.buy_type==0){
                gvHolder.ptButton.setVisibility(View.GONE);
                if(hideCartButton){
                    gvHolder.cartButton.setVisibility(View.GONE);
                }else{
                    gvHolder.cartButton.setVisibility(View.VISIBLE);
                }

            }else {
                gvHolder.cartButton.setVisibility(View.GONE);
                gvHolder.ptButton.setVisibility(View.VISIBLE);
                if(bean.buy_type==1){
                    gvHolder.ptButton.setText(R.string.eb_activity_pt_label);
                }else if(bean.buy_type==2){
                    gvHolder.ptButton.setText(R.string.eb_activity_ms_label);
                }else if(bean.buy_type==3){
                    gvHolder.ptButton.setText(R.string.eb_activity_tg_label);
                }else if(bean.buy_type==5){
                    gvHolder.ptButton.setText(R.string.eb_activity_tgq_label);
                }else if(bean.buy_type==6){
                    gvHolder.ptButton.setText(R.string.eb_activity_first_label);
                }else {
                    gvHolder.ptButton.setVisibility(View.GONE);
                }
            }
        }
        // The bean travels on the cart icon's tag so the shared onClick can hand it to
        // clickListener. It is reset on every bind, so a recycled row reports the product it now
        // shows.
        gvHolder.cartButton.setTag(bean);
        gvHolder.cartButton.setOnClickListener(this);

        // Chips are rebuilt from scratch on each bind because the row may be recycled, and
        // removeAllViews drops the previous product's chips. A null list makes the area INVISIBLE,
        // which keeps its height; an empty list leaves it visible with no chips.
        if(bean.ptag!=null){
            gvHolder.tagLayout.removeAllViews();
            gvHolder.tagLayout.setVisibility(View.VISIBLE);
            for(int i=0;i<bean.ptag.size();i++){
                TextView tagText = new TextView(this.context);
                // Chip height copies the tag layout's height, which the holder constructors set to
                // 15 dp; the width wraps the text.
                FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, gvHolder.tagLayout.getLayoutParams().height);
                // Every chip but the last gets a 2 dp right margin. For example, three tags give
                // margins after the first and second chips only.
                if (i != bean.ptag.size() - 1) {
                    //为后面的之间的空间
                    params.rightMargin = DimensionUtil.dpToPx(context, 2);
                }
                tagText.setText(bean.ptag.get(i));
                tagText.setGravity(Gravity.CENTER);
                tagText.setBackgroundResource(R.drawable.shop_send_flag_shape);
                tagText.setMaxLines(1);
                //设置shape的背景色
                GradientDrawable myGrad = (GradientDrawable)tagText.getBackground().mutate();
                myGrad.setColor(Color.parseColor("#FEEAEB"));
                tagText.setTextColor(context.getResources().getColor(android.R.color.white));
                tagText.setTextColor(Color.parseColor("#FF5660"));
                // The size is in dp, so chip text does not follow the user's font-scale setting.
                tagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,9);

                tagText.setLayoutParams(params);
                gvHolder.tagLayout.addView(tagText);
            }

        }else{
            gvHolder.tagLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Binds a list row. Unlike grid mode, it also shows the shop name and ignores displayType, so
     * the title is always plain text. The buy_type rules for the cart icon and label button match
     * grid mode.
     */
    private void setLvModeData(RecyclerView.ViewHolder holder, final EbProdListBean bean) {


        ListViewHolder lvHolder = (ListViewHolder) holder;
        imageLoader.loadImageAdaptive(lvHolder.productImage, bean.picture);
        lvHolder.titleText.setText(bean.name);
        // 店铺名
        lvHolder.shopNameText.setText(bean.shopname);
        //销量
        lvHolder.buyNumText.setText(String.format(context.getResources().getString(R.string.public_buy_num), "" + bean.sale_count));

        lvHolder.priceText.setText(PriceFormatter.priceSpan(context, bean.price));
        if(bean.buy_type==0){
            lvHolder.ptButton.setVisibility(View.GONE);
            if(hideCartButton){
                lvHolder.cartButton.setVisibility(View.GONE);
            }else{
                lvHolder.cartButton.setVisibility(View.VISIBLE);
            }
        }
        else {
            lvHolder.cartButton.setVisibility(View.GONE);
            lvHolder.ptButton.setVisibility(View.VISIBLE);
            if(bean.buy_type==1){
                lvHolder.ptButton.setText(R.string.eb_activity_pt_label);
            }else if(bean.buy_type==2){
                lvHolder.ptButton.setText(R.string.eb_activity_ms_label);
            }else if(bean.buy_type==3){
                lvHolder.ptButton.setText(R.string.eb_activity_tg_label);
            }else if(bean.buy_type==5){
                lvHolder.ptButton.setText(R.string.eb_activity_tgq_label);
            }else if(bean.buy_type==6) {
                lvHolder.ptButton.setText(R.string.eb_activity_first_label);
            }else {
                lvHolder.ptButton.setVisibility(View.GONE);
            }
        }
        lvHolder.cartButton.setTag(bean);
        lvHolder.cartButton.setOnClickListener(this);
        // Same chip rebuilding as in grid mode: rebuilt from scratch, with a null list leaving the
        // area INVISIBLE and an empty list leaving it visible and empty.
        if(bean.ptag!=null){
            lvHolder.tagLayout.removeAllViews();
            lvHolder.tagLayout.setVisibility(View.VISIBLE);
            for(int i=0;i<bean.ptag.size();i++){
                TextView tagText = new TextView(this.context);
                FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, lvHolder.tagLayout.getLayoutParams().height);
                if (i != bean.ptag.size() - 1) {
                    //为后面的之间的空间
                    params.rightMargin = DimensionUtil.dpToPx(context, 2);
                }
                tagText.setText(bean.ptag.get(i));
                tagText.setGravity(Gravity.CENTER);
                tagText.setBackgroundResource(R.drawable.shop_send_flag_shape);
                tagText.setMaxLines(1);
                //设置shape的背景色
                GradientDrawable myGrad = (GradientDrawable)tagText.getBackground().mutate();
                myGrad.setColor(Color.parseColor("#FEEAEB"));
                tagText.setTextColor(context.getResources().getColor(android.R.color.white));
                tagText.setTextColor(Color.parseColor("#FF5660"));
                tagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,9);

                tagText.setLayoutParams(params);
                lvHolder.tagLayout.addView(tagText);
            }

        }else{
            lvHolder.tagLayout.setVisibility(View.INVISIBLE);
        }
    }


    // 切换浏览模式
    public void changeMode(int mode) {
        // Only stores the mode and triggers no rebind itself. Rows switch layout only when
        // RecyclerView next creates and binds them.
        this.viewType = mode;
    }

    public void setClickListener(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called on it.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same value for every position, so all rows share one layout at a time.
        return viewType;
    }


    /**
     * Builds the tag plus the title and covers each tag present with its icon span. buy_type 1 and
     * 36 both map to the pin tag, 2 to panic, 3 to group, 5 to discount and 6 to first. The checks
     * are separate ifs, but only one can match a single value. Example: buy_type 2 with the title
     * "Tea" gives "[panicbuy]Tea", with the panic span over indices 0 to 10.
     */
    public final void applyTagSpans(final  EbProdListBean item ,final String title , TextView message) {
        StringBuilder builder = new StringBuilder();
        builder.setLength(0);
        if (item.buy_type == 1 || item.buy_type == 36) {
            builder.append(pinBuyTag);
        }
        if (item.buy_type == 2) {
            builder.append(panicBuyTag);
        }
        if (item.buy_type == 3) {
            builder.append(groupBuyTag);
        }
        if (item.buy_type == 5) {
            builder.append(discountBuyTag);
        }
        if (item.buy_type == 6) {
            builder.append(firstBuyTag);
        }
        builder.append(title);
        SpannableString ss = new SpannableString(builder.toString());
        // Each tag is found with indexOf on the built text rather than assumed to sit at index 0.
        // If a title itself contains a tag string, that first occurrence receives the span as
        // well.
        int gpSIdx = builder.indexOf(groupBuyTag);
        if (gpSIdx >= 0) {
            ss.setSpan(groupBuySpan, gpSIdx, gpSIdx + groupBuyTag.length(), 1);
        }
        int pinSIdx = builder.indexOf(pinBuyTag);
        if (pinSIdx >= 0) {
            ss.setSpan(pinBuySpan, pinSIdx, pinSIdx + pinBuyTag.length(), 1);
        }
        int panicSIdx = builder.indexOf(panicBuyTag);
        if (panicSIdx >= 0) {
            ss.setSpan(panicBuySpan, panicSIdx, panicSIdx + panicBuyTag.length(), 1);
        }
        int discountSIdx = builder.indexOf(discountBuyTag);
        if (discountSIdx >= 0) {
            ss.setSpan(discountBuySpan, discountSIdx, discountSIdx + discountBuyTag.length(), 1);
        }
        int firstSIdx = builder.indexOf(firstBuyTag);
        if (firstSIdx >= 0) {
            ss.setSpan(firstBuySpan, firstSIdx, firstSIdx + firstBuyTag.length(), 1);
        }
        message.setText(ss);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Items live in a raw List and are cast here, so every element must be an EbProdListBean.
        // The position is then stored as the item view's tag, and the holders' onClick reads it
        // back as an Integer.
        EbProdListBean bean = (EbProdListBean) items.get(position);
        // ItemView Holder Tag
        holder.itemView.setTag(position);
        // 两种模式下不同的布局渲染
        if (viewType == 0)
            setGvModeData(holder, bean);
        else
            setLvModeData(holder, bean);
    }



        @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout follows the viewType field, which getItemViewType also returns, so holders
        // of the old mode are not reused after changeMode.
        if (this.viewType == 0) {
            View gridView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ebussiness_productlist_gv_item, parent, false);
            return new GridViewHolder(gridView);
        } else {
            View listView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ebussiness_productlist_lv_item, parent, false);
            return new ListViewHolder(listView);
        }
    }


    /**
     * 设置定位坐标
     *
     * @param latitude
     */
    public void setMyLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setMyLongitude(double longitude) {
        this.longitude = longitude;
    }


    /**
     * Looks up the grid row's views once and forces the tag area to 15 dp tall, which the chips
     * copy as their height. The whole row view is its own click target.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView productImage;
        public TextView titleText;
        public TextView priceText;
        public TextView buyNumText;
        public ImageView cartButton;
        public TextView ptButton;
        public FlowLayout tagLayout;
        public LinearLayout   addCartLayout;

        public GridViewHolder(View itemview) {
            super(itemview);
            productImage = (ImageView) itemview.findViewById(R.id.product_gv_icon_img);
            titleText = (TextView) itemview.findViewById(R.id.shop_title_tv);
            priceText=(TextView)itemview.findViewById(R.id.shop_coupon_price_tv);
            buyNumText=(TextView)itemview.findViewById(R.id.shop_sale_num_tv);
            tagLayout=(FlowLayout)itemview.findViewById(R.id.flag_layout);
            tagLayout.getLayoutParams().height= DimensionUtil.dpToPx(getContext(ProductListAdapter.this),15);
            cartButton=(ImageView)itemview.findViewById(R.id.shopcar);
            ptButton=(TextView)itemview.findViewById(R.id.pt_btn_tv);
            addCartLayout=itemview.findViewById(R.id.ll_add_cart);
            // The rounded background is applied once per holder, not per bind, and stays while the
            // label text changes.
            ButtonStyler.applyRoundedBackground(ptButton);
            itemview.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position comes from the tag written in onBindViewHolder, so it is the position
            // at the last bind. The listener is read again on each tap, and a null listener means
            // the tap is ignored.
            if(getItemClickListener(ProductListAdapter.this)!= null){
                getItemClickListener(ProductListAdapter.this).onItemClick((Integer) v.getTag());
            }
        }
    }

    /**
     * Mirrors the grid holder, with extra shop-name and distance views and no add-cart layout.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        public ImageView productImage;
        public TextView titleText;
        public TextView shopNameText;
        public TextView priceText;
        public TextView buyNumText;
        public TextView distanceText;
        public ImageView cartButton;
        public TextView ptButton;
        public FlowLayout tagLayout;

        public ListViewHolder(View itemview) {
            super(itemview);
            productImage = (ImageView) itemview.findViewById(R.id.product_lv_icon_img);
            titleText = (TextView) itemview.findViewById(R.id.shop_title_tv);
            shopNameText=(TextView)itemview.findViewById(R.id.shop_name_tv);
            priceText=(TextView)itemview.findViewById(R.id.shop_coupon_price_tv);
            buyNumText=(TextView)itemview.findViewById(R.id.buy_num_tv);
            distanceText=(TextView)itemview.findViewById(R.id.distance_tv);
            tagLayout=(FlowLayout)itemview.findViewById(R.id.flag_layout);
            tagLayout.getLayoutParams().height=DimensionUtil.dpToPx(getContext(ProductListAdapter.this),15);
            cartButton=(ImageView)itemview.findViewById(R.id.shopcar);
            ptButton= itemview.findViewById(R.id.pt_btn_tv);
            ButtonStyler.applyRoundedBackground(ptButton);
            itemview.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(getItemClickListener(ProductListAdapter.this)!= null){
                getItemClickListener(ProductListAdapter.this).onItemClick((Integer) v.getTag());
            }
        }
    }

    /**
     * Every cart icon routes here. The id check ignores clicks from any other view, and the bean
     * comes from the tag set during binding.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shopcar) {
            EbProdListBean pbean = (EbProdListBean) v.getTag();
            if (clickListener != null) {
                clickListener.onclick(pbean);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }




    /**
     * Receives the product whose cart icon was tapped.
     */
    public interface ProductClickListener{
        void onclick(EbProdListBean pbean);
    }
}
