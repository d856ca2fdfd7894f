/*
 * Hosts one e-business fragment, chosen by an integer mode extra, in a single container. The
 * static launchers build the intent, set its flags and put the mode plus whatever ids the chosen
 * fragment needs. initWidget reads the mode once and replaces the container's content with the
 * matching fragment. showIndexFragment and showHomeFragment can swap in a different fragment
 * later. dispatchNetResponse chooses among shop detail layouts when a reply with code 1151011
 * arrives. The shopId field links the two: it is set only in mode 1001 and then used by the
 * response handler.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.activity.ebusiness.instore.InStoreJumpBean;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;

import app.binding.JumpshopMainBinding;
import app.ebusiness2.EbGroupIndexFragment;
import app.ebusiness2.EbShopCategoryFragment;
import app.ebusiness2.EbShopCategoryFragment2;
import app.ebusiness2.EbussinessIndexFragment;
import app.ebusiness2.EbussinessSubFragment;
import app.ebusiness2.ProductCategoryFragment;
import app.ebusiness2.ProductListFragment2;
import app.ebusiness2.PanicBuyFragment2;
import app.ebusiness2.PanicBuyFragment3;
import app.ebusiness2.ShopDetailFragment;
import app.ebusiness2.ShopDetailFragment2;
import app.ebusiness2.ShopDetailFragment3;
import app.ebusiness2.SpellGroupMainFragment;
import app.ebusiness2.GroupBuyIndexFragment;
import app.ebusiness2.EbussinessMainFragment;

import java.util.List;

import app.util.JsonUtils;
import app.util.AppHelper;

import app.util2.Logger;

public class EbussinessCommonFragmentActivity extends BaseTitleBarActivity2 {

    public JumpshopMainBinding binding;
    /**
     * Shop id from the "shopid" extra, assigned only in mode 1001. dispatchNetResponse builds its
     * fragments from it, so it is null in every other mode.
     */
    public String shopId;
    /**
     * Mode read in initWidget. A value of 0, or any value without a branch, leaves the container
     * empty.
     */
    public int mode;

    /**
     * Modes 1003 and 1007 get CLEAR_TOP plus NEW_TASK, and every other mode gets NEW_TASK alone,
     * because addFlags(NEW_TASK) follows the setFlags choice. No ids are passed, so the category
     * modes fall back to type ids of 0.
     */
    public static void launcher(Context context, int mode) {
        Logger.logError("===============launcher==1==============");
        Intent intent = new Intent(context, EbussinessCommonFragmentActivity.class);
        if (mode == 1003 || 1007 == mode) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    /**
     * Works like the launcher above, except the caller decides on CLEAR_TOP through clear;
     * NEW_TASK is added either way.
     */
    public static void launcher(Context context, int mode, boolean clear) {
        Logger.logError("===============launcher==2==============");
        Intent intent = new Intent(context, EbussinessCommonFragmentActivity.class);
        if (clear) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }


    /**
     * Stores shopId under "shopid", the key read by modes 1001, 1005, 1006, 1008, 1009, 1011 and
     * 1012.
     */
    public static void launcher(Context context, int mode, String shopId) {
        Logger.logError("===============launcher==3==============");
        Intent intent = new Intent(context, EbussinessCommonFragmentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mode", mode);
        intent.putExtra("shopid", shopId);
        context.startActivity(intent);
    }

    /**
     * Uses an intent the caller built, so its target and extras come from the caller; setFlags
     * wipes any flags it already had before NEW_TASK is set. Of these launchers, only this one can
     * carry the extras that modes 1003, 1007, 1010 and 1013 read, such as ptypeId, typeId, types,
     * keywords or bean.
     */
    public static void launchWithIntent(Context context, int mode, Intent intent) {
        Logger.logError("===============launcher==3==============");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    /**
     * Always opens mode 1004, passing type and typeId under the "type" and "typeid" keys that
     * branch reads.
     */
    public static void launcherSubs(Context context, int type, String typeId) {
        Logger.logError("===============launcher==4==============");
        Intent intent = new Intent(context, EbussinessCommonFragmentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mode", 1004);
        intent.putExtra("type", type);
        intent.putExtra("typeid", typeId);
        context.startActivity(intent);
    }

    /**
     * Replaces whatever fragment the container holds with an EbShopFragment built from the given
     * index bean, shop type and start colour.
     */
    public void showIndexFragment(EbussinessIndexBean indexBean, int shopType, int startColor) {
        EbShopFragment fragment = EbShopFragment.newInstance(indexBean, shopType, startColor);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(binding.jumpshopContainer.getId(), fragment);
        // commitAllowingStateLoss lets the swap run even after the activity state has been saved.
        // The cost is that the change can be lost if the activity is recreated from that saved
        // state.
        transaction.commitAllowingStateLoss();
    }
    public void showHomeFragment(EbussinessIndexBean indexBean){
        EbussinessIndexFragment homeFragment=EbussinessIndexFragment.newInstance(indexBean);
    FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
    transaction.replace(binding.jumpshopContainer.getId(),homeFragment);
    transaction.commitAllowingStateLoss();
    }
    @Override
    public void setRootView() {
        binding = JumpshopMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        // The title bar stays hidden for most modes; only 1003 and 1007 show it again with their
        // own title.
        showTitleBar(false);

        mode = getIntent().getIntExtra("mode", 0);

        Logger.logError("=====================@@===" + mode);
        if (mode == 1001) {
            shopId = getIntent().getStringExtra("shopid");
            ShopDetailFragment fragment = ShopDetailFragment.newInstance(shopId);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(binding.jumpshopContainer.getId(), fragment);
            transaction.commitAllowingStateLoss();
        } else if (mode == 1002) {
            EbussinessMainFragment fragment = EbussinessMainFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(binding.jumpshopContainer.getId(), fragment);
            transaction.commitAllowingStateLoss();
        } else if (mode == 1003) {//店铺分类
            showTitleBar(true);
            setTitle("\u5e97\u94fa\u5206\u7c7b");
            // ptypeId and typeId default to 0 when the intent lacks them, which is the case with
            // every launcher here except launchWithIntent.
            int ptypeId = getIntent().getIntExtra("ptypeId", 0);
            int secondTypeId = getIntent().getIntExtra("typeId", 0);
            EbShopCategoryFragment2 fragment = EbShopCategoryFragment2.newInstance(false, ptypeId, secondTypeId);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(binding.jumpshopContainer.getId(), fragment);
            transaction.commitAllowingStateLoss();
        } else if (mode == 1007) {//商品分类
            showTitleBar(true);
            setTitle("\u5546\u54c1\u5206\u7c7b");
            // Home data with ptype_template 2 selects the category fragment that takes preselected
            // type ids. Missing home data, or any other template, falls back to
            // ProductCategoryFragment.
            if (mAppcation.getHomeResult() != null && mAppcation.getHomeResult().getPtype_template() == 2) {
                int ptypeId = getIntent().getIntExtra("ptypeId", 0);
                int secondTypeId = getIntent().getIntExtra("typeId", 0);
                Logger.logError("=============\u5546\u54c1\u5206\u7c7b===========1========");
                EbShopCategoryFragment fragment = EbShopCategoryFragment.newInstanceWithTypes(false, ptypeId, secondTypeId);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(binding.jumpshopContainer.getId(), fragment);
                transaction.commitAllowingStateLoss();
            } else {
                Logger.logError("=============\u5546\u54c1\u5206\u7c7b===========2========");
                ProductCategoryFragment categoryFragment = ProductCategoryFragment.newInstanceWithTitle(false);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(binding.jumpshopContainer.getId(), categoryFragment);
                transaction.commitAllowingStateLoss();
            }
        }  else if (mode == 1004) {//某一类商家大类
            int type = getIntent().getIntExtra("type", 0);
            String typeId = getIntent().getStringExtra("typeid");
            EbussinessSubFragment subFragment = EbussinessSubFragment.newInstance(type, typeId);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(binding.jumpshopContainer.getId(), subFragment);
            transaction.commitAllowingStateLoss();
        } else if (mode == 1005) {//拼团
            Fragment fragment = SpellGroupMainFragment.newInstance();
            // The value sent under "shopid" is passed to the fragment as the "typeid" argument;
            // modes 1006 and 1009 do the same.
            String activityId = getIntent().getStringExtra("shopid");
            Bundle bundle = new Bundle();
            bundle.putString("typeid", activityId);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(binding.jumpshopContainer.getId(), fragment);
            transaction.commitAllowingStateLoss();
        } else if (mode == 1006) {//限时抢购
            Fragment fragment = PanicBuyFragment3.newInstance();
            String activityId = getIntent().getStringExtra("shopid");
            Bundle bundle = new Bundle();
            bundle.putString("typeid", activityId);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(binding.jumpshopContainer.getId(), fragment);
            transaction.commitAllowingStateLoss();
        }
        else if(mode==1008){//查看商家的分页商品
            ProductListFragment2 fragment2=ProductListFragment2.newInstance(getIntent().getStringExtra("shopid"));
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            transaction.replace(binding.jumpshopContainer.getId(),fragment2);
            transaction.commitAllowingStateLoss();
        } else if (mode == 1009) {//拼团
            Fragment fragment = GroupBuyIndexFragment.newInstance();
            String activityId = getIntent().getStringExtra("shopid");
            Bundle bundle = new Bundle();
            bundle.putString("typeid", activityId);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(binding.jumpshopContainer.getId(), fragment);
            transaction.commitAllowingStateLoss();
        } else if (mode == 1010) {
            // Reads "shopId" with a capital I, plus list and colour extras. None of the
            // key-specific launchers set these, so colours default to 0 and absent lists arrive as
            // null.
            String typeShopId = getIntent().getStringExtra("shopId");
            int shopType = getIntent().getIntExtra("shopType", 0);
            List types = (List) getIntent().getSerializableExtra("types");
            List keywords = (List) getIntent().getSerializableExtra("keywords");
            ShopGoodsFragment fragment = ShopGoodsFragment.newInstance(typeShopId, shopType,
                    getIntent().getIntExtra("startColor", 0), getIntent().getIntExtra("textColor", 0),
                    getIntent().getStringExtra("typeId"), getIntent().getStringExtra("childId"),
                    types, keywords, true);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(binding.jumpshopContainer.getId(), fragment);
            transaction.commitAllowingStateLoss();
        } else if (mode == 1011) {//限时抢购2
            PanicBuyFragment2 fragment = PanicBuyFragment2.newInstance(getIntent().getStringExtra("shopid"));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(binding.jumpshopContainer.getId(), fragment);
            transaction.commitAllowingStateLoss();
        } else if (mode == 1012) {//小伙团
            EbGroupIndexFragment groupFragment = EbGroupIndexFragment.newInstance(getIntent().getStringExtra("shopid"));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(binding.jumpshopContainer.getId(), groupFragment);
            transaction.commitAllowingStateLoss();
        } else if (mode == 1013) {//商家详情
            // Casts the "bean" extra directly to EbussinessIndexBean; if the extra is absent, null
            // is passed to the fragment.
            EbussinessIndexBean indexBean = (EbussinessIndexBean) getIntent().getSerializableExtra("bean");
            ShopDetailFragment3 shopDeatil = ShopDetailFragment3.newInstance(indexBean, false);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(binding.jumpshopContainer.getId(), shopDeatil);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void dispatchNetResponse(String state, int responseCode, String ori_json, Object jsonObject) {
        // Only code 1151011 with status "500" and a non-null object switches fragments; any other
        // reply leaves the screen unchanged.
        if (responseCode == 1151011) {
            if (state.equals("500")) {
                if (jsonObject != null) {
                    // A raw reply that contains "instore" is parsed as an InStoreJumpBean. If that
                    // yields a bean, the plain shop detail fragment is shown; otherwise nothing
                    // changes.
                    if (ori_json.contains("instore")) {
                        InStoreJumpBean jumpBean = (InStoreJumpBean) JsonUtils.fromJson2(AppHelper.getJsonMessageOr(mContext, "", ori_json), InStoreJumpBean.class);
                        if (jumpBean != null) {
                            ShopDetailFragment fragment = ShopDetailFragment.newInstance(shopId);
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(binding.jumpshopContainer.getId(), fragment);
                            transaction.commitAllowingStateLoss();
                        }
                    } else {
                        EbussinessIndexBean indexBean = (EbussinessIndexBean) jsonObject;
                        // Layout flag 1 together with at least one type selects
                        // ShopDetailFragment2. A missing shop, any other flag or an empty type
                        // list falls back to ShopDetailFragment; both are built from the shopId
                        // field.
                        if (indexBean.getShop() != null && indexBean.getShop().layout_flag == 1
                                && indexBean.getTypes() != null
                                && indexBean.getTypes().size() > 0) {
                            ShopDetailFragment2 fragment = ShopDetailFragment2.newInstance(shopId);
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(binding.jumpshopContainer.getId(), fragment);
                            transaction.commitAllowingStateLoss();
                        } else {
                            ShopDetailFragment fragment = ShopDetailFragment.newInstance(shopId);
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(binding.jumpshopContainer.getId(), fragment);
                            transaction.commitAllowingStateLoss();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
