/*
 * Holds the home-screen payload and turns its list of index templates into the flat row list that
 * a list view draws. parser reads one JSON object into many fields through getBean, getList and
 * getPayConfig. It then calls initTempleteData, which walks mHomeTemplates in order and appends
 * header, filter, product, shop and forum rows to homeTmpLatesList. The four addTempleteData
 * methods write to that same list: each appends rows from one data source under a ProductList
 * template, then reruns a pass that sets the first and last flags on template-2 ProductList rows.
 * They add to homeTmpLatesList directly, so it must already exist, as initTempleteData or
 * getHomeTmpLatesList ensures. A LinkedHashMap passed to three of them lets repeated calls skip
 * ids that already have a row.
 */
package com.talsara.wodeshaoyang.data;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessTabTypetemEntity;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.TagBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.home.AdTplSizeEntity;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.home.AppBottomEntity;
import com.talsara.wodeshaoyang.data.home.AppFindProductCategotyEntity;
import com.talsara.wodeshaoyang.data.home.AppFindSetEntity;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.data.home.AppForumTopicEntity;
import com.talsara.wodeshaoyang.data.home.AppHouseEquipmentEntity;
import com.talsara.wodeshaoyang.data.home.AppNewsCategotyEntity;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.home.AppRecommendProductEntity;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;
import com.talsara.wodeshaoyang.data.home.AppRecruitCategoryEntity;
import com.talsara.wodeshaoyang.data.home.AppServiceEntity;
import com.talsara.wodeshaoyang.data.home.AppShopCategoryEntity;
import com.talsara.wodeshaoyang.data.home.AppShopSetEntity;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.data.home.AppStartedAdEntity;
import com.talsara.wodeshaoyang.data.home.AppTopNewsMenuEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import com.talsara.wodeshaoyang.data.home.AppVersionEntity;
import com.talsara.wodeshaoyang.data.home.AppYellowPageCategoryEntity;
import com.talsara.wodeshaoyang.data.home.IfixAdEntity;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;
import com.talsara.wodeshaoyang.data.information.CarSpecificListBean;
import com.talsara.wodeshaoyang.data.news.NewsChannelBean;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingOpenBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobBean;
import com.talsara.wodeshaoyang.data.skin.SkinEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMainMenuBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayMainMenuBean;
import com.talsara.wodeshaoyang.data.used.UsedListItemBean;
import com.talsara.wodeshaoyang.enums.TemplateType;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.config.AppConfig;
import app.util.AppHelper;
import app.util.JsonUtils;
import app.util.TextHelper;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页数据实体
 */
public class HomeResultBean extends BaseBean implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized copies of
     * this bean fail to deserialize.
     */
    private static final long serialVersionUID = 7093065104516832482L;

    /**
     * parser sets this from tpl_name with optString; the annotation lets Gson fill it from the
     * same key when Gson builds the bean.
     */
    @SerializedName("tpl_name")
    private String tplName;// 模板名称
    /**
     * Read with optInt, so an absent key leaves 0; it is exposed only through getTop_template and
     * has no setter.
     */
    private int top_template;
    /**
     * Set by parser from keyword with optString; setKeyword can replace it afterwards.
     */
    private String keyword;

    // 自定义模板
    @SerializedName("tpl_id")
    private int tplId;// 自定义模板编号

    /**
     * Flat row list built from mHomeTemplates. It is null until initTempleteData or
     * getHomeTmpLatesList first runs. After that, each rebuild clears and refills the same list
     * object instead of creating a new one.
     */
    private List<AppHomeTemplatesEntity> homeTmpLatesList;// 首页展示的模板数据列表

    /**
     * From ptype_template through optInt, so 0 when the key is absent.
     */
    private int ptype_template; // 商家分类模板
    /**
     * From phone_change through optInt; 0 when absent.
     */
    private int phone_change;
    /**
     * From the startad object through getBean; null when the key is missing or is not an object.
     */
    private AppStartedAdEntity mStartAd;// 启动页广告
    private List<AppAdvEntity> mAdvList;// 广告列表
    /**
     * Absolute time in milliseconds that parser derives from a relative seconds value. It keeps
     * its old value, 0 on a fresh bean, when the payload gives no positive count.
     */
    private long mPanicprodTime;// 疯狂抢光商品时间
    /**
     * Derived the same way as mPanicprodTime, from panicprodendtime.
     */
    private long mPanicprodEndTime;// 疯狂抢光商品结束时间
    /**
     * Built by getPayConfig from the payment array; null when the key is missing or parsing
     * throws.
     */
    private List<AppPaymentEntity> mPaymentList;// 支付方式列表
    /**
     * parser reads none of the fields from here through mMerchantEntityList. Each one holds only
     * what its setter stores and stays null otherwise.
     */
    private List<ProdTypeEntity> mProdTypeEntityList; // 商品分类列表
    private List<ProdTypeEntity> mOptParTypeArray;
    private AppAboutEntity mAbout;// app基本信息
    private List<AppNewsCategotyEntity> newsCategoryList; // 新闻分类列表
    private List<AppShopCategoryEntity> merchantTypeList;// 商家分类列表
    private List<AppShopCategoryEntity> mShopSqCategoryList;
    private List<AppHouseEquipmentEntity> furnitureList; // 家具
    private List<AppHouseEquipmentEntity> shopRentFurnitureList; // 商铺
    private List<AppHouseEquipmentEntity> shopTransferFurnitureList; // 商铺
    private List<AppHouseEquipmentEntity> bussinessTransferFurnitureList; // 商铺
    private List<AppUsedDistrictEntity> districtList;// 地区列表
    private List<AppUsedSortEntity> carTypeList;// 汽车类型列表
    private List<AppUsedSortEntity> usedSortTypeList;// 二手货物分类列表
    private List<AppHouseEquipmentEntity> carFacilityList; // 汽车列表所需
    private List<AppHouseEquipmentEntity> houseSellFurnitureList; // 二手房列表所需
    private List<ProdTypeEntity> mMerchantEntityList;// 商家类型集合
    // 首页用
    private NewsListBean mNewsNew;
    /**
     * From hot_news through getBean; null when that key is missing.
     */
    private NewsListBean mHotNew;
    
    /**
     * From shoplist through getList.
     */
    private List<AppRecommendedShopEntity> mRecommendedShopLists;// 推荐商家

    /**
     * Read from productlist, then replaced by likelist.list when the product-list template points
     * to products. initTempleteData passes this list to addTempleteData.
     */
    private List<AppRecommendProductEntity> mRecommendProductList;// 首推商品列表

    /**
     * From panicprodlist through getList.
     */
    private List<AppRecommendProductEntity> mPanicProductList;// 疯狂抢光商品列表

    private List<AppTopNewsMenuEntity> mTopMenuList;// 顶部菜单

    /**
     * From topmenu_zfile through optString.
     */
    private String mTopmenuZfile;// 顶部菜单背景图

    private List<AppShortcutEntity> mShortcuts;// 快捷方式
    private List<AppServiceEntity> mServiceList;// 服务分类

    /**
     * From the bottom object through getBean; null when missing or not an object.
     */
    private AppBottomEntity bottom;// 底部菜单
    /**
     * From the version object through getBean.
     */
    private AppVersionEntity mVersion;// 版本信息
    /**
     * Raw index_template entries in server order. initTempleteData reads them but never adds to or
     * removes from this list.
     */
    private List<AppHomeTemplatesEntity> mHomeTemplates;// 自定义模板列表

    /**
     * From bbs_template, with a default of 1. The forum row choice in initTempleteData reads
     * mAbout.bbsTemplate, not this field.
     */
    private int bbsTemplate; // 论坛模板样式

    private String index_set_more; // 顶部更多按钮
    private String index_set_more_name; // 顶部更多按钮名称
    /**
     * Read with optInt, so 0 when the key is absent.
     */
    private int index_set_more_show; // 顶部更多按钮是否显示
    /**
     * From top_img through optString.
     */
    private String top_img; // 首页轮播图 头部背景图片
    private String index_set_more_color; // 顶部更多按钮颜色

    private List<NewsListBean> mNewsList;
    
    private List<NewsChannelBean> mNewsTypes;
    /**
     * From newsnum, with a default of 0.
     */
    private int mNewsNum;

    private List<FindProdListBean> mGroupProductList;// 团购商品

    private List<FindProdListBean> mScoreProductList;// 积分商品

    private List<FindProdListBean> mLimittimeProductList;// 限时商品
    private List<OneShoppingOpenBean> mOneshoppingList;// 一元购

    private List<UsedListItemBean> mUsedList;
    private List<HouseListItemBean> mHouseList;

    private List<RecruitBean> mJobList;
    /**
     * From bbslist. initTempleteData expands this into forum rows under an enabled BBS template
     * with template 1.
     */
    private List<ForumBBsListBean> mForumList;
    private List<AppForumCategoryEntity> mForumCategory;
    private List<AppForumTopicEntity> mForumTopicList;
    /**
     * From newjoblist through getList.
     */
    private List<RecruitJobBean> newjoblist;

    /**
     * From ifix_ad through getList.
     */
    private List<IfixAdEntity> ifixAdEntityList;
    private List<AppServiceEntity> noticeAdEntityList;
    private List<AppServiceEntity> indexImageAdEntityList;
    /**
     * Starts null. parser sets it from coupon_ad, and it stays null when that key is missing or is
     * not an object.
     */
    private AppServiceEntity couponEntity = null;// 优惠券
    /**
     * Same rule as couponEntity, read from lucky_ad.
     */
    private AppServiceEntity redpacketEntity = null;// 幸运红包
    /**
     * From the member object through getBean.
     */
    private LoginBean member;

    private List<CouponPackageBean> coupons;// 优惠券
    private List<HouseListItemBean> houseSaleList;// 出售房屋
    private List<HouseListItemBean> shopRentList;// 出租商铺
    private List<HouseListItemBean> shopTransList;// 转让商铺
    private List<HouseListItemBean> businessTransList;// 生意转让

    private List<CarSpecificListBean> carList;// 汽车列表

    /**
     * Not read by parser; only setAccTag fills it.
     */
    private List<CommonPopItem> accTag;// 首页标识标签

    /**
     * Not read by parser; its setter is named setLimittimeGoodsTypeList.
     */
    private List<TagBean> limittimeGoodsType;// 限时商品类型
    private List<AppFindProductCategotyEntity> mFindProductCategotyList;// 发现分类
    private List<AppRecruitCategoryEntity> recruitCategoryList;// 招聘分类
    private List<AppYellowPageCategoryEntity> yellowPageCategoryList;// 黄页分类
    /**
     * From user_sign through getList.
     */
    private List<SignBean> user_sign;// 签到信息
    // 登录/注册页广告
    private LoginAndRegisterAdEntity loginAdEntity;
    /**
     * From register_ad; it has a getter but no setter.
     */
    private LoginAndRegisterAdEntity registerAdEntity;

    /**
     * From shopset through getList.
     */
    private List<AppShopSetEntity> shopset; // 商家自定义推荐
    private List<AppFindSetEntity> findset; // 发现自定义推荐
    /**
     * From the skin object through getBean.
     */
    private SkinEntity skinEntity; // 皮肤
    private List<PublicTplsEntity> outTpls1;
    private List<PublicTplsEntity> outTpls2;
    private List<PublicTplsEntity> outTpls3;
    /**
     * From the ad_tpl_size object through getBean.
     */
    private AdTplSizeEntity adTpSize; // 广告尺寸
    /**
     * Read from outshoplist, then possibly replaced by likelist.list when the product-list
     * template points to take-away shops.
     */
    private List<TakeAwayOutShopBean> outshopList; // 外卖

    /**外卖的所有一级数据**/
    public List<TakeAwayMainMenuBean> mTakeAwayMainMenuList;
    /**外卖共用的的所有一级数据数据**/
    public List<UniTakeAwayMainMenuBean> mUniTakeAwayMainMenuList;

    /**
     * Builds the rows on first use, so after this call the field is a list and never null. The
     * list is empty when mHomeTemplates is null.
     */
    public List<AppHomeTemplatesEntity> getHomeTmpLatesList() {
        if (homeTmpLatesList == null) {
            initTempleteData();
        }
        return homeTmpLatesList;
    }

    /**
     * Set by initTempleteData to the last ProductList template in mHomeTemplates. A rebuild that
     * finds no such template does not clear it, so the earlier value stays.
     */
    private AppHomeTemplatesEntity selTmpentity;


    /**
     * Appends recommended-product rows for a ProductList template, then refreshes the first and
     * last flags. Rows are added to homeTmpLatesList directly, so that list must already exist. A
     * null template, or a template whose index type is not ProductList, adds nothing, but the flag
     * pass still runs.
     */
    public void addTempleteData(List<AppRecommendProductEntity> temlist, AppHomeTemplatesEntity tmlate) {
        if (tmlate != null) {
            TemplateType tt = TemplateType.fromCode(tmlate.getIndexType());
            if (tt != null && tt == TemplateType.ProductList) {
                boolean hastab = false;
                int template = 0;
                int tab_type = 0;
                // With tabs, the first tab supplies tab_type and template unless a tab is checked.
                // When several tabs are checked, the last checked tab wins and hastab becomes
                // true.
                if (tmlate.getTab_list() != null && !tmlate.getTab_list().isEmpty()) {
                    List<EbussinessTabTypetemEntity> tablist = tmlate.getTab_list();
                    tab_type = tmlate.getTab_list().get(0).getTab_type();
                    template = tmlate.getTab_list().get(0).getTemplate();
                    for (EbussinessTabTypetemEntity ebb : tablist) {
                        if (ebb.isIscheck()) {
                            tab_type = ebb.getTab_type();
                            template = ebb.getTemplate();
                            hastab = true;
                        }
                    }
                    // A null or empty product list skips row building but can still reach the
                    // placeholder step below.
                    if (temlist != null && !temlist.isEmpty()) {
                        // Template 2 puts one product in each row. Any other template value goes
                        // to the branch below, which packs two products per row tagged
                        // ProductList_EBS2.
                        if (template == 2) {
                            for (AppRecommendProductEntity x : temlist) {
                                // isRepeat compares against rows already in homeTmpLatesList,
                                // including rows added earlier in this loop. A product listed
                                // twice in temlist therefore gets one row.
                                if (isRepeat(this.homeTmpLatesList, x)) {
                                    continue;
                                }
                                AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                if (template == 2) {
                                    tmp.setIndexType(TemplateType.ProductList_EBS1.getCode());
                                } else {
                                    tmp.setIndexType(TemplateType.ProductList_EBS2.getCode());
                                }
                                tmp.setStatus(tmlate.getStatus());
                                tmp.setTemplate(template);
                                // The row holds the product object itself, not a list; isRepeat
                                // checks both row shapes.
                                tmp.setTempleteData(x);
                                tmp.setTab_list(tmlate.getTab_list());
                                homeTmpLatesList.add(tmp);
                            }
                        } else {
                            // 每两个商品合并为一条
                            for (int i = 0; i < temlist.size(); i++) {
                                // Only the first product of each pair goes through isRepeat; its
                                // partner is taken as is. Example with A, B, C, D, E: the rows are
                                // [A,B], [C,D], [E]. If A repeats, i moves on to B, and the rows
                                // become [B,C], [D,E].
                                if (isRepeat(this.homeTmpLatesList, temlist.get(i))) {
                                    continue;
                                }
                                AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                if (template == 2) {
                                    tmp.setIndexType(TemplateType.ProductList_EBS1.getCode());
                                } else {
                                    tmp.setIndexType(TemplateType.ProductList_EBS2.getCode());
                                }
                                tmp.setStatus(tmlate.getStatus());
                                tmp.setTemplate(template);
                                tmp.setTab_list(tmlate.getTab_list());
                                // Capacity two, since a row holds at most one pair.
                                List<AppRecommendProductEntity> mtmp = new ArrayList<>(2);
                                mtmp.add(temlist.get(i));
                                // Steps past the partner here; the loop's own increment then moves
                                // to the start of the next pair.
                                i = i + 1;
                                // With an odd count the last product sits alone in its row, and
                                // the loop ends.
                                if (i >= temlist.size()) {
                                    tmp.setTempleteData(mtmp);
                                    homeTmpLatesList.add(tmp);
                                    break;
                                }
                                mtmp.add(temlist.get(i));
                                tmp.setTempleteData(mtmp);
                                homeTmpLatesList.add(tmp);
                            }
                        }
                    }
                    // Placeholder rows are added only when no tab is checked and fewer than 8
                    // products arrived, with a null list counted as none. The count uses the whole
                    // incoming list, including products skipped as repeats.
                    if (!hastab && (temlist == null || temlist.size() < 8)) {
                        if (temlist != null && !temlist.isEmpty()) {
                            AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                            tmp.setIndexType(TemplateType.TakeAwayEmpty.getCode());

                            int cnt = temlist.size();
                            // Filler height is the screen height minus the status bar height,
                            // minus dpToPx of 100, minus dpToPx of 80 for each product. Example:
                            // screen 2000, status bar 60, dpToPx giving 300 and 240, and 3
                            // products give 2000 − 60 − 300 − 720 = 920. The value is not clamped,
                            // so it goes negative once the rows outgrow the space.
                            tmp.setCnt(NavigationBarUtils.getScreenHeight(BaseApplication.getInstance()) - NavigationBarUtils.getStatusBarHeight(BaseApplication.getInstance()) - NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 100.0F) - cnt * NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 80.0F));
                            getHomeTmpLatesList().add(tmp);
                        } else {
                            // With no products, a no-result row with cnt 0 is added first. A
                            // filler row follows, sized to BaseApplication.screenHeight / 2 with
                            // integer division, so 1999 gives 999.
                            AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                            tmp.setIndexType(TemplateType.TakeAwayEmpty.getCode());
                            {
                                AppHomeTemplatesEntity tmp2 = new AppHomeTemplatesEntity();
                                tmp2.setIndexType(TemplateType.OherNoSearchReuslt.getCode());
                                tmp2.setCnt(0);
                                getHomeTmpLatesList().add(tmp2);
                            }
                            tmp.setCnt(BaseApplication.screenHeight / 2);
                            getHomeTmpLatesList().add(tmp);
                        }
                    }
                } else {
                    // Without tabs, the template's own template value chooses the layout. Each row
                    // copies the template's index type, so these rows count as ProductList rows in
                    // the flag pass below.
                    if (temlist != null && !temlist.isEmpty()) {
                        // Template 2 gives one product per row; otherwise products are paired the
                        // same way as in the tab branch.
                        if (tmlate.getTemplate() == 2) {
                            for (AppRecommendProductEntity x : temlist) {
                                if (isRepeat(this.homeTmpLatesList, x)) {
                                    continue;
                                }
                                AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                tmp.setIndexType(tmlate.getIndexType());
                                tmp.setStatus(tmlate.getStatus());
                                tmp.setTemplate(tmlate.getTemplate());
                                tmp.setTab_list(tmlate.getTab_list());
                                tmp.setTempleteData(x);
                                homeTmpLatesList.add(tmp);
                            }
                        } else {
                            for (int i = 0; i < temlist.size(); i++) {
                                if (isRepeat(this.homeTmpLatesList, temlist.get(i))) {
                                    continue;
                                }
                                AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                tmp.setIndexType(tmlate.getIndexType());
                                tmp.setStatus(tmlate.getStatus());
                                tmp.setTab_list(tmlate.getTab_list());
                                tmp.setTemplate(tmlate.getTemplate());
                                List<AppRecommendProductEntity> mtmp = new ArrayList<>(2);
                                mtmp.add(temlist.get(i));
                                i = i + 1;
                                if (i >= temlist.size()) {
                                    tmp.setTempleteData(mtmp);
                                    homeTmpLatesList.add(tmp);
                                    break;
                                }
                                mtmp.add(temlist.get(i));
                                tmp.setTempleteData(mtmp);
                                homeTmpLatesList.add(tmp);
                            }
                        }
                    }
                }
            }
        }
        // Marks template-2 ProductList rows. The first such row gets first=true and later ones
        // false. A row gets last=true only when it is the final element of the whole list.
        // Example: [header, P, P, P] flags first at position 1 and last at position 3; if a filler
        // row follows, no row is marked last. EBS rows from the tab branch have other index types
        // and are left as they are.
        if (this.homeTmpLatesList != null) {
            int index1 = 0;
            int index2 = 0;
            for (AppHomeTemplatesEntity ent : homeTmpLatesList) {
                TemplateType typt = TemplateType.fromCode(ent.getIndexType());
                if (typt != null && typt == TemplateType.ProductList) {
                    if (ent.getTemplate() == 2) {
                        if (index1 == 0) {
                            ent.setFirst(true);
                        } else {
                            ent.setFirst(false);
                        }
                        if (index2 == this.homeTmpLatesList.size() - 1) {
                            ent.setLast(true);
                        } else {
                            ent.setLast(false);
                        }
                        index1++;
                    }
                }
                index2++;
            }
        }
    }


    /**
     * Appends take-away shop rows for a ProductList template. Rows are added only when the chosen
     * tab has tab type 1, or when there are no tabs and the template is 2 or the data type is 1.
     * Any other case adds nothing but still reruns the first/last pass. A null or empty list, or a
     * null template, also adds nothing.
     */
    public void addTempleteData1(List<TakeAwayOutShopBean> temlist, AppHomeTemplatesEntity tmlate, LinkedHashMap<String, TakeAwayOutShopBean> tmpsave) {
        if (temlist != null && !temlist.isEmpty() && tmlate != null) {
            TemplateType tt = TemplateType.fromCode(tmlate.getIndexType());
            if (tt != null && tt == TemplateType.ProductList) {
                boolean hastab = false;
                int tab_type = 0;
                // The first tab's type applies unless a tab is checked; then the last checked
                // tab's type applies and hastab is set.
                if (tmlate.getTab_list() != null && !tmlate.getTab_list().isEmpty()) {
                    tab_type = tmlate.getTab_list().get(0).getTab_type();
                    for (EbussinessTabTypetemEntity ebb : tmlate.getTab_list()) {
                        if (ebb.isIscheck()) {
                            tab_type = ebb.getTab_type();
                            hastab = true;
                        }
                    }
                    // Tab type 1 selects take-away shop rows, each tagged ProductList_TakeAway
                    // whatever the template value. Any other tab type adds no rows and no
                    // placeholders.
                    if (tab_type == 1) {
                        for (TakeAwayOutShopBean x : temlist) {
                            {
                                // tmpsave works as an id set shared across calls. Each new id is
                                // stored with a null value, and a shop whose id is already present
                                // is skipped, so a later page that repeats a shop adds no row.
                                // With a null map every shop is added.
                                if (tmpsave != null) {
                                    if (!tmpsave.containsKey(x.id)) {
                                        tmpsave.put(x.id, null);
                                        AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                        tmp.setIndexType(TemplateType.ProductList_TakeAway.getCode());
                                        tmp.setStatus(tmlate.getStatus());
                                        tmp.setTemplate(tmlate.getTemplate());
                                        tmp.setTempleteData(x);
                                        tmp.setDataType(tmlate.getDataType());
                                        tmp.setTab_list(tmlate.getTab_list());
                                        homeTmpLatesList.add(tmp);
                                    }
                                } else {
                                    AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                    tmp.setIndexType(TemplateType.ProductList_TakeAway.getCode());
                                    tmp.setStatus(tmlate.getStatus());
                                    tmp.setTemplate(tmlate.getTemplate());
                                    tmp.setTempleteData(x);
                                    tmp.setDataType(tmlate.getDataType());
                                    tmp.setTab_list(tmlate.getTab_list());
                                    homeTmpLatesList.add(tmp);
                                }
                            }
                        }
                        // Placeholders follow only when no tab is checked and fewer than 8 shops
                        // arrived. The count includes shops skipped as already seen.
                        if (!hastab && temlist.size() < 8) {
                            if (!temlist.isEmpty()) {
                                AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                tmp.setIndexType(TemplateType.TakeAwayEmpty.getCode());

                                int cnt = temlist.size();
                                // Same height formula as in addTempleteData, with 80 per shop row.
                                tmp.setCnt(NavigationBarUtils.getScreenHeight(BaseApplication.getInstance()) - NavigationBarUtils.getStatusBarHeight(BaseApplication.getInstance()) - NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 100.0F) - cnt * NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 80.0F));
                                getHomeTmpLatesList().add(tmp);
                            } else {
                                AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                tmp.setIndexType(TemplateType.TakeAwayEmpty.getCode());
                                {
                                    AppHomeTemplatesEntity tmp2 = new AppHomeTemplatesEntity();
                                    tmp2.setIndexType(TemplateType.TakeAwayNoSearchReuslt.getCode());
                                    tmp2.setCnt(0);
                                    getHomeTmpLatesList().add(tmp2);
                                }
                                tmp.setCnt(BaseApplication.screenHeight / 2);
                                getHomeTmpLatesList().add(tmp);
                            }

                        }
                    }
                } else {
                    // Without tabs, rows are added for template 2 or data type 1; any other
                    // combination adds none.
                    if (tmlate.getTemplate() == 2 || tmlate.getDataType() == 1) {
                        for (TakeAwayOutShopBean x : temlist) {
                            if (tmpsave != null) {
                                if (!tmpsave.containsKey(x.id)) {
                                    tmpsave.put(x.id, null);
                                    AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                    // Template 2 keeps the template's own index type, so these
                                    // rows join the flag pass. Otherwise each row becomes
                                    // ProductList_TakeAway.
                                    tmp.setIndexType(tmlate.getTemplate() == 2 ? tmlate.getIndexType() : TemplateType.ProductList_TakeAway.getCode());
                                    tmp.setStatus(tmlate.getStatus());
                                    tmp.setTemplate(tmlate.getTemplate());
                                    tmp.setTempleteData(x);
                                    tmp.setDataType(tmlate.getDataType());
                                    tmp.setTab_list(tmlate.getTab_list());
                                    homeTmpLatesList.add(tmp);
                                }
                            } else {
                                AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                tmp.setIndexType(tmlate.getTemplate() == 2 ? tmlate.getIndexType() : TemplateType.ProductList_TakeAway.getCode());
                                tmp.setStatus(tmlate.getStatus());
                                tmp.setTemplate(tmlate.getTemplate());
                                tmp.setTempleteData(x);
                                tmp.setDataType(tmlate.getDataType());
                                tmp.setTab_list(tmlate.getTab_list());
                                homeTmpLatesList.add(tmp);
                            }
                        }
                    }
                }
            }
        }
        // The same first/last pass as in addTempleteData. It runs again because the newly appended
        // rows can change which row is the list's last element.
        if (this.homeTmpLatesList != null) {
            int index1 = 0;
            int index2 = 0;
            for (AppHomeTemplatesEntity ent : homeTmpLatesList) {
                TemplateType typt = TemplateType.fromCode(ent.getIndexType());
                if (typt != null && typt == TemplateType.ProductList) {
                    if (ent.getTemplate() == 2) {
                        if (index1 == 0) {
                            ent.setFirst(true);
                        } else {
                            ent.setFirst(false);
                        }
                        if (index2 == this.homeTmpLatesList.size() - 1) {
                            ent.setLast(true);
                        } else {
                            ent.setLast(false);
                        }
                        index1++;
                    }
                }
                index2++;
            }
        }
    }

    /**
     * Appends in-store shop rows for a ProductList template, using shop id as the key in tmpsave.
     * With tabs, rows are added only when the chosen tab has type 6, tagged ProductList_Instore.
     * Without tabs, only template 2 adds rows, and they keep the template's index type. A null or
     * empty list or a null template adds nothing, and the first/last pass runs in every case.
     */
    public void addTempleteData2(List<EbInStoreShopDataBean> temlist, AppHomeTemplatesEntity tmlate, LinkedHashMap<String, EbInStoreShopDataBean> tmpsave) {
        if (temlist != null && !temlist.isEmpty() && tmlate != null) {
            TemplateType tt = TemplateType.fromCode(tmlate.getIndexType());
            if (tt != null && tt == TemplateType.ProductList) {
                boolean hastab = false;
                int tab_type = 0;
                if (tmlate.getTab_list() != null && !tmlate.getTab_list().isEmpty()) {
                    // The first tab's type applies unless a tab is checked; the last checked tab
                    // wins.
                    tab_type = tmlate.getTab_list().get(0).getTab_type();
                    for (EbussinessTabTypetemEntity ebb : tmlate.getTab_list()) {
                        if (ebb.isIscheck()) {
                            tab_type = ebb.getTab_type();
                            hastab = true;
                        }
                    }
                    if (tab_type == 6) {
                        for (EbInStoreShopDataBean x : temlist) {
                            {
                                if (tmpsave != null) {
                                    // Shop ids already in tmpsave are skipped; new ones are
                                    // recorded with a null value so that later calls skip them
                                    // too.
                                    if (!tmpsave.containsKey(x.getShop_id())) {
                                        tmpsave.put(x.getShop_id(), null);
                                        AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                        tmp.setIndexType(TemplateType.ProductList_Instore.getCode());
                                        tmp.setStatus(tmlate.getStatus());
                                        tmp.setTemplate(tmlate.getTemplate());
                                        tmp.setTempleteData(x);
                                        tmp.setDataType(tmlate.getDataType());
                                        tmp.setTab_list(tmlate.getTab_list());
                                        homeTmpLatesList.add(tmp);
                                    }
                                } else {
                                    AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                    tmp.setIndexType(TemplateType.ProductList_Instore.getCode());
                                    tmp.setStatus(tmlate.getStatus());
                                    tmp.setTemplate(tmlate.getTemplate());
                                    tmp.setTempleteData(x);
                                    tmp.setDataType(tmlate.getDataType());
                                    tmp.setTab_list(tmlate.getTab_list());
                                    homeTmpLatesList.add(tmp);
                                }
                            }
                        }
                        // Placeholders need no checked tab and fewer than 8 shops, counted before
                        // deduplication; the height formula matches addTempleteData.
                        if (!hastab && temlist.size() < 8) {
                            if (!temlist.isEmpty()) {
                                AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                tmp.setIndexType(TemplateType.TakeAwayEmpty.getCode());

                                int cnt = temlist.size();
                                tmp.setCnt(NavigationBarUtils.getScreenHeight(BaseApplication.getInstance()) - NavigationBarUtils.getStatusBarHeight(BaseApplication.getInstance()) - NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 100.0F) - cnt * NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 80.0F));
                                getHomeTmpLatesList().add(tmp);
                            } else {
                                AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                tmp.setIndexType(TemplateType.TakeAwayEmpty.getCode());
                                {
                                    AppHomeTemplatesEntity tmp2 = new AppHomeTemplatesEntity();
                                    tmp2.setIndexType(TemplateType.TakeAwayNoSearchReuslt.getCode());
                                    tmp2.setCnt(0);
                                    getHomeTmpLatesList().add(tmp2);
                                }
                                tmp.setCnt(BaseApplication.screenHeight / 2);
                                getHomeTmpLatesList().add(tmp);
                            }
                        }
                    }
                } else {
                    // Unlike addTempleteData1, the template's data type plays no part here; only
                    // template 2 adds rows.
                    if (tmlate.getTemplate() == 2) {
                        for (EbInStoreShopDataBean x : temlist) {
                            if (tmpsave != null) {
                                if (!tmpsave.containsKey(x.getShop_id())) {
                                    tmpsave.put(x.getShop_id(), null);
                                    AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                    tmp.setIndexType(tmlate.getIndexType());
                                    tmp.setStatus(tmlate.getStatus());
                                    tmp.setTemplate(tmlate.getTemplate());
                                    tmp.setTempleteData(x);
                                    tmp.setDataType(tmlate.getDataType());
                                    tmp.setTab_list(tmlate.getTab_list());
                                    homeTmpLatesList.add(tmp);
                                }
                            } else {
                                AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                tmp.setIndexType(tmlate.getIndexType());
                                tmp.setStatus(tmlate.getStatus());
                                tmp.setTemplate(tmlate.getTemplate());
                                tmp.setTempleteData(x);
                                tmp.setDataType(tmlate.getDataType());
                                tmp.setTab_list(tmlate.getTab_list());
                                homeTmpLatesList.add(tmp);
                            }
                        }
                    }
                }
            }
        }
        // The same first/last pass, rerun over the whole list after the append.
        if (this.homeTmpLatesList != null) {
            int index1 = 0;
            int index2 = 0;
            for (AppHomeTemplatesEntity ent : homeTmpLatesList) {
                TemplateType typt = TemplateType.fromCode(ent.getIndexType());
                if (typt != null && typt == TemplateType.ProductList) {
                    if (ent.getTemplate() == 2) {
                        if (index1 == 0) {
                            ent.setFirst(true);
                        } else {
                            ent.setFirst(false);
                        }
                        if (index2 == this.homeTmpLatesList.size() - 1) {
                            ent.setLast(true);
                        } else {
                            ent.setLast(false);
                        }
                        index1++;
                    }
                }
                index2++;
            }
        }
    }


    /**
     * Appends in-store product rows for a ProductList template, using product id as the key in
     * tmpsave. With tabs, only a chosen tab of type 7 adds rows, tagged ProductList_InstoreProd.
     * Without tabs, only template 2 adds rows, keeping the template's index type. A null or empty
     * list or a null template adds nothing, and the first/last pass always runs.
     */
    public void addTempleteData3(List<EbInStoreProdDataBean> temlist, AppHomeTemplatesEntity tmlate, LinkedHashMap<String, EbInStoreProdDataBean> tmpsave) {
        if (temlist != null && !temlist.isEmpty() && tmlate != null) {
            TemplateType tt = TemplateType.fromCode(tmlate.getIndexType());
            if (tt != null && tt == TemplateType.ProductList) {
                boolean hastab = false;
                int tab_type = 0;
                if (tmlate.getTab_list() != null && !tmlate.getTab_list().isEmpty()) {
                    tab_type = tmlate.getTab_list().get(0).getTab_type();
                    for (EbussinessTabTypetemEntity ebb : tmlate.getTab_list()) {
                        if (ebb.isIscheck()) {
                            tab_type = ebb.getTab_type();
                            hastab = true;
                        }
                    }

                    // Tab type 7 selects in-store products; tabs of any other type add nothing in
                    // this method.
                    if (tab_type == 7) {
                        for (EbInStoreProdDataBean x : temlist) {
                            {
                                if (tmpsave != null) {
                                    // Ids already in tmpsave are skipped; each new id is stored
                                    // with a null value.
                                    if (!tmpsave.containsKey(x.getId())) {
                                        tmpsave.put(x.getId(), null);
                                        AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                        tmp.setIndexType(TemplateType.ProductList_InstoreProd.getCode());
                                        tmp.setStatus(tmlate.getStatus());
                                        tmp.setTemplate(tmlate.getTemplate());
                                        tmp.setTempleteData(x);
                                        tmp.setDataType(tmlate.getDataType());
                                        tmp.setTab_list(tmlate.getTab_list());
                                        homeTmpLatesList.add(tmp);
                                    }
                                } else {
                                    AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                    tmp.setIndexType(TemplateType.ProductList_InstoreProd.getCode());
                                    tmp.setStatus(tmlate.getStatus());
                                    tmp.setTemplate(tmlate.getTemplate());
                                    tmp.setTempleteData(x);
                                    tmp.setDataType(tmlate.getDataType());
                                    tmp.setTab_list(tmlate.getTab_list());
                                    homeTmpLatesList.add(tmp);
                                }
                            }
                        }
                        // Placeholders need no checked tab and fewer than 8 products, counted
                        // before deduplication.
                        if (!hastab && temlist.size() < 8) {
                            if (!temlist.isEmpty()) {
                                AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                tmp.setIndexType(TemplateType.TakeAwayEmpty.getCode());

                                int cnt = temlist.size();
                                tmp.setCnt(NavigationBarUtils.getScreenHeight(BaseApplication.getInstance()) - NavigationBarUtils.getStatusBarHeight(BaseApplication.getInstance()) - NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 100.0F) - cnt * NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 80.0F));
                                getHomeTmpLatesList().add(tmp);
                            } else {
                                AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                tmp.setIndexType(TemplateType.TakeAwayEmpty.getCode());
                                {
                                    AppHomeTemplatesEntity tmp2 = new AppHomeTemplatesEntity();
                                    tmp2.setIndexType(TemplateType.TakeAwayNoSearchReuslt.getCode());
                                    tmp2.setCnt(0);
                                    getHomeTmpLatesList().add(tmp2);
                                }
                                tmp.setCnt(BaseApplication.screenHeight / 2);
                                getHomeTmpLatesList().add(tmp);
                            }
                        }
                    }
                } else {
                    // Only template 2 adds rows without tabs; data type is not consulted.
                    if (tmlate.getTemplate() == 2) {
                        for (EbInStoreProdDataBean x : temlist) {
                            if (tmpsave != null) {
                                if (!tmpsave.containsKey(x.getId())) {
                                    tmpsave.put(x.getId(), null);
                                    AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                    tmp.setIndexType(tmlate.getIndexType());
                                    tmp.setStatus(tmlate.getStatus());
                                    tmp.setTemplate(tmlate.getTemplate());
                                    tmp.setTempleteData(x);
                                    tmp.setDataType(tmlate.getDataType());
                                    tmp.setTab_list(tmlate.getTab_list());
                                    homeTmpLatesList.add(tmp);
                                }
                            } else {
                                AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                tmp.setIndexType(tmlate.getIndexType());
                                tmp.setStatus(tmlate.getStatus());
                                tmp.setTemplate(tmlate.getTemplate());
                                tmp.setTempleteData(x);
                                tmp.setDataType(tmlate.getDataType());
                                tmp.setTab_list(tmlate.getTab_list());
                                homeTmpLatesList.add(tmp);
                            }
                        }
                    }
                }
            }
        }
        // The same first/last pass, rerun over the whole list after the append.
        if (this.homeTmpLatesList != null) {
            int index1 = 0;
            int index2 = 0;
            for (AppHomeTemplatesEntity ent : homeTmpLatesList) {
                TemplateType typt = TemplateType.fromCode(ent.getIndexType());
                if (typt != null && typt == TemplateType.ProductList) {
                    if (ent.getTemplate() == 2) {
                        if (index1 == 0) {
                            ent.setFirst(true);
                        } else {
                            ent.setFirst(false);
                        }
                        if (index2 == this.homeTmpLatesList.size() - 1) {
                            ent.setLast(true);
                        } else {
                            ent.setLast(false);
                        }
                        index1++;
                    }
                }
                index2++;
            }
        }
    }


    /**
     * A product counts as a repeat when an earlier row holds a product with the same shop id, the
     * same id and the same non-empty name. Products inside the two-product lists are matched the
     * same way. An empty or null list, or a null product, is never a repeat.
     */
    private boolean isRepeat(List<AppHomeTemplatesEntity> temlist, AppRecommendProductEntity x) {

        if (temlist == null || temlist.isEmpty() || x == null) {
            return false;
        }
        AppRecommendProductEntity tx = null;
        for (AppHomeTemplatesEntity y : temlist) {
            // Paired rows hold a List. Each AppRecommendProductEntity in that list is matched on
            // shop id, id and name, and any other element type is ignored.
            if (y.getTempleteData() instanceof List) {
                for (Object o : (List<?>) y.getTempleteData()) {
                    if (o instanceof AppRecommendProductEntity) {
                        AppRecommendProductEntity p = (AppRecommendProductEntity) o;
                        if (p.getShopid() == x.getShopid() && p.getId() == x.getId()
                                && !TextHelper.isEmptyOrNull(p.getName()) && p.getName().equals(x.getName())) {
                            return true;
                        }
                    }
                }
            }
            // Rows holding one product directly are matched on the same three values; tx keeps the
            // last such product seen.
            if (y.getTempleteData() != null && y.getTempleteData() instanceof AppRecommendProductEntity) {
                tx = (AppRecommendProductEntity) y.getTempleteData();
            }
            if (tx != null) {
                if (tx.getShopid() == x.getShopid()) {
                    if (tx.getId() == x.getId()) {
                        // A product whose name is null or empty never matches, even when both ids
                        // agree.
                        if (!TextHelper.isEmptyOrNull(tx.getName())) {
                            if (tx.getName().equals(x.getName())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    /***
     * 初始化  模板数据
     */
    public void initTempleteData() {
        // Rebuilds the rows from mHomeTemplates in order. The existing list object is cleared
        // rather than replaced, so any holder of it sees the new rows; it stays empty when
        // mHomeTemplates is null.
        if (homeTmpLatesList == null) {
            homeTmpLatesList = new ArrayList<>();
        } else {
            homeTmpLatesList.clear();
        }
        List<AppHomeTemplatesEntity> homeTemplates = getmHomeTemplates();
        if (homeTemplates == null) {
            return;
        }
        Log.i("initTempleteData", "initTempleteData: 333----" + homeTemplates.size());

        Log.i("initTempleteData", "initTempleteData: 33333----" + homeTemplates.size() + "-----");
        if (!homeTemplates.isEmpty()) {
            Log.i("initTempleteData", "initTempleteData: 555----" + homeTemplates.size() + "-----");
            // Templates are handled in server order and rows are appended in that order, so the
            // row order follows index_template.
            for (AppHomeTemplatesEntity x : homeTemplates) {
                TemplateType tt = TemplateType.fromCode(x.getIndexType());
                // ProductList templates are expanded whatever their status. Every other template
                // is added only with status 1.
                if (tt == TemplateType.ProductList) {
                    // When several ProductList templates exist, the last one processed is the one
                    // kept.
                    selTmpentity = x;
                    Log.i("initTempleteData", "initTempleteData: 444----");
                    // The no-tab case ends with continue, because the tab handling below reads the
                    // first tab and needs a non-empty tab list.
                    if (x.getTab_list() == null || x.getTab_list().isEmpty()) {
                        // Data type 1 with shops gives a header row and a merchant filter row,
                        // then one row per shop through addTempleteData1. No id map is passed, so
                        // shops are not deduplicated here.
                        if (x.getDataType() == 1 && getOutshopList() != null && !getOutshopList().isEmpty()) {
                            if (getOutshopList() != null && !getOutshopList().isEmpty()) {
                                AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                                tmp.setIndexType(TemplateType.ProductListHeader.getCode());
                                tmp.setStatus(1);
                                tmp.setTemplate(1);
                                tmp.setImg(x.getImg());
                                tmp.setDesp(x.getDesp());
                                tmp.setTitle(x.getTitle());
                                tmp.setTab_list(x.getTab_list());
                                homeTmpLatesList.add(tmp);

                                /*商家列表筛选栏*/
                                AppHomeTemplatesEntity screentemplate = new AppHomeTemplatesEntity();
                                screentemplate.setIndexType(TemplateType.TakeAwayMerchantScreen.getCode());
                                homeTmpLatesList.add(screentemplate);
                            }
                            addTempleteData1(getOutshopList(), x, null);
                            Log.i("initTempleteData", "initTempleteData: 333");
                        } else {
                            //顶部Banner头部
                            AppHomeTemplatesEntity temserbean = new AppHomeTemplatesEntity();
                            // Otherwise only a header is added, followed by product rows when
                            // recommended products exist. With no products the header stands
                            // alone, because addTempleteData is not called and so adds no
                            // placeholder rows.
                            temserbean.setIndexType(TemplateType.ProductListHeader.getCode());
                            temserbean.setStatus(1);
                            temserbean.setTemplate(1);

                            temserbean.setImg(x.getImg());
                            temserbean.setDesp(x.getDesp());
                            temserbean.setTitle(x.getTitle());//获取Banner图   标题  描述

                            temserbean.setTab_list(x.getTab_list());
                            homeTmpLatesList.add(temserbean);


                            Log.i("initTempleteData", "initTempleteData: 111111111111");
                            if (getmRecommendProductList() != null && !getmRecommendProductList().isEmpty()) {
                                addTempleteData(getmRecommendProductList(), x);
                            }
                        }
                        continue;
                    }
                    AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                    // Tabs get a tab header in place of the plain header, and it carries the same
                    // image, description, title and tab list.
                    tmp.setIndexType(TemplateType.ProductListTabHeader.getCode());
                    tmp.setStatus(1);
                    tmp.setTemplate(1);
                    tmp.setImg(x.getImg());
                    tmp.setDesp(x.getDesp());
                    tmp.setTitle(x.getTitle());
                    tmp.setTab_list(x.getTab_list());
                    homeTmpLatesList.add(tmp);
                    // The first tab's type chooses the data source here, even when another tab is
                    // checked. addTempleteData1 and addTempleteData then use the checked tab for
                    // their own decisions.
                    int tab_type = tmp.getTab_list().get(0).getTab_type();
                    if (tab_type == 1) {
                        // The filter row is added only when shops exist. addTempleteData1 is still
                        // called; with a null or empty list it adds no rows and just runs its flag
                        // pass.
                        if (getOutshopList() != null && !getOutshopList().isEmpty()) {
                            AppHomeTemplatesEntity tmp2 = new AppHomeTemplatesEntity();
                            tmp2.setIndexType(TemplateType.TakeAwayMerchantScreen.getCode());
                            homeTmpLatesList.add(tmp2);
                        }
                        addTempleteData1(getOutshopList(), x, null);
                    } else {
                        // Called even when the product list is null or empty. In that case the
                        // no-result and filler rows are still added if no tab is checked.
                        addTempleteData(getmRecommendProductList(), x);
                    }
                    Log.i("initTempleteData", "initTempleteData: 222");
                } else if (tt == null || x.getStatus() != 1) {
                    continue;
                } else {
                    // A BBS template with template 1 and a non-empty forum list becomes a header
                    // plus one row per post. Any other enabled template is added as it is.
                    if (tt == TemplateType.BBS && x.getTemplate() == 1
                            && getmForumList() != null && !getmForumList().isEmpty()) {
                        //帖子头部
                        AppHomeTemplatesEntity tmp = new AppHomeTemplatesEntity();
                        tmp.setIndexType(TemplateType.BBS_HEADER.getCode());
                        tmp.setStatus(1);
                        tmp.setTemplate(1);
                        tmp.setImg(x.getImg());
                        tmp.setDesp(x.getDesp());
                        tmp.setTitle(x.getTitle());
                        homeTmpLatesList.add(tmp);
                        // With mAbout present and its bbsTemplate 0, posts of type 1 or 3 become
                        // BBS_POST rows and all other posts BBS_HD rows. A null mAbout, or any
                        // other bbsTemplate value, uses the more detailed layouts below.
                        if (mAbout != null && mAbout.bbsTemplate == 0) {
                            for (int k = 0; k < getmForumList().size(); k++) {
                                ForumBBsListBean y = getmForumList().get(k);
                                AppHomeTemplatesEntity tmp2 = null;
                                if (y.bbs_type == 1 || y.bbs_type == 3) {
                                    tmp2 = new AppHomeTemplatesEntity();
                                    tmp2.setIndexType(TemplateType.BBS_POST.getCode());
                                    tmp2.setStatus(1);
                                    tmp2.setTemplate(1);
                                    tmp2.setTempleteData(y);
                                } else {
                                    tmp2 = new AppHomeTemplatesEntity();
                                    tmp2.setIndexType(TemplateType.BBS_HD.getCode());
                                    tmp2.setStatus(1);
                                    tmp2.setTemplate(1);
                                    tmp2.setTempleteData(y);
                                }
                                // Only the final post is flagged last; the other rows keep the
                                // entity's default flag.
                                if (k == getmForumList().size() - 1) {
                                    tmp2.setLast(true);
                                }
                                homeTmpLatesList.add(tmp2);
                            }
                        } else {
                            for (int k = 0; k < getmForumList().size(); k++) {
                                ForumBBsListBean y = getmForumList().get(k);
                                AppHomeTemplatesEntity tmp2 = new AppHomeTemplatesEntity();

                                // Type 2 is a vote and type 3 gets the sport layout. Every other
                                // type is a theme whose layout depends on its media.
                                if (y.bbs_type == 2) {
                                    //投票
                                    tmp2.setIndexType(TemplateType.BBS_VOTE_TYPE.getCode());
                                } else if (y.bbs_type == 3) {
                                    tmp2.setIndexType(TemplateType.BBS_SPROT_TYPE.getCode());
                                } else {
                                    //主题
                                    boolean b = TextTimeUtils.isEmptyOrNull(y.video);
                                    // The video layout needs a non-empty video value for which
                                    // AppHelper.parseVideoParameters returns non-null. Otherwise a
                                    // positive img_count gives the picture layout, and everything
                                    // else falls back to text.
                                    if (!b && AppHelper.parseVideoParameters(y.video) != null) {
                                        tmp2.setIndexType(TemplateType.BBS_THEME_VIDEO.getCode());
                                    } else if (y.img_count > 0) {
                                        tmp2.setIndexType(TemplateType.BBS_THEME_PICTURE.getCode());
                                    } else {
                                        tmp2.setIndexType(TemplateType.BBS_THEME_TXT.getCode());
                                    }
                                }
                                if (k == getmForumList().size() - 1) {
                                    tmp2.setLast(true);
                                }
                                tmp2.setStatus(1);
                                tmp2.setTemplate(1);
                                tmp2.setTempleteData(y);
                                homeTmpLatesList.add(tmp2);
                            }
                        }
                    } else {
                        // The template entry itself is added, not a copy, so the row and
                        // mHomeTemplates share the same object.
                        homeTmpLatesList.add(x);
                    }
                }
            }
        }
    }


    /**
     * Parses t.toString() as a JSON object into this bean and returns this, cast to T. Most fields
     * are read with opt methods or with helpers that catch their own errors. A missing or
     * malformed key therefore leaves a null or a default in that field instead of failing the
     * whole parse. initTempleteData runs at the end, after the take-away and product lists have
     * their final values.
     */
    @Override
    public <T> T parser(T t) {
        try {
            JSONObject json = new JSONObject(t.toString());
            // 0 means no template with index type 2 was found. 1 makes likelist fill outshopList
            // and 2 makes it fill mRecommendProductList.
            int listType = 0;
            tplName = json.optString("tpl_name");
            top_template = json.optInt("top_template");
            phone_change = json.optInt("phone_change");
            // getPayConfig returns Object, hence the unchecked cast; a missing payment key gives
            // null.
            mPaymentList = (List<AppPaymentEntity>) getPayConfig(json, "payment");

            // A missing key gives null. initTempleteData then leaves the row list empty.
            mHomeTemplates = getList(json, AppHomeTemplatesEntity.class, "index_template", null);
            // 根据模板决定“猜你喜欢”列表的数据类型，以第一个标签为准
            if (mHomeTemplates != null && !mHomeTemplates.isEmpty()) {
                // Every template with index type 2 overwrites listType, so the last one in the
                // list decides. Example: tabs whose first entry has type 1 give 1, and no tabs
                // with data type 0 give 2. A checked tab later in the list does not change this
                // choice.
                for (AppHomeTemplatesEntity x : mHomeTemplates) {
                    if (x.getIndexType() == 2) {
                        if (x.getTab_list() != null && !x.getTab_list().isEmpty()) {
                            int tab_type = x.getTab_list().get(0).getTab_type();
                            if (tab_type == 1) {
                                listType = 1;
                            } else {
                                listType = 2;
                            }
                        } else {
                            if (x.getDataType() == 1) {
                                listType = 1;
                            } else {
                                listType = 2;
                            }
                        }
                    }
                }
            }

            // Defaults to 1 when bbs_template is absent.
            bbsTemplate = json.optInt("bbs_template", 1);
            mStartAd = (AppStartedAdEntity) getBean(json, AppStartedAdEntity.class, "startad");
            // 获取疯狂抢光商品时间
            int panicprodtime = json.optInt("panicprodtime", 0);
            // ms is the time elapsed since AppConfig.lastTimestamp, taken only when that stamp is
            // positive; otherwise no offset is subtracted.
            long ms = 0L;
            if (AppConfig.lastTimestamp > 0L) {
                ms = System.currentTimeMillis() - AppConfig.lastTimestamp;
            }
            if (panicprodtime > 0) {
                // Server seconds become an absolute end time in milliseconds. Example: 3600
                // seconds with lastTimestamp 2000 ms ago gives now + 3,600,000 − 2,000. The
                // product is computed in long. When the key is absent or not positive, the previous
                // value is kept.
                mPanicprodTime = System.currentTimeMillis() + panicprodtime * 1000L - ms;
            }
            // The end time is read from panicprodendtime, with 0 meaning absent.
            int panicendprodtime = json.optInt("panicprodendtime", 0);
            if (panicendprodtime > 0) {
                // Same conversion as the start time, with the same long product and the same ms
                // offset.
                mPanicprodEndTime = System.currentTimeMillis() + panicendprodtime * 1000L - ms;
            }
            // Parsed before the row build because its bbsTemplate picks the forum row layout.
            mAbout = (AppAboutEntity) getBean(json, AppAboutEntity.class, "aboutus");
            mVersion = (AppVersionEntity) getBean(json, AppVersionEntity.class, "version");

            mNewsNew = (NewsListBean) getBean(json, NewsListBean.class, "new_news");
            mHotNew = (NewsListBean) getBean(json, NewsListBean.class, "hot_news");// 热点新闻实体类


            // These header-button values use optString and optInt, so missing keys never throw.
            index_set_more = json.optString("index_set_more");
            index_set_more_name = json.optString("index_set_more_name");
            index_set_more_show = json.optInt("index_set_more_show");
            top_img = json.optString("top_img");
            index_set_more_color = json.optString("index_set_more_color");

            // 顶部背景
            mTopmenuZfile = json.optString("topmenu_zfile");
            // 顶部菜单
            mTopMenuList = getList(json, AppTopNewsMenuEntity.class, "topmenu", null);

            bottom = (AppBottomEntity) getBean(json, AppBottomEntity.class, "bottom");
            mShortcuts = getList(json, AppShortcutEntity.class, "index_set", null);
            mServiceList = getList(json, AppServiceEntity.class, "service", null);
            // getList returns null rather than an empty list when a key is absent or its value
            // cannot be parsed, so each of these fields can be null.
            mAdvList = getList(json, AppAdvEntity.class, "ad", null);
            mRecommendedShopLists = getList(json, AppRecommendedShopEntity.class, "shoplist", null);
            mRecommendProductList = getList(json, AppRecommendProductEntity.class, "productlist", null);

            mPanicProductList = getList(json, AppRecommendProductEntity.class, "panicprodlist", null);

            mNewsList = getList(json, NewsListBean.class, "newslist", null);
            mNewsTypes = getList(json, NewsChannelBean.class, "newstypes", null);
            mNewsNum = json.optInt("newsnum", 0);

            mOneshoppingList = getList(json, OneShoppingOpenBean.class, "onelist", null);
            mGroupProductList = getList(json, FindProdListBean.class, "grouplist", null);
            mScoreProductList = getList(json, FindProdListBean.class, "scorelist", null);
            mLimittimeProductList = getList(json, FindProdListBean.class, "timelist", null);

            mUsedList = getList(json, UsedListItemBean.class, "usedlist", null);
            mHouseList = getList(json, HouseListItemBean.class, "houselist", null);

            // The forum rows built by initTempleteData come from this list.
            mForumList = getList(json, ForumBBsListBean.class, "bbslist", null);// （论坛列表）
            ifixAdEntityList = getList(json, IfixAdEntity.class, "ifix_ad", null);

            // getBean returns null for a missing or non-object value, so both ad entities can be
            // null.
            redpacketEntity = (AppServiceEntity) getBean(json, AppServiceEntity.class, "lucky_ad");
            couponEntity = (AppServiceEntity) getBean(json, AppServiceEntity.class, "coupon_ad");
            noticeAdEntityList = getList(json, AppServiceEntity.class, "notice_ad", null);
            indexImageAdEntityList = getList(json, AppServiceEntity.class, "index_image_ad", null);

            mJobList = getList(json, RecruitBean.class, "joblist", null);

            member = (LoginBean) getBean(json, LoginBean.class, "member");
            ptype_template = json.optInt("ptype_template");// 商家分类类型模板
            keyword = json.optString("keyword");

            loginAdEntity = (LoginAndRegisterAdEntity) getBean(json, LoginAndRegisterAdEntity.class, "login_ad");
            registerAdEntity = (LoginAndRegisterAdEntity) getBean(json, LoginAndRegisterAdEntity.class, "register_ad");

            // shopset and findset are read straight into their fields and do not take part in
            // building the rows.
            shopset = getList(json, AppShopSetEntity.class, "shopset", null);
            findset = getList(json, AppFindSetEntity.class, "findset", null);

            skinEntity = (SkinEntity) getBean(json, SkinEntity.class, "skin");
            outTpls1 = getList(json, PublicTplsEntity.class, "out_tpls1", null);
            outTpls2 = getList(json, PublicTplsEntity.class, "out_tpls2", null);
            outTpls3 = getList(json, PublicTplsEntity.class, "out_tpls3", null);
            adTpSize = (AdTplSizeEntity) getBean(json, AdTplSizeEntity.class, "ad_tpl_size");

            // 首页
            coupons = getList(json, CouponPackageBean.class, "coupons", null);
            houseSaleList = getList(json, HouseListItemBean.class, "housesale", null);
            shopRentList = getList(json, HouseListItemBean.class, "shoprent", null);
            // shopTransList comes from the shopsale key.
            shopTransList = getList(json, HouseListItemBean.class, "shopsale", null);
            businessTransList = getList(json, HouseListItemBean.class, "business", null);
            carList = getList(json, CarSpecificListBean.class, "carlist", null);

            // Read here first; the likelist step below may replace it.
            outshopList = getList(json, TakeAwayOutShopBean.class, "outshoplist", null);

            newjoblist = getList(json, RecruitJobBean.class, "newjoblist", null);
            user_sign = getList(json, SignBean.class, "user_sign", null);

            // getJSONObject throws when likelist is missing or is not an object. The inner catch
            // prints the trace and leaves likelist null, so both lists keep their direct values.
            JSONObject likelist = null;
            try {
                likelist = json.getJSONObject("likelist");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (likelist != null) {
                // likelist.list replaces exactly one earlier list, chosen by listType. With
                // listType 0 neither list changes.
                if (listType == 1) {
                    // 猜你喜欢
                    outshopList = getList(likelist, TakeAwayOutShopBean.class, "list", null);
                } else if (listType == 2) {
                    // A likelist without a list array sets this to null, which removes the
                    // productlist value read earlier.
                    mRecommendProductList = getList(likelist, AppRecommendProductEntity.class, "list", null);
                }
            }


            // Must stay after the likelist step, because the rows are built from outshopList and
            // mRecommendProductList as they stand at this point.
            initTempleteData();
        } catch (JSONException e) {
            // JSONException reaches here only from the JSONObject constructor. The error is
            // logged, the caller receives null and the rows are not rebuilt.
            Logger.logError(e.toString());
            return null;
        }
        return (T) this;
    }


    /**
     * Converts the object under key str into cls with a new Gson instance. It returns null when
     * the key is absent, the value is not an object, or Gson fails; the stack trace is printed
     * only in the failure cases.
     */
    private Object getBean(JSONObject json, Class<?> cls, String str) {
        try {
            if (json.has(str)) {
                Gson gson = new Gson();
                JSONObject obj = json.getJSONObject(str);
                if (obj != null) {
                    return gson.fromJson(obj.toString(), cls);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the array at key, or at key.subKey when subKey is non-empty, and converts it with Gson
     * to typeOfSrc. There is no has() check, so a missing key throws inside the try and the method
     * returns null.
     */
    private Object getTakeAwayMenuList(JSONObject json, Type typeOfSrc, String key, String subKey) {
        try {
            Gson gson = new Gson();
            JSONArray array = null;
            if (TextHelper.isNullOrEmpty(subKey)) {
                array = json.getJSONArray(key);
            } else {
                array = json.getJSONObject(key).getJSONArray(subKey);
            }
            if (array != null) {
                // 处理返回的空值
                String jsonStr = array.toString()
                        .replace("\"menus\":[]", "\"menus\":{}");
                // Before conversion every "menus":[] in the serialized text becomes "menus":{}, so
                // an empty array sent where an object is expected parses as an empty object.
                return gson.fromJson(new JSONArray(jsonStr).toString(),
                        typeOfSrc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the array under str as AppPaymentEntity objects through JsonUtils.fromJsonArray, or
     * null when the key is missing or any step throws.
     */
    private Object getPayConfig(JSONObject json, String str) {
        try {
            if (json.has(str)) {
                JSONArray array = json.getJSONArray(str);
                if (array != null) {
                    // The text rewrite turns each "config":[] into "config":{} at any depth, so an
                    // empty array parses as an empty object.
                    String jsonStr = array.toString().replace("\"config\":[]",
                            "\"config\":{}");// 处理返回的空值
                    return JsonUtils.fromJsonArray(new JSONArray(jsonStr)
                            .toString(), AppPaymentEntity.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * List reader used for most of parser's fields. It reads _key, or _key._subKey when _subKey is
     * non-empty, and converts each element to cls. It returns null when the key is absent, and
     * also when anything throws, since the catch is empty and prints nothing.
     */
    private <T> ArrayList<T> getList(JSONObject _json, Class<T> cls, String _key, String _subKey) {
        try {
            if (_json.has(_key)) {
                JSONArray jsonArray = null;
                if (TextHelper.isNullOrEmpty(_subKey)) {
                    jsonArray = _json.getJSONArray(_key);
                } else {
                    jsonArray = _json.getJSONObject(_key).getJSONArray(_subKey);
                }
                if (jsonArray != null) {
                    // Each "mapping":[] in the array's text is rewritten to "mapping":{} before
                    // conversion, so an empty array parses as an empty object.
                    String jsonStr = jsonArray.toString().replace(
                            "\"mapping\":[]", "\"mapping\":{}");// 处理返回的空值
                    ArrayList<T> arrList = (ArrayList<T>) JsonUtils
                            .fromJsonArray(new JSONArray(jsonStr).toString(), cls);
                    return arrList;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The aboutus entity from parser; its bbsTemplate picks the forum row layout in
     * initTempleteData.
     */
    public AppAboutEntity getAbout() {
        return mAbout;
    }

    public List<AppShortcutEntity> getmShortcuts() {
        return mShortcuts;
    }

    public void setmShortcuts(List<AppShortcutEntity> mShortcuts) {
        this.mShortcuts = mShortcuts;
    }

    public AppStartedAdEntity getmStartAd() {
        return mStartAd;
    }

    public void setmStartAd(AppStartedAdEntity mStartAd) {
        this.mStartAd = mStartAd;
    }


    /**
     * Rows built by initTempleteData hold this list's elements directly. setmForumList affects the
     * rows only after initTempleteData runs again.
     */
    public List<ForumBBsListBean> getmForumList() {
        return mForumList;
    }

    public void setmForumList(List<ForumBBsListBean> mForumList) {
        this.mForumList = mForumList;
    }


    public List<AppAdvEntity> getmAdvList() {
        return mAdvList;
    }

    public void setmAdvList(List<AppAdvEntity> mAdvList) {
        this.mAdvList = mAdvList;
    }

    public NewsListBean getmHotNew() {
        return mHotNew;
    }

    public void setmHotNew(NewsListBean mHotNew) {
        this.mHotNew = mHotNew;
    }

    public NewsListBean getmNewsNew() {
        return mNewsNew;
    }

    public void setmNewsNew(NewsListBean mNewsNew) {
        this.mNewsNew = mNewsNew;
    }


    public List<NewsListBean> getmNewsList() {
        return mNewsList;
    }

    public void setmNewsList(List<NewsListBean> mNewsList) {
        this.mNewsList = mNewsList;
    }

    /**
     * From newsnum, with 0 when the key is absent.
     */
    public int getmNewsNum() {
        return mNewsNum;
    }

    public void setmNewsNum(int mNewsNum) {
        this.mNewsNum = mNewsNum;
    }

    public List<NewsChannelBean> getmNewsTypes() {
        return mNewsTypes;
    }

    public void setmNewsTypes(List<NewsChannelBean> mNewsTypes) {
        this.mNewsTypes = mNewsTypes;
    }

    public List<RecruitBean> getmJobList() {
        return mJobList;
    }

    public void setmJobList(List<RecruitBean> mJobList) {
        this.mJobList = mJobList;
    }

    public List<UsedListItemBean> getmUsedList() {
        return mUsedList;
    }

    public void setmUsedList(List<UsedListItemBean> mUsedList) {
        this.mUsedList = mUsedList;
    }

    public List<HouseListItemBean> getmHouseList() {
        return mHouseList;
    }

    public void setmHouseList(List<HouseListItemBean> mHouseList) {
        this.mHouseList = mHouseList;
    }


    public List<AppTopNewsMenuEntity> getmTopMenuList() {
        return mTopMenuList;
    }

    public void setmTopMenuList(List<AppTopNewsMenuEntity> mTopMenuList) {
        this.mTopMenuList = mTopMenuList;
    }

    public List<FindProdListBean> getmGroupProductList() {
        return mGroupProductList;
    }

    public void setmGroupProductList(List<FindProdListBean> mGroupProductList) {
        this.mGroupProductList = mGroupProductList;
    }

    public List<FindProdListBean> getmLimittimeProductList() {
        return mLimittimeProductList;
    }

    public void setmLimittimeProductList(List<FindProdListBean> mLimittimeProductList) {
        this.mLimittimeProductList = mLimittimeProductList;
    }

    public List<OneShoppingOpenBean> getmOneshoppingList() {
        return mOneshoppingList;
    }

    public void setmOneshoppingList(List<OneShoppingOpenBean> mOneshoppingList) {
        this.mOneshoppingList = mOneshoppingList;
    }

    public List<FindProdListBean> getmScoreProductList() {
        return mScoreProductList;
    }

    public void setmScoreProductList(List<FindProdListBean> mScoreProductList) {
        this.mScoreProductList = mScoreProductList;
    }

    public List<AppForumTopicEntity> getmForumTopicList() {
        return mForumTopicList;
    }

    public void setmForumTopicList(List<AppForumTopicEntity> mForumTopicList) {
        this.mForumTopicList = mForumTopicList;
    }

    public List<AppForumCategoryEntity> getmForumCategory() {
        return mForumCategory;
    }

    public void setmForumCategory(List<AppForumCategoryEntity> mForumCategory) {
        this.mForumCategory = mForumCategory;
    }


    /**
     * The member object from parser, or null when it is missing.
     */
    public LoginBean getMember() {
        return member;
    }

    public void setMember(LoginBean member) {
        this.member = member;
    }

    /**
     * From out_tpls1; null when the key is absent.
     */
    public List<PublicTplsEntity> getOutTpls1() {
        return outTpls1;
    }

    public List<PublicTplsEntity> getOutTpls2() {
        return outTpls2;
    }

    public List<PublicTplsEntity> getOutTpls3() {
        return outTpls3;
    }

    public void setAbout(AppAboutEntity mAbout) {
        this.mAbout = mAbout;
    }


    public List<AppShopSetEntity> getShopset() {
        return shopset;
    }

    public void setShopset(List<AppShopSetEntity> shopset) {
        this.shopset = shopset;
    }

    public List<AppFindSetEntity> getFindset() {
        return findset;
    }

    public void setFindset(List<AppFindSetEntity> findset) {
        this.findset = findset;
    }

    /**
     * Null when parser found no payment array or could not convert it.
     */
    public List<AppPaymentEntity> getmPaymentList() {
        return mPaymentList;
    }

    public void setmPaymentList(List<AppPaymentEntity> mPaymentList) {
        this.mPaymentList = mPaymentList;
    }

    public List<AppRecommendedShopEntity> getmRecommendedShopLists() {
        return mRecommendedShopLists;
    }

    public void setmRecommendedShopLists(List<AppRecommendedShopEntity> mRecommendedShopLists) {
        this.mRecommendedShopLists = mRecommendedShopLists;
    }

    public SkinEntity getSkinEntity() {
        return skinEntity;
    }

    public void setSkinEntity(SkinEntity skinEntity) {
        this.skinEntity = skinEntity;
    }

    public List<AppNewsCategotyEntity> getNewsCategoryList() {
        return newsCategoryList;
    }

    public void setNewsCategoryList(List<AppNewsCategotyEntity> newsCategoryList) {
        this.newsCategoryList = newsCategoryList;
    }

    public List<AppServiceEntity> getmServiceList() {
        return mServiceList;
    }

    public void setmServiceList(List<AppServiceEntity> mServiceList) {
        this.mServiceList = mServiceList;
    }

    /**
     * parser does not fill this list; it holds only what setProdTypeEntityList stored.
     */
    public List<ProdTypeEntity> getProdTypeEntityList() {
        return mProdTypeEntityList;
    }

    public void setProdTypeEntityList(List<ProdTypeEntity> mProdTypeEntityList) {
        this.mProdTypeEntityList = mProdTypeEntityList;
    }

    public AppBottomEntity getBottom() {
        return bottom;
    }

    public void setBottom(AppBottomEntity bottom) {
        this.bottom = bottom;
    }

    /**
     * Holds likelist.list instead of productlist when the product-list template points to
     * products.
     */
    public List<AppRecommendProductEntity> getmRecommendProductList() {
        return mRecommendProductList;
    }

    /**
     * Replacing this list leaves the built rows unchanged until initTempleteData runs again.
     */
    public void setmRecommendProductList(
            List<AppRecommendProductEntity> mRecommendProductList) {
        this.mRecommendProductList = mRecommendProductList;
    }

    public List<AppRecommendProductEntity> getmPanicProductList() {
        return mPanicProductList;
    }

    public void setmPanicProductList(
            List<AppRecommendProductEntity> mPanicProductList) {
        this.mPanicProductList = mPanicProductList;
    }


    public int getPtype_template() {
        return ptype_template;
    }

    public void setPtype_template(int ptype_template) {
        this.ptype_template = ptype_template;
    }

    /**
     * Absolute time in milliseconds as computed by parser, or 0 when no positive value was ever
     * supplied.
     */
    public long getmPanicprodTime() {
        return mPanicprodTime;
    }

    /**
     * Accepts an int, widened to the long field, so it cannot pass a value above
     * Integer.MAX_VALUE, 2147483647.
     */
    public void setmPanicprodTime(int mPanicprodTime) {
        this.mPanicprodTime = mPanicprodTime;
    }

    public long getmPanicprodEndTime() {
        return mPanicprodEndTime;
    }

    /**
     * Same int parameter as setmPanicprodTime, widened to long.
     */
    public void setmPanicprodEndTime(int mPanicprodEndTime) {
        this.mPanicprodEndTime = mPanicprodEndTime;
    }

    public List<ProdTypeEntity> getOptParTypeArray() {
        return mOptParTypeArray;
    }

    public void setOptParTypeArray(List<ProdTypeEntity> mOptParTypeArray) {
        this.mOptParTypeArray = mOptParTypeArray;
    }

    public List<AppUsedSortEntity> getUsedSortTypeList() {
        return usedSortTypeList;
    }

    public void setUsedSortTypeList(List<AppUsedSortEntity> usedSortTypeList) {
        this.usedSortTypeList = usedSortTypeList;
    }

    /**
     * Not read by parser; only setMerchantTypeList fills it.
     */
    public List<AppShopCategoryEntity> getMerchantTypeList() {
        return merchantTypeList;
    }

    public List<ProdTypeEntity> getMerchantEntityList() {
        return mMerchantEntityList;
    }

    public void setMerchantEntityList(List<ProdTypeEntity> mMerchantEntityList) {
        this.mMerchantEntityList = mMerchantEntityList;
    }

    public void setMerchantTypeList(List<AppShopCategoryEntity> merchantTypeList) {
        this.merchantTypeList = merchantTypeList;
    }

    public List<AppShopCategoryEntity> getShopSqCategoryList() {
        return mShopSqCategoryList;
    }

    public void setShopSqCategoryList(List<AppShopCategoryEntity> mShopSqCategoryList) {
        this.mShopSqCategoryList = mShopSqCategoryList;
    }

    public List<AppUsedSortEntity> getCarTypeList() {
        return carTypeList;
    }

    public void setCarTypeList(List<AppUsedSortEntity> carTypeList) {
        this.carTypeList = carTypeList;
    }

    public List<AppRecruitCategoryEntity> getRecruitCategoryList() {
        return recruitCategoryList;
    }

    public void setRecruitCategoryList(
            List<AppRecruitCategoryEntity> recruitCategoryList) {
        this.recruitCategoryList = recruitCategoryList;
    }

    public List<AppUsedDistrictEntity> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<AppUsedDistrictEntity> districtList) {
        this.districtList = districtList;
    }


    public List<AppHouseEquipmentEntity> getBussinessTransferFurnitureList() {
        return bussinessTransferFurnitureList;
    }

    public void setBussinessTransferFurnitureList(
            List<AppHouseEquipmentEntity> bussinessTransferFurnitureList) {
        this.bussinessTransferFurnitureList = bussinessTransferFurnitureList;
    }

    public List<AppHouseEquipmentEntity> getHouseSellFurnitureList() {
        return houseSellFurnitureList;
    }

    public void setHouseSellFurnitureList(
            List<AppHouseEquipmentEntity> houseSellFurnitureList) {
        this.houseSellFurnitureList = houseSellFurnitureList;
    }

    public List<AppHouseEquipmentEntity> getShopTransferFurnitureList() {
        return shopTransferFurnitureList;
    }

    public void setShopTransferFurnitureList(
            List<AppHouseEquipmentEntity> shopTransferFurnitureList) {
        this.shopTransferFurnitureList = shopTransferFurnitureList;
    }

    public List<AppHouseEquipmentEntity> getShopRentFurnitureList() {
        return shopRentFurnitureList;
    }

    public void setShopRentFurnitureList(
            List<AppHouseEquipmentEntity> shopRentFurnitureList) {
        this.shopRentFurnitureList = shopRentFurnitureList;
    }

    public List<AppHouseEquipmentEntity> getFurnitureList() {
        return furnitureList;
    }

    public void setFurnitureList(List<AppHouseEquipmentEntity> furnitureList) {
        this.furnitureList = furnitureList;
    }

    /**
     * From carlist; it has no setter.
     */
    public List<CarSpecificListBean> getCarList() {
        return carList;
    }

    public List<AppHouseEquipmentEntity> getCarFacilityList() {
        return carFacilityList;
    }

    public void setCarFacilityList(List<AppHouseEquipmentEntity> carFacilityList) {
        this.carFacilityList = carFacilityList;
    }

    /**
     * From housesale; it has no setter.
     */
    public List<HouseListItemBean> getHouseSaleList() {
        return houseSaleList;
    }

    public List<HouseListItemBean> getShopRentList() {
        return shopRentList;
    }

    /**
     * From the shopsale key; it has no setter.
     */
    public List<HouseListItemBean> getShopTransList() {
        return shopTransList;
    }

    /**
     * From the business key; it has no setter.
     */
    public List<HouseListItemBean> getBusinessTransList() {
        return businessTransList;
    }

    /**
     * From user_sign; null when that key is absent.
     */
    public List<SignBean> getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(List<SignBean> user_sign) {
        this.user_sign = user_sign;
    }

    public List<AppYellowPageCategoryEntity> getYellowPageCategoryList() {
        return yellowPageCategoryList;
    }

    public void setYellowPageCategoryList(
            List<AppYellowPageCategoryEntity> yellowPageCategoryList) {
        this.yellowPageCategoryList = yellowPageCategoryList;
    }

    public List<AppFindProductCategotyEntity> getFindProductCategotyList() {
        return mFindProductCategotyList;
    }

    public void setFindProductCategotyList(
            List<AppFindProductCategotyEntity> FindProductCategotyList) {
        this.mFindProductCategotyList = FindProductCategotyList;
    }

    public AppVersionEntity getmVersion() {
        return mVersion;
    }

    public void setmVersion(AppVersionEntity mVersion) {
        this.mVersion = mVersion;
    }

    public List<IfixAdEntity> getIfixAdEntityList() {
        return ifixAdEntityList;
    }

    public void setIfixAdEntityList(List<IfixAdEntity> ifixAdEntityList) {
        this.ifixAdEntityList = ifixAdEntityList;
    }

    /**
     * From coupon_ad, or null when that key is missing.
     */
    public AppServiceEntity getCouponEntity() {
        return couponEntity;
    }

    public void setCouponEntity(AppServiceEntity couponEntity) {
        this.couponEntity = couponEntity;
    }

    public AppServiceEntity getRedpacketEntity() {
        return redpacketEntity;
    }

    public void setRedpacketEntity(AppServiceEntity redpacketEntity) {
        this.redpacketEntity = redpacketEntity;
    }

    public List<AppServiceEntity> getNoticeAdEntityList() {
        return noticeAdEntityList;
    }

    public void setNoticeAdEntityList(
            List<AppServiceEntity> noticeAdEntityList) {
        this.noticeAdEntityList = noticeAdEntityList;
    }

    public List<AppServiceEntity> getIndexImageAdEntityList() {
        return indexImageAdEntityList;
    }

    public void setIndexImageAdEntityList(
            List<AppServiceEntity> indexImageAdEntityList) {
        this.indexImageAdEntityList = indexImageAdEntityList;
    }

    /**
     * From login_ad; like getRegisterAdEntity it has no matching setter.
     */
    public LoginAndRegisterAdEntity getLoginAdEntity() {
        return loginAdEntity;
    }

    public LoginAndRegisterAdEntity getRegisterAdEntity() {
        return registerAdEntity;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Only setLimittimeGoodsTypeList stores this list.
     */
    public List<TagBean> getLimittimeGoodsType() {
        return limittimeGoodsType;
    }

    public void setLimittimeGoodsTypeList(List<TagBean> limittimeGoodsType) {
        this.limittimeGoodsType = limittimeGoodsType;
    }

    public List<CouponPackageBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponPackageBean> coupons) {
        this.coupons = coupons;
    }

    /**
     * Only setAccTag stores this list.
     */
    public List<CommonPopItem> getAccTag() {
        return accTag;
    }

    public void setAccTag(List<CommonPopItem> accTag) {
        this.accTag = accTag;
    }

    public AdTplSizeEntity getAdTpSize() {
        return adTpSize;
    }

    public void setAdTpSize(AdTplSizeEntity adTpSize) {
        this.adTpSize = adTpSize;
    }

    /**
     * Set by parser from tpl_name, or stored through setTplName.
     */
    public String getTplName() {
        return tplName;
    }

    public void setTplName(String tplName) {
        this.tplName = tplName;
    }

    /**
     * From top_template, 0 when absent.
     */
    public int getTop_template() {
        return top_template;
    }

    /**
     * Holds likelist.list instead of outshoplist when the product-list template points to
     * take-away shops.
     */
    public List<TakeAwayOutShopBean> getOutshopList() {
        return outshopList;
    }

    /**
     * Replacing this list leaves the built rows unchanged until initTempleteData runs again.
     */
    public void setOutshopList(List<TakeAwayOutShopBean> outshopList) {
        this.outshopList = outshopList;
    }

    public List<RecruitJobBean> getNewjoblist() {
        return newjoblist;
    }

    public void setNewjoblist(List<RecruitJobBean> newjoblist) {
        this.newjoblist = newjoblist;
    }

    /**
     * From bbs_template, 1 when absent; initTempleteData does not read it.
     */
    public int getBbsTemplate() {
        return bbsTemplate;
    }

    public int getPhone_change() {
        return phone_change;
    }

    public void setPhone_change(int phone_change) {
        this.phone_change = phone_change;
    }

    public String getIndex_set_more() {
        return index_set_more;
    }

    public void setIndex_set_more(String index_set_more) {
        this.index_set_more = index_set_more;
    }


    public String getIndex_set_more_color() {
        return index_set_more_color;
    }

    public void setIndex_set_more_color(String index_set_more_color) {
        this.index_set_more_color = index_set_more_color;
    }

    /**
     * The raw templates, not the built rows; getHomeTmpLatesList returns the rows.
     */
    public List<AppHomeTemplatesEntity> getmHomeTemplates() {
        return mHomeTemplates;
    }

    /**
     * Only stores the list; the rows change after initTempleteData runs.
     */
    public void setmHomeTemplates(List<AppHomeTemplatesEntity> mHomeTemplates) {
        this.mHomeTemplates = mHomeTemplates;
    }

    /**
     * Replaces the list that the addTempleteData methods append to, and they need it to be
     * non-null. After null is set here, the next getHomeTmpLatesList call rebuilds the rows from
     * mHomeTemplates.
     */
    public void setHomeTmpLatesList(List<AppHomeTemplatesEntity> homeTmpLatesList) {
        this.homeTmpLatesList = homeTmpLatesList;
    }


    /**
     * Backed by a public field that parser never sets; only this setter pair or direct field
     * access fills it.
     */
    public List<TakeAwayMainMenuBean> getTakeAwayMainMenuList() {
        return mTakeAwayMainMenuList;
    }

    public void setTakeAwayMainMenuList(List<TakeAwayMainMenuBean> _mTakeAwayMainMenuList) {
        this.mTakeAwayMainMenuList = _mTakeAwayMainMenuList;
    }

    /**
     * Like the take-away menu list, parser never sets this; it is filled through the setter or the
     * public field.
     */
    public List<UniTakeAwayMainMenuBean> getUniTakeAwayMainMenuList() {
        return mUniTakeAwayMainMenuList;
    }

    public void setUniTakeAwayMainMenuList(List<UniTakeAwayMainMenuBean> _mUniTakeAwayMainMenuList) {
        this.mUniTakeAwayMainMenuList = _mUniTakeAwayMainMenuList;
    }


    /**
     * From top_img through optString.
     */
    public String getTop_img() {
        return top_img;
    }

    /**
     * parser leaves tplId untouched. It changes through setTplId, or when Gson fills it from
     * tpl_id.
     */
    public int getTplId() {
        return tplId;
    }

    public void setTplId(int _tplId) {
        this.tplId = _tplId;
    }


    /**
     * From topmenu_zfile through optString.
     */
    public String getmTopmenuZfile() {
        return mTopmenuZfile;
    }

    public void setmTopmenuZfile(String mTopmenuZfile) {
        this.mTopmenuZfile = mTopmenuZfile;
    }

    public String getIndex_set_more_name() {
        return index_set_more_name;
    }

    /**
     * The last ProductList template seen by initTempleteData, or null if none was ever seen.
     */
    public AppHomeTemplatesEntity getSelTmpentity() {
        return selTmpentity;
    }

    public void setSelTmpentity(AppHomeTemplatesEntity selTmpentity) {
        this.selTmpentity = selTmpentity;
    }

    /**
     * From index_set_more_show, 0 when the key is absent.
     */
    public int getIndex_set_more_show() {
        return index_set_more_show;
    }

}
