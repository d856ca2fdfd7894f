package app.ebusiness;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.checkout.CouponHelper;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.DateUtils2;
import app.util2.DimensionUtil;
import app.util2.StringUtil;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbProductListFragment;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMagicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessMagicPosData;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import java.util.List;

public class EbussinessFloorAdapter4 extends RecyclerView.Adapter {

    public Context context;
    public FragmentManager fragmentManager;
    public EbussinessIndexBean indexBean;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public interface PopWindowCallback {
        void popWindow();
    }

    public List pageList;

    public AdBannerHolder adBanner;
    public PaintBuyTimeItemHolder paintBuyTimeItemHolder;

    public ScreenTypeListener screenTypeListener;

    /**
     * new Handler() binds to the looper of the thread that builds the adapter, so the adapter must
     * be built on a thread that has one.
     */
    public Handler handler = new Handler();

    public int itemPanicRemainWidth;

    public int screenType;

    public interface ClickCallback {
        void onClick();
    }

    public class ServiceBannerViewHolder extends RecyclerView.ViewHolder {
        public LimitScrollerView banner;
        public View rootView;
        public PopAdapter popAdapter;
        public ServiceBannerViewHolder(View view) {
            super(view);
            rootView = view;
            banner = view.findViewById(R.id.shop_dynamic_banner);
        }

        public void refreshData() {

            banner.setVisibility(View.VISIBLE);
            banner.setOnItemClickListener(new LimitScrollerView.ItemClickListener() {
                @Override
                public void onItemClick(Object entry) {

                    showServiceDescriptionPopWindow(banner, getIndexBean(EbussinessFloorAdapter4.this).getAnnouncement());
                }
            });
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showServiceDescriptionPopWindow(banner, getIndexBean(EbussinessFloorAdapter4.this).getAnnouncement());

                }
            });

            // The pop adapter is created only on the first binding of this holder. Later bindings
            // reuse it with the announcement list it was given then.
            if (popAdapter == null) {
                popAdapter = new PopAdapter(getContext(EbussinessFloorAdapter4.this), getIndexBean(EbussinessFloorAdapter4.this).getAnnouncement());
                banner.setDataAdapter(popAdapter);
                popAdapter.setListener(new PopAdapter.PopAdapterListener() {
                });

            }

            // With one or no announcement, scrolling is paused so a single entry does not cycle.
            if(getIndexBean(EbussinessFloorAdapter4.this).getAnnouncement().size()<=1){
                banner.pause();
            }else{
                banner.startScroll();
            }

        }

        private void showServiceDescriptionPopWindow(View targetView, final List list) {
            View popupView = LayoutInflater.from(getContext(EbussinessFloorAdapter4.this)).inflate(R.layout.find_product_detail_servicelist_popwindow, null);
            // Usable height is the screen height minus 110dp and the status bar. The sheet's top
            // margin is a third of it. For example, 2340 - 330 - 80 = 1930, which gives a margin
            // of 643.
            int height = DimensionUtil.getDisplayMetrics(getContext(EbussinessFloorAdapter4.this)).heightPixels - DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 110)
                    - DimensionUtil.getStatusBarHeight(getContext(EbussinessFloorAdapter4.this));

            final PopupWindow popupWindow = new PopupWindow(popupView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);

            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            // A PopupWindow needs a background drawable for outside touches and Back to dismiss
            // it. An empty BitmapDrawable meets that need without drawing anything.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            View mainView = popupView.findViewById(R.id.forum_rewardlist_pop_main);

            TextView titleTv = popupView
                    .findViewById(R.id.rewardList_pop_title);
            titleTv.setText("动态公告");

            // Tapping the dimmed area around the list closes the popup.
            mainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            final ListView listView = (ListView) popupView.findViewById(R.id.forum_rewardList_pop_listview);
            PopListAdapter adapter = new PopListAdapter(listView, list);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The tapped position is forwarded only when a listener is set. The popup
                    // closes either way.
                    if(getPositionClickListener(EbussinessFloorAdapter4.this)!=null)
                        getPositionClickListener(EbussinessFloorAdapter4.this).onClick(position);
                    popupWindow.dismiss();
                }
            });
            View closeBtn = popupView.findViewById(R.id.forum_rewardList_pop_close);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            // 显示消息列表的主页面
            LinearLayout reward_view = (LinearLayout) popupView.findViewById(R.id.forum_rewardlist_pop_secmain);
            RelativeLayout.LayoutParams reward_page = (RelativeLayout.LayoutParams) reward_view.getLayoutParams();
            reward_page.setMargins(0, height/3 , 0, 0);
            reward_view.setAnimation(AnimationUtils.loadAnimation(popupView.getContext(), R.anim.shopwindow_translate_in));
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.showAtLocation(targetView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public View emptyView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            // spaceHeight is used directly as a pixel height.
            emptyView.getLayoutParams().height = entity.getSpaceHeight();

        }
    }



    /**
     * Opens the item's mapping through the router, using the item captured when the listener was
     * made.
     */
    public class FloorItemClickListener implements View.OnClickListener{

        public EbussinessFloorModuleDataItemEntity mItem;

        public FloorItemClickListener(EbussinessFloorModuleDataItemEntity item){
            mItem = item;
        }

        @Override
        public void onClick(View v) {
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter4.this),mItem.getLink_title(), mItem.getMapping());
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardView cardView;
        public FrameLayout container;
        /**
         * rate is the number of grid columns. It defaults to 8 and is replaced on each binding
         * from the floor's num.
         */
        public float rate = 8;
        public int baseWidth;
        public int currentWidth;
        /**
         * Upper bound for the smallest-row search in spaceTopLine.
         */
        public int colNum = 7;

        public int mSideMargin = 0;

        /**
         * Builds one positioned tile. Its frame size and top/left margins come from posData, and
         * the cover image is cropped to fill that size.
         */
        public View createIV(EbussinessMagicPosData posData){

            View view = LayoutInflater.from(getContext(EbussinessFloorAdapter4.this)).inflate(R.layout.ebussiness_ad_item, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(posData.getWidth(), posData.getHeight());

            params.setMargins(posData.getMarginLeft(), posData.getMarginTop(), 0, 0);
            view.setLayoutParams(params);

            // The play icon is square, and its side is the smaller of 40dp and a third of the tile
            // height. For example, a 270px tile on a 3x screen gives min(120, 90) = 90.
            int px256 = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this),40);
            int pxHeight = (int)(posData.getHeight() / 3f);
            if(pxHeight <= px256) px256 = pxHeight;

            ImageView img = view.findViewById(R.id.ebussiness_play_iv);
            ViewGroup.LayoutParams iparams = img.getLayoutParams();
            iparams.width = px256;
            iparams.height = px256;

            ImageView imgroot = view.findViewById(R.id.ebussiness_img_iv);
            ViewGroup.LayoutParams iparams2 = imgroot.getLayoutParams();
            iparams2.width = posData.getWidth();
            iparams2.height = posData.getHeight();
            imgroot.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return view;
        }
        @Override
        public void onClick(View v) {
            EbussinessFloorModuleDataItemEntity mapping = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter4.this), mapping.getLink_title(), mapping.getMapping());
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            if (entity == null) return;

            // The side margin is applied before any early return, so the card spacing is set even
            // when there is no data. Only a positive margin narrows the grid. For example, 1080 -
            // 2*24 = 1032. With no margin, baseWidth keeps its previous value.
            mSideMargin = applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, entity.getMargin());
            if(mSideMargin > 0){
                baseWidth = DimensionUtil.getScreenWidth(getContext(EbussinessFloorAdapter4.this)) - mSideMargin * 2;
                currentWidth = baseWidth;
            }

            // Clears the tiles from an earlier binding before the empty-data check, so a recycled
            // holder never shows stale tiles.
            container.removeAllViews();
            EbussinessFloorModuleDataEntity dataEntity = entity.getModule_data();
            if (dataEntity == null || dataEntity.getData() == null || dataEntity.getData().isEmpty()) {
                return;
            }
            // num is the number of grid columns across baseWidth. Zero means the default of 8,
            // which avoids dividing by zero in caluteMagicData.
            int num = entity.getNum();
            if (num == 0) {
                rate = 8;
            }else{
                rate = num;
            }
            List<EbussinessFloorModuleDataItemEntity> dataEntityList = dataEntity.getData();
            //适应最小的值
            int minBpos = spaceTopLine(dataEntityList);


            for (EbussinessFloorModuleDataItemEntity item : dataEntityList) {

                EbussinessMagicPosData magicPosData = caluteMagicData(item, minBpos);
                View view = createIV(magicPosData);
                // onClick reads the item back from this tag, so the tag and the listener must be
                // set together.
                view.setTag(R.id.selected_position, item);
                view.setOnClickListener(this);
                ImageView itemView = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter4.this),
                        itemView, null, item.getPic(), null, null,0, 0, null);
                ImageView playView = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
                playView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Only items whose mapping type equals "79" show the play overlay. The overlay is
                // hidden for every other item or when there is no mapping.
                if(item.getMapping()!=null&&"79".equals(item.getMapping().getType())){
                    playView.setVisibility(View.VISIBLE);
                }else{
                    playView.setVisibility(View.GONE);
                }
                container.addView(view);


            }

        }

        /**
         * Finds the smallest starting row among the tiles, so they can be moved up. It returns 0
         * for a null or empty list. Otherwise it starts from colNum (7), so if every row is 7 or
         * more the result stays 7. Items with no magic data, or whose Bpos has fewer than two
         * values, are skipped. A non-numeric row makes Integer.parseInt throw
         * NumberFormatException.
         */
        private int spaceTopLine(List<EbussinessFloorModuleDataItemEntity> dataEntityList) {
            int result = colNum;//最小值
            if(dataEntityList == null || dataEntityList.isEmpty()){
                return 0;
            }
            for(EbussinessFloorModuleDataItemEntity itemEntity : dataEntityList){
                EbussinessFloorMagicEntity magicEntity = itemEntity.getMagic_data();
                if(magicEntity!=null){
                    String[] result1 = magicEntity.getBpos().split(",");
                    if(result1.length>=2){
                        int bpos = Integer.parseInt(result1[0]);
                        if(bpos < result){
                            result = bpos;
                        }
                    }
                }

            }

            return result;
        }

        /**
         * Converts one tile's grid cell into pixels. Each grid unit is baseWidth / rate, and both
         * offsets and both sizes are multiples of it. The first Bpos value is the row (top offset)
         * and the second is the column (left offset). For example, with baseWidth 1080, rate 8 and
         * Bpos "3,2" with spaceCol 1: a unit is 135, marginTop = (3-1)*135 = 270 and marginLeft =
         * 2*135 = 270. A 2x1 tile is then 270 wide and 135 high. It returns null when the item,
         * its magic data, Bpos or Epos is missing, or when Bpos has fewer than two values.
         */
        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity item, int spaceCol) {
            if(item == null) return null;
            float perWdh = baseWidth / rate;
            EbussinessFloorMagicEntity magicEntity = item.getMagic_data();
            if(magicEntity == null || StringUtil.isEmptyOrNull(magicEntity.getBpos()) || StringUtil.isEmptyOrNull(magicEntity.getEpos())){
                return null;
            }
            String[] result = magicEntity.getBpos().split(",");
            if(result.length >= 2){
                EbussinessMagicPosData eMagicPosData = new EbussinessMagicPosData();
                int bpos = Integer.parseInt(result[0]);
                int epos = Integer.parseInt(result[1]);
                // Moves every tile up by the smallest row found, so the floor has no empty band
                // above its first tile. A negative result is clamped to 0.
                int shiftedBpos = bpos - spaceCol;
                int newBpos = shiftedBpos >= 0 ? shiftedBpos : 0;
                int marginLeft = (int) (epos * perWdh);
                int marginTop = (int) (newBpos * perWdh);


                eMagicPosData.setMarginLeft(marginLeft);
                eMagicPosData.setMarginTop(marginTop);

                int imgHeight = (int) (magicEntity.getH() * perWdh);
                int imgWidth = (int) (magicEntity.getW() * perWdh);
                eMagicPosData.setHeight(imgHeight);
                eMagicPosData.setWidth(imgWidth);
                return eMagicPosData;
            }

            return null;
        }

        public AdViewHolder(Context context, View itemView) {
            super(itemView);

            container = (FrameLayout) itemView.findViewById(R.id.custome_main_container);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);

            // Before the first binding, the grid spans the full screen width.
            baseWidth = DimensionUtil.getScreenWidth(getContext(EbussinessFloorAdapter4.this));
            currentWidth = baseWidth;
        }

    }


    public class TabPagerAdapter extends FragmentPagerAdapter {
        public List<EbProductListFragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<EbProductListFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        /**
         * The page count follows the list given to the constructor, so the list must not be null.
         */
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ((EbProductListFragment) fragments.get(position)).getTitle();
        }
    }

    public class AssembleListHolder extends RecyclerView.ViewHolder {

        public SingleLineFlowLayout flowLayout;

        public AssembleListHolder(Context context, View itemView) {
            super(itemView);
            flowLayout = itemView.findViewById(R.id.list_fl);
        }

        public void refreshData(List<EbActivityProdListBean> data) {
            flowLayout.removeAllViews();
            if(data!=null&&!data.isEmpty()){
                // The loop stops once the layout holds three views, so at most three products are
                // shown.
                int maxCountNum = 3;
                for(EbActivityProdListBean bean:data){
                    View view = LayoutInflater.from(getContext(EbussinessFloorAdapter4.this)).inflate(R.layout.peldalin_template_discunt_item, null);
                    ImageView iv = view.findViewById(R.id.img_iv);
                    TextView nametetxt = view.findViewById(R.id.title_tv);
                    TextView pric = view.findViewById(R.id.price_tv);
                    TextView pre_pric = view.findViewById(R.id.pre_price_tv);
                    ImageLoader.getInstance().loadImageAdaptive(iv, bean.picture);
                    nametetxt.setText(bean.name);
                    CharSequence ssb = SpanFormatter.buildPriceSpan(getContext(EbussinessFloorAdapter4.this),bean.price, 16f, 11f);
                    pric.setText(ssb);
                    // The strike-through flag is ORed into the existing flags, so other paint
                    // flags on the old price are kept.
                    pre_pric.setPaintFlags(pre_pric.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    String tagOrderString = new StringBuilder().append(PriceFormatter.getPricePrefix()).append(CouponHelper.trimDecimal(bean.oldPrice)).toString();
                    pre_pric.setText(tagOrderString);
                    flowLayout.addView(view, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    if(flowLayout.getChildCount() == maxCountNum){
                        break;
                    }
                }
                flowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getRefreshClickCallback(EbussinessFloorAdapter4.this)!=null){
                            getRefreshClickCallback(EbussinessFloorAdapter4.this).onClick();
                        }
                    }
                });
            }
            // The root click is set even when there is no data, so the whole floor still forwards
            // to the refresh callback.
            flowLayout.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(getRefreshClickCallback(EbussinessFloorAdapter4.this)!=null){
                        getRefreshClickCallback(EbussinessFloorAdapter4.this).onClick();
                    }

                }
            });

        }
    }

    public class PanicBuyViewHolder extends RecyclerView.ViewHolder {

        public SingleLineFlowLayout flowLayout;
        public TextView countView;
        public long endTime;
        public PanicBuyViewHolder(Context context, View itemView) {
            super(itemView);
            flowLayout = itemView.findViewById(R.id.list_fl);
            countView = itemView.findViewById(R.id.count_tv);
            endTime = 0;
        }

        public void refreshData(List<EbActivityProdListBean> data) {
            flowLayout.removeAllViews();
            if(data!=null&&!data.isEmpty()){
                // The loop stops once the layout holds four views, so at most four products are
                // added.
                int maxCountNum = 4;//只取前4个图片
                for(EbActivityProdListBean bean:data){
                    // endTime is overwritten on each pass, so the countdown follows the last
                    // product shown, at most the fourth. With empty data it keeps the value from
                    // the previous binding.
                    endTime = bean.endtime;
                    View view = LayoutInflater.from(getContext(EbussinessFloorAdapter4.this)).inflate(R.layout.item_ecom_shop_panic_prod, null);
                    ImageView iv = view.findViewById(R.id.img_iv);
                    TextView pric = view.findViewById(R.id.price_tv);
                    ImageLoader.getInstance().loadImageAdaptive(iv, bean.picture);
                    CharSequence ssb = SpanFormatter.buildPriceSpan(getContext(EbussinessFloorAdapter4.this),bean.price, 14f, 8f);
                    pric.setText(ssb);
                    flowLayout.addView(view, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    if(flowLayout.getChildCount() == maxCountNum){
                        break;
                    }
                }
                flowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getMoreClickCallback(EbussinessFloorAdapter4.this)!=null){
                            getMoreClickCallback(EbussinessFloorAdapter4.this).onClick();
                        }
                    }
                });
            }
            flowLayout.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(getMoreClickCallback(EbussinessFloorAdapter4.this)!=null){
                        getMoreClickCallback(EbussinessFloorAdapter4.this).onClick();
                    }

                }
            });

        }

        /**
         * endTime and now are both in epoch seconds. A zero, negative or past endTime shows
         * "00:00:00". Otherwise the remaining seconds are cast to int and formatted. For example,
         * 3725 seconds left.
         */
        public void refreshTime() {
            if(endTime > 0){
                long now = System.currentTimeMillis()/1000;
                if(now > endTime){
                    countView.setText("00:00:00");
                }else{
                    long between = endTime - now;
                    String timerText = DateUtils2.formatDurationPadded((int) between);
                    countView.setText(timerText);
                }
            }else{
                countView.setText("00:00:00");
            }
        }
    }

    public class CouponHolder extends RecyclerView.ViewHolder {

        public SingleLineFlowLayout flowLayout;

        public CouponHolder(Context context, View itemView) {
            super(itemView);
            flowLayout = itemView.findViewById(R.id.list_fl);
        }

        public void refreshData(List coupons) {
            flowLayout.removeAllViews();
            // Tags are drawn when there are coupons or when the shop's first_buy value is
            // positive. Click handling is attached only when the coupon list is non-empty.
            if((coupons!=null&&!coupons.isEmpty())||getIndexBean(EbussinessFloorAdapter4.this).getShop().getFirst_buy()>0){
                CouponHelper.showCouponTagsWithDiscount(getContext(EbussinessFloorAdapter4.this), flowLayout, coupons,
                        0, true,getIndexBean(EbussinessFloorAdapter4.this).getShop().getFirst_buy());
            }
            if(coupons!=null && coupons.size()>0){
                flowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getPopWindowCallback(EbussinessFloorAdapter4.this)!=null)
                            getPopWindowCallback(EbussinessFloorAdapter4.this).popWindow();
                    }
                });
                flowLayout.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getPopWindowCallback(EbussinessFloorAdapter4.this)!=null)
                            getPopWindowCallback(EbussinessFloorAdapter4.this).popWindow();
                    }
                });
            }
        }
    }

    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(Context context, View itemView) {
            super(itemView);
        }
    }

    public interface ScreenTypeListener{
        void onScreenTypeListener(int height);
    }

}
