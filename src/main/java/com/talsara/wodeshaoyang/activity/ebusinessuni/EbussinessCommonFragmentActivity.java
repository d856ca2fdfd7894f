/*
 * Opens one of several screens inside a single host activity, chosen by an integer mode passed
 * through the Intent. The static launchers build the Intent, put the mode and any ids into extras
 * and start the activity. initWidget reads those extras back, picks a fragment for the mode and
 * swaps it into the jumpshop_container view of the layout set in setRootView. Only the merchant
 * and product sub-category modes show the title bar, each with its own title. A mode value that
 * matches none of the constants leaves the container empty.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.util2.Logger;

/**
 * 通用Fragment
 */
public class EbussinessCommonFragmentActivity extends BaseTitleBarActivity2 {
    /**
     * Mode read from the "mode" extra in initWidget; it is 0 when the extra is absent, which
     * matches no mode constant.
     */
    private int curMode;
    private int ptypeId;
    private int typeId;
    /**
     * Read from the "isInstore" extra; only MODE_SHOP_HOME uses it, to pick which shop-home
     * fragment factory to call.
     */
    private boolean isInstore;
    //店铺入口类型
    public static final int MODE_SHOP_HOME = 1001;

    //店铺分类
    public static final int MODE_SHOP_TYPE = 1002;

    //店铺二级分类
    public static final int MODE_TO_MERCHANT_TYPE = 1003;

    //店铺精选
    public static final int MODE_SUBS = 1004;

    //拼团
    public static final int MODE_GROUP = 1005;

    //限时抢购
    public static final int MODE_PAINC = 1006;

    //商品 2级分类
    public static final int MODE_TO_PRODUCT_TYPE = 1007;

    //商品 2级分类  的二级父类列表
    public static final int MODE_TO_PRODUCT_TYPE_PARENT_LIST = 1008;

    //批发
    public static final int MODE_GROUPBUY= 1009;

    /**
     * Starts the screen with parent and child category ids, which initWidget hands to the merchant
     * or product sub-category fragment. Because setFlags is followed by addFlags, NEW_TASK is
     * always set: the two sub-category modes end with CLEAR_TOP plus NEW_TASK, and every other
     * mode with NEW_TASK alone.
     */
    public static void launcher(Context context, int mode,int ptypeId,int typeId) {
        Logger.logError("===============launcher===============ptypeId="+ptypeId+" typeId="+typeId);
        Intent intent = new Intent(context, EbussinessCommonFragmentActivity.class);
        if(mode==MODE_TO_MERCHANT_TYPE || MODE_TO_PRODUCT_TYPE==mode){
            intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP);
        }else{
            intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mode", mode);
        intent.putExtra("ptypeId",ptypeId);
        intent.putExtra("typeId",typeId);
        context.startActivity(intent);
    }

    /**
     * Same flag choice as the id-taking launcher, but only the mode is stored, so sub-category
     * fragments opened this way read 0 for both category ids.
     */
    public static void launcher(Context context, int mode) {
        Logger.logError("===============launcher==1==============");
        Intent intent = new Intent(context, EbussinessCommonFragmentActivity.class);
        if(mode==MODE_TO_MERCHANT_TYPE || MODE_TO_PRODUCT_TYPE==mode){
            intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP);
        }else{
            intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    /**
     * Here isInstore only decides whether CLEAR_TOP joins NEW_TASK; it is not written to the
     * Intent, so initWidget still reads false for "isInstore".
     */
    public static void launcher(Context context, int mode,boolean isInstore) {
        Logger.logError("===============launcher==2==============");
        Intent intent = new Intent(context, EbussinessCommonFragmentActivity.class);
        if(isInstore){
            intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP);
        }else{
            intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    /**
     * The shop id travels under "shopid". initWidget passes it to the shop-home and parent-list
     * fragments, and for the group, panic-buying and wholesale modes it forwards it as the
     * fragment's "typeid" argument.
     */
    public static void launcher(Context context, int mode, String shopId) {
        Logger.logError("===============launcher==3==============");
        Intent intent = new Intent(context, EbussinessCommonFragmentActivity.class);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mode", mode);
        intent.putExtra("shopid", shopId);
        context.startActivity(intent);
    }

    /**
     * Always opens MODE_SUBS and stores the caller's mode argument as "type" instead. For example,
     * launcherSubs(ctx, 3, "12") yields mode 1004, type 3 and typeid "12", which initWidget passes
     * to EBussinessSubsFragment.getInstance(3, "12").
     */
    public static void launcherSubs(Context context, int mode, String typeid) {
        Logger.logError("===============launcher==4==============");
        Intent intent = new Intent(context, EbussinessCommonFragmentActivity.class);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mode", MODE_SUBS);
        intent.putExtra("type", mode);
        intent.putExtra("typeid", typeid);
        context.startActivity(intent);
    }

    /**
     * This launcher writes the "isInstore" extra, so it is the route by which initWidget can build
     * the in-store shop-home fragment.
     */
    public static void launcher(Context context, int mode, String shopId,boolean isInstore) {
        Logger.logError("===============launcher==3==============");
        Intent intent = new Intent(context, EbussinessCommonFragmentActivity.class);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mode", mode);
        intent.putExtra("shopid", shopId);
        intent.putExtra("isInstore",isInstore);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        // This layout supplies R.id.jumpshop_container, the view that every fragment transaction
        // in initWidget replaces.
        setContentView(R.layout.find_activity_jumpshop_main);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        // The title bar is hidden by default; only the two sub-category branches turn it back on
        // and set a title.
        showTitleBar(false);

        curMode = getIntent().getIntExtra("mode", 0);
        isInstore = getIntent().getBooleanExtra("isInstore",false);
        Logger.logError("=====================@@===" + curMode);
        if (curMode == MODE_SHOP_HOME) {//店铺主页
            EBussinessShopHomeFragment shopFragment = null;
            if(isInstore){
                shopFragment = EBussinessShopHomeFragment.getInstance(getIntent().getStringExtra("shopid"),isInstore);
            }else{
                shopFragment = EBussinessShopHomeFragment.getInstance(getIntent().getStringExtra("shopid"));
            }
            // replace first removes whatever fragment sits in the container.
            // commitAllowingStateLoss lets the commit go through even after the activity state has
            // been saved, at the cost of losing this change if that saved state is restored.
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.replace(R.id.jumpshop_container, shopFragment);
            trx.commitAllowingStateLoss();
        } else if (curMode == MODE_SHOP_TYPE) {//店铺分类
            EBussinessTypeFragment fragment = EBussinessTypeFragment.getInstance();
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.replace(R.id.jumpshop_container, fragment);
            trx.commitAllowingStateLoss();
        } else if (curMode == MODE_TO_MERCHANT_TYPE) {//店铺二级分类
            showTitleBar(true);
            setTitle("店铺分类");
            // The leading false and both ids go straight to the fragment factory; ids absent from
            // the Intent arrive as 0.
            Fragment fragment = EbussinessMerchantTypeFragment.getInstance(false,getIntent().getIntExtra("ptypeId",0),getIntent().getIntExtra("typeId",0));
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.replace(R.id.jumpshop_container, fragment);
            trx.commitAllowingStateLoss();
        }else if(curMode==MODE_TO_PRODUCT_TYPE){//商品分类
            showTitleBar(true);
            setTitle("商品分类");
            // The product sub-category screen depends on the template in the application's home
            // result. Template 2 gets the fragment that takes the category ids; anything else,
            // including a null home result, gets the one that takes only false.
            if(mAppcation.getHomeResult()!=null&&mAppcation.getHomeResult().getPtype_template()==2){
                int ptypeId2 = getIntent().getIntExtra("ptypeId",0);
                int typeId2 = getIntent().getIntExtra("typeId",0);
                Logger.logError("============="+"商品分类==========="+1+"========");
                Fragment fragment = EBussinessCommodityType2Fragment.getInstance(false,ptypeId2,typeId2);
                FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                trx.replace(R.id.jumpshop_container, fragment);
                trx.commitAllowingStateLoss();
            }else{
                Logger.logError("============="+"商品分类==========="+2+"========");
                Fragment fragment = EBussinessCommodityType1Fragment.getInstance(false);
                FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                trx.replace(R.id.jumpshop_container, fragment);
                trx.commitAllowingStateLoss();
            }
        }else if(MODE_SUBS==curMode){//店铺精选
            // "type" and "typeid" are the extras written by launcherSubs.
            EBussinessSubsFragment fragment = EBussinessSubsFragment.getInstance(getIntent().getIntExtra("type",0),getIntent().getStringExtra("typeid"));
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.replace(R.id.jumpshop_container, fragment);
            trx.commitAllowingStateLoss();
        }else if(MODE_GROUP==curMode) {//拼团
            Fragment fragment = SpellGroupMainNewFragment.getInstance();
            // The "shopid" extra is renamed "typeid" in the fragment's argument Bundle, and the
            // same hand-off is repeated for the panic-buying and wholesale modes below. A launch
            // without "shopid" stores null.
            String typeId = getIntent().getStringExtra("shopid");
            Bundle ble = new Bundle();
            ble.putString("typeid", typeId);
            fragment.setArguments(ble);
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.replace(R.id.jumpshop_container, fragment);
            trx.commitAllowingStateLoss();
        }else if(MODE_PAINC==curMode){//限时抢购
            Fragment fragment = PanicBuyingMainNewFragment.getInstance();
                String typeId = getIntent().getStringExtra("shopid");
                Bundle ble = new Bundle();
                ble.putString("typeid", typeId);
                fragment.setArguments(ble);
                FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                trx.replace(R.id.jumpshop_container, fragment);
                trx.commitAllowingStateLoss();

        }else if(MODE_GROUPBUY==curMode) {//批发
            Fragment fragment = GroupBuyMainNewFragment.getInstance();
            String typeId = getIntent().getStringExtra("shopid");
            Bundle ble = new Bundle();
            ble.putString("typeid", typeId);
            fragment.setArguments(ble);
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.replace(R.id.jumpshop_container, fragment);
            trx.commitAllowingStateLoss();
        } else if (curMode == MODE_TO_PRODUCT_TYPE_PARENT_LIST) {//商品分类  第一级父类对应的子分类
            // Takes its id from the "shopid" extra, so this mode has to be launched through a
            // launcher that sets that extra.
            EBussinessFirstTypeShopListFragment shopFragment = EBussinessFirstTypeShopListFragment.getInstance(getIntent().getStringExtra("shopid"));
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.replace(R.id.jumpshop_container, shopFragment);
            trx.commitAllowingStateLoss();
        }
    }

    /**
     * Empty: nothing in this activity starts a load that could need retrying.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty: this activity issues no network request of its own, so it has no response to handle.
     */
    @Override
    public void dispatchNetResponse(String type, int requestCode, String msg, Object result) {

    }
}
