/*
 * Builds a vertical list of home-page sections from ProductIndexEntity rows and picks one of
 * eleven layouts from each row's index type. getItemViewType returns that raw type.
 * onCreateViewHolder maps it through ProductModeType.fromCode to a layout and an inner holder, and
 * onBindViewHolder maps it again to cast the holder and fill it. The constructor works out pixel
 * sizes once from the screen width, and every holder reads them, along with one shared
 * LinkClickListener and the ImageLoader singleton. Taps open a PublicMappingEntity through
 * LinkRouter.launchPublicMapping, or a goods page through
 * ActivityLauncher.startTakeAwayWithParams; every holder except GoodsActHolder shows a gap line of
 * gapHeight above any row after the first.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.GoodActEntity;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.PublicMappingEntity;
import com.talsara.wodeshaoyang.data.PublicTplsEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.IGridView;
import com.zhy.android.percent.support.PercentLinearLayout;

import app.adapter.AdBannerAdapter;
import app.adapter.ProductListAdapter4;
import app.adapter.ProductShoppeTypeAdapter;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util.ActivityLauncher;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductIndexAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    /**
     * Raw list whose elements must all be ProductIndexEntity, because getItemViewType and
     * onBindViewHolder cast each element without checking; null counts as an empty list.
     */
    public List items;
    /**
     * Width in pixels that every size in this adapter is derived from; the caller supplies it, and
     * nothing here reads it back from the display.
     */
    public int screenWidth;
    /**
     * Side length in pixels of each picture in the three-picture text layouts, also passed to
     * ProductListAdapter4 for the two-row grids.
     */
    public int itemSize;
    public int gapHeight;// 截面之间的linewiew高
    public Context context;
    /**
     * One listener instance serves every text-layout cell; it finds its target through the tag of
     * the clicked view, so a recycled cell needs only a new tag, not a new listener.
     */
    public LinkClickListener clickListener;
    /**
     * Shared image loader, fetched once when the adapter is created and used by every holder's
     * bind method.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * All layout sizes are computed here from screenWidth, so a width change (for example on
     * rotation) needs a new adapter for the sizes to change.
     */
    public ProductIndexAdapter(Context context, List items, int screenWidth) {
        this.context = context;
        this.items = items;
        this.screenWidth = screenWidth;
        // A quarter of the screen width plus 10 dp converted to pixels by
        // NavigationBarUtils.dpToPx. For a 1080 px width the quarter is 270; if the 10 dp converts
        // to 30 px, itemSize is 300.
        itemSize = (int) (screenWidth / 4.0f) + NavigationBarUtils.dpToPx(context, 10.0f);// 边距10dp
        // Gap above a section is about 1.4 percent of the width, truncated by the int cast: 1080 *
        // 0.01385 = 14.958, stored as 14; 720 gives 9.972, stored as 9.
        gapHeight = (int) (screenWidth * 0.01385);
        // Inflater is taken from the same context that holders later use for image adapters and
        // navigation.
        inflater = LayoutInflater.from(this.context);
        // Created after the sizes because holders built later attach this same instance to their
        // cells.
        clickListener = new LinkClickListener();
    }

    /**
     * Picks a layout and holder for a view type. RecyclerView passes in the value that
     * getItemViewType returned, which is the row's raw index type, so fromCode must recognise
     * every type the data can contain.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The same fromCode mapping runs again in onBindViewHolder; both switches must list the
        // same cases, or a bound holder will not match the cast there.
        ProductModeType modeType = ProductModeType.fromCode(viewType);
        switch (modeType) {
            case OneBigTwoSmall: {// 1大2小
                // Inflating with a null parent means the root element's layout_ attributes in the
                // XML are not applied, so each holder sets the sizes it needs in code.
                View view = inflater.inflate(R.layout.product_item_mode_1, null);
                viewHolder = new OneBigTwoSmallHolder(view);
                break;
            }
            case TwoSmallOneBig: {// 2小1大
                View view = inflater.inflate(R.layout.product_item_mode_2, null);
                viewHolder = new TwoSmallOneBigHolder(view);
                break;
            }

            case OneBigTwoSmallNoTxt: {// 1大2小无文字
                // The no-text variants use their own layouts and keep only the picture views;
                // their holders never look up title or text fields.
                View view = inflater.inflate(R.layout.product_item_mode_3, null);
                viewHolder = new OneBigTwoSmallNoTxtHolder(view);
                break;
            }
            case TwoSmallOneBigNoTxt: {// 2小1大无文字
                View view = inflater.inflate(R.layout.product_item_mode_4, null);
                viewHolder = new TwoSmallOneBigNoTxtHolder(view);
                break;
            }
            case TwoLineEightPic: {// 两行8个图
                View view = inflater.inflate(R.layout.product_item_mode_5, null);
                viewHolder = new TwoLineEightPicHolder(view);
                break;
            }
            case TwoLineEightPicNoTxt: {// 两行8个图无文字
                // Shares its layout with the two-row eight-picture type; only the holder differs,
                // and it builds its grid adapter with a different mode flag.
                View view = inflater.inflate(R.layout.product_item_mode_5, null);
                viewHolder = new TwoLineEightPicNoTxtHolder(view);
                break;
            }
            case TxtLeftPicRight: {// 文字在左图在右
                // Both text-and-picture orientations use one layout; the side the text appears on
                // is chosen by the flag each holder passes to ProductShoppeTypeAdapter.
                View view = inflater.inflate(R.layout.product_item_shoppe_type, null);
                viewHolder = new TxtLeftPicRightHolder(view);
                break;
            }
            case TxtRightPicLeft: {// 文字在右图在左
                View view = inflater.inflate(R.layout.product_item_shoppe_type, null);
                viewHolder = new TxtRightPicLeftHolder(view);
                break;
            }
            case ThreePicInLine: {// 横三个图(有文字)
                View view = inflater.inflate(R.layout.product_item_mode_6, null);
                viewHolder = new ThreePicInLineHolder(view);
                break;
            }
            case MODE8TwoPic: {// 横二个图 可连接
                View view = inflater.inflate(R.layout.product_item_mode_8, null);
                viewHolder = new Mode8TwoPicHolder(view);
                break;
            }
            case GoodsAct: {// 精选活动店
                View view = inflater.inflate(R.layout.takeaway_index_prodhor_list, null);
                // Only this holder takes a context argument; its list adapters and click
                // navigation are set up in refreshData rather than in the constructor.
                viewHolder = new GoodsActHolder(context, view);
                break;
            }
            // A type with no case here leaves viewHolder null, and that null is what gets
            // returned.
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty, so the adapter can be built before any data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entity's raw index type as the view type; RecyclerView only reuses holders
        // between rows whose values here are equal.
        return ((ProductIndexEntity) items.get(position)).getIndex_type();
    }

    /**
     * Each field holds the holder most recently bound for its type and is replaced on every bind,
     * so it refers to whichever row was bound last, not to any fixed position.
     */
    public OneBigTwoSmallHolder oneBigTwoSmallHolder;
    public TwoSmallOneBigHolder twoSmallOneBigHolder;
    public OneBigTwoSmallNoTxtHolder oneBigTwoSmallNoTxtHolder;
    public TwoSmallOneBigNoTxtHolder twoSmallOneBigNoTxtHolder;
    public TwoLineEightPicHolder twoLineEightPicHolder;
    public TwoLineEightPicNoTxtHolder twoLineEightPicNoTxtHolder;
    public TxtLeftPicRightHolder txtLeftPicRightHolder;
    public TxtRightPicLeftHolder txtRightPicLeftHolder;
    public ThreePicInLineHolder threePicInLineHolder;
    public Mode8TwoPicHolder mode8TwoPicHolder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Binding casts the holder to the class that onCreateViewHolder made for the same mode;
        // this holds as long as the entity's index type has not changed since the holder was
        // created.
        ProductIndexEntity entity = (ProductIndexEntity) items.get(position);
        // Reads the type from the entity instead of from getItemViewType; both read getIndex_type,
        // so they agree.
        ProductModeType modeType = ProductModeType.fromCode(entity.getIndex_type());
        switch (modeType) {
            case OneBigTwoSmall: {// 1大2小
                oneBigTwoSmallHolder = (OneBigTwoSmallHolder) holder;
                oneBigTwoSmallHolder.bindData(entity, position);
                break;
            }
            case TwoSmallOneBig: {// 2小1大
                twoSmallOneBigHolder = (TwoSmallOneBigHolder) holder;
                twoSmallOneBigHolder.bindData(entity, position);
                break;
            }
            case OneBigTwoSmallNoTxt: {// 1大2小无文字
                oneBigTwoSmallNoTxtHolder = (OneBigTwoSmallNoTxtHolder) holder;
                oneBigTwoSmallNoTxtHolder.bindData(entity, position);
                break;
            }
            case TwoSmallOneBigNoTxt: {// 2小1大无文字
                twoSmallOneBigNoTxtHolder = (TwoSmallOneBigNoTxtHolder) holder;
                twoSmallOneBigNoTxtHolder.bindData(entity, position);
                break;
            }
            case TwoLineEightPic: {// 两行8个图
                twoLineEightPicHolder = (TwoLineEightPicHolder) holder;
                twoLineEightPicHolder.bindData(entity, position);
                break;
            }
            case TwoLineEightPicNoTxt: {// 两行8个图无文字
                twoLineEightPicNoTxtHolder = (TwoLineEightPicNoTxtHolder) holder;
                twoLineEightPicNoTxtHolder.bindData(entity, position);
                break;
            }
            case TxtLeftPicRight: {// 文字在左图在右
                txtLeftPicRightHolder = (TxtLeftPicRightHolder) holder;
                txtLeftPicRightHolder.bindData(entity, position);
                break;
            }
            case TxtRightPicLeft: {// 文字在右图在左
                txtRightPicLeftHolder = (TxtRightPicLeftHolder) holder;
                txtRightPicLeftHolder.bindData(entity, position);
                break;
            }
            case ThreePicInLine: {// 横三个图(有文字)
                threePicInLineHolder = (ThreePicInLineHolder) holder;
                threePicInLineHolder.bindData(entity, position);
                break;
            }
            case MODE8TwoPic: {// 横二个图 可连接
                mode8TwoPicHolder = (Mode8TwoPicHolder) holder;
                mode8TwoPicHolder.bindData(entity, position);
                break;
            }
            case GoodsAct: {// 精选活动店
                ((GoodsActHolder) holder).refreshData(entity);
                break;
            }
            default:
                break;
        }
    }

    /** 监听事件 */
    public class LinkClickListener implements View.OnClickListener {// 点击事件处理类
        /**
         * Opens the link stored as the clicked view's tag. The text-layout holders set that tag to
         * a PublicLinkEntity in bindData; a view with no tag, or a tag of another type, is
         * ignored.
         */
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity linkEntity = (PublicLinkEntity) v.getTag();
                // The link's title is passed on as the screen title, together with its mapping,
                // which decides where the router goes.
                LinkRouter.launchPublicMapping(context, linkEntity.getTitle(), linkEntity.getMapping());
            }
        }
    }

    /**
     * 1大二小 ItemType=ProductModeType.OneBigTwoSmall
     */
    public class OneBigTwoSmallHolder extends RecyclerView.ViewHolder {
        /**
         * The gap line and subtitle block come from the shared section frame inside the inflated
         * layout; itemLine is looked up but never changed here.
         */
        public PercentLinearLayout gapLine;
        public View itemLine;
        public LinearLayout subTitleLayout;

        public LinearLayout centreLayout;
        public ImageView pic1, pic2, pic3;
        public TextView title1, subtitle1, descp1;
        public TextView title2, subtitle2, descp2;
        public TextView title3, subtitle3, descp3;
        public RelativeLayout layout1, layout2, layout3;
        /**
         * Links from the most recent bind; only the first three are shown.
         */
        public List<PublicLinkEntity> links;

        /**
         * All view lookups and sizing happen once per holder; bindData only changes content,
         * visibility and tags.
         */
        public OneBigTwoSmallHolder(View itemView) {
            super(itemView);
            gapLine = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
            itemLine = itemView.findViewById(R.id.item_line_view);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);

            pic1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
            title1 = (TextView) itemView.findViewById(R.id.item_1_title_tv);
            subtitle1 = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
            descp1 = (TextView) itemView.findViewById(R.id.item_1_descp_tv);
            title2 = (TextView) itemView.findViewById(R.id.item_2_title_tv);
            subtitle2 = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
            descp2 = (TextView) itemView.findViewById(R.id.item_2_descp_tv);
            title3 = (TextView) itemView.findViewById(R.id.item_3_title_tv);
            subtitle3 = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
            descp3 = (TextView) itemView.findViewById(R.id.item_3_descp_tv);

            layout1 = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
            layout2 = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
            layout3 = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);
            // The centre block is half the screen width tall, truncated: 1080 gives 540, and 1081
            // gives 540.5, which the cast turns into 540.
            int cHeight = (int) (screenWidth / 2.0f);
            this.centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            // Writing the height straight into the existing LayoutParams works because this runs
            // before the view is first laid out.
            this.centreLayout.getLayoutParams().height = cHeight;

            // All three pictures are the same itemSize square, whatever their position in the
            // big/small arrangement.
            pic1.getLayoutParams().width = itemSize;
            pic1.getLayoutParams().height = itemSize;
            pic2.getLayoutParams().width = itemSize;
            pic2.getLayoutParams().height = itemSize;
            pic3.getLayoutParams().width = itemSize;
            pic3.getLayoutParams().height = itemSize;

            // Clicks land on the whole cell, not the picture, so the tag that LinkClickListener
            // reads is the one set on layout1, layout2 and layout3.
            layout1.setOnClickListener(clickListener);
            layout2.setOnClickListener(clickListener);
            layout3.setOnClickListener(clickListener);

            // Starts hidden; bindData decides the gap line per position, and the subtitle block
            // stays hidden because nothing in this holder shows it again.
            gapLine.setVisibility(View.GONE);
            subTitleLayout.setVisibility(View.GONE);
        }

        /**
         * Fills the three cells from a PublicTplsEntity. If the entity is null or carries another
         * data object, nothing is touched and the holder keeps its previous content.
         */
        private void bindData(ProductIndexEntity entity, int position) {
            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                // Rows after the first show the gap line; the first row hides it.
                if (position > 0) {
                    gapLine.setVisibility(View.VISIBLE);
                } else {
                    gapLine.setVisibility(View.GONE);
                }
                // The height is set on every bind, even when the line is hidden, so it is already
                // correct once the same holder is bound at a later position.
                gapLine.getLayoutParams().height = gapHeight;
                PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
                // Hides every cell first, so a recycled holder does not show cells from an earlier
                // row. INVISIBLE keeps their space: with two links, the third cell stays an empty
                // gap instead of collapsing.
                layout1.setVisibility(View.INVISIBLE);
                layout2.setVisibility(View.INVISIBLE);
                layout3.setVisibility(View.INVISIBLE);
                links = tplsEntity.getLink();
                // A null or empty link list leaves all three cells invisible.
                if (links != null && links.size() > 0) {
                    // Goes through every link, but only indexes 0, 1 and 2 fill a cell; any
                    // further links are skipped.
                    for (int i = 0; i < links.size(); i++) {
                        PublicLinkEntity linkEntity = links.get(i);
                        if (i == 0) {
                            // Loads the picture into pic1 through the shared ImageLoader, which
                            // handles the fetching and scaling.
                            imageLoader.loadImageAdaptive(pic1, linkEntity.getPic());
                            title1.setText(linkEntity.getTitle());
                            subtitle1.setText(linkEntity.getSubtitle());
                            descp1.setText(linkEntity.getDescp());
                            // Stores the link on the clickable cell; the shared LinkClickListener
                            // reads it back when the cell is tapped.
                            layout1.setTag(linkEntity);
                            // Colors come as hex digits without the leading '#', which is added
                            // here. Color.parseColor throws IllegalArgumentException for anything
                            // that is not six or eight hex digits. An empty or null value leaves
                            // the current text color in place.
                            if (!TextTimeUtils.isEmptyOrNull(linkEntity.gettColor())) {
                                title1.setTextColor(Color.parseColor("#" + linkEntity.gettColor()));
                            }

                            if (!TextTimeUtils.isEmptyOrNull(linkEntity.getScolor())) {
                                subtitle1.setTextColor(Color.parseColor("#" + linkEntity.getScolor()));
                            }

                            if (!TextTimeUtils.isEmptyOrNull(linkEntity.getDcolor())) {
                                descp1.setTextColor(Color.parseColor("#" + linkEntity.getDcolor()));
                            }

                            // Shown only after its content and tag are set; cells with no matching
                            // link stay invisible.
                            layout1.setVisibility(View.VISIBLE);
                        } else if (i == 1) {
                            imageLoader.loadImageAdaptive(pic2, links.get(i).getPic());
                            title2.setText(linkEntity.getTitle());
                            subtitle2.setText(linkEntity.getSubtitle());
                            descp2.setText(linkEntity.getDescp());
                            layout2.setTag(linkEntity);
                            if (!TextTimeUtils.isEmptyOrNull(linkEntity.gettColor())) {
                                title2.setTextColor(Color.parseColor("#" + linkEntity.gettColor()));
                            }

                            if (!TextTimeUtils.isEmptyOrNull(linkEntity.getScolor())) {
                                subtitle2.setTextColor(Color.parseColor("#" + linkEntity.getScolor()));
                            }

                            if (!TextTimeUtils.isEmptyOrNull(linkEntity.getDcolor())) {
                                descp2.setTextColor(Color.parseColor("#" + linkEntity.getDcolor()));
                            }
                            // The second cell appears only when the list has at least two links.
                            layout2.setVisibility(View.VISIBLE);
                        } else if (i == 2) {
                            imageLoader.loadImageAdaptive(pic3, links.get(i).getPic());
                            title3.setText(linkEntity.getTitle());
                            subtitle3.setText(linkEntity.getSubtitle());
                            descp3.setText(linkEntity.getDescp());
                            layout3.setTag(linkEntity);
                            if (!TextTimeUtils.isEmptyOrNull(linkEntity.gettColor())) {
                                title3.setTextColor(Color.parseColor("#" + linkEntity.gettColor()));
                            }

                            if (!TextTimeUtils.isEmptyOrNull(linkEntity.getScolor())) {
                                subtitle3.setTextColor(Color.parseColor("#" + linkEntity.getScolor()));
                            }

                            if (!TextTimeUtils.isEmptyOrNull(linkEntity.getDcolor())) {
                                descp3.setTextColor(Color.parseColor("#" + linkEntity.getDcolor()));
                            }
                            // The third cell appears only when the list has three or more links.
                            layout3.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /** 二小一大 ItemType=ProductModeType.TwoSmallOneBig */
    public class TwoSmallOneBigHolder extends RecyclerView.ViewHolder {
        /**
         * Same fields and sizing as OneBigTwoSmallHolder; the big/small arrangement differs only
         * in the inflated layout.
         */
        public PercentLinearLayout gapLine;
        public View itemLine;
        public LinearLayout subTitleLayout;
        public LinearLayout centreLayout;
        public ImageView pic1, pic2, pic3;
        public TextView title1, subtitle1, descp1;
        public TextView title2, subtitle2, descp2;
        public TextView title3, subtitle3, descp3;
        public RelativeLayout layout1, layout2, layout3;
        public List<PublicLinkEntity> links;

        public TwoSmallOneBigHolder(View itemView) {
            super(itemView);
            gapLine = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
            itemLine = itemView.findViewById(R.id.item_line_view);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            // The gap line and subtitle are hidden right after lookup here; the order does not
            // matter, because bindData sets the gap line's visibility again.
            gapLine.setVisibility(View.GONE);
            subTitleLayout.setVisibility(View.GONE);

            pic1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
            title1 = (TextView) itemView.findViewById(R.id.item_1_title_tv);
            subtitle1 = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
            descp1 = (TextView) itemView.findViewById(R.id.item_1_descp_tv);
            title2 = (TextView) itemView.findViewById(R.id.item_2_title_tv);
            subtitle2 = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
            descp2 = (TextView) itemView.findViewById(R.id.item_2_descp_tv);
            title3 = (TextView) itemView.findViewById(R.id.item_3_title_tv);
            subtitle3 = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
            descp3 = (TextView) itemView.findViewById(R.id.item_3_descp_tv);
            layout1 = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
            layout2 = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
            layout3 = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);
            // Centre height is half the screen width, as in the one-big layout, so both
            // orientations are the same height.
            int cHeight = (int) (screenWidth / 2.0f);
            this.centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            this.centreLayout.getLayoutParams().height = cHeight;

            pic1.getLayoutParams().width = itemSize;
            pic1.getLayoutParams().height = itemSize;
            pic2.getLayoutParams().width = itemSize;
            pic2.getLayoutParams().height = itemSize;
            pic3.getLayoutParams().width = itemSize;
            pic3.getLayoutParams().height = itemSize;

            layout1.setOnClickListener(clickListener);
            layout2.setOnClickListener(clickListener);
            layout3.setOnClickListener(clickListener);
        }

        /**
         * Same binding rules as OneBigTwoSmallHolder: hide all cells, then fill and show up to
         * three in link order.
         */
        private void bindData(ProductIndexEntity entity, int position) {
            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                if (position > 0) {
                    gapLine.setVisibility(View.VISIBLE);
                } else {
                    gapLine.setVisibility(View.GONE);
                }
                gapLine.getLayoutParams().height = gapHeight;
                PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
                // Cells are reset to INVISIBLE on each bind, so a row with fewer links keeps the
                // frame but shows no stale cells.
                layout1.setVisibility(View.INVISIBLE);
                layout2.setVisibility(View.INVISIBLE);
                layout3.setVisibility(View.INVISIBLE);
                links = tplsEntity.getLink();
                if (links != null && links.size() > 0) {
                    for (int i = 0; i < links.size(); i++) {
                        PublicLinkEntity linkEntity = links.get(i);
                        if (i == 0) {
                            imageLoader.loadImageAdaptive(pic1, links.get(i).getPic());
                            title1.setText(linkEntity.getTitle());
                            subtitle1.setText(linkEntity.getSubtitle());
                            descp1.setText(linkEntity.getDescp());
                            layout1.setTag(linkEntity);
                            // The text color changes only when a value is given, so cells without
                            // one keep their current color.
                            if (!TextTimeUtils.isEmptyOrNull(linkEntity.gettColor())) {
                                title1.setTextColor(Color.parseColor("#" + linkEntity.gettColor()));
                            }

                            if (!TextTimeUtils.isEmptyOrNull(linkEntity.getScolor())) {
                                subtitle1.setTextColor(Color.parseColor("#" + linkEntity.getScolor()));
                            }

                            if (!TextTimeUtils.isEmptyOrNull(linkEntity.getDcolor())) {
                                descp1.setTextColor(Color.parseColor("#" + linkEntity.getDcolor()));
                            }

                            layout1.setVisibility(View.VISIBLE);
                        } else if (i == 1) {
                            imageLoader.loadImageAdaptive(pic2, links.get(i).getPic());
                            title2.setText(linkEntity.getTitle());
                            subtitle2.setText(linkEntity.getSubtitle());
                            descp2.setText(linkEntity.getDescp());
                            layout2.setTag(linkEntity);
                            if (!TextTimeUtils.isEmptyOrNull(linkEntity.gettColor())) {
                                title2.setTextColor(Color.parseColor("#" + linkEntity.gettColor()));
                            }

                            if (!TextTimeUtils.isEmptyOrNull(linkEntity.getScolor())) {
                                subtitle2.setTextColor(Color.parseColor("#" + linkEntity.getScolor()));
                            }

                            if (!TextTimeUtils.isEmptyOrNull(linkEntity.getDcolor())) {
                                descp2.setTextColor(Color.parseColor("#" + linkEntity.getDcolor()));
                            }
                            layout2.setVisibility(View.VISIBLE);
                        } else if (i == 2) {
                            imageLoader.loadImageAdaptive(pic3, links.get(i).getPic());
                            title3.setText(linkEntity.getTitle());
                            subtitle3.setText(linkEntity.getSubtitle());
                            descp3.setText(linkEntity.getDescp());
                            layout3.setTag(linkEntity);
                            if (!TextTimeUtils.isEmptyOrNull(linkEntity.gettColor())) {
                                title3.setTextColor(Color.parseColor("#" + linkEntity.gettColor()));
                            }

                            if (!TextTimeUtils.isEmptyOrNull(linkEntity.getScolor())) {
                                subtitle3.setTextColor(Color.parseColor("#" + linkEntity.getScolor()));
                            }

                            if (!TextTimeUtils.isEmptyOrNull(linkEntity.getDcolor())) {
                                descp3.setTextColor(Color.parseColor("#" + linkEntity.getDcolor()));
                            }
                            layout3.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /** 3个图_无文字 1大2小 */
    public class OneBigTwoSmallNoTxtHolder extends RecyclerView.ViewHolder {
        /**
         * Picture-only variant: it has no text fields, and clicks are wired per picture rather
         * than through tags.
         */
        public PercentLinearLayout gapLine;
        public View itemLine;
        public LinearLayout subTitleLayout;
        public LinearLayout centreLayout;
        public ImageView pic1, pic2, pic3;
        public List<PublicLinkEntity> links;

        public OneBigTwoSmallNoTxtHolder(View itemView) {
            super(itemView);
            gapLine = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
            itemLine = itemView.findViewById(R.id.item_line_view);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);

            pic1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
            // Integer division gives the same result as the float version in the text holders for
            // any non-negative width: 1081 / 2 = 540.
            int cHeight = screenWidth / 2;
            this.centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            this.centreLayout.getLayoutParams().height = cHeight;

            gapLine.setVisibility(View.GONE);
            subTitleLayout.setVisibility(View.GONE);
        }

        /**
         * Works like the text holders' bindData, but hides and shows the ImageViews themselves,
         * because there are no cell layouts.
         */
        private void bindData(ProductIndexEntity entity, int position) {
            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                if (position > 0) {
                    gapLine.setVisibility(View.VISIBLE);
                } else {
                    gapLine.setVisibility(View.GONE);
                }
                gapLine.getLayoutParams().height = gapHeight;
                PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
                // The pictures are hidden before the loop, so with a single link only pic1 is
                // visible.
                pic1.setVisibility(View.INVISIBLE);
                pic2.setVisibility(View.INVISIBLE);
                pic3.setVisibility(View.INVISIBLE);
                links = tplsEntity.getLink();
                if (links != null && links.size() > 0) {
                    for (int i = 0; i < links.size(); i++) {
                        if (i == 0) {
                            pic1.setVisibility(View.VISIBLE);
                            imageLoader.loadImageAdaptive(pic1, links.get(i).getPic());
                            // A new PublicLinkClickListener is made on every bind, holding this
                            // link, so a recycled picture opens the link from its latest bind.
                            pic1.setOnClickListener(new PublicLinkClickListener(links.get(i)));
                        } else if (i == 1) {
                            pic2.setVisibility(View.VISIBLE);
                            imageLoader.loadImageAdaptive(pic2, links.get(i).getPic());
                            pic2.setOnClickListener(new PublicLinkClickListener(links.get(i)));
                        } else if (i == 2) {
                            pic3.setVisibility(View.VISIBLE);
                            imageLoader.loadImageAdaptive(pic3, links.get(i).getPic());
                            pic3.setOnClickListener(new PublicLinkClickListener(links.get(i)));
                        }
                    }
                }
            }

        }
    }

    /** 3个图_无文字 2小1大 */
    public class TwoSmallOneBigNoTxtHolder extends RecyclerView.ViewHolder {
        /**
         * Mirrors OneBigTwoSmallNoTxtHolder for the two-small-one-big layout.
         */
        public PercentLinearLayout gapLine;
        public View itemLine;
        public LinearLayout subTitleLayout;
        public LinearLayout centreLayout;
        public ImageView pic1, pic2, pic3;
        public List<PublicLinkEntity> links;

        public TwoSmallOneBigNoTxtHolder(View itemView) {
            super(itemView);
            gapLine = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
            itemLine = itemView.findViewById(R.id.item_line_view);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            // Hidden here straight after lookup; bindData sets the gap line again for each
            // position.
            gapLine.setVisibility(View.GONE);
            subTitleLayout.setVisibility(View.GONE);

            pic1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

            // Half the screen width, truncated; for example, 720 gives 360.
            int cHeight = screenWidth / 2;
            this.centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            this.centreLayout.getLayoutParams().height = cHeight;
        }

        /**
         * Fills up to three pictures from the link list; entities without a PublicTplsEntity are
         * skipped.
         */
        private void bindData(ProductIndexEntity entity, int position) {
            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                if (position > 0) {
                    gapLine.setVisibility(View.VISIBLE);
                } else {
                    gapLine.setVisibility(View.GONE);
                }
                gapLine.getLayoutParams().height = gapHeight;
                PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
                pic1.setVisibility(View.INVISIBLE);
                pic2.setVisibility(View.INVISIBLE);
                pic3.setVisibility(View.INVISIBLE);
                links = tplsEntity.getLink();
                if (links != null && links.size() > 0) {
                    for (int i = 0; i < links.size(); i++) {
                        if (i == 0) {
                            pic1.setVisibility(View.VISIBLE);
                            imageLoader.loadImageAdaptive(pic1, links.get(i).getPic());
                            // Each click listener holds its own link, so nothing depends on view
                            // tags in this layout.
                            pic1.setOnClickListener(new PublicLinkClickListener(links.get(i)));
                        } else if (i == 1) {
                            pic2.setVisibility(View.VISIBLE);
                            imageLoader.loadImageAdaptive(pic2, links.get(i).getPic());
                            pic2.setOnClickListener(new PublicLinkClickListener(links.get(i)));
                        } else if (i == 2) {
                            pic3.setVisibility(View.VISIBLE);
                            imageLoader.loadImageAdaptive(pic3, links.get(i).getPic());
                            pic3.setOnClickListener(new PublicLinkClickListener(links.get(i)));
                        }
                    }
                }
            }
        }
    }

    /** 两行8个图 */
    public class TwoLineEightPicHolder extends RecyclerView.ViewHolder {
        /**
         * Two-row grid of pictures, drawn by a ProductListAdapter4 inside an IGridView.
         */
        public PercentLinearLayout gapLine;
        public View itemLine;
        public LinearLayout subTitleLayout;
        public IGridView gridView;
        public ProductListAdapter4 adapter;

        public TwoLineEightPicHolder(View itemView) {
            super(itemView);
            gapLine = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
            itemLine = itemView.findViewById(R.id.item_line_view);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            gapLine.setVisibility(View.GONE);
            subTitleLayout.setVisibility(View.GONE);

            // The grid adapter is made once per holder and refilled on each bind.
            gridView = (IGridView) itemView.findViewById(R.id.four_gridview);
            // The second argument is 1 here and 0 in the no-text holder; that flag is the only
            // difference between the two grid modes built in this adapter.
            adapter = new ProductListAdapter4(context, 1, itemSize);
        }

        private void bindData(ProductIndexEntity entity, int position) {
            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                if (position > 0) {
                    gapLine.setVisibility(View.VISIBLE);
                } else {
                    gapLine.setVisibility(View.GONE);
                }
                gapLine.getLayoutParams().height = gapHeight;
                PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
                // The list is handed to the adapter before the adapter is attached, so the grid
                // reads the new items when it is attached.
                adapter.setItems(tplsEntity.getLink());
                gridView.setAdapter(adapter);
            }

        }
    }

    /** 两行8个图无文字 */
    public class TwoLineEightPicNoTxtHolder extends RecyclerView.ViewHolder {
        /**
         * Same structure as TwoLineEightPicHolder over the same layout; only the adapter flag
         * differs.
         */
        public PercentLinearLayout gapLine;
        public View itemLine;
        public LinearLayout subTitleLayout;
        public IGridView gridView;
        public ProductListAdapter4 adapter;

        public TwoLineEightPicNoTxtHolder(View itemView) {
            super(itemView);
            gapLine = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
            itemLine = itemView.findViewById(R.id.item_line_view);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            gapLine.setVisibility(View.GONE);
            subTitleLayout.setVisibility(View.GONE);

            gridView = (IGridView) itemView.findViewById(R.id.four_gridview);
            // Flag 0 selects the adapter's no-text mode, matching the type this holder serves.
            adapter = new ProductListAdapter4(context, 0, itemSize);
        }

        private void bindData(ProductIndexEntity entity, int position) {
            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                if (position > 0) {
                    gapLine.setVisibility(View.VISIBLE);
                } else {
                    gapLine.setVisibility(View.GONE);
                }
                gapLine.getLayoutParams().height = gapHeight;
                PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
                // Binding swaps in the new link list and attaches the adapter again, so the grid
                // redraws with this row's items.
                adapter.setItems(tplsEntity.getLink());
                gridView.setAdapter(adapter);
            }
        }
    }

    /** 文字左图右 */
    public class TxtLeftPicRightHolder extends RecyclerView.ViewHolder {
        /**
         * Text-beside-picture rows drawn as a grid by a ProductShoppeTypeAdapter.
         */
        public PercentLinearLayout gapLine;
        public View itemLine;
        public LinearLayout subTitleLayout;
        public IGridView gridView;
        public ProductShoppeTypeAdapter adapter;

        public TxtLeftPicRightHolder(View itemView) {
            super(itemView);
            gapLine = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
            itemLine = itemView.findViewById(R.id.item_line_view);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);

            gapLine.setVisibility(View.GONE);
            subTitleLayout.setVisibility(View.GONE);

            gridView = (IGridView) itemView.findViewById(R.id.item_grid_view);

            // The flag 0 passed to ProductShoppeTypeAdapter is what separates this holder from
            // TxtRightPicLeftHolder, which passes 1 over the same layout.
            adapter = new ProductShoppeTypeAdapter(context, 0, screenWidth);
        }

        /**
         * Sets the vertical spacing from the template's type and passes the type to the adapter
         * along with the links.
         */
        private void bindData(ProductIndexEntity entity, int position) {

            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                if (position > 0) {
                    gapLine.setVisibility(View.VISIBLE);
                } else {
                    gapLine.setVisibility(View.GONE);
                }
                gapLine.getLayoutParams().height = gapHeight;
                PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
                // Type 0 gives no vertical spacing between grid rows, and any other type gives 1.
                if (tplsEntity.getType() == 0) {
                    gridView.setVerticalSpacing(0);
                } else {
                    gridView.setVerticalSpacing(1);
                }
                // The adapter receives the template type too, so the item look and the row spacing
                // follow the same value.
                adapter.setItems(tplsEntity.getLink(), tplsEntity.getType());
                gridView.setAdapter(adapter);
            }
        }
    }

    /** 文字在右图在左 */
    public class TxtRightPicLeftHolder extends RecyclerView.ViewHolder {
        /**
         * Mirror of TxtLeftPicRightHolder; only the adapter's orientation flag differs.
         */
        public PercentLinearLayout gapLine;
        public View itemLine;
        public LinearLayout subTitleLayout;
        public IGridView gridView;
        public ProductShoppeTypeAdapter adapter;

        public TxtRightPicLeftHolder(View itemView) {
            super(itemView);
            gapLine = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
            itemLine = itemView.findViewById(R.id.item_line_view);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);

            gapLine.setVisibility(View.GONE);
            subTitleLayout.setVisibility(View.GONE);
            gridView = (IGridView) itemView.findViewById(R.id.item_grid_view);
            // Flag 1 puts the picture on the left, opposite to the 0 used by
            // TxtLeftPicRightHolder.
            adapter = new ProductShoppeTypeAdapter(context, 1, screenWidth);
        }

        private void bindData(ProductIndexEntity entity, int position) {

            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                if (position > 0) {
                    gapLine.setVisibility(View.VISIBLE);
                } else {
                    gapLine.setVisibility(View.GONE);
                }
                gapLine.getLayoutParams().height = gapHeight;
                PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
                // Here the items are set before the spacing; both are done before setAdapter, so
                // the grid uses both when it is attached.
                adapter.setItems(tplsEntity.getLink(), tplsEntity.getType());
                // Same spacing rule as the left-text holder: type 0 means spacing 0, any other
                // type means 1.
                if (tplsEntity.getType() == 0) {
                    gridView.setVerticalSpacing(0);
                } else {
                    gridView.setVerticalSpacing(1);
                }
                gridView.setAdapter(adapter);
            }

        }
    }

    /** 横排三个 */
    public class ThreePicInLineHolder extends RecyclerView.ViewHolder {
        /**
         * Three pictures in one row, drawn by an AdBannerAdapter inside an IGridView.
         */
        public PercentLinearLayout gapLine;
        public View itemLine;
        public LinearLayout subTitleLayout;
        public IGridView gridView;
        public AdBannerAdapter adapter;
        /**
         * Width in pixels of one of the three pictures; it also sets the row height, so each
         * picture is square.
         */
        public int itemWidth;

        public ThreePicInLineHolder(View itemView) {
            super(itemView);
            gapLine = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
            itemLine = itemView.findViewById(R.id.item_line_view);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            gapLine.setVisibility(View.GONE);
            subTitleLayout.setVisibility(View.GONE);
            gridView = (IGridView) itemView.findViewById(R.id.item_gv);
            // Takes three 10 dp margins off the width and splits the rest three ways. With 1080 px
            // and 10 dp at 30 px: (1080 - 90) / 3 = 330.
            itemWidth = (screenWidth - NavigationBarUtils.dpToPx(context, 10.0f) * 3) / 3;
            // The grid is exactly one picture tall, so only one row of pictures is visible.
            gridView.getLayoutParams().height = itemWidth;
            // The adapter gets the same width, so its items match the grid height.
            adapter = new AdBannerAdapter(context, itemWidth);
        }

        private void bindData(ProductIndexEntity entity, int position) {

            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                if (position > 0) {
                    gapLine.setVisibility(View.VISIBLE);
                } else {
                    gapLine.setVisibility(View.GONE);
                }
                gapLine.getLayoutParams().height = gapHeight;
                PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
                // The adapter is attached before its items are set, which is the reverse of the
                // order used by the other grid holders.
                gridView.setAdapter(adapter);
                adapter.setItems(tplsEntity.getLink());
            }

        }
    }

    /**
     * 横向两个 MODE8TwoPic
     */
    public class Mode8TwoPicHolder extends RecyclerView.ViewHolder {
        /**
         * Two pictures side by side, drawn by an EbussinessAdAdapter inside an IGridView.
         */
        public PercentLinearLayout gapLine;
        public View itemLine;
        public LinearLayout subTitleLayout;
        public IGridView gridView;
        public EbussinessAdAdapter adapter;

        public Mode8TwoPicHolder(View itemView) {
            super(itemView);
            gapLine = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
            itemLine = itemView.findViewById(R.id.item_line_view);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            gapLine.setVisibility(View.GONE);
            subTitleLayout.setVisibility(View.GONE);
            gridView = (IGridView) itemView.findViewById(R.id.item_gv);
            // The adapter is given the full screen width to size its items, and it is made once
            // per holder.
            adapter = new EbussinessAdAdapter(context, screenWidth);
        }

        /**
         * Same gap-line rules as the other holders; the links then go to the adapter through
         * setData.
         */
        private void bindData(ProductIndexEntity entity, int position) {
            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                if (position > 0) {
                    gapLine.setVisibility(View.VISIBLE);
                } else {
                    gapLine.setVisibility(View.GONE);
                }
                gapLine.getLayoutParams().height = gapHeight;
                PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
                // The data is set before the adapter is attached, so the grid reads it when it is
                // attached.
                adapter.setData(tplsEntity.getLink());
                gridView.setAdapter(adapter);
            }
        }
    }

    /** 热销商品推荐 GoodsAct */
    public class GoodsActHolder extends RecyclerView.ViewHolder {

        /**
         * Two alternative areas: listLayout1 holds a horizontal strip, and listLayout2 holds a
         * titled grid; refreshData shows one and hides the other.
         */
        public LinearLayout listLayout1;//列表区域1
        public RecyclerView recyclerView1;
        public TextView moreButton1;//查看更多

        public LinearLayout listLayout2;//列表区域2
        public TextView nameText;
        public RecyclerView recyclerView2;
        public TextView moreButton2;//查看更多


        /**
         * Only looks up views here; layout managers, adapters and listeners are all set in
         * refreshData, each time the holder is bound.
         */
        public GoodsActHolder(Context context, View itemView) {
            super(itemView);

            listLayout1 = itemView.findViewById(R.id.ll_prod_list);
            recyclerView1 = itemView.findViewById(R.id.recyclerview_command);
            moreButton1 = itemView.findViewById(R.id.tv_look);//查看更多

            listLayout2 = itemView.findViewById(R.id.ll_prod_list1);
            nameText = itemView.findViewById(R.id.tv_name);
            moreButton2 = itemView.findViewById(R.id.tv_look1);//查看更多
            recyclerView2 = itemView.findViewById(R.id.recyclerview_command1);
        }


        //设置数据
        public void refreshData(ProductIndexEntity entity) {

            // The cast is unchecked, so a GoodsAct row must carry a PublicTplsEntity; any other
            // data object throws ClassCastException.
            final PublicTplsEntity data = (PublicTplsEntity) entity.getDataObject();

            //标题
            nameText.setText(data.getName());


            // Style 0 uses the horizontal strip, style 2 a two-column grid and style 3 a
            // three-column grid. Any other value changes neither area's visibility, so both keep
            // their state from an earlier bind.
            if (data.getStyle_type() == 0) {
                //0-横向
                listLayout1.setVisibility(View.VISIBLE);
                listLayout2.setVisibility(View.GONE);

                // A new layout manager is made on every bind and replaces the one set before, so a
                // recycled holder starts with a fresh manager.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                // LinearLayout.HORIZONTAL and LinearLayoutManager.HORIZONTAL are both 0, so the
                // strip scrolls sideways.
                mLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
                recyclerView1.setLayoutManager(mLayoutManager);

                // With no product list, no adapter is set in this bind, so the RecyclerView keeps
                // any adapter it already had.
                if (data.getProd() != null) {//列表
                    HotGoodsAdapter hotGoodsAdapter = new HotGoodsAdapter(data.getProd());
                    recyclerView1.setAdapter(hotGoodsAdapter);
                    // A tap on a product opens the take-away page for that product's shop,
                    // together with the activity id and type from this section.
                    hotGoodsAdapter.setListener(new HotGoodsAdapter.OnGoodClickListener() {
                        @Override
                        public void onItemClick(GoodActEntity goodEntity, int position) {
                            // Integer.parseInt throws NumberFormatException unless the product
                            // count and attribute flag strings are plain decimal integers, so the
                            // goods data must supply them in that form.
                            int prodCount = Integer.parseInt(goodEntity.getProd_count());
                            int attrFlag = Integer.parseInt(goodEntity.getAttr_flag());
                            ActivityLauncher.startTakeAwayWithParams(context, goodEntity.getShopid(), prodCount,
                                    goodEntity.getProductid(), data.getAid(), "", "", data.getAtype() + "", attrFlag, 1);
                        }
                    });
                }

                //查看更多商品列表
                moreButton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The more button opens a mapping that carries the activity type as its
                        // only parent id and the activity id as its id.
                        PublicMappingEntity mapping = new PublicMappingEntity();
                        // The router expects the parent id as a list, so the single activity type
                        // is wrapped in one.
                        List<Integer> parent_id = new ArrayList<Integer>();
                        parent_id.add(data.getAtype());
                        mapping.setParent_id(parent_id);//活动类型
                        mapping.setId(data.getAid());//活动ID
                        mapping.setType("49");
                        // An empty title is passed, unlike the tag-based links, which pass the
                        // link's own title.
                        LinkRouter.launchPublicMapping(context, "", mapping);
                    }
                });
            }
            else if (data.getStyle_type() == 2) {//列表两列
                // The two-column grid uses the second area; listLayout1 is hidden, so the
                // horizontal strip is not shown.
                listLayout1.setVisibility(View.GONE);
                listLayout2.setVisibility(View.VISIBLE);

                // Two columns; the three-column style below uses the same RecyclerView with a
                // different span count and a different adapter.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                recyclerView2.setLayoutManager(layoutManager);

                if (data.getProd() != null) {//列表
                    // GoodActListAdapter draws the two-column cells; its click handling matches
                    // the horizontal strip's.
                    GoodActListAdapter goodActListAdapter = new GoodActListAdapter(data.getProd());
                    recyclerView2.setAdapter(goodActListAdapter);
                    goodActListAdapter.setClickListener(new GoodActListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(GoodActEntity goodEntity, int position) {
                            // Same parsing rules as in the strip: both strings must be decimal
                            // integers.
                            int prodCount = Integer.parseInt(goodEntity.getProd_count());
                            int attrFlag = Integer.parseInt(goodEntity.getAttr_flag());
                            ActivityLauncher.startTakeAwayWithParams(context, goodEntity.getShopid(), prodCount,
                                    goodEntity.getProductid(), data.getAid(), "", "", data.getAtype() + "", attrFlag, 1);
                        }
                    });
                }

                //查看更多商品列表
                moreButton2.setOnClickListener(new View.OnClickListener() {
                    // This listener replaces the one set by any earlier bind, so the button always
                    // opens this section's activity.
                    @Override
                    public void onClick(View v) {
                        PublicMappingEntity mapping = new PublicMappingEntity();
                        List<Integer> parent_id = new ArrayList<Integer>();
                        parent_id.add(data.getAtype());
                        mapping.setParent_id(parent_id);//活动类型
                        mapping.setId(data.getAid());//活动ID
                        mapping.setType("49");
                        LinkRouter.launchPublicMapping(context, "", mapping);
                    }
                });
            }
            else if (data.getStyle_type() == 3) {//列表三列
                // Three columns reuse listLayout2 and recyclerView2, so styles 2 and 3 differ only
                // in span count and adapter.
                listLayout1.setVisibility(View.GONE);
                listLayout2.setVisibility(View.VISIBLE);

                // Three spans per row; for example, six products fill two rows.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                recyclerView2.setLayoutManager(layoutManager);

                if (data.getProd() != null) {//列表
                    // GoodActGridAdapter draws the three-column cells, which are smaller than the
                    // two-column list cells.
                    GoodActGridAdapter goodActGridAdapter = new GoodActGridAdapter(data.getProd());
                    recyclerView2.setAdapter(goodActGridAdapter);
                    goodActGridAdapter.setClickListener(new GoodActGridAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(GoodActEntity goodEntity, int position) {
                            // The count and the flag are parsed on every tap, not once at bind
                            // time, so a bad value fails only when its product is tapped.
                            int prodCount = Integer.parseInt(goodEntity.getProd_count());
                            int attrFlag = Integer.parseInt(goodEntity.getAttr_flag());
                            ActivityLauncher.startTakeAwayWithParams(context, goodEntity.getShopid(), prodCount,
                                    goodEntity.getProductid(), data.getAid(), "", "", data.getAtype() + "", attrFlag, 1);
                        }
                    });
                }

                //查看更多商品列表
                moreButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the same more-products mapping as the other two styles, from this
                        // section's activity type and id.
                        PublicMappingEntity mapping = new PublicMappingEntity();
                        List<Integer> parent_id = new ArrayList<Integer>();
                        parent_id.add(data.getAtype());
                        mapping.setParent_id(parent_id);//活动类型
                        mapping.setId(data.getAid());//活动ID
                        mapping.setType("49");
                        LinkRouter.launchPublicMapping(context, "", mapping);
                    }
                });
            }
        }
    }


    //公用的点击事件
    public class PublicLinkClickListener implements View.OnClickListener {
        /**
         * The link is fixed when the listener is made; each bind in the picture-only holders makes
         * a new listener instead of changing this one.
         */
        public PublicLinkEntity link;

        /**
         * Holds the given link as it is; a null link would throw only when a click happens, in
         * onClick.
         */
        public PublicLinkClickListener(PublicLinkEntity link) {
            this.link = link;
        }

        @Override
        public void onClick(View v) {
            // Opens the link's mapping under its title through the same router that
            // LinkClickListener uses.
            LinkRouter.launchPublicMapping(context, link.getTitle(), link.getMapping());
        }
    }

}
