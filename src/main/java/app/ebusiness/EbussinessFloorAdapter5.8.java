package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util2.DimensionUtil;
import app.util2.StringUtil;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import java.util.ArrayList;
import java.util.List;

public class EbussinessFloorAdapter5 extends RecyclerView.Adapter {

    public Context context;
    public List items;
    public LayoutInflater inflater;
    public FooterViewHolder footerHolder;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public androidx.fragment.app.m_2 fragmentManager;
    public EbussinessIndexBean indexBean;

    public int bannerHeight;




    public int currentTab;

    /**
     * Two-tab pager (人气/销量) fed by the shot and ssale lists. It is built once per holder instance.
     */
    public class ShotSaleTabViewHolder extends RecyclerView.ViewHolder{
        public TabLayout tabLayout;
        public ViewPager viewPager;
        public BusinessPagerAdapter pagerAdapter;
        public List<View> tabViews = new ArrayList<>();
        public final String[] tabTitles = new String[]{"人气","销量"};
        public ShotSaleTabViewHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = itemView.findViewById(R.id.ebussiness_template_bussinesslist_tab);
            viewPager = itemView.findViewById(R.id.ebussiness_template_bussinesslist_viewpager);
        }
        public void refreshData(EbussinessFloorDataEntity data){
            // The pager and tabs are built only on the first call. Later calls just notify the
            // existing adapter, and the data passed then is not read. Building again would append
            // two more views to tabViews and register another page change listener.
            if (null!=pagerAdapter){
                pagerAdapter.notifyDataSetChanged();
                return;
            }
            initTabLayoutAndViewPager(data);
        }

        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity data){
            List<List<EbussinessFloorModuleDataItemEntity>> datas = new ArrayList<>();

            // Page order follows list order. If the first list is null, the second list becomes
            // page 0 under the first title.
            if (null!=data){
                //人气和销量
                EbussinessFloorModuleDataEntity module_data = data.getModule_data();
                if (module_data!=null){
                    List<EbussinessFloorModuleDataItemEntity> shot = module_data.getShot();
                    if (shot!=null)
                        datas.add(shot);
                    List<EbussinessFloorModuleDataItemEntity> ssale = module_data.getSsale();
                    if (ssale!=null) {
                        datas.add(ssale);
                    }
                }
            }

            pagerAdapter = new BusinessPagerAdapter(getContext(EbussinessFloorAdapter5.this),datas);

            viewPager.setAdapter(pagerAdapter);
            // The tab count comes from tabTitles, not from the number of lists, so two tabs are
            // always created.
            for (int i = 0; i < tabTitles.length; i++) {
                //Tabs
                View tabView = LayoutInflater.from(getContext(EbussinessFloorAdapter5.this)).inflate(R.layout.delivery_item_tab1,null);
                TextView tv_tab_name = (TextView)tabView.findViewById(R.id.tv_tab_name);
                final View tv_tab_buddge = tabView.findViewById(R.id.tv_tab_buddge);
                tv_tab_name.setText(tabTitles[i]);

                tv_tab_name.setTextColor(getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.g_2 tab = tabLayout.z();
                tab.o(tabView);
                tabViews.add(tabView);
                tabLayout.e(tab);
                // Only the first badge starts visible, matching page 0, which the pager shows
                // first. INVISIBLE rather than GONE keeps every tab the same width.
                if (i == 0) {
                    tv_tab_buddge.setVisibility(View.VISIBLE);
                }else{
                    tv_tab_buddge.setVisibility(View.INVISIBLE);
                }
            }

            //选中某一个Tab,将另一个隐藏
            viewPager.addOnPageChangeListener(new ViewPager.j_2() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(final int i) {
                    tabLayout.x(i).l();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            tabLayout.d(new TabLayout.d_2() {
                @Override
                public void onTabSelected(TabLayout.g_2 tab) {
                    viewPager.setCurrentItem(tab.g());
                    //解决Tab后面Buddge问题
                    if (tabViews==null||tabViews.size()==0){
                        return;
                    }
                    // Shows the badge whose index equals the selected tab and hides all others, so
                    // exactly one badge is visible at a time.
                    for (int i = 0; i < tabViews.size(); i++) {
                        View tabView = tabViews.get(i);
                        if (tabView==null){
                            // A null entry ends the pass early, leaving the badges after it
                            // unchanged.
                            return;
                        }
                        final View tv_tab_buddge = tabView.findViewById(R.id.tv_tab_buddge);
                        if (i == tab.g()) {
                            tv_tab_buddge.setVisibility(View.VISIBLE);
                        }else{
                            tv_tab_buddge.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.g_2 tab) {

                }

                @Override
                public void onTabReselected(TabLayout.g_2 tab) {

                }
            });
        }
    }
    /**
     * Two-tab pager (人气/销量) fed by the hot and sale lists. Its height is computed from the sale
     * list so that all rows fit.
     */
    public class HotSaleTabViewHolder extends RecyclerView.ViewHolder{
        public ProductMenuPagerAdapter pagerAdapter;
        public TabLayout tabLayout;
        public ViewPager viewPager;
        public List<View> tabViews = new ArrayList<>();
        public final String[] tabTitles = new String[]{"人气","销量"};
        public HotSaleTabViewHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = itemView.findViewById(R.id.ebussiness_template_plist_tab);
            viewPager = itemView.findViewById(R.id.ebussiness_template_plist_viewpager);
        }

        public void refreshData(EbussinessFloorDataEntity data){
            // Same rule as the other tab holder: only the first call builds, and later data
            // arguments are ignored.
            if (null!=pagerAdapter){
                pagerAdapter.notifyDataSetChanged();
                return;
            }
            initTabLayoutAndViewPager(data);
        }




        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity data){

            int maxSizeEveryTab = 0;
            List<List<EbussinessFloorModuleDataItemEntity>> datas = new ArrayList<>();

            if (null!=data){
                //人气和销量
                EbussinessFloorModuleDataEntity module_data = data.getModule_data();
                if (module_data!=null){
                    List<EbussinessFloorModuleDataItemEntity> hot = module_data.getHot();
                    if (hot!=null)
                        datas.add(hot);
                    List<EbussinessFloorModuleDataItemEntity> sale = module_data.getSale();
                    if (sale!=null) {
                        datas.add(sale);
                        // Only the sale list's size feeds the pager height. The hot list's size is
                        // never counted, and a null sale list leaves the count at 0.
                        maxSizeEveryTab = sale.size();
                    }
                }
            }

            pagerAdapter = new ProductMenuPagerAdapter(getContext(EbussinessFloorAdapter5.this),datas);
            //两列显示,计算行数
            maxSizeEveryTab = maxSizeEveryTab/2+(maxSizeEveryTab%2>0?1:0);
            // Items show two per row, so the row count is count/2 rounded up: 5 items gives 2 + 1
            // = 3 rows. Each row is 281dp with 10dp gaps between rows, so 3 rows give 3*281 + 2*10
            // = 863dp.
            int viewPageHeight = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter5.this),281)*(maxSizeEveryTab)+DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter5.this),10)*(maxSizeEveryTab-1);
            // The pager's height is fixed here from the row count rather than measured from its
            // pages.
            viewPager.getLayoutParams().height = viewPageHeight;

            for (int i = 0; i < tabTitles.length; i++) {
                //Tabs
                View tabView = LayoutInflater.from(getContext(EbussinessFloorAdapter5.this)).inflate(R.layout.delivery_item_tab1,null);
                TextView tv_tab_name = (TextView)tabView.findViewById(R.id.tv_tab_name);
                final View tv_tab_buddge = tabView.findViewById(R.id.tv_tab_buddge);
                tv_tab_name.setText(tabTitles[i]);

                tv_tab_name.setTextColor(getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.g_2 tab = tabLayout.z();
                tab.o(tabView);
                tabViews.add(tabView);
                tabLayout.e(tab);
                if (i == 0) {
                    tv_tab_buddge.setVisibility(View.VISIBLE);
                }else{
                    tv_tab_buddge.setVisibility(View.INVISIBLE);
                }
            }

            //选中某一个Tab,将另一个隐藏
            viewPager.addOnPageChangeListener(new ViewPager.j_2() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(final int i) {
                    tabLayout.x(i).l();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            tabLayout.d(new TabLayout.d_2() {
                @Override
                public void onTabSelected(TabLayout.g_2 tab) {
                    viewPager.setCurrentItem(tab.g());
                    //解决Tab后面Buddge问题
                    if (tabViews==null||tabViews.size()==0){
                        return;
                    }
                    for (int i = 0; i < tabViews.size(); i++) {
                        View tabView = tabViews.get(i);
                        if (tabView==null){
                            return;
                        }
                        final View tv_tab_buddge = tabView.findViewById(R.id.tv_tab_buddge);
                        if (i == tab.g()) {
                            tv_tab_buddge.setVisibility(View.VISIBLE);
                        }else{
                            tv_tab_buddge.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.g_2 tab) {

                }

                @Override
                public void onTabReselected(TabLayout.g_2 tab) {

                }
            });
            // The adapter is attached only after the height, tabs and listeners are in place.
            viewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Card with one top slot (T1) and four bottom slots (B1–B4), filled from module data items 0
     * to 4 in order. Items past index 4 are never shown.
     */
    public class ProductViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView title;
        public CardView cardView;
        public ImageView imageT1;
        public ImageView imageB1;
        public ImageView imageB2;
        public ImageView imageB3;
        public ImageView imageB4;
        public ImageView playT1;
        public ImageView playB1;
        public ImageView playB2;
        public ImageView playB3;
        public ImageView playB4;
        public View contentT1;
        public View contentB1;
        public View contentB2;
        public View contentB3;
        public View contentB4;
        public TextView titleT1;
        public TextView titleB1;
        public TextView titleB2;
        public TextView titleB3;
        public TextView titleB4;
        public TextView priceT1;
        public TextView priceB1;
        public TextView priceB2;
        public TextView priceB3;
        public TextView priceB4;
        public int cornerRadius;

        public ProductViewHolder2(Context context, View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_t1b4_cardview);
            imageT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1);
            imageB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1);
            imageB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2);
            imageB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3);
            imageB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4);
            // All five images share one click handler. Which item opens is read from the view's
            // tag set in refreshData, not from which view was clicked.
            imageT1.setOnClickListener(this);
            imageB1.setOnClickListener(this);
            imageB2.setOnClickListener(this);
            imageB3.setOnClickListener(this);
            imageB4.setOnClickListener(this);
            playT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1_play);
            playB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1_play);
            playB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2_play);
            playB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3_play);
            playB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4_play);
            contentT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_t1);
            contentB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b1);
            contentB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b2);
            contentB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b3);
            contentB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b4);
            titleT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_t1);
            titleB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b1);
            titleB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b2);
            titleB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b3);
            titleB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b4);
            priceT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_t1);
            priceB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b1);
            priceB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b2);
            priceB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b3);
            priceB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b4);

            // Usable width is the screen width minus 45dp of horizontal spacing. Every image
            // height and play icon size below is derived from this value.
            int screenWidth = DimensionUtil.getScreenWidth(context)- DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter5.this),45);

            // Multiplying before dividing keeps integer precision, since 200/670 alone would be 0
            // in int math. For example, a 1080px screen at density 3 gives 1080 - 135 = 945, so
            // the top image is 945*200/670 = 282px after truncation.
            int tHeight = screenWidth * 200 / 670;
            // Each bottom image takes half the usable width at a 198:331 ratio. With a width of
            // 945, 472.5*198/331 ≈ 282.6, which the cast truncates to 282px.
            int bHeight = (int) (screenWidth / 2.0f * 198.0f / 331.0f);
            imageT1.getLayoutParams().height = tHeight;
            imageB1.getLayoutParams().height = bHeight;
            imageB2.getLayoutParams().height = bHeight;
            imageB3.getLayoutParams().height = bHeight;
            imageB4.getLayoutParams().height = bHeight;

            cornerRadius = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter5.this),10);
            //播放图标尺寸,最大40dp
            int tXywidth = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter5.this),40);
            // A play icon is one third of its image's height, capped at 40dp. With a 282px top
            // image, 282/3 = 94px, which is under the 120px cap at density 3, so 94px is used.
            int fwidth = (int) (tHeight/3f);

            if (fwidth>tXywidth){
                fwidth = tXywidth;
            }
            int bXywidth = (int) (bHeight/3f);
            if (bXywidth>tXywidth){
                bXywidth = tXywidth;
            }
            playT1.getLayoutParams().width = fwidth;
            playT1.getLayoutParams().height = fwidth;
            playB1.getLayoutParams().width = bXywidth;
            playB1.getLayoutParams().height = bXywidth;
            playB2.getLayoutParams().width = bXywidth;
            playB2.getLayoutParams().height = bXywidth;
            playB3.getLayoutParams().width = bXywidth;
            playB3.getLayoutParams().height = bXywidth;
            playB4.getLayoutParams().width = bXywidth;
            playB4.getLayoutParams().height = bXywidth;
        }

        @Override
        public void onClick(View v) {
            // A slot that never received an item has no tag, and an item without a mapping has no
            // target. In both cases the click does nothing.
            EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (itemEntity!=null&&itemEntity.getMapping()!=null){
                LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter5.this),itemEntity.getLink_title(),itemEntity.getMapping());
            }
        }

        public void refreshData(EbussinessFloorDataEntity data){
            // Holders are recycled, so every slot is reset before filling. Images become
            // INVISIBLE, which keeps their space in the grid, and text blocks become GONE. Slots
            // with no matching item stay in this state.
            imageT1.setVisibility(View.INVISIBLE);
            imageB1.setVisibility(View.INVISIBLE);
            imageB2.setVisibility(View.INVISIBLE);
            imageB3.setVisibility(View.INVISIBLE);
            imageB4.setVisibility(View.INVISIBLE);

            contentT1.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);
            contentB4.setVisibility(View.GONE);

            if(data!=null){
                int bgW = 0;
                int bgH = 0;
                title.setText(data.getCfg_name());
                try{
                    // Colors arrive without the leading '#'. Color.parseColor throws on a
                    // malformed value; the exception is swallowed, and the title keeps the color
                    // from any previous bind.
                    int titlecolor = Color.parseColor("#" + data.getColor());
                    title.setTextColor(titlecolor);
                }catch (Exception e){}

                if (data.getMargin()!=null){
                    // Any left or right margin gives the same home_modular_margin padding on both
                    // sides. The margin values only matter as being greater than 0.
                    if (data.getMargin().getL()>0||data.getMargin().getR()>0){
                        bgW = (int) (getContext(EbussinessFloorAdapter5.this).getResources().getDimension(R.dimen.home_modular_margin));
                    }
                    // A top or bottom margin becomes top padding only. Bottom padding is always 0.
                    if (data.getMargin().getT()>0||data.getMargin().getB()>0){
                        bgH = (int) (getContext(EbussinessFloorAdapter5.this).getResources().getDimension(R.dimen.home_modular_margin));
                    }
                }

                // Without side padding the card spans the full width with square corners. With
                // side padding the corners are rounded to 10dp.
                if (bgW==0){
                    cardView.setRadius(0);
                }else{
                    cardView.setRadius(cornerRadius);
                }

                itemView.setPadding(bgW, bgH, bgW, 0);

                //设置背景
                if (!StringUtil.isEmptyOrNull(data.getBgcolor())){
                    // An unparseable background color leaves the card's previous color in place.
                    // Only an empty or null value falls back to white.
                    try{
                        int bgcolor = Color.parseColor("#" + data.getBgcolor());
                        cardView.setCardBackgroundColor(bgcolor);
                    }catch (Exception e){}
                }else{
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.white));
                }
                List<EbussinessFloorModuleDataItemEntity> moduleData = data!=null&&data.getModule_data()!=null?data.getModule_data().getData():null;
                if (moduleData!=null&&!moduleData.isEmpty()){
                    // Every item is visited, but the switch only has cases 0 to 4, so later items
                    // are skipped.
                    for (int i = 0; i < moduleData.size(); i++) {
                        EbussinessFloorModuleDataItemEntity item = moduleData.get(i);
                        // Both flags default to 0 when magic_data is absent, which keeps the text
                        // block hidden.
                        int pf=0, tf=0;
                        if (item.getMagic_data() != null) {
                            pf = item.getMagic_data().getPf();
                            tf = item.getMagic_data().getTf();
                        }
                        switch (i){
                            case 0:
                                imageT1.setVisibility(View.VISIBLE);
                                imageT1.setTag(R.id.selected_position,item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this),imageT1,
                                        null, item.getPic(), null, null, 0, 0, null);
                                // Text shows only when at least one flag is positive and the name
                                // or price is non-empty. A disabled field is INVISIBLE rather than
                                // GONE, so the other field keeps its position.
                                if (pf > 0 || tf > 0){//判断是否展示文字
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())||!StringUtil.isEmptyOrNull(item.getProduct_price())){
                                        contentT1.setVisibility(View.VISIBLE);
                                        if (pf>0){
                                            priceT1.setVisibility(View.VISIBLE);
                                        }else{
                                            priceT1.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf>0){
                                            titleT1.setVisibility(View.VISIBLE);
                                        }else{
                                            titleT1.setVisibility(View.INVISIBLE);
                                        }
                                        titleT1.setText(item.getProduct_name());
                                        priceT1.setText(formatPrice(item.getProduct_price()));
                                    }

                                }
                                // Only mapping type "79" shows the play icon. Any other type, or a
                                // missing mapping, hides it with GONE.
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playT1.setVisibility(View.VISIBLE);
                                } else {
                                    playT1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                imageB1.setVisibility(View.VISIBLE);
                                imageB1.setTag(R.id.selected_position,item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this),imageB1,
                                        null, item.getPic(), null, null, 0, 0, null);

                                if (pf > 0 || tf > 0){//判断是否展示文字
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())||!StringUtil.isEmptyOrNull(item.getProduct_price())){
                                        contentB1.setVisibility(View.VISIBLE);
                                        if (pf>0){
                                            priceB1.setVisibility(View.VISIBLE);
                                        }else{
                                            priceB1.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf>0){
                                            titleB1.setVisibility(View.VISIBLE);
                                        }else{
                                            titleB1.setVisibility(View.INVISIBLE);
                                        }
                                        titleB1.setText(item.getProduct_name());
                                        priceB1.setText(formatPrice(item.getProduct_price()));
                                    }

                                }
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB1.setVisibility(View.VISIBLE);
                                } else {
                                    playB1.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                imageB2.setVisibility(View.VISIBLE);
                                imageB2.setTag(R.id.selected_position,item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this),imageB2,
                                        null, item.getPic(), null, null, 0, 0, null);
                                if (pf > 0 || tf > 0){//判断是否展示文字
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())||!StringUtil.isEmptyOrNull(item.getProduct_price())){
                                        contentB2.setVisibility(View.VISIBLE);
                                        if (pf>0){
                                            priceB2.setVisibility(View.VISIBLE);
                                        }else{
                                            priceB2.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf>0){
                                            titleB2.setVisibility(View.VISIBLE);
                                        }else{
                                            titleB2.setVisibility(View.INVISIBLE);
                                        }
                                        titleB2.setText(item.getProduct_name());
                                        priceB2.setText(formatPrice(item.getProduct_price()));
                                    }

                                }
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB2.setVisibility(View.VISIBLE);
                                } else {
                                    playB2.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                imageB3.setVisibility(View.VISIBLE);
                                imageB3.setTag(R.id.selected_position,item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this),imageB3,
                                        null, item.getPic(), null, null, 0, 0, null);
                                if (pf > 0 || tf > 0){//判断是否展示文字
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())||!StringUtil.isEmptyOrNull(item.getProduct_price())){
                                        contentB3.setVisibility(View.VISIBLE);
                                        if (pf>0){
                                            priceB3.setVisibility(View.VISIBLE);
                                        }else{
                                            priceB3.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf>0){
                                            titleB3.setVisibility(View.VISIBLE);
                                        }else{
                                            titleB3.setVisibility(View.INVISIBLE);
                                        }
                                        titleB3.setText(item.getProduct_name());
                                        priceB3.setText(formatPrice(item.getProduct_price()));
                                    }

                                }
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB3.setVisibility(View.VISIBLE);
                                } else {
                                    playB3.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                imageB4.setVisibility(View.VISIBLE);
                                imageB4.setTag(R.id.selected_position,item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this),imageB4,
                                        null, item.getPic(), null, null, 0, 0, null);
                                if (pf > 0 || tf > 0){//判断是否展示文字
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())||!StringUtil.isEmptyOrNull(item.getProduct_price())){
                                        contentB4.setVisibility(View.VISIBLE);
                                        if (pf>0){
                                            priceB4.setVisibility(View.VISIBLE);
                                        }else{
                                            priceB4.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf>0){
                                            titleB4.setVisibility(View.VISIBLE);
                                        }else{
                                            titleB4.setVisibility(View.INVISIBLE);
                                        }
                                        titleB4.setText(item.getProduct_name());
                                        priceB4.setText(formatPrice(item.getProduct_price()));
                                    }

                                }
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB4.setVisibility(View.VISIBLE);
                                } else {
                                    playB4.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }
}
