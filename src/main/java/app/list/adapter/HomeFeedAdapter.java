package app.list.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.activity.information.RecruitCollectionActivity;
import com.talsara.wodeshaoyang.activity.information.PrivoTecCollectionActivity;
import com.talsara.wodeshaoyang.activity.information.car.CarCollectiionActivity;
import com.talsara.wodeshaoyang.activity.information.house.HouseCollectionActivity;
import com.talsara.wodeshaoyang.activity.information.secondhand.SecondCollectionActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.talsara.wodeshaoyang.activity.privotec.PrivoTecTripDetailActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.PublicTplsEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMagicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessMagicPosData;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;
import com.talsara.wodeshaoyang.data.information.CarSpecificListBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitWelfareBean;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecTripListBean;
import com.talsara.wodeshaoyang.data.used.UsedListItemBean;
import com.talsara.wodeshaoyang.enums.InformationModeType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.IGridView;

import app.adapter.AdBannerAdapter;
import app.adapter.ProductListAdapter4;
import app.adapter.ProductShoppeTypeAdapter;
import app.banner.BalanceAdView;
import app.banner.InformationMenuPager;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.image2.ImageLoader;
import callback.OnTypeSelectListener;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.takeaway.adapter.EbussinessAdAdapter;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.PriceFormatter;
import app.util.RecruitListHelper;
import app.util.StringFormatter;
import app.util.ViewStyles;
import app.util2.DateUtils2;
import app.util2.FormatUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.List;

/**
 * 瀑布流数据适配器，按类型绑定不同模板。
 */
public class HomeFeedAdapter extends RecyclerView.Adapter {

    /**
     * Context shared by the adapter and every holder for inflation, resources, dp conversion,
     * image loading and starting screens.
     */
    public Context context;
    /**
     * Raw list whose elements must all be ProductIndexEntity, because getItemViewType and
     * onBindViewHolder cast them without checking; only getItemCount treats a null list as empty.
     */
    public List items;
    /**
     * Width in pixels that the templates are sized against: half of it becomes the centre row
     * height of the picture templates, and the constructor derives imageSize from it. Holders read
     * it in their constructors, so a recycled holder keeps the size it was built with even if this
     * field changes later.
     */
    public int itemWidth;
    /**
     * Handed to every InformationMenuPager that ShortCutHolder builds.
     */
    public FragmentManager fragmentManager;
    /**
     * Receives the position picked in the type strip after selectedType has been updated; it must
     * be set before the user taps a type, because the strip's callback calls it without a null
     * check.
     */
    public OnTypeSelectListener typeSelectListener;
    /**
     * Outer handler for taps on the location icon and refresh text in LocationHolder; while it is
     * null those taps do nothing.
     */
    public View.OnClickListener clickListener;
    public LayoutInflater inflater;
    /**
     * Gate for the banner: onBindViewHolder calls AdHolder.initData only while this is true, and
     * initData sets it back to false, so the carousel is refilled once per setIsPageZero(true)
     * instead of on every rebind.
     */
    public boolean isPageZero;
    /**
     * Index of the highlighted entry in the type strip; read when InformationTypeHolder binds and
     * overwritten by its selection callback, so the choice survives a rebind of the strip.
     */
    public int selectedType;
    /**
     * Single loader instance used for the header icons and pictures of the templates and for the
     * covers of the house and car cards.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Column count of the host layout; the house, car and second-hand cards show distance to the
     * user when it is 2 and the modification date for any other value.
     */
    public int spanCount = 1;
    /**
     * One listener shared by all slots of the text-and-picture templates; it finds its target link
     * in the clicked view's tag, so binding only has to change tags.
     */
    public TaggedLinkClickListener linkClickListener;
    /**
     * Current user position for distance text; while it is null, or its latitude is zero, the
     * cards fall back to showing only the read count.
     */
    public TencentLocation location = null;
    /**
     * Square side in pixels for template pictures and the cell size handed to the eight-picture
     * grid adapters, computed once in the constructor.
     */
    public int imageSize;
    /**
     * Assigned by the InformationTypeHolder constructor, so it refers to the strip of the most
     * recently created strip holder; kept on the adapter for callers.
     */
    public FrameLayout typeFrameLayout;
    /**
     * Horizontal list inside the strip; the InformationTypeHolder constructor gives it a
     * horizontal LinearLayoutManager before any adapter is attached.
     */
    public RecyclerView typeRecyclerView;
    /**
     * A null list counts as zero rows, so the feed can be shown before data arrives.
     */
    @Override
    public int getItemCount() { return items == null ? 0 : items.size(); }

    /**
     * The entity's index type code is returned unchanged; onCreateViewHolder decodes the same
     * code, so each code always maps to one layout and one holder class.
     */
    @Override
    public int getItemViewType(int position) {
        ProductIndexEntity indexEntity = (ProductIndexEntity) items.get(position);
        return indexEntity.getIndex_type();
    }

    /**
     * Decodes the code again, casts the holder to the class built for that code and binds it.
     * Every branch stores the holder in the matching adapter field, so those fields track the last
     * bound holder of each kind, and tags the item view with its adapter position. The five
     * house-like codes share UsedHouseHolder and differ only in the numeric type passed to
     * bindHouse.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductIndexEntity indexEntity = (ProductIndexEntity) items.get(position);
        InformationModeType modeType = InformationModeType.fromCode(indexEntity.getIndex_type());
        switch (modeType) {
            case Ad:
                adHolder = (AdHolder) holder;
                // The banner is filled only while isPageZero is true; later rebinds refresh only
                // the stored reference and the position tag.
                if (isPageZero) adHolder.initData(indexEntity);
                adHolder.itemView.setTag(position);
                break;
            // Braces give the local cube holder its own scope, unlike the other branches that
            // write adapter fields.
            case Cube:{
                CubeHolder cubeholder = (CubeHolder) holder;
                cubeholder.itemView.setTag(position);
                PublicTplsEntity tplsEntity = (PublicTplsEntity) indexEntity.getDataObject();
                // A missing template yields a null list and a zero count; bindItems returns at
                // once on null, and a zero count keeps the grid divisor the holder already has.
                cubeholder.bindItems(tplsEntity != null ? tplsEntity.getLink() : null, tplsEntity != null ? tplsEntity.getNum() : 0);
                break;
            }
            case ShortCut:
                shortCutHolder = (ShortCutHolder) holder;
                shortCutHolder.initData(indexEntity);
                shortCutHolder.itemView.setTag(position);
                break;
            case OneBigTwoSmall:
                oneBigTwoSmallHolder = (OneBigTwoSmallHolder) holder;
                oneBigTwoSmallHolder.initData(indexEntity);
                oneBigTwoSmallHolder.itemView.setTag(position);
                break;
            case OneBigTwoSmallNoTxt:
                oneBigTwoSmallNoTxtHolder = (OneBigTwoSmallNoTxtHolder) holder;
                oneBigTwoSmallNoTxtHolder.initData(indexEntity);
                oneBigTwoSmallNoTxtHolder.itemView.setTag(position);
                break;
            case TwoSmallOneBig:
                twoSmallOneBigHolder = (TwoSmallOneBigHolder) holder;
                twoSmallOneBigHolder.initData(indexEntity);
                twoSmallOneBigHolder.itemView.setTag(position);
                break;
            case TwoSmallOneBigNoTxt:
                twoSmallOneBigNoTxtHolder = (TwoSmallOneBigNoTxtHolder) holder;
                twoSmallOneBigNoTxtHolder.initData(indexEntity);
                twoSmallOneBigNoTxtHolder.itemView.setTag(position);
                break;
            case TwoLineEightPic:
                twoLineEightPicHolder = (TwoLineEightPicHolder) holder;
                twoLineEightPicHolder.initData(indexEntity);
                twoLineEightPicHolder.itemView.setTag(position);
                break;
            case TwoLineEightPicNoTxt:
                twoLineEightPicNoTxtHolder = (TwoLineEightPicNoTxtHolder) holder;
                twoLineEightPicNoTxtHolder.initData(indexEntity);
                twoLineEightPicNoTxtHolder.itemView.setTag(position);
                break;
            case TxtLeftPicRight:
                txtLeftPicRightHolder = (TxtLeftPicRightHolder) holder;
                txtLeftPicRightHolder.initData(indexEntity);
                txtLeftPicRightHolder.itemView.setTag(position);
                break;
            case TxtRightPicLeft:
                txtRightPicLeftHolder = (TxtRightPicLeftHolder) holder;
                txtRightPicLeftHolder.initData(indexEntity);
                txtRightPicLeftHolder.itemView.setTag(position);
                break;
            case ThreePicInLine:
                threePicInLineHolder = (ThreePicInLineHolder) holder;
                threePicInLineHolder.initData(indexEntity);
                threePicInLineHolder.itemView.setTag(position);
                break;
            case MODE8TwoPic:
                mode8TwoPicHolder = (Mode8TwoPicHolder) holder;
                mode8TwoPicHolder.initData(indexEntity);
                mode8TwoPicHolder.itemView.setTag(position);
                break;
            case INFORMATIONTYPE:
                informationTypeHolder = (InformationTypeHolder) holder;
                informationTypeHolder.initData(indexEntity);
                informationTypeHolder.itemView.setTag(position);
                break;
            case LOCATION:
                locationHolder = (LocationHolder) holder;
                locationHolder.initData(indexEntity);
                locationHolder.itemView.setTag(position);
                break;
            // The codes 3, 2, 6, 8 and 9 passed here choose the price and address format inside
            // bindHouse and are forwarded as the type to the detail screen; the same numbers are
            // the parent ids that jumpToCollection routes to the house collection.
            case HOUSESELL:
                usedHouseHolder = (UsedHouseHolder) holder;
                usedHouseHolder.bindHouse(indexEntity, 3);
                usedHouseHolder.itemView.setTag(position);
                break;
            case HOUSELEASE:
                usedHouseHolder = (UsedHouseHolder) holder;
                usedHouseHolder.bindHouse(indexEntity, 2);
                usedHouseHolder.itemView.setTag(position);
                break;
            case SHOPRENTAL:
                usedHouseHolder = (UsedHouseHolder) holder;
                usedHouseHolder.bindHouse(indexEntity, 6);
                usedHouseHolder.itemView.setTag(position);
                break;
            case CAR:
                carHolder = (CarHolder) holder;
                carHolder.initData(indexEntity);
                carHolder.itemView.setTag(position);
                break;
            case PRIVOTEC:
                privoTecHolder = (PrivoTecHolder) holder;
                privoTecHolder.initData(indexEntity);
                privoTecHolder.itemView.setTag(position);
                break;
            case RECRUITALL:
                recruitAllHolder  = (RecruitAllHolder) holder;
                recruitAllHolder.bindRecruit(indexEntity,position);
                recruitAllHolder.itemView.setTag(position);
                break;
            case RECRUITPART:
                recruitPartHolder = (RecruitPartHolder) holder;
                recruitPartHolder.bindPartTime(indexEntity,position);
                recruitPartHolder.itemView.setTag(position);
                break;
            case SECONDHAND:
                secondHandHolder = (SecondHandHolder) holder;
                secondHandHolder.initData(indexEntity);
                secondHandHolder.itemView.setTag(position);
                break;
            // The spacer sets its tag before its height; the height step returns early on a null
            // entity or a non-Integer payload.
            case EmptyVIEW:
                EmptyHolder emptyHolder = (EmptyHolder) holder;
                emptyHolder.itemView.setTag(position);
                emptyHolder.setEmptyHeight(indexEntity);
                break;
            case STORETRANSFER:
                usedHouseHolder = (UsedHouseHolder) holder;
                usedHouseHolder.bindHouse(indexEntity, 8);
                usedHouseHolder.itemView.setTag(position);
                break;
            case BUSINESSTRANSFER:
                usedHouseHolder = (UsedHouseHolder) holder;
                usedHouseHolder.bindHouse(indexEntity, 9);
                usedHouseHolder.itemView.setTag(position);
                break;
        }
    }

    /**
     * Builds the item view for a decoded code. Every layout is inflated without a parent, so
     * layout attributes on each XML root are not applied and RecyclerView gives the view default
     * item params. Some codes share a layout: the five house-like codes, car and second-hand all
     * use the public listing layout, the two eight-picture variants share one layout, and so do
     * the left-text and right-text shop variants.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InformationModeType type = InformationModeType.fromCode(viewType);
        RecyclerView.ViewHolder vh = null;
        switch (type) {
            case Ad:
                View adView = inflater.inflate(R.layout.public_item_balance_ad_layout, null);
                vh = new AdHolder(adView);
                break;
            case Cube:
                View cubeView = inflater.inflate(R.layout.ebussiness_template_custome, null);
                vh = new CubeHolder(context,cubeView);
                break;
            case ShortCut:
                View shortCutView = inflater.inflate(R.layout.merchant_item_type_scoller, null);
                vh = new ShortCutHolder(shortCutView);
                break;
            case OneBigTwoSmall:
                View oneBigTwoSmallView = inflater.inflate(R.layout.product_item_mode_1, null);
                vh = new OneBigTwoSmallHolder(oneBigTwoSmallView);
                break;
            case OneBigTwoSmallNoTxt:
                View oneBigTwoSmallNoTxtView = inflater.inflate(R.layout.product_item_mode_3, null);
                vh = new OneBigTwoSmallNoTxtHolder(oneBigTwoSmallNoTxtView);
                break;
            case TwoSmallOneBig:
                View twoSmallOneBigView = inflater.inflate(R.layout.product_item_mode_2, null);
                vh = new TwoSmallOneBigHolder(twoSmallOneBigView);
                break;
            case TwoSmallOneBigNoTxt:
                View twoSmallOneBigNoTxtView = inflater.inflate(R.layout.product_item_mode_4, null);
                vh = new TwoSmallOneBigNoTxtHolder(twoSmallOneBigNoTxtView);
                break;
            case TwoLineEightPic:
                View twoLineEightPicView = inflater.inflate(R.layout.product_item_mode_5, null);
                vh = new TwoLineEightPicHolder(twoLineEightPicView);
                break;
            case TwoLineEightPicNoTxt:
                View twoLineEightPicNoTxtView = inflater.inflate(R.layout.product_item_mode_5, null);
                vh = new TwoLineEightPicNoTxtHolder(twoLineEightPicNoTxtView);
                break;
            case TxtLeftPicRight:
                View txtLeftPicRightView = inflater.inflate(R.layout.product_item_shoppe_type, null);
                vh = new TxtLeftPicRightHolder(txtLeftPicRightView);
                break;
            case TxtRightPicLeft:
                View txtRightPicLeftView = inflater.inflate(R.layout.product_item_shoppe_type, null);
                vh = new TxtRightPicLeftHolder(txtRightPicLeftView);
                break;
            case ThreePicInLine:
                View threePicInLineView = inflater.inflate(R.layout.product_item_mode_6, null);
                vh = new ThreePicInLineHolder(threePicInLineView);
                break;
            case MODE8TwoPic:
                View mode8View = inflater.inflate(R.layout.product_item_mode_8, null);
                vh = new Mode8TwoPicHolder(mode8View);
                break;
            case INFORMATIONTYPE:
                View infoTypeView = inflater.inflate(R.layout.information_item_main_type_layout, null);
                vh = new InformationTypeHolder(infoTypeView);
                break;
            case LOCATION:
                View locationView = inflater.inflate(R.layout.information_item_location_layout, null);
                vh = new LocationHolder(locationView);
                break;
            case HOUSESELL:
                // The listing layouts are inflated from the parent's context rather than the
                // adapter's stored inflater; the recruit layouts use the adapter context directly.
                View houseSellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_public_layout, null);
                vh = new UsedHouseHolder(houseSellView);
                break;
            case HOUSELEASE:
                View houseLeaseView = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_public_layout, null);
                vh = new UsedHouseHolder(houseLeaseView);
                break;
            case SHOPRENTAL:
                View shopRentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_public_layout, null);
                vh = new UsedHouseHolder(shopRentView);
                break;
            case CAR:
                View carView = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_public_layout, null);
                vh = new CarHolder(carView);
                break;
            case PRIVOTEC:
                View privoTecView = inflater.inflate(R.layout.privotec_main_item_trip, null);
                vh = new PrivoTecHolder(privoTecView);
                break;
            case RECRUITALL:
                View recruitAllView = LayoutInflater.from(context).inflate(R.layout.recruit_item_forjob_layout, null);
                vh = new RecruitAllHolder(recruitAllView);
                break;
            case RECRUITPART:
                View recruitPartView = LayoutInflater.from(context).inflate(R.layout.recruit_item_forjob_parttime_layout, null);
                vh = new RecruitPartHolder(recruitPartView);
                break;
            case SECONDHAND:
                View secondHandView = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_public_layout, null);
                vh = new SecondHandHolder(secondHandView);
                break;
            case EmptyVIEW:
                View emptyView = inflater.inflate(R.layout.takeaway_item_empty_layout, null);
                vh = new EmptyHolder(emptyView);
                break;
            case STORETRANSFER:
                View storeTransferView = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_public_layout, null);
                vh = new UsedHouseHolder(storeTransferView);
                break;
            case BUSINESSTRANSFER:
                View businessTransferView = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_public_layout, null);
                vh = new UsedHouseHolder(businessTransferView);
                break;
        }
        return vh;
    }

    /**
     * Click handler for template slots whose view tag holds a PublicLinkEntity. Any other tag, or
     * a link without a mapping, is ignored. With at least one parent id, mapping type "21" still
     * takes the generic route and every other type goes to jumpToCollection; with no parent ids
     * the generic route is used.
     */
    public class TaggedLinkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!(v.getTag() instanceof PublicLinkEntity)) {
                return;
            }
            PublicLinkEntity entity = (PublicLinkEntity) v.getTag();
            if (entity.getMapping() == null) {
                return;
            }
            List<Integer> parentIds = entity.getMapping().getParent_id();

            if (parentIds != null && parentIds.size() > 0) {
                // Only the first parent id is considered; any further ids are ignored.
                int parentId = parentIds.get(0);

                if (entity.getMapping().getType().equals("21")) {
                    LinkRouter.launchPublicMapping(context, entity.getTitle(), entity.getMapping());
                } else {
                    jumpToCollection(parentId, entity);
                }
            } else {
                LinkRouter.launchPublicMapping(context, entity.getTitle(), entity.getMapping());
            }
        }
    }

    /**
     * Opens the collection screen for a parent id, passing the mapping id and the parent id as a
     * string. For example parent id 6 opens the house collection with "6", and 4 opens the recruit
     * collection with "4". Each id from 1 to 9 has a case; any other id does nothing.
     */
    public final void jumpToCollection(int parentId, PublicLinkEntity entity) {
        switch (parentId) {
            case 1:
                PrivoTecCollectionActivity.start(context, entity.getMapping().getId(), parentId + "");
                break;
            case 2:
            case 3:
            case 6:
            case 8:
            case 9:
                HouseCollectionActivity.launch(context,
                        entity.getMapping().getId(), parentId + "");
                break;
            case 4:
                RecruitCollectionActivity.launch(context,
                        entity.getMapping().getId(), parentId + "");
                break;
            case 5:
                CarCollectiionActivity.launch(context,
                        entity.getMapping().getId(), parentId + "");
                break;
            case 7:
                SecondCollectionActivity.launch(context,
                        entity.getMapping().getId(), parentId + "");
                break;
        }
    }

    /**
     * Holds the banner carousel for the Ad type. The BalanceAdView is created on the first
     * non-empty bind and reused, so later binds feed new ads into the same view.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        public View itemRoot;
        public BalanceAdView adTimer;

        public AdHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
        }

        public void initData(ProductIndexEntity data) {
            // Cleared before any checks, so even a null or malformed payload uses up the
            // first-page flag.
            isPageZero = false;
            if (data == null) return;
            Object obj = data.getDataObject();
            if(!(obj instanceof List))return;
            List ads = (List) data.getDataObject();
            if (ads != null && ads.size() > 0) {
                // Created lazily, so there is at most one carousel per holder.
                if(adTimer == null){
                    adTimer = new BalanceAdView(itemRoot);
                }
                adTimer.startCarousel(ads);
            }
        }

        /**
         * Stops before starting, so repeated calls restart the auto-scroll; before the first
         * non-empty bind there is no carousel and nothing happens.
         */
        public void startTime() {
            if(adTimer != null){
                adTimer.stopAutoScroll();
                adTimer.startAutoScroll();
            }

        }

        /**
         * Has no effect until a non-empty bind has created the carousel.
         */
        public void stopTime() {
            if(adTimer != null){
                adTimer.stopAutoScroll();
            }
        }
    }
    /**
     * 瀑布流类型滚动布局
     */
    public class ShortCutHolder extends RecyclerView.ViewHolder {
        public View itemRoot;
        public InformationMenuPager shortCutScroller;

        public ShortCutHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
        }

        /**
         * A new InformationMenuPager is built on every bind with a non-empty list; an empty list
         * or a non-List payload leaves the previous pager and its views as they were.
         */
        public void initData(ProductIndexEntity data) {
            if (data == null) return;
            Object obj = data.getDataObject();
            if(!(obj instanceof List))return;
            List links = (List) data.getDataObject();
            if (links != null && links.size() > 0) {
                shortCutScroller  = new InformationMenuPager(itemRoot,fragmentManager,links);
            }
        }
    }

    /**
     * 模板1
     */
    public class OneBigTwoSmallHolder extends RecyclerView.ViewHolder{

        /**
         * Header icon and title, filled from the template's pic, name and color.
         */
        public ImageView titleIcon;
        public TextView titleName;

        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;

        public TextView item1Title;
        public TextView item1Subtitle;
        public TextView item1Descp;

        public TextView item2Title;
        public TextView item2Subtitle;
        public TextView item2Descp;

        public TextView item3Title;
        public TextView item3Subtitle;
        public TextView item3Descp;

        /**
         * Tappable wrappers for the three slots; each carries its PublicLinkEntity in the tag read
         * by the shared TaggedLinkClickListener.
         */
        public RelativeLayout item1Layout;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;
        /**
         * Link list of the last bind, kept on the holder.
         */
        public List links;
        public LinearLayout centreLayout;

        /**
         * Sizes are fixed here from adapter fields: the centre row is half of itemWidth and each
         * picture is imageSize square. For itemWidth 1000 and 10dp equal to 30 px, the centre row
         * is 500 px and each picture 280 px.
         */
        public OneBigTwoSmallHolder(View itemView){
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
            item1Title = (TextView) itemView.findViewById(R.id.item_1_title_tv);
            item1Subtitle = (TextView)itemView.findViewById(R.id.item_1_subtitle_tv);
            item1Descp = (TextView) itemView.findViewById(R.id.item_1_descp_tv);
            item2Title = (TextView) itemView.findViewById(R.id.item_2_title_tv);
            item2Subtitle = (TextView)itemView.findViewById(R.id.item_2_subtitle_tv);
            item2Descp = (TextView) itemView.findViewById(R.id.item_2_descp_tv);
            item3Title = (TextView) itemView.findViewById(R.id.item_3_title_tv);
            item3Subtitle = (TextView)itemView.findViewById(R.id.item_3_subtitle_tv);
            item3Descp = (TextView) itemView.findViewById(R.id.item_3_descp_tv);
            item1Layout = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);

            int centreLayoutHeight = (int) (itemWidth / 2.0f);
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = centreLayoutHeight;

            item1Pic.getLayoutParams().width = imageSize;
            item1Pic.getLayoutParams().height = imageSize;
            item2Pic.getLayoutParams().width = imageSize;
            item2Pic.getLayoutParams().height = imageSize;
            item3Pic.getLayoutParams().width = imageSize;
            item3Pic.getLayoutParams().height = imageSize;

            // The listener is attached once; later binds change only the tag it reads.
            item1Layout.setOnClickListener(linkClickListener);
            item2Layout.setOnClickListener(linkClickListener);
            item3Layout.setOnClickListener(linkClickListener);
        }

        /**
         * Fills the header and up to three slots from a PublicTplsEntity; other payloads leave the
         * previous content. Colors arrive as hex digits without the hash, which is prefixed here;
         * an empty color leaves the view's current color in place.
         */
        private void initData(ProductIndexEntity data) {
            if (data == null) return;
            Object obj = data.getDataObject();
            if(!(obj instanceof PublicTplsEntity))return;
            PublicTplsEntity tplsEntity = (PublicTplsEntity) data.getDataObject();

            imageLoader.loadImageAdaptive(titleIcon,tplsEntity.getPic());
            titleName.setText(tplsEntity.getName());
            if(!TextTimeUtils.isEmptyOrNull(tplsEntity.getColor())){
                titleName.setTextColor(Color.parseColor("#"+tplsEntity.getColor()));
            }
            // Slots are reset to INVISIBLE, not GONE, so a missing slot keeps its space; only
            // slots that receive a link become visible again, so with two links the third slot
            // stays hidden.
            item1Layout.setVisibility(View.INVISIBLE);
            item2Layout.setVisibility(View.INVISIBLE);
            item3Layout.setVisibility(View.INVISIBLE);
            PublicLinkEntity linkEntity;
            links = tplsEntity.getLink();
            if(links != null && links.size() > 0){
                // Links after the third have no slot and are skipped.
                for(int i = 0; i < links.size(); i++){
                    linkEntity = (PublicLinkEntity) links.get(i);
                    if(i == 0){
                        imageLoader.loadImageAdaptive(item1Pic,linkEntity.getPic());
                        item1Title.setText(linkEntity.getTitle());
                        item1Subtitle.setText(linkEntity.getSubtitle());
                        item1Descp.setText(linkEntity.getDescp());
                        item1Layout.setTag(linkEntity);
                        if(!TextTimeUtils.isEmptyOrNull(linkEntity.gettColor())) {
                            item1Title.setTextColor(Color.parseColor("#" + linkEntity.gettColor()));
                        }
                        if(!TextTimeUtils.isEmptyOrNull(linkEntity.getScolor())) {
                            item1Subtitle.setTextColor(Color.parseColor("#" + linkEntity.getScolor()));
                        }
                        if(!TextTimeUtils.isEmptyOrNull(linkEntity.getDcolor())) {
                            item1Descp.setTextColor(Color.parseColor("#" + linkEntity.getDcolor()));
                        }
                        item1Layout.setVisibility(View.VISIBLE);
                    }else if(i == 1){
                        imageLoader.loadImageAdaptive(item2Pic,((PublicLinkEntity) links.get(i)).getPic());
                        item2Title.setText(linkEntity.getTitle());
                        item2Subtitle.setText(linkEntity.getSubtitle());
                        item2Descp.setText(linkEntity.getDescp());
                        item2Layout.setTag(linkEntity);
                        if(!TextTimeUtils.isEmptyOrNull(linkEntity.gettColor())) {
                            item2Title.setTextColor(Color.parseColor("#" + linkEntity.gettColor()));
                        }
                        if(!TextTimeUtils.isEmptyOrNull(linkEntity.getScolor())) {
                            item2Subtitle.setTextColor(Color.parseColor("#" + linkEntity.getScolor()));
                        }
                        if(!TextTimeUtils.isEmptyOrNull(linkEntity.getDcolor())) {
                            item2Descp.setTextColor(Color.parseColor("#" + linkEntity.getDcolor()));
                        }
                        item2Layout.setVisibility(View.VISIBLE);
                    }else if(i == 2){
                        imageLoader.loadImageAdaptive(item3Pic,((PublicLinkEntity) links.get(i)).getPic());
                        item3Title.setText(linkEntity.getTitle());
                        item3Subtitle.setText(linkEntity.getSubtitle());
                        item3Descp.setText(linkEntity.getDescp());
                        item3Layout.setTag(linkEntity);
                        if(!TextTimeUtils.isEmptyOrNull(linkEntity.gettColor())) {
                            item3Title.setTextColor(Color.parseColor("#" + linkEntity.gettColor()));

                        }
                        if(!TextTimeUtils.isEmptyOrNull(linkEntity.getScolor())) {
                            item3Subtitle.setTextColor(Color.parseColor("#" + linkEntity.getScolor()));
                        }
                        if(!TextTimeUtils.isEmptyOrNull(linkEntity.getDcolor())) {
                            item3Descp.setTextColor(Color.parseColor("#" + linkEntity.getDcolor()));
                        }
                        item3Layout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 模板3
     */
    public class OneBigTwoSmallNoTxtHolder extends RecyclerView.ViewHolder{

        public ImageView titleIcon;
        public TextView titleName;

        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;
        public LinearLayout centreLayout;
        public List links;
        /**
         * Same layout role as the text variant, but only the centre row height is set; pictures
         * keep the size given in the XML.
         */
        public OneBigTwoSmallNoTxtHolder(View itemView){
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            // Integer division, so an odd itemWidth of 1001 gives a 500 px row.
            centreLayout.getLayoutParams().height = itemWidth/2;
        }

        /**
         * Each visible picture gets a new LinkClickListener bound to its own link, replacing the
         * one from the previous bind; pictures without a link stay INVISIBLE and so receive no
         * taps.
         */
        private void initData(ProductIndexEntity data){
            if (data == null) return;
            Object obj = data.getDataObject();
            if(!(obj instanceof PublicTplsEntity))return;
            PublicTplsEntity tplsEntity = (PublicTplsEntity) data.getDataObject();

            imageLoader.loadImageAdaptive(titleIcon,tplsEntity.getPic());
            titleName.setText(tplsEntity.getName());
            if(!TextTimeUtils.isEmptyOrNull(tplsEntity.getColor())){
                titleName.setTextColor(Color.parseColor("#"+tplsEntity.getColor()));
            }
            item1Pic.setVisibility(View.INVISIBLE);
            item2Pic.setVisibility(View.INVISIBLE);
            item3Pic.setVisibility(View.INVISIBLE);
            links = tplsEntity.getLink();
            if(links != null && links.size() > 0){
                for(int i = 0; i < links.size(); i++){
                    if(i == 0){
                        item1Pic.setVisibility(View.VISIBLE);
                        imageLoader.loadImageAdaptive(item1Pic,((PublicLinkEntity)links.get(i)).getPic());
                        item1Pic.setOnClickListener(new LinkClickListener(((PublicLinkEntity)links.get(i))));
                    }else if(i == 1){
                        item2Pic.setVisibility(View.VISIBLE);
                        imageLoader.loadImageAdaptive(item2Pic,((PublicLinkEntity)links.get(i)).getPic());
                        item2Pic.setOnClickListener(new LinkClickListener(((PublicLinkEntity)links.get(i))));
                    }else if(i == 2){
                        item3Pic.setVisibility(View.VISIBLE);
                        imageLoader.loadImageAdaptive(item3Pic,((PublicLinkEntity)links.get(i)).getPic());
                        item3Pic.setOnClickListener(new LinkClickListener(((PublicLinkEntity)links.get(i))));
                    }
                }
            }
        }
    }

    /**
     * Bound exactly like OneBigTwoSmallHolder, against the mode 2 layout, with the same sizing,
     * reset-to-invisible and three-slot rules.
     */
    public class TwoSmallOneBigHolder extends RecyclerView.ViewHolder{

        public ImageView titleIcon;
        public TextView titleName;

        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;

        public TextView item1Title;
        public TextView item1Subtitle;
        public TextView item1Descp;

        public TextView item2Title;
        public TextView item2Subtitle;
        public TextView item2Descp;

        public TextView item3Title;
        public TextView item3Subtitle;
        public TextView item3Descp;

        public RelativeLayout item1Layout;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;
        public List links;
        public LinearLayout centreLayout;

        public TwoSmallOneBigHolder(View itemView){
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
            item1Title = (TextView) itemView.findViewById(R.id.item_1_title_tv);
            item1Subtitle = (TextView)itemView.findViewById(R.id.item_1_subtitle_tv);
            item1Descp = (TextView) itemView.findViewById(R.id.item_1_descp_tv);
            item2Title = (TextView) itemView.findViewById(R.id.item_2_title_tv);
            item2Subtitle = (TextView)itemView.findViewById(R.id.item_2_subtitle_tv);
            item2Descp = (TextView) itemView.findViewById(R.id.item_2_descp_tv);
            item3Title = (TextView) itemView.findViewById(R.id.item_3_title_tv);
            item3Subtitle = (TextView)itemView.findViewById(R.id.item_3_subtitle_tv);
            item3Descp = (TextView) itemView.findViewById(R.id.item_3_descp_tv);
            item1Layout = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);

            // Same sizing as the first template: half of itemWidth for the centre row, imageSize
            // for each square picture.
            int centreLayoutHeight = (int) (itemWidth / 2.0f);
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = centreLayoutHeight;

            item1Pic.getLayoutParams().width = imageSize;
            item1Pic.getLayoutParams().height = imageSize;
            item2Pic.getLayoutParams().width = imageSize;
            item2Pic.getLayoutParams().height = imageSize;
            item3Pic.getLayoutParams().width = imageSize;
            item3Pic.getLayoutParams().height = imageSize;
            item1Layout.setOnClickListener(linkClickListener);
            item2Layout.setOnClickListener(linkClickListener);
            item3Layout.setOnClickListener(linkClickListener);
        }

        /**
         * Slots are hidden as INVISIBLE first and shown again only for the first three links;
         * empty colors leave the current text colors.
         */
        private void initData(ProductIndexEntity data) {
            if (data == null) return;
            Object obj = data.getDataObject();
            if(!(obj instanceof PublicTplsEntity))return;
            PublicTplsEntity tplsEntity = (PublicTplsEntity) data.getDataObject();

            imageLoader.loadImageAdaptive(titleIcon,tplsEntity.getPic());
            titleName.setText(tplsEntity.getName());
            if(!TextTimeUtils.isEmptyOrNull(tplsEntity.getColor())){
                titleName.setTextColor(Color.parseColor("#"+tplsEntity.getColor()));
            }
            item1Layout.setVisibility(View.INVISIBLE);
            item2Layout.setVisibility(View.INVISIBLE);
            item3Layout.setVisibility(View.INVISIBLE);
            PublicLinkEntity linkEntity;
            links = tplsEntity.getLink();
            if(links != null && links.size() > 0){
                for(int i = 0; i < links.size(); i++){
                    linkEntity = (PublicLinkEntity) links.get(i);
                    if(i == 0){
                        imageLoader.loadImageAdaptive(item1Pic,linkEntity.getPic());
                        item1Title.setText(linkEntity.getTitle());
                        item1Subtitle.setText(linkEntity.getSubtitle());
                        item1Descp.setText(linkEntity.getDescp());
                        item1Layout.setTag(linkEntity);
                        if(!TextTimeUtils.isEmptyOrNull(linkEntity.gettColor())) {
                            item1Title.setTextColor(Color.parseColor("#" + linkEntity.gettColor()));
                        }
                        if(!TextTimeUtils.isEmptyOrNull(linkEntity.getScolor())) {
                            item1Subtitle.setTextColor(Color.parseColor("#" + linkEntity.getScolor()));
                        }
                        if(!TextTimeUtils.isEmptyOrNull(linkEntity.getDcolor())) {
                            item1Descp.setTextColor(Color.parseColor("#" + linkEntity.getDcolor()));
                        }
                        item1Layout.setVisibility(View.VISIBLE);
                    }else if(i == 1){
                        imageLoader.loadImageAdaptive(item2Pic,((PublicLinkEntity) links.get(i)).getPic());
                        item2Title.setText(linkEntity.getTitle());
                        item2Subtitle.setText(linkEntity.getSubtitle());
                        item2Descp.setText(linkEntity.getDescp());
                        item2Layout.setTag(linkEntity);
                        if(!TextTimeUtils.isEmptyOrNull(linkEntity.gettColor())) {
                            item2Title.setTextColor(Color.parseColor("#" + linkEntity.gettColor()));
                        }
                        if(!TextTimeUtils.isEmptyOrNull(linkEntity.getScolor())) {
                            item2Subtitle.setTextColor(Color.parseColor("#" + linkEntity.getScolor()));
                        }
                        if(!TextTimeUtils.isEmptyOrNull(linkEntity.getDcolor())) {
                            item2Descp.setTextColor(Color.parseColor("#" + linkEntity.getDcolor()));
                        }
                        item2Layout.setVisibility(View.VISIBLE);
                    }else if(i == 2){
                        imageLoader.loadImageAdaptive(item3Pic,((PublicLinkEntity) links.get(i)).getPic());
                        item3Title.setText(linkEntity.getTitle());
                        item3Subtitle.setText(linkEntity.getSubtitle());
                        item3Descp.setText(linkEntity.getDescp());
                        item3Layout.setTag(linkEntity);
                        if(!TextTimeUtils.isEmptyOrNull(linkEntity.gettColor())) {
                            item3Title.setTextColor(Color.parseColor("#" + linkEntity.gettColor()));

                        }
                        if(!TextTimeUtils.isEmptyOrNull(linkEntity.getScolor())) {
                            item3Subtitle.setTextColor(Color.parseColor("#" + linkEntity.getScolor()));
                        }
                        if(!TextTimeUtils.isEmptyOrNull(linkEntity.getDcolor())) {
                            item3Descp.setTextColor(Color.parseColor("#" + linkEntity.getDcolor()));
                        }
                        item3Layout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
    /**
     * Picture-only counterpart of TwoSmallOneBigHolder, bound like OneBigTwoSmallNoTxtHolder with
     * one LinkClickListener per visible picture.
     */
    public class TwoSmallOneBigNoTxtHolder extends RecyclerView.ViewHolder{

        public ImageView titleIcon;
        public TextView titleName;

        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;
        public LinearLayout centreLayout;
        public List links;

        public TwoSmallOneBigNoTxtHolder(View itemView){
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = itemWidth/2;
        }
        private void initData(ProductIndexEntity data) {
            if (data == null) return;
            Object obj = data.getDataObject();
            if(!(obj instanceof PublicTplsEntity))return;
            PublicTplsEntity tplsEntity = (PublicTplsEntity) data.getDataObject();

            imageLoader.loadImageAdaptive(titleIcon,tplsEntity.getPic());
            titleName.setText(tplsEntity.getName());
            if(!TextTimeUtils.isEmptyOrNull(tplsEntity.getColor())){
                titleName.setTextColor(Color.parseColor("#"+tplsEntity.getColor()));
            }
            item1Pic.setVisibility(View.INVISIBLE);
            item2Pic.setVisibility(View.INVISIBLE);
            item3Pic.setVisibility(View.INVISIBLE);
            links = tplsEntity.getLink();
            if(links != null && links.size() > 0){
                for(int i = 0; i < links.size(); i++){
                    if(i == 0){
                        item1Pic.setVisibility(View.VISIBLE);
                        imageLoader.loadImageAdaptive(item1Pic,((PublicLinkEntity)links.get(i)).getPic());
                        item1Pic.setOnClickListener(new LinkClickListener(((PublicLinkEntity)links.get(i))));
                    }else if(i == 1){
                        item2Pic.setVisibility(View.VISIBLE);
                        imageLoader.loadImageAdaptive(item2Pic,((PublicLinkEntity)links.get(i)).getPic());
                        item2Pic.setOnClickListener(new LinkClickListener(((PublicLinkEntity)links.get(i))));
                    }else if(i == 2){
                        item3Pic.setVisibility(View.VISIBLE);
                        imageLoader.loadImageAdaptive(item3Pic,((PublicLinkEntity)links.get(i)).getPic());
                        item3Pic.setOnClickListener(new LinkClickListener(((PublicLinkEntity)links.get(i))));
                    }
                }
            }
        }
    }

    /**
     * Grid template whose cells come from ProductListAdapter4 in mode 1; the grid adapter is
     * created once per holder with imageSize and refilled on each bind.
     */
    public class TwoLineEightPicHolder extends RecyclerView.ViewHolder{

        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductListAdapter4 gridAdapter;

        public TwoLineEightPicHolder(View itemView){
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.four_gridview);
            gridAdapter = new ProductListAdapter4(context,1,imageSize);
        }

        private void initData(ProductIndexEntity data) {
            if (data == null) return;
            Object obj = data.getDataObject();
            if(!(obj instanceof PublicTplsEntity))return;
            PublicTplsEntity tplsEntity = (PublicTplsEntity) data.getDataObject();

            imageLoader.loadImageAdaptive(titleIcon,tplsEntity.getPic());
            titleName.setText(tplsEntity.getName());
            if(!TextTimeUtils.isEmptyOrNull(tplsEntity.getColor())){
                titleName.setTextColor(Color.parseColor("#"+tplsEntity.getColor()));
            }
            // Items are set before the adapter is attached, so the grid reads the new list as it
            // is attached.
            gridAdapter.setItems(tplsEntity.getLink());
            gridView.setAdapter(gridAdapter);
        }
    }

    /**
     * Same as TwoLineEightPicHolder on the same layout, but the grid adapter is built in mode 0.
     */
    public class TwoLineEightPicNoTxtHolder extends RecyclerView.ViewHolder{

        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductListAdapter4 gridAdapter;

        public TwoLineEightPicNoTxtHolder(View itemView){
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.four_gridview);
            gridAdapter = new ProductListAdapter4(context,0,imageSize);
        }

        private void initData(ProductIndexEntity data) {
            if (data == null) return;
            Object obj = data.getDataObject();
            if(!(obj instanceof PublicTplsEntity))return;
            PublicTplsEntity tplsEntity = (PublicTplsEntity) data.getDataObject();

            imageLoader.loadImageAdaptive(titleIcon,tplsEntity.getPic());
            titleName.setText(tplsEntity.getName());
            if(!TextTimeUtils.isEmptyOrNull(tplsEntity.getColor())){
                titleName.setTextColor(Color.parseColor("#"+tplsEntity.getColor()));
            }
            gridAdapter.setItems(tplsEntity.getLink());
            gridView.setAdapter(gridAdapter);
        }
    }

    /**
     * Grid of shop entries backed by ProductShoppeTypeAdapter in mode 0 with itemWidth;
     * TxtRightPicLeftHolder is the mode 1 twin on the same layout.
     */
    public class TxtLeftPicRightHolder extends RecyclerView.ViewHolder{

        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductShoppeTypeAdapter gridAdapter;

        public TxtLeftPicRightHolder(View itemView){
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_grid_view);
            gridAdapter = new ProductShoppeTypeAdapter(context,0,itemWidth);
        }

        private void initData(ProductIndexEntity data) {
            if (data == null) return;
            Object obj = data.getDataObject();
            if(!(obj instanceof PublicTplsEntity))return;
            PublicTplsEntity tplsEntity = (PublicTplsEntity) data.getDataObject();

            imageLoader.loadImageAdaptive(titleIcon,tplsEntity.getPic());
            titleName.setText(tplsEntity.getName());
            if(!TextTimeUtils.isEmptyOrNull(tplsEntity.getColor())){
                titleName.setTextColor(Color.parseColor("#"+tplsEntity.getColor()));
            }
            // Template type 0 packs rows with no gap and any other type leaves 1 px between rows;
            // the same type is passed to the grid adapter with the links.
            if(tplsEntity.getType() == 0)gridView.setVerticalSpacing(0);
            else gridView.setVerticalSpacing(1);
            gridAdapter.setItems(tplsEntity.getLink(),tplsEntity.getType());
            gridView.setAdapter(gridAdapter);
        }
    }

    /**
     * Mirror of TxtLeftPicRightHolder with adapter mode 1; here the items are set before the
     * spacing, which ends the same way since the adapter is attached last.
     */
    public class TxtRightPicLeftHolder extends RecyclerView.ViewHolder{

        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductShoppeTypeAdapter gridAdapter;

        public TxtRightPicLeftHolder(View itemView){
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_grid_view);
            gridAdapter = new ProductShoppeTypeAdapter(context,1,itemWidth);
        }

        private void initData(ProductIndexEntity data) {
            if (data == null) return;
            Object obj = data.getDataObject();
            if(!(obj instanceof PublicTplsEntity))return;
            PublicTplsEntity tplsEntity = (PublicTplsEntity) data.getDataObject();

            imageLoader.loadImageAdaptive(titleIcon,tplsEntity.getPic());
            titleName.setText(tplsEntity.getName());
            if(!TextTimeUtils.isEmptyOrNull(tplsEntity.getColor())){
                titleName.setTextColor(Color.parseColor("#"+tplsEntity.getColor()));
            }
            gridAdapter.setItems(tplsEntity.getLink(),tplsEntity.getType());

            if(tplsEntity.getType() == 0)gridView.setVerticalSpacing(0);
            else gridView.setVerticalSpacing(1);
            gridView.setAdapter(gridAdapter);
        }
    }

    /**
     * 瀑布流-本行三图
     */
    public class ThreePicInLineHolder extends RecyclerView.ViewHolder{

        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        /**
         * Pixel height computed in the constructor and shared by the grid view and its adapter.
         */
        public int gridHeight;
        public AdBannerAdapter gridAdapter;

        public ThreePicInLineHolder(View itemView){
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_gv);
            // Three equal cells after removing three 10dp gaps. For itemWidth 1000 and 10dp equal
            // to 30 px: (1000 - 90) / 3 = 303 px, used both as the grid height and as the cell
            // height for AdBannerAdapter.
            gridHeight = (itemWidth - NavigationBarUtils.dpToPx(context,10) * 3) / 3;
            gridView.getLayoutParams().height = gridHeight;
            gridAdapter = new AdBannerAdapter(context,gridHeight);
        }

        private void initData(ProductIndexEntity data) {
            if (data == null) return;
            Object obj = data.getDataObject();
            if(!(obj instanceof PublicTplsEntity))return;
            PublicTplsEntity tplsEntity = (PublicTplsEntity) data.getDataObject();

            imageLoader.loadImageAdaptive(titleIcon,tplsEntity.getPic());
            titleName.setText(tplsEntity.getName());
            if(!TextTimeUtils.isEmptyOrNull(tplsEntity.getColor())){
                titleName.setTextColor(Color.parseColor("#"+tplsEntity.getColor()));
            }
            // Here the adapter is attached before its items are replaced, the reverse of the other
            // grid templates.
            gridView.setAdapter(gridAdapter);
            gridAdapter.setItems(tplsEntity.getLink());
        }
    }

    /**
     * 瀑布流-本行两图
     */
    public class Mode8TwoPicHolder extends RecyclerView.ViewHolder{

        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public EbussinessAdAdapter gridAdapter;

        public Mode8TwoPicHolder(View itemView){
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_gv);
            // Two-picture row backed by EbussinessAdAdapter sized from itemWidth; the adapter is
            // created once and given the new links on each bind before it is attached.
            gridAdapter = new EbussinessAdAdapter(context,itemWidth);
        }

        private void initData(ProductIndexEntity data) {
            if (data == null) return;
            Object obj = data.getDataObject();
            if(!(obj instanceof PublicTplsEntity))return;
            PublicTplsEntity tplsEntity = (PublicTplsEntity) data.getDataObject();

            imageLoader.loadImageAdaptive(titleIcon,tplsEntity.getPic());
            titleName.setText(tplsEntity.getName());
            if(!TextTimeUtils.isEmptyOrNull(tplsEntity.getColor())){
                titleName.setTextColor(Color.parseColor("#"+tplsEntity.getColor()));
            }
            gridAdapter.setData(tplsEntity.getLink());
            gridView.setAdapter(gridAdapter);
        }
    }

    /**
     * Per-link listener used by the picture-only templates. It follows the first parent id into
     * jumpToCollection, or takes the generic route when there are none; unlike
     * TaggedLinkClickListener it has no special case for mapping type "21". A link without a
     * mapping is ignored.
     */
    public class LinkClickListener implements View.OnClickListener{

        public PublicLinkEntity link;

        public LinkClickListener(PublicLinkEntity link){
            this.link = link;
        }

        @Override
        public void onClick(View v) {
            if(link.getMapping() == null)return;
            List<Integer> parent_ids = link.getMapping().getParent_id();
            if(parent_ids != null && parent_ids.size() > 0){
                int parent_id = parent_ids.get(0);
                jumpToCollection(parent_id,link);
            }else{

                LinkRouter.launchPublicMapping(context,link.getTitle(),link.getMapping());
            }

        }
    }

    /**
     * Horizontal type strip. The constructor stores its views in the adapter's typeFrameLayout and
     * typeRecyclerView fields rather than on the holder, so the last created strip holder is the
     * one exposed.
     */
    public class InformationTypeHolder extends RecyclerView.ViewHolder{
        public InfoTypeAdapter typeAdapter;
        public InformationTypeHolder(View itemView){
            super(itemView);
            typeFrameLayout = (FrameLayout) itemView.findViewById(R.id.type_frame_layout);
            typeRecyclerView = (RecyclerView) itemView.findViewById(R.id.type_rlv);
            typeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }

        /**
         * A fresh InfoTypeAdapter is built on every bind from the List payload, preselected and
         * scrolled to selectedType. Picking a type first saves it in selectedType, so a later
         * rebind restores it, and then forwards it to typeSelectListener.
         */
        public void initData(ProductIndexEntity data){
            if (data == null) return;
            Object obj = data.getDataObject();
            if(!(obj instanceof List))return;
            List links = (List) data.getDataObject();

            // Replacing the adapter on each bind resets the strip's scroll, which is why it is
            // scrolled back to selectedType right after.
            typeAdapter = new InfoTypeAdapter(context, links);
            typeAdapter.setSelectedPosition(selectedType);
            typeRecyclerView.setAdapter(typeAdapter);
            typeRecyclerView.scrollToPosition(selectedType);
            typeAdapter.setListener(new OnTypeSelectListener() {
                @Override
                public void onTypeSelected(int position) {
                    selectedType = position;
                    typeSelectListener.onTypeSelected(position);
                }
            });
        }


    }

    /**
     * Shows the current address and forwards taps on the icon or the refresh text to the adapter's
     * clickListener.
     */
    public class LocationHolder extends RecyclerView.ViewHolder{

        public TextView addressText;
        public TextView refreshText;
        public ImageView locationIcon;

        public LocationHolder(View itemView){
            super(itemView);
            addressText = (TextView) itemView.findViewById(R.id.location_address_tv);
            refreshText = (TextView) itemView.findViewById(R.id.refresh_tv);
            locationIcon = (ImageView) itemView.findViewById(R.id.location_ic);

            locationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null){
                        // Both handlers put the icon view into the clicked view's tag, so the
                        // outer listener receives the same tag for either tap and can tell them
                        // apart only by the clicked view itself.
                        v.setTag(locationIcon);
                        clickListener.onClick(v);
                    }
                }
            });
            refreshText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null){
                        v.setTag(locationIcon);
                        clickListener.onClick(v);
                    }
                }
            });
        }

        /**
         * Any payload that is not a location object, including a null entity, shows the failure
         * prompt instead of an address.
         */
        public void initData(ProductIndexEntity data){
            Object obj = data == null ? null : data.getDataObject();
            if(obj instanceof TencentLocation){
                TencentLocation location = (TencentLocation) data.getDataObject();
                addressText.setText(location.getName());
            }else {
                addressText.setText("定位失败,请重新定位");
            }
        }
    }

    /**
     * Listing card shared by house sale, lease, shop rental and the two transfer types. The
     * recommend badge drawable and its span are built once per holder and reused across binds.
     */
    public class UsedHouseHolder extends RecyclerView.ViewHolder{
        public ImageView coverImage;
        public TextView titleText;
        public TextView addressText;
        public TextView priceText;
        public LinearLayout parentLayout;
        public ImageView videoIcon;
        public TextView timeText;
        public Drawable recomFlag;
        public CenteredImageSpan recomSpan;
        public ImageView doneIcon;

        public UsedHouseHolder(View itemView){
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.used_item_img);
            titleText = (TextView) itemView.findViewById(R.id.used_item_title);
            addressText = (TextView) itemView.findViewById(R.id.used_item_address);
            priceText = (TextView) itemView.findViewById(R.id.used_item_price);
            videoIcon = (ImageView) itemView.findViewById(R.id.video_play_iv);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            timeText = (TextView) itemView.findViewById(R.id.time_distance_tv);
            // Context.getDrawable(int) requires API level 21 or higher.
            recomFlag = context.getDrawable(R.mipmap.information_recom_flag_iv);
            // An image span draws its drawable within these bounds, so they are set to the
            // drawable's minimum size before the span is built.
            recomFlag.setBounds(0, 0, recomFlag.getMinimumWidth(), recomFlag.getMinimumHeight());
            recomSpan = new CenteredImageSpan(recomFlag);
            doneIcon = itemView.findViewById(R.id.done_icon);
        }

        /**
         * Builds the card from a HouseListItemBean; the type chooses the price formatter and
         * address layout and is passed to the detail screen on tap. For type 2 with district "A",
         * 2 rooms, 1 hall, 1 bath and area 80 the address reads "A/2室1厅1卫/80㎡"; type 6 with the
         * same item gives "A/80㎡".
         */
        public void bindHouse(ProductIndexEntity data,int type){
            if (data == null) return;
            Object obj = data.getDataObject();
            if(!(obj instanceof HouseListItemBean))return;
            HouseListItemBean houseItem = (HouseListItemBean) data.getDataObject();

            imageLoader.loadImageAdaptive(coverImage,houseItem.getImage());
            setTitleWithRecom(houseItem, titleText);
            if(!TextTimeUtils.isEmptyOrNull(houseItem.getVideo())){
                videoIcon.setVisibility(View.VISIBLE);
            }else{
                videoIcon.setVisibility(View.GONE);
            }
            // The done icon shows for any non-zero flag.
            doneIcon.setVisibility(houseItem.getDone_flag()==0? View.GONE:View.VISIBLE);
            String adress = "";
            if(!TextTimeUtils.isEmptyOrNull(houseItem.getDistrict())){
                adress += houseItem.getDistrict();
            }

            // Types 2 and 3 add the room layout; 2 and 6 format the rent as rent, 3 formats the
            // same rent field as a price, and 8 and 9 show the transfer fee. Any other type adds
            // nothing here and leaves the price text as it was.
            switch (type){
                case 2:
                    adress += "/";
                    adress += houseItem.getRoom();
                    adress += "室";
                    adress += houseItem.getHall();
                    adress += "厅";
                    adress += houseItem.getBathroom();
                    adress += "卫";
                    priceText.setText(PriceFormatter.formatRent(houseItem.getRent()));
                    break;
                case 3:
                    adress += "/";
                    adress += houseItem.getRoom();
                    adress += "室";
                    adress += houseItem.getHall();
                    adress += "厅";
                    adress += houseItem.getBathroom();
                    adress += "卫";
                    priceText.setText(PriceFormatter.formatPrice(houseItem.getRent()));
                    break;
                case 6:
                    priceText.setText(PriceFormatter.formatRent(houseItem.getRent()));
                    break;
                case 8:
                    priceText.setText(PriceFormatter.formatTransferFee(houseItem.getTransferfee()));
                    break;
                case 9:
                    priceText.setText(PriceFormatter.formatTransferFee(houseItem.getTransferfee()));
                    break;
            }

            //面积
            if(adress.length() > 0)adress += "/";
            // The preceding line adds a slash only when something already precedes the area.
            adress += houseItem.getHousing_area();
            adress += "㎡";
            // A business transfer with neither outlet flag set replaces the whole address line
            // with the no-store text.
            if(type == 9 && houseItem.getIsoutlet() == 0 && houseItem.islightning == 0){
                addressText.setText("无门店");
            }else{
                addressText.setText(adress);
            }

            // The bean rides in a keyed tag and is read back at click time, so the listener opens
            // the item currently bound to this view; the type comes from the enclosing call.
            parentLayout.setTag(R.id.selected_item, houseItem);
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HouseListItemBean housetem = (HouseListItemBean) v.getTag(R.id.selected_item);
                    InformationPublicDetailActivity.launchActivity(context, housetem.getId(), type);
                }
            });
            // Two columns show distance to the user, computed only when a position exists and both
            // latitudes are non-zero; one column shows the month and day of modified_time, which
            // is in seconds and scaled to milliseconds. For read count 12 and a distance string d
            // the line reads "12次浏览/d"; without extra text it is just "12次浏览".
            String timeText1 = "";
            if(spanCount == 2){
                if(location != null && location.getLatitude() != 0.0 && houseItem.latitude != 0.0) {
                    timeText1 = AppHelper.formatGeoDistance(location.getLongitude(), location.getLatitude(), houseItem.longitude, houseItem.latitude);
                }
            }else {
                timeText1 = DateUtils2.formatMonthDay(houseItem.modified_time * 1000L);
            }
            String text = timeText1.equals("")? houseItem.getReadcount() + "次浏览":houseItem.getReadcount() + "次浏览/" + timeText1;
            timeText.setText(text);
        }

        /**
         * When recommended, the title is prefixed with the marker and a space, and the marker's
         * eight characters are drawn as the badge span. The marker is appended first, so indexOf
         * finds it at 0 and the span covers 0 to 8.
         */
        public final void setTitleWithRecom(HouseListItemBean item, TextView tv){
            if(item.getRecommend() == 1){
                StringBuilder sb = new StringBuilder();
                sb.append(RECOM_PREFIX);
                sb.append(" ");
                sb.append(item.getTitle());

                SpannableString ss = new SpannableString(sb);
                int i = sb.indexOf(RECOM_PREFIX);
                int l = i + RECOM_LENGTH;
                if(i >= 0) {
                    ss.setSpan(recomSpan, i, l, 1);
                    tv.setText(ss);
                }
            }else {
                tv.setText(item.getTitle());
            }
        }
    }

    /**
     * Car listing card on the same layout as the house card, bound from a CarSpecificListBean and
     * opening the detail screen with type 5.
     */
    public class CarHolder extends RecyclerView.ViewHolder{
        public ImageView coverImage;
        public TextView titleText;
        public TextView addressText;
        public TextView priceText;
        public LinearLayout parentLayout;
        public ImageView videoIcon;
        public TextView timeText;
        public Drawable recomFlag;
        public CenteredImageSpan recomSpan;
        public ImageView doneIcon;

        public CarHolder(View itemView){
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.used_item_img);
            titleText = (TextView) itemView.findViewById(R.id.used_item_title);
            addressText = (TextView) itemView.findViewById(R.id.used_item_address);
            priceText = (TextView) itemView.findViewById(R.id.used_item_price);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            videoIcon = (ImageView) itemView.findViewById(R.id.video_play_iv);
            timeText = (TextView) itemView.findViewById(R.id.time_distance_tv);
            recomFlag = context.getDrawable(R.mipmap.information_recom_flag_iv);
            recomFlag.setBounds(0, 0, recomFlag.getMinimumWidth(), recomFlag.getMinimumHeight());
            recomSpan = new CenteredImageSpan(recomFlag);
            doneIcon = itemView.findViewById(R.id.done_icon);
        }

        /**
         * Binds a CarSpecificListBean; any other payload leaves the card's previous content.
         */
        private void initData(ProductIndexEntity data) {
            if (data == null) return;
            Object obj = data.getDataObject();
            if(!(obj instanceof CarSpecificListBean))return;
            CarSpecificListBean carItem = (CarSpecificListBean) data.getDataObject();

            imageLoader.loadImageAdaptive(coverImage,carItem.image);
            setTitleWithRecom(carItem, titleText);
            if(!TextTimeUtils.isEmptyOrNull(carItem.video)){
                videoIcon.setVisibility(View.VISIBLE);
            }else{
                videoIcon.setVisibility(View.GONE);
            }
            String adress = "";
            if(!TextTimeUtils.isEmptyOrNull(carItem.district)){
                adress += carItem.district;
            }
            // Mileage is joined with a slash only when a district precedes it; with district "A"
            // the line is "A/" followed by the formatted mileage, and without a district only the
            // mileage.
            if(!TextTimeUtils.isEmptyOrNull(carItem.mileage)){
                adress += (adress.isEmpty() ? "" : "/") + PriceFormatter.formatMileage(carItem.mileage);
            }
            addressText.setText(adress);
            priceText.setText(PriceFormatter.formatPrice(carItem.price));
            // Unlike the house card, only a flag of exactly 1 shows the done icon.
            doneIcon.setVisibility(carItem.done_flag==1? View.VISIBLE:View.GONE);

            parentLayout.setTag(R.id.selected_item, carItem);
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CarSpecificListBean item = (CarSpecificListBean) v.getTag(R.id.selected_item);
                    InformationPublicDetailActivity.launchActivity(context, item.id, 5);
                }
            });
            String timeText1 = "";
            if(spanCount == 2){
                if(location != null && location.getLatitude() != 0.0 && carItem.latitude != 0.0) {
                    timeText1 = AppHelper.formatGeoDistance(location.getLongitude(), location.getLatitude(), carItem.longitude, carItem.latitude);
                }
            }else {
                // modified_time is a string of seconds here; an empty or null value becomes 0
                // before scaling to milliseconds.
                timeText1 = DateUtils2.formatMonthDay((TextTimeUtils.isEmptyOrNull(carItem.modified_time) ? 0L : Long.parseLong(carItem.modified_time)) * 1000L);
            }
            String text = timeText1.equals("")? carItem.readcount + "次浏览":carItem.readcount + "次浏览/" + timeText1;
            timeText.setText(text);
        }

        /**
         * Same badge construction as the house card, using this holder's span and the car's
         * recommend flag and title.
         */
        public final void setTitleWithRecom(CarSpecificListBean item, TextView tv){
            if(item.recommend == 1){
                StringBuilder sb = new StringBuilder();
                sb.append(RECOM_PREFIX);
                sb.append(" ");
                sb.append(item.title);

                SpannableString ss = new SpannableString(sb);
                int i = sb.indexOf(RECOM_PREFIX);
                int l = i + RECOM_LENGTH;
                if(i >= 0) {
                    ss.setSpan(recomSpan, i, l, 1);
                    tv.setText(ss);
                }
            }else {
                tv.setText(item.title);
            }
        }
    }

    /**
     * Trip card. Tapping the card opens the trip detail; the phone button asks for login first and
     * then offers to dial the trip's mobile number. Both read the trip from a keyed tag set in
     * initData.
     */
    public class PrivoTecHolder extends RecyclerView.ViewHolder  {
        public Dialog shareDialog;
        public LinearLayout bottomMethodLayout;
        public View mainItem;
        public ImageView userHead;
        public TextView userName;
        public ImageView userSex;
        public ImageView driverValid;
        public TextView pTime;
        public TextView startDate;
        public TextView startHourMinute;
        public TextView startAddress;
        public TextView endAddress;
        public TextView leftCount;
        public TextView leftCountLabel;
        public TextView descText;
        public View descLine;
        public View addTripButton;
        public ImageView addTripIcon;
        public TextView addTripLabel;
        public View callPhoneButton;
        public ImageView callPhoneIcon;
        public TextView callPhoneLabel;
        public TextView brandText;
        public TextView licenseText;
        public ImageView tripTypeIcon;
        public ImageView tripSuccessIcon;
        public View tripErrorView;
        public View headLine;
        public View brandLayout;

        public PrivoTecHolder(View itemView){
            super(itemView);
            bottomMethodLayout = (LinearLayout) itemView.findViewById(R.id.privotec_bottom_method_layout);
            mainItem = itemView.findViewById(R.id.privotec_main_item_trip_main);
            userHead = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_userhead);
            userName = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_username);
            userSex = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_usersex);
            driverValid = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_drivervalite);
            pTime = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_ptime);
            startDate = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_startTime_date);
            startHourMinute = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_startTime_hm);
            startAddress = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_startaddress);
            endAddress = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_endaddress);
            leftCount = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_leftcount);
            leftCountLabel = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_leftcount_label);
            descText = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_desc);
            descLine = itemView.findViewById(R.id.privotec_main_item_trip_desc_line);
            addTripButton = itemView.findViewById(R.id.privotec_main_item_trip_addtrip_btn);
            addTripIcon = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_addtrip_btn_icon);
            addTripLabel = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_addtrip_btn_label);
            callPhoneButton = itemView.findViewById(R.id.privotec_main_item_trip_callphone_btn);
            callPhoneIcon = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_callphone_btn_icon);
            callPhoneLabel = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_callphone_btn_label);
            brandText = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_brand);
            licenseText = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_license);
            tripTypeIcon = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_triptype);
            // The trip type badge is 40dp wide with a 78 to 115 aspect; at 120 px wide it is 120 *
            // 115 / 78 = 176 px tall after truncation.
            int iconWidth = NavigationBarUtils.dpToPx(context,40);
            tripTypeIcon.getLayoutParams().width = iconWidth;
            tripTypeIcon.getLayoutParams().height = (int) (iconWidth * 115 / 78.0f);
            tripSuccessIcon = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_tripsuccess);
            tripErrorView = itemView.findViewById(R.id.privotec_main_item_trip_error);
            // Both action buttons get the same outlined style once, at construction.
            ViewStyles.styleOrangeOutlineButton(addTripButton);
            ViewStyles.styleOrangeOutlineButton(callPhoneButton);
            headLine = itemView.findViewById(R.id.privotec_main_item_trip_head_line);
            brandLayout = itemView.findViewById(R.id.privotec_main_item_trip_brand_ly);
            mainItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrivoTecTripListBean tripBean = (PrivoTecTripListBean) v.getTag(R.id.selected_item);
                    PrivoTecTripDetailActivity.launchTripDetail(context, tripBean);
                }
            });
            callPhoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The trip is read inside the login callback from the captured button, so it
                    // is whichever trip the button is bound to when login completes; an empty
                    // number shows a toast instead of the dialog.
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean usrBean) {
                            PrivoTecTripListBean tripBean = (PrivoTecTripListBean) v.getTag(R.id.selected_item);
                            if (!TextTimeUtils.isEmptyOrNull(tripBean.getMobile())) {
                                showCallDialog(tripBean.getMobile());
                            } else {
                                AppToast.showShort(context, "电话号码是空的");
                            }
                        }
                    });
                }
            });
            // The add-trip button is hidden on every card, although initData still sets its icon,
            // label and tag.
            addTripButton.setVisibility(View.GONE);
        }

        /**
         * Keeps the dialog in shareDialog so its confirm callback can dismiss it before dialing.
         */
        public final void showCallDialog(final String phone){
            shareDialog = DialogHelper.Dialogs.showCallPhoneDialog(context, phone, new VoidCallback() {
                @Override
                public void onCallBack() {
                    shareDialog.dismiss();
                    //拨打电话
                    String num = StringFormatter.getPhoneCallText(context, phone);
                    // ACTION_DIAL opens the dialer with the number filled in; the user still
                    // confirms the call there.
                    Intent it = new Intent("android.intent.action.DIAL", Uri.parse(num));
                    // Starting an activity from a context that is not an Activity requires a new
                    // task flag.
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                }
            });
        }

        /**
         * Binds a PrivoTecTripListBean; other payloads leave the card as it was. Trip type 1 marks
         * a driver trip: counts use the seat unit, brand and licence show, and the verified badge
         * follows driver type 1. Any other trip type is counted in people with the vehicle details
         * hidden.
         */
        public void initData(ProductIndexEntity data){
            if (data == null) return;
            Object obj = data.getDataObject();
            if(obj instanceof PrivoTecTripListBean){
                PrivoTecTripListBean tripBean = (PrivoTecTripListBean) data.getDataObject();
                ImageLoader.getInstance().loadImageAdaptive(userHead,tripBean.getTripUserHead());
                userName.setText(tripBean.getDriverConacter());
                // Sex 1 and 2 pick the two icons; any other value hides the icon.
                if(tripBean.getSex() == 1){
                    userSex.setVisibility(View.VISIBLE);
                    userSex.setImageResource(R.mipmap.cs_forum_detail_man);
                }else if(tripBean.getSex() == 2){
                    userSex.setVisibility(View.VISIBLE);
                    userSex.setImageResource(R.mipmap.cs_forum_detail_woman);

                }else {
                    userSex.setVisibility(View.GONE);
                }
                String aunit = "";
                if(tripBean.getTripType() == 1){
                    tripTypeIcon.setImageResource(R.mipmap.privotec_driver_flag);
                    aunit = "座";
                    brandText.setVisibility(View.VISIBLE);
                    licenseText.setVisibility(View.VISIBLE);
                    if(tripBean.getDriverType() == 1){
                        driverValid.setVisibility(View.VISIBLE);
                    }else {
                        driverValid.setVisibility(View.GONE);
                    }
                    // The head line and brand row show only when brand or licence has text.
                    if(TextTimeUtils.isEmptyOrNull(tripBean.getBrand()) && TextTimeUtils.isEmptyOrNull(tripBean.getLicense())){
                        headLine.setVisibility(View.GONE);
                        brandLayout.setVisibility(View.GONE);
                    }else {
                        headLine.setVisibility(View.VISIBLE);
                        brandLayout.setVisibility(View.VISIBLE);

                    }
                }else {
                    tripTypeIcon.setImageResource(R.mipmap.privotec_passenger_flag);
                    driverValid.setVisibility(View.GONE);
                    aunit = "人";
                    brandText.setVisibility(View.GONE);
                    licenseText.setVisibility(View.GONE);
                    headLine.setVisibility(View.GONE);
                    brandLayout.setVisibility(View.GONE);

                }
                pTime.setText(DateUtils.formatTimeAgo(tripBean.getRefreshTime()));
                if(!TextTimeUtils.isEmptyOrNull(tripBean.getStartTime())){
                    // The start time is expected as a date and a time separated by a space; the
                    // first part goes through formatDayLabelShort and the second is shown as
                    // given. An empty start time clears both fields.
                    String[] times = tripBean.getStartTime().split(" ");
                    startDate.setText(DateUtils.formatDayLabelShort(times[0]));
                    startHourMinute.setText(times[1]);
                }else {
                    startDate.setText("");
                    startHourMinute.setText("");
                }
                startAddress.setText("从\t\t" + tripBean.getStartAddress());
                String to = "到" + "\t" + "\t" ;

                endAddress.setText(to+ tripBean.getEndAddress());
                // Counts above 4 are capped for display: 6 free seats on a driver trip show "4"
                // with "座以上", while 3 shows "3" with "座".
                if(tripBean.getLeftcount() > 4 ){
                    leftCountLabel.setText(aunit + "以上");
                    leftCount.setText("4");

                }else {
                    leftCount.setText(tripBean.getLeftcount() + "");
                    leftCountLabel.setText(aunit );

                }

                // The description and its divider are shown or hidden together.
                if(TextTimeUtils.isEmptyOrNull(tripBean.getDesc())){
                    descText.setVisibility(View.GONE);
                    descLine.setVisibility(View.GONE);
                }else {
                    descText.setVisibility(View.VISIBLE);
                    descText.setText(tripBean.getDesc());
                    descLine.setVisibility(View.VISIBLE);
                }
                brandText.setText(tripBean.getBrand());
                licenseText.setText(tripBean.getLicense());
                mainItem.setTag(R.id.selected_item,tripBean);
                // addtripflag 1 labels the button as cancel and any other value as add.
                if(tripBean.getAddtripflag() == 1){
                    addTripIcon.setImageResource(R.mipmap.privotec_cancel_btnicon);
                    addTripLabel.setText(R.string.privotec_trip_cancel);
                }else {
                    addTripIcon.setImageResource(R.mipmap.privotec_add_btnicon);
                    addTripLabel.setText(R.string.privotec_trip_add);
                }
                addTripButton.setTag(R.id.selected_item,tripBean);
                callPhoneButton.setTag(R.id.selected_item,tripBean);
                // All three status views are hidden before one is chosen, because holders are
                // recycled. Status 0 or 1 shows the refresh time, 2 the success icon, 4 the error
                // view, and any other value shows none of them.
                pTime.setVisibility(View.GONE);
                tripSuccessIcon.setVisibility(View.GONE);
                tripErrorView.setVisibility(View.GONE);
                if(tripBean.getTripStatu() == 1 || tripBean.getTripStatu() == 0){
                    pTime.setVisibility(View.VISIBLE);
                }else if(tripBean.getTripStatu() == 2){
                    tripSuccessIcon.setVisibility(View.VISIBLE);
                }else if(tripBean.getTripStatu() == 4){
                    tripErrorView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Full-time job card. Taps open the job detail by the jobid of the bean in the keyed tag. The
     * top badge span is built once here at 15dp height, keeping the drawable's aspect.
     */
    public class RecruitAllHolder extends RecyclerView.ViewHolder{
        public TextView descText;
        public TextView nameText;
        public TextView priceText;
        public TextView applyButtonText;
        public TextView companyText;
        public LinearLayout flagLayout;
        public LinearLayout rootLayout;
        public int paddingSmall;
        public int paddingTiny;
        public CenteredImageSpan topIconSpan;
        public int paddingFlag;

        public RecruitAllHolder(View itemView){
            super(itemView);
            descText = (TextView) itemView.findViewById(R.id.forjob_item_des_tv);
            nameText = (TextView) itemView.findViewById(R.id.forjob_item_name_tv);
            priceText = (TextView) itemView.findViewById(R.id.forjob_item_price_tv);
            applyButtonText = (TextView) itemView.findViewById(R.id.forjob_apply_btn_tv);
            companyText = (TextView) itemView.findViewById(R.id.forjob_company_tv);
            flagLayout = (LinearLayout) itemView.findViewById(R.id.forjob_flag_layout);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.recruit_alljob_root_layout);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecruitJobBean bean = (RecruitJobBean) v.getTag(R.id.selected_item);
                    RecruitForJobDetailsMainActivity.start(context,bean.jobid);
                }
            });
            // Paddings of 10dp and 5dp frame the apply button; 8dp is the top padding of the label
            // row when labels exist.
            paddingSmall = NavigationBarUtils.dpToPx(context,10);
            paddingTiny = NavigationBarUtils.dpToPx(context, 5);
            paddingFlag = NavigationBarUtils.dpToPx(context,8);
            Drawable topIcon = context.getDrawable(R.mipmap.recruit_totop_img);
            int iconHeight = NavigationBarUtils.dpToPx(context,15);
            // Width follows the drawable's aspect: a 60 by 30 minimum size scaled to 45 px height
            // becomes 90 px wide.
            topIcon.setBounds(0, 0, topIcon.getMinimumWidth() * iconHeight / topIcon.getMinimumHeight(), iconHeight);
            topIconSpan = new CenteredImageSpan(topIcon);
        }

        public final void setCompanyText(RecruitJobBean item, TextView tv){
            tv.setText(item.companyName);
        }

        /**
         * Binds a RecruitJobBean; other payloads leave the card as it was.
         */
        public void bindRecruit(ProductIndexEntity data,int position){
            if (data == null) return;
            Object obj = data.getDataObject();
            if(!(obj instanceof RecruitJobBean))return;
            RecruitJobBean bean = (RecruitJobBean) data.getDataObject();

            nameText.setText(bean.title);
            priceText.setText(bean.salary);
            rootLayout.setTag(R.id.selected_item,bean);
            // The apply button is styled and labelled by the applied flag, then hidden on every
            // card.
            if(bean.applyfor == 0){
                ViewStyles.applyBackgroundPaddedRadius(applyButtonText,paddingSmall,paddingTiny,paddingSmall,paddingTiny);

                applyButtonText.setTextColor(context.getResources().getColor(android.R.color.white));
                applyButtonText.setText("投简历");
            }else {
                applyButtonText.setText("已申请");
            }
            RecruitListHelper.styleTagView(context,applyButtonText,bean.applyfor == 1,paddingSmall,paddingTiny,paddingSmall,paddingTiny);
            applyButtonText.setVisibility(View.GONE);
            // Views and relative time are separated by a bar.
            descText.setText(bean.view_count + "次浏览" + "|" + DateUtils.formatTimeAgo(bean.reftime));
            setCompanyText(bean,companyText);

            // With topFlag 1 the name becomes "[#top] title" and its first six characters are
            // drawn as the top badge; otherwise the plain title is set.
            StringBuilder sb = new StringBuilder();
            if (bean.topFlag==1){
                sb.append(TOP_PREFIX);
                sb.append(" ");
            }
            sb.append(bean.title);
            SpannableString ss = new SpannableString(sb);

            int i = sb.indexOf(TOP_PREFIX);
            int l = i + TOP_LENGTH;
            if(i >= 0) {
                ss.setSpan(topIconSpan, i, l, 1);
            }
            nameText.setText(ss);

            // Up to three welfare labels become coloured tags, rebuilt from scratch on each bind;
            // an empty or null list hides the row and removes its top padding.
            List<RecruitWelfareBean> welfares = bean.label;
            if(welfares != null && welfares.size() > 0){
                flagLayout.removeAllViews();
                flagLayout.setVisibility(View.VISIBLE);
                flagLayout.setPadding(0,paddingFlag,0,0);
                // The tag count is the smaller of 3 and the label count, so five labels give three
                // tags.
                int count = 3;
                if(bean.label.size() < 3){
                    count = bean.label.size();
                }
                for(int j = 0; j < count; j++){
                    TextView flaTv = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    if(j != count - 1){
                        // A 5 px gap follows every tag except the last.
                        layoutParams.rightMargin = 5;
                    }
                    flaTv.setText(bean.label.get(j).n);
                    flaTv.setGravity(Gravity.CENTER);
                    flaTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    flaTv.setMaxLines(1);
                    // The background is mutated before tinting, so the colour from b applies to
                    // this tag only and not to other views built from the same drawable; c, when
                    // present, overrides the white text.
                    if(!TextTimeUtils.isEmptyOrNull(bean.label.get(j).b)) {
                        ((GradientDrawable)flaTv.getBackground().mutate()).setColor(Color.parseColor("#" + bean.label.get(j).b));
                    }
                    flaTv.setTextColor(context.getResources().getColor(android.R.color.white));
                    if(!TextTimeUtils.isEmptyOrNull(bean.label.get(j).c)) {
                        flaTv.setTextColor(Color.parseColor("#" + bean.label.get(j).c));
                    }
                    // Converting 10dp to pixels and back yields about 10, which setTextSize reads
                    // as sp.
                    flaTv.setTextSize(NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context, 10)));
                    flaTv.setLayoutParams(layoutParams);
                    flagLayout.addView(flaTv);
                }
            }else{
                flagLayout.setPadding(0,0,0,0);
                flagLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marker text that title builders replace with image spans; each length fixes how many
     * characters a span covers, 6 for the top marker and 8 for the recommend marker.
     */
    private final String TOP_PREFIX = "[#top]";
    private final int TOP_LENGTH = TOP_PREFIX.length();
    private final String RECOM_PREFIX = "[#recom]";
    private final int RECOM_LENGTH = RECOM_PREFIX.length();

    /**
     * Part-time job card: the name carries an optional top badge in front and a part-time badge at
     * the end, and the company name gets a certification badge when buyVip is 1.
     */
    public class RecruitPartHolder extends RecyclerView.ViewHolder{
        public TextView descText;
        public TextView nameText;
        public TextView priceText;
        public TextView applyButtonText;
        public TextView companyText;
        public LinearLayout rootLayout;
        public CenteredImageSpan partTimeIcon;
        public CenteredImageSpan vipIcon;
        public CenteredImageSpan topIconSpan;
        public int paddingFlag;
        public int paddingTiny;

        public RecruitPartHolder(View itemView){
            super(itemView);
            descText = (TextView) itemView.findViewById(R.id.forjob_item_des_tv);
            nameText = (TextView) itemView.findViewById(R.id.forjob_item_name_tv);
            priceText = (TextView) itemView.findViewById(R.id.forjob_item_price_tv);
            applyButtonText = (TextView) itemView.findViewById(R.id.forjob_apply_btn_tv);
            companyText = (TextView) itemView.findViewById(R.id.forjob_company_tv);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.recruit_parttime_job_root_layout);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecruitJobBean bean = (RecruitJobBean) v.getTag(R.id.selected_item);
                    RecruitForJobDetailsMainActivity.start(context,bean.jobid);
                }
            });
            // Paddings for the hidden apply button; the three badge spans are built once here,
            // scaled to 15dp, 14dp and 15dp heights with each drawable's aspect kept.
            paddingFlag = NavigationBarUtils.dpToPx(context,10);
            paddingTiny = NavigationBarUtils.dpToPx(context, 5);
            Drawable parttimeIcon = context.getDrawable(R.mipmap.recruit_parttime_img);
            int iconHeight = NavigationBarUtils.dpToPx(context,15);
            parttimeIcon.setBounds(0, 0, parttimeIcon.getMinimumWidth() * iconHeight / parttimeIcon.getMinimumHeight(), iconHeight);
            partTimeIcon = new CenteredImageSpan(parttimeIcon);
            Drawable vipPic = context.getDrawable(R.mipmap.recruit_opean_vip_img);
            int tagHeight = NavigationBarUtils.dpToPx(context, 14);
            vipPic.setBounds(0, 0, vipPic.getMinimumWidth() * tagHeight / vipPic.getMinimumHeight(), tagHeight);
            vipIcon = new CenteredImageSpan(vipPic);
            Drawable topIcon = context.getDrawable(R.mipmap.recruit_totop_img);
            int iconHeight1 = NavigationBarUtils.dpToPx(context,15);
            topIcon.setBounds(0, 0, topIcon.getMinimumWidth() * iconHeight1 / topIcon.getMinimumHeight(), iconHeight1);
            topIconSpan = new CenteredImageSpan(topIcon);


        }
        /**
         * Markers used only by this holder; the certification marker is 10 characters and the
         * part-time marker 11.
         */
        private final String CERTIF_PREFIX = "[#certifi]";
        private final int CERTIF_LENGTH = CERTIF_PREFIX.length();
        private final String PARTIME_PREFIX = "[#parttime]";
        private final int PARTTIME_LENGTH = PARTIME_PREFIX.length();
        /**
         * With buyVip 1 the company reads "[#certifi] name" and the marker is drawn as the VIP
         * icon; any other value shows the plain company name.
         */
        private void setCompanyText(RecruitJobBean item, TextView tv){
            if(item.buyVip == 1){
                StringBuilder sb = new StringBuilder();
                sb.append(CERTIF_PREFIX);
                sb.append(" ");
                sb.append(item.companyName);
                SpannableString ss = new SpannableString(sb);

                int i = sb.indexOf(CERTIF_PREFIX);
                int l = i + CERTIF_LENGTH;
                if(i >= 0) {
                    ss.setSpan(vipIcon, i, l, 1);
                    tv.setText(ss);
                }
            }else {
                tv.setText(item.companyName);
            }
        }

        /**
         * Binds a RecruitJobBean; other payloads leave the card as it was. The apply button is
         * labelled and styled but hidden, as on the full-time card.
         */
        public void bindPartTime(ProductIndexEntity data,int position){
            if (data == null) return;
            Object obj = data.getDataObject();
            if(!(obj instanceof RecruitJobBean))return;
            RecruitJobBean bean = (RecruitJobBean) data.getDataObject();

            rootLayout.setTag(R.id.selected_item,bean);
            if(bean.applyfor == 0){
                applyButtonText.setText("投简历");
            }else {
                applyButtonText.setText("已申请");
            }
            RecruitListHelper.styleTagView(context,applyButtonText,bean.applyfor == 1,paddingFlag,paddingTiny,paddingFlag,paddingTiny);
            applyButtonText.setVisibility(View.GONE);
            // For topFlag 1 and title "X" the text is "[#top] X [#parttime]": the top span covers
            // 0 to 6 and the part-time span 9 to 20. Without the flag only the trailing span is
            // set.
            StringBuilder sb = new StringBuilder();
            if (bean.topFlag==1){
            sb.append(TOP_PREFIX);
            sb.append(" ");
        }
            sb.append(bean.title);
            sb.append(" ");
            sb.append(PARTIME_PREFIX);
        SpannableString ss = new SpannableString(sb);

        int i = sb.indexOf(PARTIME_PREFIX);
        int l = i + PARTTIME_LENGTH;
        if(i >= 0) {
            ss.setSpan(partTimeIcon, i, l, 1);
        }

        int j = sb.indexOf(TOP_PREFIX);
        int n = j + TOP_LENGTH;
        if(j >= 0) {
            ss.setSpan(topIconSpan, j, n, 1);
        }
        nameText.setText(ss);
        priceText.setText(bean.salary);
        // Views count and relative time are concatenated directly here, with no separator between
        // them.
        descText.setText(bean.view_count + "次浏览" + DateUtils.formatTimeAgo(bean.reftime));
        setCompanyText(bean,companyText);
        }
    }

    /**
     * Second-hand goods card on the shared listing layout; taps open the detail screen with type
     * 7.
     */
    public class SecondHandHolder extends RecyclerView.ViewHolder{
        public ImageView coverImage;
        public ImageView videoIcon;
        public TextView titleText;
        public TextView addressText;
        public TextView priceText;
        public TextView timeText;
        public LinearLayout parentLayout;
        public Drawable recomFlag;
        public CenteredImageSpan recomSpan;

        public SecondHandHolder(View itemView){
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.used_item_img);
            videoIcon = (ImageView) itemView.findViewById(R.id.video_play_iv);
            titleText = (TextView) itemView.findViewById(R.id.used_item_title);
            addressText = (TextView) itemView.findViewById(R.id.used_item_address);
            priceText = (TextView) itemView.findViewById(R.id.used_item_price);
            timeText = (TextView) itemView.findViewById(R.id.time_distance_tv);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            recomFlag = context.getDrawable(R.mipmap.information_recom_flag_iv);
            recomFlag.setBounds(0, 0, recomFlag.getMinimumWidth(), recomFlag.getMinimumHeight());
            recomSpan = new CenteredImageSpan(recomFlag);
        }
        /**
         * Binds a UsedListItemBean: price from the item price, recommend badge on the title, video
         * icon when a video is present, then the address, tap target and time line.
         */
        private void initData(ProductIndexEntity data) {
            if (data == null) return;
            Object obj = data.getDataObject();
            if(!(obj instanceof UsedListItemBean))return;
            final UsedListItemBean secondItem = (UsedListItemBean) data.getDataObject();
            ImageLoader.getInstance().loadImageAdaptive(coverImage,secondItem.getImage());
            priceText.setText(PriceFormatter.formatPrice(secondItem.getPrice()));
            setTitleWithRecom(secondItem, titleText);

            if(!TextTimeUtils.isEmptyOrNull(secondItem.getVideo())){
                videoIcon.setVisibility(View.VISIBLE);
            }else{
                videoIcon.setVisibility(View.GONE);
            }
            // The slash is appended together with the district, so without a district the line
            // holds only the formatted condition.
            String adress = "";
            if(!TextTimeUtils.isEmptyOrNull(secondItem.getDistrict())){
                adress += secondItem.getDistrict();
                adress += "/";
            }
            adress += FormatUtils.formatConditionLevel(secondItem.getOld());
            addressText.setText(adress);
            parentLayout.setTag(R.id.selected_item,secondItem);
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UsedListItemBean usedItem = (UsedListItemBean) v.getTag(R.id.selected_item);
                    InformationPublicDetailActivity.launchActivity(context, usedItem.getId(), 7);
                }
            });
            String timeText1 = "";
            // Same distance-or-date rule as the house card, using seconds scaled to milliseconds
            // for the date.
            if(spanCount == 2){
                if(location != null && location.getLatitude() != 0.0 && secondItem.latitude != 0.0) {
                    timeText1 = AppHelper.formatGeoDistance(location.getLongitude(), location.getLatitude(), secondItem.longitude, secondItem.latitude);
                }
            }else {
                timeText1 = DateUtils2.formatMonthDay(secondItem.modified_time * 1000L);
            }
            String text = timeText1.equals("")? secondItem.getReadcount() + "次浏览":secondItem.getReadcount() + "次浏览/" + timeText1;
            timeText.setText(text);
        }

        /**
         * Same badge construction as the house card, using this holder's span.
         */
        public final void setTitleWithRecom(UsedListItemBean item, TextView tv){
            if(item.getRecommend() == 1){
                StringBuilder sb = new StringBuilder();
                sb.append(RECOM_PREFIX);
                sb.append(" ");
                sb.append(item.getTitle());

                SpannableString ss = new SpannableString(sb);
                int i = sb.indexOf(RECOM_PREFIX);
                int l = i + RECOM_LENGTH;
                if(i >= 0) {
                    ss.setSpan(recomSpan, i, l, 1);
                    tv.setText(ss);
                }
            }else {
                tv.setText(item.getTitle());
            }
        }
    }

    /**
     * Spacer row whose height is set per bind.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder{

        public LinearLayout emptyLayout;

        public EmptyHolder(View itemView){
            super(itemView);
            emptyLayout = (LinearLayout) itemView.findViewById(R.id.takeaway_empty_layout);
        }

        /**
         * Only an Integer payload resizes; the layout gets new LinearLayout params with full width
         * and that height in pixels.
         */
        public void setEmptyHeight(ProductIndexEntity data){
            if (data == null) return;
            Object obj = data.getDataObject();
            if(obj instanceof Integer){
                int height = (int) data.getDataObject();
                emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height));
            }
        }
    }

    /**自定义模板*/
    public class CubeHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        /**
         * Container where children are placed by their top and left margins rather than by flow.
         */
        public FrameLayout container;
        /**
         * Screen width in pixels, the base from which one grid unit is derived.
         */
        public int screenWidth;
        /**
         * Starting value for the smallest-row search, so a list whose rows all start below row 7
         * yields 7.
         */
        public int magicColumns=7;
        //缩小多少倍 默认8倍
        public float cornerRadius = 8.0f;
        public int unitWidth = 0;

        /**
         * Starts with a white container and takes the full screen width from the adapter's context
         * as the grid base.
         */
        public CubeHolder(Context context, @NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.custome_main_container);
            container.setBackgroundResource(R.color.white);
            screenWidth = NavigationBarUtils.getScreenWidth(HomeFeedAdapter.this.context);
            unitWidth = screenWidth;
        }

        // 取各项起始行中的最小值
        private int spaceTopLine(List<PublicLinkEntity> links) {
            // Returns the smallest start row among links with magic data, so the grid can be
            // shifted up to drop empty rows above the first cell. Starts with fewer than two
            // comma-separated parts are skipped, and a null or empty list gives 0. For starts
            // "2,0" and "3,4" the result is 2.
            int top = magicColumns;
            if(links == null || links.isEmpty())return 0;
            for(PublicLinkEntity linkEntity : links){
                EbussinessFloorMagicEntity magic_data = linkEntity.getMagic_data();
                if(magic_data != null){
                    String epos = magic_data.getBpos();//a,b
                    String[] sizes = epos.split(",");
                    if(sizes.length < 2)continue;//数据不规矩
                    int rowOffs = Integer.parseInt(sizes[0]);
                    if(rowOffs < top) top = rowOffs;
                }
            }
            return top;
        }
        //坐标换算
        public final EbussinessMagicPosData calcMagicPos(PublicLinkEntity linkEntity,int spaceTop) {
            // Converts grid units to pixels, one unit being screenWidth divided by the divisor
            // field. For a 1080 px screen and divisor 8 one unit is 135 px, so start "3,2" with
            // spaceTop 2, width 4 and height 2 gives top 135, left 270, width 540 and height 270.
            // Missing magic data, an empty start or end, or a start with fewer than two parts
            // gives null, and bindItems skips that link.
            if(linkEntity == null)return null;
            float scale = screenWidth / cornerRadius;
            EbussinessFloorMagicEntity magic_data = linkEntity.getMagic_data();
            if(magic_data != null){
                String bpos = magic_data.getBpos();
                if(TextTimeUtils.isEmptyOrNull(bpos))return null;
                String epos = magic_data.getEpos();
                if(TextTimeUtils.isEmptyOrNull(epos))return null;
                String[] sizes = bpos.split(",");
                if(sizes.length < 2)return null;
                EbussinessMagicPosData posData = new EbussinessMagicPosData();

                int rowOffs = Integer.parseInt(sizes[0]);//行数
                int bottomOffs = Integer.parseInt(sizes[1]);//列偏移格数
                rowOffs -= spaceTop;//减去最顶部空
                // A row above the shifted top is clamped to 0.
                if(rowOffs < 0) rowOffs = 0;
                posData.setMarginLeft((int) (bottomOffs * scale));
                posData.setMarginTop((int) (rowOffs * scale));
                posData.setHeight((int) (magic_data.getH() * scale));
                posData.setWidth((int) (magic_data.getW() * scale));
                return posData;
            }
            return null;
        }

        /**
         * Rebuilds the grid: children are removed even when the new list is empty, but a null list
         * leaves the old ones. A non-zero count replaces the divisor and stays on the holder for
         * later binds. Each placed link gets its own child carrying the link in a keyed tag and
         * this holder as click handler.
         */
        public void bindItems(List<PublicLinkEntity> items,int cornerr) {
            if(items == null)return;
            container.removeAllViews();
            if(items.isEmpty())return;
            if(cornerr != 0)cornerRadius = cornerr * 1.0f;
            int spacetop = spaceTopLine(items);
            for(PublicLinkEntity linkEntity : items) {
                EbussinessMagicPosData magicPos = calcMagicPos(linkEntity, spacetop);
                if(magicPos == null)continue;
                View child = createIV(magicPos);
                child.setTag(R.id.selected_position, linkEntity);
                child.setOnClickListener(this);
                ImageView imageView = child.findViewById(R.id.ebussiness_img_iv);
                ImageLoader.getInstance().loadImageWithCallback(context,imageView,null,linkEntity.getPic(),null,null,0,0,null);
                ImageView playV = child.findViewById(R.id.ebussiness_play_iv);
                playV.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Links whose mapping type is "79" show the play overlay; all others hide it.
                if(linkEntity.getMapping() != null && "79".equals(linkEntity.getMapping().getType())) {
                    playV.setVisibility(View.VISIBLE);
                }else {
                    playV.setVisibility(View.GONE);
                }
                container.addView(child);
            }
        }


        /**
         * Inflates one cell sized and offset from posData. The play overlay is 40dp square unless
         * a third of the cell height is smaller: a 270 px tall cell with 40dp equal to 120 px
         * gives a 90 px overlay.
         */
        public View createIV(EbussinessMagicPosData posData){
            View child = LayoutInflater.from(context).inflate(R.layout.ebussiness_ad_item,null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(posData.getWidth(), posData.getHeight());
            params.setMargins(posData.getMarginLeft(),posData.getMarginTop(),0,0);
            child.setLayoutParams(params);

            int playerwh = NavigationBarUtils.dpToPx(context,40);
            int lt3 = (int)(posData.getHeight() / 3.0f);
            if(lt3 <= playerwh) playerwh = lt3;
            ImageView playV = child.findViewById(R.id.ebussiness_play_iv);
            playV.getLayoutParams().width = playerwh;
            playV.getLayoutParams().height = playerwh;

            ImageView imageView = child.findViewById(R.id.ebussiness_img_iv);
            imageView.getLayoutParams().width = posData.getWidth();
            imageView.getLayoutParams().height = posData.getHeight();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return child;
        }

        /**
         * Opens the link's mapping through the generic route; the link comes from the keyed tag
         * set in bindItems.
         */
        @Override
        public void onClick(View v) {
            PublicLinkEntity item = (PublicLinkEntity) v.getTag(R.id.selected_position);
            LinkRouter.launchPublicMapping(context, item.getTitle(), item.getMapping());
        }
    }



    /**
     * Read by the listing cards on their next bind; nothing is rebound here.
     */
    public  void setLocation(TencentLocation location) {
        this.location = location;
    }

    /**
     * 设置索引标签是否在第1页
     * @param isPageZero 是否在第1页
     */
    public void setIsPageZero(boolean isPageZero){
        // The banner clears this flag again on its next fill.
        this.isPageZero = isPageZero;
    }

    /**
     * Acts only on the most recently bound banner holder; nothing happens before one has been
     * bound.
     */
    public void startTimer(){
        if(adHolder != null) adHolder.startTime();
    }

    public void stopTimer(){
        if(adHolder != null) adHolder.stopTime();
    }

    /**
     * Read at tap time, so it can be set after the location row already exists.
     */
    public void setClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    public void setTypeSelectListener(OnTypeSelectListener listener){
        this.typeSelectListener = listener;
    }

    /**
     * Takes effect as cards rebind: 2 switches their extra text to distance, any other value to
     * date.
     */
    public void setSpanCount(int spanCount){this.spanCount = spanCount;}

    /**
     * Read at the next strip bind to preselect and scroll to the given entry.
     */
    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    /**
     * The list reference is kept as given, so later changes to it need the usual notify calls to
     * reach the view.
     */
    public HomeFeedAdapter(Context context, List items, int itemWidth, FragmentManager fragmentManager,int selectedType) {
        this.context = context;
        this.items = items;
        this.itemWidth = itemWidth;
        this.fragmentManager = fragmentManager;
        this.selectedType = selectedType;
        inflater = LayoutInflater.from(context);
        // Picture side is a quarter of itemWidth plus 10dp: itemWidth 1000 with 10dp equal to 30
        // px gives 250 + 30 = 280 px.
        imageSize = (int) (itemWidth / 4.0f) + NavigationBarUtils.dpToPx(context,10);
        // Created here, before any holder exists, because the text-and-picture holder constructors
        // attach it.
        linkClickListener = new TaggedLinkClickListener();
    }

    // 持有类型引用
    public AdHolder adHolder;
    /**
     * These fields, together with adHolder, are overwritten on every bind of their kind, so each
     * refers to the last bound holder, which may by now show another position or have been
     * recycled.
     */
    public ShortCutHolder shortCutHolder;
    public InformationTypeHolder informationTypeHolder;
    public OneBigTwoSmallHolder oneBigTwoSmallHolder;
    public OneBigTwoSmallNoTxtHolder oneBigTwoSmallNoTxtHolder;
    public TwoSmallOneBigHolder twoSmallOneBigHolder;
    public TwoSmallOneBigNoTxtHolder twoSmallOneBigNoTxtHolder;
    public TwoLineEightPicHolder twoLineEightPicHolder;
    public TwoLineEightPicNoTxtHolder twoLineEightPicNoTxtHolder;
    public TxtLeftPicRightHolder txtLeftPicRightHolder;
    public TxtRightPicLeftHolder txtRightPicLeftHolder;
    public ThreePicInLineHolder threePicInLineHolder;
    public Mode8TwoPicHolder mode8TwoPicHolder;
    public SecondHandHolder secondHandHolder;
    public CarHolder carHolder;
    public UsedHouseHolder usedHouseHolder;
    public LocationHolder locationHolder;
    public PrivoTecHolder privoTecHolder;
    public RecruitPartHolder recruitPartHolder;
    public RecruitAllHolder recruitAllHolder;
}
