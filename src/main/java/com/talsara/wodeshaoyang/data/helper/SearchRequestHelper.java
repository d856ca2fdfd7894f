/*
 * Builds search requests and hands them off for sending. Each method fills a Param named after a
 * server action ("searchlist", "supply_searchprod" or "appindexsearch") with the keyword, page,
 * user id and, for most methods, location fields. It then passes the params to the caller's
 * sendRemoteProto or sendRemoteProtoUni, together with a fixed request code and a response class.
 * Methods taking a BaseActivity cover shop and product list searches. Methods taking a
 * BaseFragment cover the home-page search tabs: the type field selects the tab, and the recommend
 * variants send type 0 plus fortype. Nothing is stored between calls and every method returns
 * void, so any result is left to the activity or fragment that sent the request.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.AllSearchForumBean;
import com.talsara.wodeshaoyang.data.AllSearchInfomationPageBean;
import com.talsara.wodeshaoyang.data.AllSearchMerchantBean;
import com.talsara.wodeshaoyang.data.AllSearchNeswsBean;
import com.talsara.wodeshaoyang.data.AllSearchPhoneSubBean;
import com.talsara.wodeshaoyang.data.AllSearchProductBean;
import com.talsara.wodeshaoyang.data.AllSearchRecommendProductBean;
import com.talsara.wodeshaoyang.data.AllSearchTaoBaoProductBean;
import com.talsara.wodeshaoyang.data.AllSearchYellowPageBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSupplyGoodsListBean;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.home.AppNewSearchResultEntity;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;

import app.util2.Logger;

/**
 * Holds only static methods and no fields, so screens can call them in any order. Request codes
 * are paired with response classes: 4104 goes with shop results and the combined list, 4105 with
 * product lists, and 5128 with supply products. 69632 serves most home-search requests, and 69635
 * is used only by searchAllPhoneSub.
 */
public class SearchRequestHelper {
    /**
     * Shop search: type 1 on "searchlist" under request code 4104, with the reply named as
     * AppRecommendedShopEntity. The arguments take lng before lat, the reverse of the searchAll
     * methods. Passing them swapped would send the longitude under the latitude key.
     */
    public static void getSearchShopList(final BaseActivity activity, String keyword, int page, String userId,int forall,double lng,double lat) {
        Logger.logError("==============getSearchShopList============1====");
        final Param param = new Param("searchlist");
        param.add("keyword",keyword);
        param.add("page", page);
        param.add("type", 1);
        param.add("userid", userId);
        param.add("forall",forall);
        param.add("longitude",lng);
        param.add("latitude",lat);

        // The parameters are built before this check, so a null activity simply discards them:
        // nothing is sent and no error is raised, only the log line above appears.
        if (activity == null) {
            return;
        }
        // Every method in this class passes false and true in these two positions; what they
        // control is decided inside sendRemoteProto, not here.
        activity.sendRemoteProto(4104, false, param.getParams(),
                AppRecommendedShopEntity.class,
                true);
    }

    /**
     * Same request as the seven-argument overload plus an swf field, and without its log line.
     * Java picks this overload only when the extra int is passed, so a change to a shared field
     * has to be made in both.
     */
    public static void getSearchShopList(final BaseActivity activity, String keyword, int page, String userId,int forall,double lng,double lat,int swf) {
        final Param param = new Param("searchlist");
        param.add("keyword",keyword);
        param.add("page", page);
        param.add("type", 1);
        param.add("userid", userId);
        param.add("forall",forall);
        param.add("longitude",lng);
        param.add("latitude",lat);
        param.add("swf",swf);

        if (activity == null) {
            return;
        }
        activity.sendRemoteProto(4104, false, param.getParams(),
                AppRecommendedShopEntity.class,
                true);
    }

    /**
     * Product search with type 2 on request code 4105. It matches the four-argument
     * getSearchProList field for field; only the reply class differs, AppNewSearchResultEntity
     * instead of FindProdListBean. Choose between the two by which result class the calling screen
     * handles.
     */
    public static void getNewSearchProList(final BaseActivity activity, String keyword, int page, String userId, int forall) {
        Logger.logError("==============getSearchShopList============2====");
        final Param param = new Param("searchlist");
        param.add("keyword",keyword);
        param.add("page", page);
        param.add("type", 2);
        param.add("userid", userId);
        param.add("forall",forall);

        if (activity == null) {
            return;
        }
        activity.sendRemoteProto(4105, false, param.getParams(),
                AppNewSearchResultEntity.class,
                true);
    }

    /**
     * Product search with the forall flag passed through unchanged and no shopid field. It is told
     * apart from the five-argument overload only by arity.
     */
    public static void getSearchProList(final BaseActivity activity, String keyword, int page, String userId, int forall) {
        Logger.logError("==============getSearchShopList============2====");
        final Param param = new Param("searchlist");
        param.add("keyword",keyword);
        param.add("page", page);
        param.add("type", 2);
        param.add("userid", userId);
        param.add("forall",forall);

        if (activity == null) {
            return;
        }
        activity.sendRemoteProto(4105, false, param.getParams(),
                FindProdListBean.class,
                true);
    }

    /**
     * Adds unigo 1 before the other fields and sends through sendRemoteProtoUni instead of
     * sendRemoteProto. Otherwise the fields, request code 4105 and reply class match the
     * four-argument getSearchProList.
     */
    public static void getSearchProListUNI(final BaseActivity activity, String keyword, int page, String userId, int forall) {
        Logger.logError("==============getSearchShopList============2====");
        final Param param = new Param("searchlist");

        param.add("unigo",1);
        param.add("keyword",keyword);
        param.add("page", page);
        param.add("type", 2);
        param.add("userid", userId);
        param.add("forall",forall);

        if (activity == null) {
            return;
        }
        activity.sendRemoteProtoUni(4105, false, param.getParams(),
                FindProdListBean.class,
                true);
    }

    /**
     * Unigo form of the shop-scoped product search: shopid replaces forall, and unigo 1 is added.
     * Callers pass shopid before keyword. Both are Strings, so swapping them still compiles but
     * puts the keyword into the shopid field.
     */
    public static void getSearchProListUni1(final BaseActivity activity, String shopid, String keyword, int page, String userId) {
        Logger.logError("==============getSearchShopList============3====");
        final Param param = new Param("searchlist");
        param.add("unigo",1);
        param.add("keyword",keyword);
        param.add("shopid", shopid);
        param.add("page", page);
        param.add("type", 2);
        param.add("userid", userId);

        if (activity == null) {
            return;
        }
        activity.sendRemoteProtoUni(4105, false, param.getParams(),
                FindProdListBean.class,
                true);
    }

    /**
     * The five-argument overload of getSearchProList, with shopid first, then keyword, and no
     * forall field. For example, getSearchProList(a, "12", "tea", 1, uid) sends shopid 12, keyword
     * tea and page 1 with type 2 on code 4105.
     */
    public static void getSearchProList(final BaseActivity activity, String shopid, String keyword, int page, String userId) {
        Logger.logError("==============getSearchShopList============3====");
        final Param param = new Param("searchlist");
        param.add("keyword",keyword);
        param.add("shopid", shopid);
        param.add("page", page);
        param.add("type", 2);
        param.add("userid", userId);

        if (activity == null) {
            return;
        }
        activity.sendRemoteProto(4105, false, param.getParams(),
                FindProdListBean.class,
                true);
    }

    /**
     * 搜索列表 商家 和 商品一块
     */
    public static void getSearchShopAndProdList(final BaseActivity activity, String keyword, int page, String userId,int forall,double lng,double lat) {
        // Same action, request code and location fields as getSearchShopList, but with no type
        // field and a reply named as AppNewSearchResultEntity. The missing type is what separates
        // this request's fields from the shop-only search; adding type 1 here would make the two
        // field sets identical.
        Logger.logError("==============getSearchShopAndProdList============1====");
        final Param param = new Param("searchlist");
        param.add("keyword",keyword);
        param.add("page", page);
        param.add("userid", userId);
        param.add("forall",forall);
        param.add("longitude",lng);
        param.add("latitude",lat);
        // As in the other activity methods, the fields are collected first and dropped without
        // sending when activity is null.
        if (activity == null) {
            return;
        }
        activity.sendRemoteProto(4104, false, param.getParams(),
                AppNewSearchResultEntity.class,
                true);
    }

    /**
     * 搜索列表 商家 (unigo)
     */
    public static void getSearchShopListUNI(final BaseActivity activity, String keyword, int page, String userId,int forall,double lng,double lat) {
        // Unigo form of the seven-argument getSearchShopList: the same fields with unigo 1 added
        // at the front, sent through sendRemoteProtoUni on 4104 with AppRecommendedShopEntity as
        // the reply class.
        Logger.logError("==============getSearchShopList============1====");
        final Param param = new Param("searchlist");
        param.add("unigo",1);
        param.add("keyword",keyword);
        param.add("page", page);
        param.add("type", 1);
        param.add("userid", userId);
        param.add("forall",forall);
        param.add("longitude",lng);
        param.add("latitude",lat);

        if (activity == null) {
            return;
        }
        activity.sendRemoteProtoUni(4104, false, param.getParams(),
                AppRecommendedShopEntity.class,
                true);
    }

    /**
     *
     * @param userid - 用户ID
     * @param shopid - 商家ID
     * @param keyword - 搜索关键字
     * @param page - 页码
     * @param ordertype - 筛选条件
     * @param order - 排序方式
     */
    public static void getSupplySearchProList(final BaseActivity activity, String userid, String shopid,String keyword, int page, int ordertype, int order) {
        // Uses its own action "supply_searchprod" and request code 5128, with
        // EbSupplyGoodsListBean as the reply class. The ordertype and order integers are forwarded
        // as given, with no range check here.
        Logger.logError("==============getSupplySearchShopList============3====");
        final Param param = new Param("supply_searchprod");
        param.add("userid",userid);
        param.add("shopid", shopid);
        param.add("keyword", keyword);
        param.add("page", page);
        param.add("ordertype", ordertype);
        param.add("order", order);
        // activity is dereferenced directly here, so callers must pass a non-null activity to this
        // method.
        activity.sendRemoteProto(5128, false, param.getParams(),
                EbSupplyGoodsListBean.class,
                true);
    }

    //搜索--论坛
    public static void searchAllForumList(final BaseFragment fragment,String userId, String keyword, int page, String lat, String lng) {
        // Forum tab: type 5 on "appindexsearch" with code 69632. Here lat and lng are Strings
        // forwarded as given, and latitude is the earlier argument, the opposite order to the
        // activity methods that take doubles.
        Logger.logError("================首页搜索-论坛tab=================");
        final Param param = new Param("appindexsearch");
        param.add("keyword",keyword);
        param.add("page", page);
        param.add("type", 5);
        param.add("userid",userId);
        param.add("latitude",lat);
        param.add("longitude",lng);
        // The check comes after the parameters are built; a null fragment sends nothing and raises
        // no error.
        if (fragment == null) {
            return;
        }
        fragment.sendRemoteProto(69632, false, param.getParams(),
                AllSearchForumBean.class,
                true);
    }

    //搜索--资讯
    public static void searchAllNewsList(final BaseFragment fragment,String userId, String keyword, int page,String fill_num,String fill_page , String lat, String lng) {
        // News tab, type 4. fill_num and fill_page are forwarded as Strings with no parsing, so
        // whatever form the caller supplies reaches the request unchanged alongside the integer
        // page.
        Logger.logError("================首页搜索-资讯tab=================");
        final Param param = new Param("appindexsearch");
        param.add("keyword",keyword);
        param.add("page", page);
        param.add("type", 4);
        param.add("userid", userId);
        param.add("fill_num", fill_num);
        param.add("fill_page", fill_page);
        param.add("latitude",lat);
        param.add("longitude",lng);
        if (fragment == null) {
            return;
        }
        fragment.sendRemoteProto(69632, false, param.getParams(),
                AllSearchNeswsBean.class,
                true);
    }

    //首页搜索--全局搜商品
    public static void searchAllProList(final BaseFragment fragment,String userId, String keyword, int page,String fill_num,String fill_page , String lat, String lng) {
        // Product tab, type 1, sharing code 69632 with the other tabs. The type value and the
        // reply class AllSearchProductBean are what separate it from the merchant tab, which sends
        // the same field set.
        Logger.logError("================全局搜素商品=================");
        final Param param = new Param("appindexsearch");
        param.add("keyword",keyword);
        param.add("page", page);
        param.add("type", 1);
        param.add("userid",userId);
        param.add("fill_num", fill_num);
        param.add("fill_page", fill_page);
        param.add("latitude",lat);
        param.add("longitude",lng);
        if (fragment == null) {
            return;
        }
        fragment.sendRemoteProto(69632, false, param.getParams(),
                AllSearchProductBean.class,
                true);
    }

    //首页搜索--全局搜淘宝返利
    public static void searchAllTaoBaoProList(final BaseFragment fragment,String userId, String keyword, int page,String fill_num,String fill_page , String lat, String lng) {
        // Rebate-product tab, type 7, with the same eight fields as the product and merchant tabs
        // and AllSearchTaoBaoProductBean as the reply class.
        Logger.logError("================全局搜素淘宝返利=================");
        final Param param = new Param("appindexsearch");
        param.add("keyword",keyword);
        param.add("page", page);
        param.add("type", 7);
        param.add("userid",userId);
        param.add("fill_num", fill_num);
        param.add("fill_page", fill_page);
        param.add("latitude",lat);
        param.add("longitude",lng);
        if (fragment == null) {
            return;
        }
        fragment.sendRemoteProto(69632, false, param.getParams(),
                AllSearchTaoBaoProductBean.class,
                true);
    }

    //全局搜素商家
    public static void searchAllMerchantList(final BaseFragment fragment,String userId, String keyword, int page,String fill_num,String fill_page , String lat, String lng) {
        // Merchant tab, type 2, with the same fill_num and fill_page pair as the product tab and
        // AllSearchMerchantBean as the reply class.
        Logger.logError("================全局搜素商家=================");
        final Param param = new Param("appindexsearch");
        param.add("keyword",keyword);
        param.add("page", page);
        param.add("type", 2);
        param.add("userid",userId);
        param.add("fill_num", fill_num);
        param.add("fill_page", fill_page);
        param.add("latitude",lat);
        param.add("longitude",lng);
        if (fragment == null) {
            return;
        }
        fragment.sendRemoteProto(69632, false, param.getParams(),
                AllSearchMerchantBean.class,
                true);
    }

    //全局搜素--便民服务
    public static void searchAllPhoneList(final BaseFragment fragment,String userId, String keyword, int page,int coupon, String lat, String lng) {
        // Service tab, type 9. The coupon argument is sent under the key like_flag, so that flag
        // can be set only through coupon. No fill fields are sent, and the reply class is shared
        // with the yellow-page tab.
        Logger.logError("================首页搜索-便民服务tab=================");
        final Param param = new Param("appindexsearch");
        param.add("keyword",keyword);
        param.add("page", page);
        param.add("type", 9);
        param.add("userid",userId);
        param.add("latitude",lat);
        param.add("longitude",lng);
        param.add("like_flag",coupon);
        if (fragment == null) {
            return;
        }
        fragment.sendRemoteProto(69632, false, param.getParams(),
                AllSearchYellowPageBean.class,
                true);
    }
    //全局搜素--便民服务子梨表
    public static void searchAllPhoneSub(final BaseFragment fragment,String userId, String keyword, int page, String lat, String lng) {
        // Service sub-list, type 8, and the only method here that uses request code 69635.
        // searchAllRecommendPhoneSub names the same AllSearchPhoneSubBean but goes out on 69632.
        Logger.logError("================首页搜索-便民服务tab=================");
        final Param param = new Param("appindexsearch");
        param.add("keyword",keyword);
        param.add("page", page);
        param.add("type", 8);
        param.add("userid",userId);
        param.add("latitude",lat);
        param.add("longitude",lng);
        if (fragment == null) {
            return;
        }
        fragment.sendRemoteProto(69635, false, param.getParams(),
                AllSearchPhoneSubBean.class,
                true);
    }

    //首页搜索-分类信息
    public static void searchAllInfomationPageList(final BaseFragment fragment,String userId, String keyword, int page, String lat, String lng) {
        // Classified tab, type 3, sending only keyword, page, type, user and location, with no
        // fill fields.
        Logger.logError("================首页搜索-分类信息tab=================");
        final Param param = new Param("appindexsearch");
        param.add("keyword",keyword);
        param.add("page", page);
        param.add("type", 3);
        param.add("userid",userId);
        param.add("latitude",lat);
        param.add("longitude",lng);
        if (fragment == null) {
            return;
        }
        fragment.sendRemoteProto(69632, false, param.getParams(),
                AllSearchInfomationPageBean.class,
                true);
    }

    //首页搜索-黄页信息
    public static void searchAllYellowPageList(final BaseFragment fragment,String userId, String keyword, int page, String lat, String lng) {
        // Yellow-page tab, type 6. Its reply class AllSearchYellowPageBean is also named by the
        // service tab (type 9) and by both the recommend service and recommend yellow-page
        // methods, so a change to that bean affects all four requests.
        Logger.logError("================首页搜索-黄页信息tab=================");
        final Param param = new Param("appindexsearch");
        param.add("keyword",keyword);
        param.add("page", page);
        param.add("type", 6);
        param.add("userid",userId);
        param.add("latitude",lat);
        param.add("longitude",lng);
        if (fragment == null) {
            return;
        }
        fragment.sendRemoteProto(69632, false, param.getParams(),
                AllSearchYellowPageBean.class,
                true);
    }


    //推荐-首页搜索-论坛
    public static void searchAllRecommendForumsList(final BaseFragment fragment,String userId, String keyword,String keywordtime, int fortype,int page,String fill_num,String fill_page , String lat, String lng) {
        // Recommend forum request. Every recommend method sends type 0 and the same ten fields,
        // including keywordtime and fortype, so within this group only the caller's fortype value
        // and the reply class (AllSearchForumBean here) differ.
        Logger.logError("================searchAllRecommendForumsList=================");
        final Param param = new Param("appindexsearch");
        param.add("keyword",keyword);
        param.add("keywordtime",keywordtime);
        param.add("page", page);
        param.add("type", 0);
        param.add("fortype",fortype);
        param.add("userid", userId);
        param.add("fill_num", fill_num);
        param.add("fill_page", fill_page);
        param.add("latitude",lat);
        param.add("longitude",lng);
        if (fragment == null) {
            return;
        }
        fragment.sendRemoteProto(69632, false, param.getParams(),
                AllSearchForumBean.class,
                true);
    }
    //推荐--资讯
    public static void searchAllRecommendNewsList(final BaseFragment fragment,String userId, String keyword,String keywordtime, int fortype,int page,String fill_num,String fill_page , String lat, String lng) {
        // Recommend news request: same fields as the rest of the group, with the reply named as
        // AllSearchNeswsBean. fortype is not set by the method; it forwards whatever the caller
        // passes.
        Logger.logError("================searchAllRecommendNewsList=================");
        final Param param = new Param("appindexsearch");
        param.add("keyword",keyword);
        param.add("keywordtime",keywordtime);
        param.add("page", page);
        param.add("type", 0);
        param.add("fortype",fortype);
        param.add("userid", userId);
        param.add("fill_num", fill_num);
        param.add("fill_page", fill_page);
        param.add("latitude",lat);
        param.add("longitude",lng);
        if (fragment == null) {
            return;
        }
        fragment.sendRemoteProto(69632, false, param.getParams(),
                AllSearchNeswsBean.class,
                true);
    }
    //推荐--分类信息
    public static void searchAllRecommendInformationList(final BaseFragment fragment,String userId, String keyword,String keywordtime, int fortype,int page,String fill_num,String fill_page , String lat, String lng) {
        // Recommend classified request with reply class AllSearchInfomationPageBean. As in the
        // whole group, type is fixed at 0 and the tab choice rests on the fortype the caller
        // supplies.
        Logger.logError("================searchAllRecommendInformationList=================");
        final Param param = new Param("appindexsearch");
        param.add("keyword",keyword);
        param.add("keywordtime",keywordtime);
        param.add("page", page);
        param.add("type", 0);
        param.add("fortype",fortype);
        param.add("userid", userId);
        param.add("fill_num", fill_num);
        param.add("fill_page", fill_page);
        param.add("latitude",lat);
        param.add("longitude",lng);
        if (fragment == null) {
            return;
        }
        fragment.sendRemoteProto(69632, false, param.getParams(),
                AllSearchInfomationPageBean.class,
                true);
    }
    //推荐--便民服务
    public static void searchAllRecommendPhoneList(final BaseFragment fragment,String userId, String keyword,String keywordtime, int fortype,int page,String fill_num,String fill_page , String lat, String lng) {
        // Recommend service request, named with AllSearchYellowPageBean like the service and
        // yellow-page tabs. Unlike searchAllPhoneList, it sends no like_flag.
        Logger.logError("================searchAllRecommendPhoneList=================");
        final Param param = new Param("appindexsearch");
        param.add("keyword",keyword);
        param.add("keywordtime",keywordtime);
        param.add("page", page);
        param.add("type", 0);
        param.add("fortype",fortype);
        param.add("userid", userId);
        param.add("fill_num", fill_num);
        param.add("fill_page", fill_page);
        param.add("latitude",lat);
        param.add("longitude",lng);
        if (fragment == null) {
            return;
        }
        fragment.sendRemoteProto(69632, false, param.getParams(),
                AllSearchYellowPageBean.class,
                true);
    }
    //推荐--便民服务子列表
    public static void searchAllRecommendPhoneSub(final BaseFragment fragment,String userId, String keyword,String keywordtime, int fortype,int page,String fill_num,String fill_page , String lat, String lng) {
        // Goes out on 69632, not the 69635 used by searchAllPhoneSub, although both name
        // AllSearchPhoneSubBean as the reply class.
        Logger.logError("================searchAllRecommendPhoneSub=================");
        final Param param = new Param("appindexsearch");
        param.add("keyword",keyword);
        param.add("keywordtime",keywordtime);
        param.add("page", page);
        param.add("type", 0);
        param.add("fortype",fortype);
        param.add("userid", userId);
        param.add("fill_num", fill_num);
        param.add("fill_page", fill_page);
        param.add("latitude",lat);
        param.add("longitude",lng);
        if (fragment == null) {
            return;
        }
        fragment.sendRemoteProto(69632, false, param.getParams(),
                AllSearchPhoneSubBean.class,
                true);
    }
    //推荐--商品
    public static void searchAllRecommendProList(final BaseFragment fragment,String userId, String keyword,String keywordtime, int fortype,int page,String fill_num,String fill_page , String lat, String lng) {
        // Recommend product request. Its reply class AllSearchRecommendProductBean differs from
        // the product tab's AllSearchProductBean; every other recommend method reuses the bean of
        // its matching tab.
        Logger.logError("================searchAllRecommendProList=================");
        final Param param = new Param("appindexsearch");
        param.add("keyword",keyword);
        param.add("keywordtime",keywordtime);
        param.add("page", page);
        param.add("type", 0);
        param.add("fortype",fortype);
        param.add("userid", userId);
        param.add("fill_num", fill_num);
        param.add("fill_page", fill_page);
        param.add("latitude",lat);
        param.add("longitude",lng);
        if (fragment == null) {
            return;
        }
        fragment.sendRemoteProto(69632, false, param.getParams(),
                AllSearchRecommendProductBean.class,
                true);
    }
    //推荐--商家
    public static void searchAllRecommendStoreList(final BaseFragment fragment,String userId, String keyword,String keywordtime, int fortype,int page,String fill_num,String fill_page , String lat, String lng) {
        // Recommend merchant request, replied as AllSearchMerchantBean, the same class as the
        // merchant tab.
        Logger.logError("================searchAllRecommendStoreList=================");
        final Param param = new Param("appindexsearch");
        param.add("keyword",keyword);
        param.add("keywordtime",keywordtime);
        param.add("page", page);
        param.add("type", 0);
        param.add("fortype",fortype);
        param.add("userid", userId);
        param.add("fill_num", fill_num);
        param.add("fill_page", fill_page);
        param.add("latitude",lat);
        param.add("longitude",lng);
        if (fragment == null) {
            return;
        }
        fragment.sendRemoteProto(69632, false, param.getParams(),
                AllSearchMerchantBean.class,
                true);
    }
    //推荐--淘宝返利
    public static void searchAllRecommendTaoBaoList(final BaseFragment fragment,String userId, String keyword,String keywordtime, int fortype,int page,String fill_num,String fill_page , String lat, String lng) {
        // Recommend rebate-product request, sharing AllSearchTaoBaoProductBean with the type-7
        // tab.
        Logger.logError("================searchAllRecommendTaoBaoList=================");
        final Param param = new Param("appindexsearch");
        param.add("keyword",keyword);
        param.add("keywordtime",keywordtime);
        param.add("page", page);
        param.add("type", 0);
        param.add("fortype",fortype);
        param.add("userid", userId);
        param.add("fill_num", fill_num);
        param.add("fill_page", fill_page);
        param.add("latitude",lat);
        param.add("longitude",lng);
        if (fragment == null) {
            return;
        }
        fragment.sendRemoteProto(69632, false, param.getParams(),
                AllSearchTaoBaoProductBean.class,
                true);
    }
    //推荐--黄页
    public static void searchAllRecommendYellowPageList(final BaseFragment fragment,String userId, String keyword,String keywordtime, int fortype,int page,String fill_num,String fill_page , String lat, String lng) {
        // Recommend yellow-page request, the fourth method naming AllSearchYellowPageBean. Like
        // the rest of the group, it forwards fill_num, fill_page, lat and lng as Strings without
        // checking them.
        Logger.logError("================searchAllRecommendYellowPageList=================");
        final Param param = new Param("appindexsearch");
        param.add("keyword",keyword);
        param.add("keywordtime",keywordtime);
        param.add("page", page);
        param.add("type", 0);
        param.add("fortype",fortype);
        param.add("userid", userId);
        param.add("fill_num", fill_num);
        param.add("fill_page", fill_page);
        param.add("latitude",lat);
        param.add("longitude",lng);
        if (fragment == null) {
            return;
        }
        fragment.sendRemoteProto(69632, false, param.getParams(),
                AllSearchYellowPageBean.class,
                true);
    }

}
