/*
 * Shows the invited-friends reward screen: total reward, invite count, and what invited friends
 * get on their first order. The data bean is shared with the host activity, so it is fetched only
 * when the host has none, and each successful fetch is stored back there. setData picks one of
 * three layouts from the bean's values, and a grid of four share targets shares the invite through
 * the shared share helper. The rule dialog text is built from the bean the first time it is shown
 * and then reused.
 */
package app.invite;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.inviteawards.InviteAwardsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.InviteAwardsBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;

import app.adapter2.MenuGridAdapter;
import app.binding.InviteFriendBinding;
import app.dialog.RuleDialog;
import app.strings.Messages;
import app.util.AppInfo;
import app.util.MenuItemFactory;
import app.util.MoneyUtil;
import app.util.ShareHelper;
import app.util.ToastUtil;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteAwardsFragment extends BaseBindingFragment {
    public InviteFriendBinding binding;
    public View rootView;
    public LoginBean loginUser;
    public InviteAwardsBean inviteAwards;
    public String currencyUnit;
    public RuleDialog ruleDialog;
    public MenuGridAdapter menuAdapter;
    public OMenuItem selectedMenuItem;
    public ShareObj shareObj;

    /**
     * Called from inflaterView, so it runs each time a view is created. It needs a host of type
     * InviteAwardsActivity and reads the cached bean from it.
     */
    private void initView(){
        currencyUnit = AppInfo.getCurrencyUnit();
        binding.moneyTv.setText("已奖励金额("+ currencyUnit +")");
        binding.ruleTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.ruleTv.getPaint().setAntiAlias(true);
        // The user is read from user preferences and may be null, which shows the no-data state
        // when nothing is cached either.
        loginUser = 	(LoginBean) mUserPreference.getObject("APP_USER_KEY");
        inviteAwards = ((InviteAwardsActivity) getActivity()).inviteBean;
        loadInviteData();
        initMenu();
        binding.ruleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRuleDialog();
            }
        });
    }

    /**
     * Fetches only when a user is present and nothing is cached. Otherwise it renders the cached
     * bean straight away, or shows the no-data view when there is none.
     */
    private void loadInviteData(){
        if(loginUser!=null && inviteAwards == null){
            loading();
            MineRemoteRequestHelper.myInvite(this, loginUser.id);
        }else if(inviteAwards != null){
            loadSuccess();
            setData();
        }else{
            loadNodata();
        }
    }
    /**
     * There are three layouts. A money value of "0" with a discount of "10" closes the offer and
     * hides sharing. Otherwise a reward money of "0" shows the not-rewarded row with sharing.
     * Anything else shows the reward panel and how the reward is paid. The values are compared as
     * exact strings.
     */
    private void setData(){
        binding.moneyNumTv.setText(MoneyUtil.formatDisplayPrice(inviteAwards.oMoney));
        binding.inviteNumTv.setText(MoneyUtil.formatDisplayPrice(inviteAwards.oCount+""));
        if("0".equals(inviteAwards.pMoney) && "10".equals(inviteAwards.pDiscount)){
            binding.inventoryLl.setVisibility(View.GONE);
            binding.inviterNotLl.setVisibility(View.GONE);
            binding.closeTv.setVisibility(View.VISIBLE);
            binding.shareFl.setVisibility(View.GONE);
        }else if("0".equals(inviteAwards.yMoney)){
            binding.inventoryLl.setVisibility(View.GONE);
            binding.inviterNotLl.setVisibility(View.VISIBLE);
            binding.closeTv.setVisibility(View.GONE);
            binding.shareFl.setVisibility(View.VISIBLE);
            binding.shareTv.setText("发送给");
            // The first branch already ruled out both values being defaults, so exactly one text
            // is set here, the money text taking precedence.
            if(!"0".equals(inviteAwards.pMoney)){
                binding.firstOrderTv.setText("被邀请好友可享首单"+MoneyUtil.formatDisplayPrice(inviteAwards.pMoney)+ currencyUnit +"立减");
            }else if(!"10".equals(inviteAwards.pDiscount)){
                binding.firstOrderTv.setText("被邀请好友可享首单"+MoneyUtil.formatDisplayPrice(inviteAwards.pDiscount)+"折");
            }
        }else {
            binding.inventoryLl.setVisibility(View.VISIBLE);
            binding.inviterNotLl.setVisibility(View.GONE);
            binding.closeTv.setVisibility(View.GONE);
            binding.shareFl.setVisibility(View.VISIBLE);
            if(!"0".equals(inviteAwards.pMoney)){
                binding.firstOrderTv.setText("被邀请好友可享首单"+MoneyUtil.formatDisplayPrice(inviteAwards.pMoney)+ currencyUnit +"立减");
            }else if(!"10".equals(inviteAwards.pDiscount)){
                binding.firstOrderTv.setText("被邀请好友可享首单"+MoneyUtil.formatDisplayPrice(inviteAwards.pDiscount)+"折");
            }
            // Type 1 shows a fixed amount. Any other type shows a percentage with a second amount,
            // filled into the proportion string resource.
            if(1 == inviteAwards.yMoneyType.type){
                binding.inviteMoneyTv.setText(getString(R.string.inviteaward_money_fixation, MoneyUtil.formatDisplayPrice(inviteAwards.yMoneyType.money)+currencyUnit));
            }else {
                binding.inviteMoneyTv.setText(getString(R.string.inviteaward_money_proportion, MoneyUtil.formatDisplayPrice(inviteAwards.yMoneyType.p)+"%", MoneyUtil.formatDisplayPrice(inviteAwards.yMoneyType.x), currencyUnit));
            }
        }

    }

    /**
     * Retry from the failure view runs the same decision as the first load, so a cached bean is
     * shown without another request.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        loadInviteData();
    }

    @Override
    public void dispatchNetResponse(String url, int reqcode, String result, Object obj) {
        super.dispatchNetResponse(url, reqcode, result, obj);
        // Only request code 20504 is handled; on success the bean is also stored back on the host
        // activity.
        if (reqcode == 20504) {
            if (url.equals("500")) {
                loadSuccess();
                inviteAwards = (InviteAwardsBean)obj;
                ((InviteAwardsActivity) getActivity()).inviteBean = inviteAwards;
                setData();
            } else if (url.equals("-1")) {
                ToastUtil.showShort(mActivity, Messages.networkError());
                loadFailure();
            } else {
                try {
                    // Other replies are parsed as JSON for a "msg" shown on the no-data view. An
                    // empty msg gives the plain no-data view, and a missing key or bad JSON throws
                    // into the catch below.
                    JSONObject jo1 = new JSONObject(result);
                    String dataBeanNative = jo1.getString("msg");
                    if(!TextTimeUtils.isEmptyOrNull(dataBeanNative)){
                        loadNodata(dataBeanNative);
                    }else{
                        loadNodata();
                    }
                } catch (JSONException e) {
                    // A parse failure is logged and the failure view is shown.
                    Logger.logError(e.toString());
                    loadFailure();
                }
            }
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InviteFriendBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        initView();
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * The order here is the order of the share grid; shareInvite maps each of these types to a
     * share platform.
     */
    public final List createMenuTypes() {
        List types = new ArrayList();
        types.add(MenuItemFactory.createMenuItem(1101));
        types.add(MenuItemFactory.createMenuItem(1102));
        types.add(MenuItemFactory.createMenuItem(1105));
        types.add(MenuItemFactory.createMenuItem(1104));
        return types;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showRuleDialog() {
        // The dialog is built once from the bean present at the first tap and reused afterwards,
        // so later changes to the bean do not change its text. A null redmax becomes an empty
        // limit.
        if(ruleDialog==null){
            String title = getString(R.string.invite_focus_rule_title);
            String appName = mContext.getString(R.string.app_name);
            String money = inviteAwards.redmax==null?"":inviteAwards.redmax;
            String content;
            // Type 2 adds the reward cap sentence; any other type adds the no-threshold, no-expiry
            // sentence.
            if (inviteAwards.inventToOrderMType == 2) {
                content = "。红包获取限制" + money + "，超出无法继续获得。";
            }else {
                content = "，可在全平台消费使用，没有门槛，没有期限限制。";
            }
            content  = mContext.getString(R.string.invite_focus_rule_str , content , appName , appName);
            ruleDialog = new RuleDialog(mContext , title ,  content);
        }
        ruleDialog.show();
    }

    public final void initMenu() {
        // Four columns fill the screen width less 80dp. For example, a 1080 px screen at density 3
        // gives (1080 − 240) / 4 = 210 px per cell and a row height of 210 + 90 = 300 px.
        int width = (int) ((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 80f)) / 4f);
        int height = width + NavigationBarUtils.dpToPx(mContext, 30f);
        binding.shareList.getLayoutParams().height = height;
        menuAdapter = new MenuGridAdapter(mContext, createMenuTypes(), width, false);
        binding.shareList.setAdapter(menuAdapter);
        binding.shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedMenuItem = (OMenuItem) parent.getAdapter().getItem(position);
                shareInvite();
            }

        });
    }

    public final void shareInvite(){
        // The user is read again at share time instead of reusing the field set in initView.
        LoginBean loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // shareObj is replaced even when the checks below return early.
        shareObj = new ShareObj();
        if (selectedMenuItem == null || loginUser == null || inviteAwards == null) {
            return;
        }
        String platform = "";
        // A type outside the four shown leaves the platform empty.
        switch (selectedMenuItem.getType()) {
            case 1104:
                platform = QQ.NAME;
                break;
            case 1105:
                platform = QZone.NAME;
                break;
            case 1101:
                platform = Wechat.NAME;
                break;
            case 1102:
                platform = WechatMoments.NAME;
                break;
        }
        shareObj.setContent(inviteAwards.orderContent);
        shareObj.setImgUrl(inviteAwards.orderPic);
        shareObj.setShareUrl(inviteAwards.shareUrlOrder);
        shareObj.setTitle(inviteAwards.orderTitle);
        shareObj.setUserId(loginUser.id);
        shareObj.setShareType(19);
        shareObj.setPlatform(platform);
        // The context is cast to BaseActivity, so the fragment must be hosted by one; no result
        // callback is passed.
        ShareHelper.getInstance().shareWithCallback((BaseActivity) mContext, shareObj, null, false);

    }
}
