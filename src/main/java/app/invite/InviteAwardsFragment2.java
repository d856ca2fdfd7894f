/*
 * Shows the invite-reward screen: reward totals, the user's invite code, a QR poster, a
 * four-platform share grid and an entry box for someone else's invite code. inflaterView inflates
 * the binding and reads the saved user. initView then either reuses the InviteAwardsBean cached on
 * the host InviteAwardsActivity or requests it. dispatchNetResponse handles the replies: 20504
 * caches the bean back on the activity and binds it, and 20505 reports a code check. inviteInfo is
 * shared with the host activity and is read by the rule dialog, sharing and the poster, so those
 * taps assume it has been loaded.
 */
package app.invite;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.inviteawards.InviteAwardsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.InviteAwardsBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;

import app.dialog.RuleDialog;
import app.dialog.ShareCardDialog;

import app.adapter2.MenuGridAdapter;
import app.binding.InviteRecommendFragmentBinding;
import qrcode.QrCodeUtils;
import app.share.ShareTraceBean;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.ShareHelper;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请有奖的fragment
 */
public class InviteAwardsFragment2 extends BaseBindingFragment {
    
    /**
     * Replaced with a new object on every share tap, even when shareInvite then skips sharing.
     */
    public ShareObj shareObj;
    //分享列表
    public MenuGridAdapter shareAdapter;
    /**
     * Built lazily on the first rule tap and then reused, so its text keeps the inviteInfo values
     * from that moment.
     */
    public RuleDialog ruleDialog;
    public InviteRecommendFragmentBinding binding;
    public View rootView;
    public LoginBean loginUser;
    /**
     * Set by the share grid's item click just before shareInvite reads it.
     */
    public OMenuItem selectedItem;
    /**
     * Mirrors the host activity's inviteBean; it stays null until loaded, and a null value drives
     * the no-data state in bindInviteInfo.
     */
    public InviteAwardsBean inviteInfo;
    
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the returned root is attached by the fragment framework,
        // not by the inflater.
        binding = InviteRecommendFragmentBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        // May be null when no user is stored; then no invite request is made and submitInviteCode
        // does nothing.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // initView reads binding and loginUser, so it must run after both are set.
        initView();
        return rootView;
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    private void initView() {


        // The poster stays hidden until bindInviteInfo finds a positive per-invite reward.
        binding.inviteRecommendPoster.setVisibility(View.GONE);
        // The cast requires the host to be InviteAwardsActivity; reusing its cached bean avoids a
        // second request when the fragment is recreated.
        inviteInfo = ((InviteAwardsActivity) getActivity()).inviteBean;
        // With a cached bean this binds at once, before the listeners below are attached.
        loadInviteInfo();
        binding.moneyTv.setText("已奖励金额(" + PriceFormatter.getCurrencyUnit() + ")");
        // Underlines the rule link text; anti-aliasing keeps the underlined glyphs smooth.
        binding.ruleTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.ruleTv.getPaint().setAntiAlias(true);
        setupShareGrid();
        setupButtonStyle();
        // The verify, rule and poster-save clicks all go to onClick, which switches on the view
        // id.
        binding.verifyBtnTv.setOnClickListener(this);
        binding.ruleTv.setOnClickListener(this);
        binding.inviteRecommendPosterSaveBtn.setOnClickListener(this);
    }

    /**
     * 处理邀请信息加载与邀请码验证的请求结果
     */
    @Override
    public void dispatchNetResponse(String resultCode, int reqCode, String resultListtr,
                                    Object ret) {
        // The base class sees every reply first; this switch only adds handling for the two invite
        // request codes.
        super.dispatchNetResponse(resultCode, reqCode, resultListtr, ret);
        switch (reqCode) {
            // Reply to the invite-code check; it closes the progress dialog that submitInviteCode
            // opened.
            case 20505:
                cancelProgressDialog();
                if (resultCode.equals("500")) {
                    try {
                        // On success the "msg" field is itself a JSON string, so it is parsed a
                        // second time to reach b_money; optDouble gives NaN if that key is absent.
                        String msgInfo = new JSONObject(resultListtr).getString("msg");
                        JSONObject jsonObject = new JSONObject(msgInfo);
                        double bMoney = jsonObject.optDouble("b_money");
                        AppToast.show(mActivity, Messages.verifySuccessMessage(bMoney));
                        // Hides the code entry after a successful check so the same code is not
                        // submitted again.
                        binding.codeFl.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                } else if (resultCode.equals("-1")) {
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    // Any code other than "500" or "-1" shows a failure toast through AppHelper,
                    // which is given ret and the validateFail text.
                    AppHelper.showToastOrFallback(mActivity, CommonToasts.validateFail(), ret);
                }
                break;
            // Reply carrying the invite info; ret is cast to InviteAwardsBean, and no progress
            // dialog is closed because this load uses the loading state instead.
            case 20504:
                if (resultCode.equals("500")) {
                    loadSuccess();
                    inviteInfo = (InviteAwardsBean) ret;
                    ((InviteAwardsActivity) getActivity()).inviteBean = inviteInfo;
                    bindInviteInfo(inviteInfo);
                } else if (resultCode.equals("-1")) {
                    AppToast.show(mActivity, Messages.networkError());
                    loadFailure();
                } else {
                    // On other codes the server's msg text, when present, is shown in the no-data
                    // state; a missing or unparsable msg falls back to the default no-data view.
                    try {
                        String msg = new JSONObject(resultListtr).getString("msg");
                        if (!TextTimeUtils.isEmptyOrNull(msg)) {
                            loadNodata(msg);
                        } else {
                            loadNodata();
                        }
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                        loadNodata();
                    }
                }
                break;
        }
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        //验证 邀请码
        if (id == R.id.verify_btn_tv) {
            this.submitInviteCode();
        } else if (id == R.id.rule_tv) {//邀请规则
            if (ruleDialog == null) {
                String title = getString(R.string.inviteaward_focus_rule_title);
                String ruleMsg;
                String appName = mContext.getString(R.string.app_name);
                String maxRed = inviteInfo.redmax;
                maxRed = maxRed == null ? "" : maxRed;
                // An inventfriendMType of 2 appends a sentence with the redmax cap (empty if
                // null); any other value appends the no-threshold sentence. This text fills one
                // slot of the format string, and the app name fills the other five.
                String isMenkan = InviteAwardsFragment2.this.inviteInfo.inventfriendMType == 2 ?
                        "。红包获取限制" + maxRed + "，超出无法继续获得。" : "，可在全平台消费使用，没有门槛，没有期限限制。";
                ruleMsg = mContext.getString(R.string.inviteaward_focus_rule_str, appName, appName, isMenkan, appName, appName, appName);
                ruleDialog = new RuleDialog(mContext, title, ruleMsg);
            }
            ruleDialog.show();
        } else if (id == R.id.invite_recommend_poster_save_btn) {
            // The poster dialog opens only after album permission is granted; a refusal does
            // nothing.
            PermissionUtils.requestAlbumPermission(this, "保存图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
                @Override
                public void onSuccess() {
                    new ShareCardDialog((BaseActivity) mContext, inviteInfo.shareUrl).show();
                }
                
                @Override
                public void onFailed() {
                
                }
                
            });
        }
    }
    
    /**
     * The order here is the order in the grid, and each type must match a case in shareInvite's
     * switch or that item shares with an empty platform name.
     */
    private List buildShareItems() {
        List list = new ArrayList();
        list.add(MenuItemFactory.create(1101));
        list.add(MenuItemFactory.create(1102));
        list.add(MenuItemFactory.create(1105));
        list.add(MenuItemFactory.create(1104));
        return list;
    }
    
    private void setupShareGrid() {
        // Four icons share the screen width minus 80dp. For example, if 80dp is 240px on a
        // 1080px-wide screen, each icon is (1080 - 240) / 4 = 210px, and the grid height below
        // becomes 210px plus 30dp for the label.
        int iconSize = (int) ((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 80f)) / 4f);
        int gridHeight = iconSize + NavigationBarUtils.dpToPx(mContext, 30f);
        ViewGroup.LayoutParams shareParams = binding.shareList.getLayoutParams();
        // Changes the existing params in place so the grid is exactly one row tall.
        shareParams.height = gridHeight;
        shareAdapter = new MenuGridAdapter(mContext, this.buildShareItems(), iconSize, false);
        binding.shareList.setAdapter(shareAdapter);
        binding.shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item is read from the adapter at the clicked position and stored for
                // shareInvite.
                InviteAwardsFragment2.this.selectedItem = (OMenuItem) parent.getAdapter().getItem(position);
                shareInvite();
            }
        });
    }
    
    private void shareInvite() {
        // Reads the user again from preferences rather than using loginUser, so a login after the
        // view was created is picked up.
        LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        shareObj = new ShareObj();
        // If the tapped item, the user or the invite info is missing, nothing is shared.
        if (selectedItem != null && user != null && inviteInfo != null) {
            String platFomrName = "";
            // Maps each grid type to a share SDK platform name; an unmatched type leaves the name
            // empty.
            switch (selectedItem.getType()) {
                case 1101:
                    platFomrName = Wechat.NAME;
                    break;
                case 1102:
                    platFomrName = WechatMoments.NAME;
                    break;
                case 1105:
                    platFomrName = QZone.NAME;
                    break;
                case 1104:
                    platFomrName = QQ.NAME;
                    break;
            }
            shareObj.setShareUrl(inviteInfo.shareUrl);
            shareObj.setTitle(inviteInfo.title);
            shareObj.setContent(inviteInfo.content);
            shareObj.setUserId(user.id);
            shareObj.setShareType(19);
            shareObj.setPlatform(platFomrName);
            ShareHelper.getInstance().share((BaseActivity) mContext, shareObj);
            
        }
    }
    
    
    public final void setupButtonStyle() {
        int backgroundColor = Color.parseColor("#FFFFFF");
        int strokeColor = Color.parseColor("#FE8100");
        int strokeWidth = NavigationBarUtils.dpToPx(mContext, 1f);
        float cornerRadius = NavigationBarUtils.dpToPx(mContext, 4f);
        // White fill, a 1dp orange stroke and a 4dp radius on all four corners.
        GradientDrawable drawable = DrawableFactory.createRoundDrawable(backgroundColor, strokeWidth, strokeColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        binding.inviteRecommendPosterSaveBtn.setBackground(drawable);
    }
    
    public void loadInviteInfo() {
        // A request is made only for a logged-in user with no cached bean; otherwise whatever is
        // cached is bound, and a null bean shows the no-data state.
        if (loginUser != null && inviteInfo == null) {
            loading();
            MineRemoteRequestHelper.myInvite(this, loginUser.id);
        } else {
            loadSuccess();
            bindInviteInfo(inviteInfo);
        }
    }
    
    
    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a failed load; loadInviteInfo requests again only while inviteInfo is still
        // null.
        loading();
        loadInviteInfo();
    }
    
    public final void bindInviteInfo(InviteAwardsBean inviteInfos) {
        if (inviteInfos == null) {
            loadNodata();
            return;
        }
        // Totals are appended to an empty string so the price formatter receives text.
        binding.moneyNumTv.setText(NumberFormats.formatDisplayPrice(inviteInfos.tMoney + ""));
        binding.inviteNumTv.setText(NumberFormats.formatDisplayPrice(inviteInfos.tCount + ""));
        // A positive per-invite reward shows the code, the reward line and the QR poster; zero or
        // less shows only the plain "recommend to friends" state.
        if (inviteInfos.iMoney > 0) {
            binding.closeTv.setVisibility(View.GONE);
            binding.codeTv.setVisibility(View.VISIBLE);
            binding.inviteDownloadTv.setVisibility(View.VISIBLE);
            binding.invitaionCodeTv.setText(R.string.inviteaward_you_invitaion_code);
            binding.lineRl.setVisibility(View.VISIBLE);
            String iMoney = NumberFormats.formatDisplayPrice(inviteInfos.iMoney + " ");
            String content = "每成功邀请一位好友下载APP，你可获得 " + iMoney + PriceFormatter.getCurrencyUnit();
            SpannableString spannableString = new SpannableString(content);
            // The red span is placed with indexOf on the formatted amount, so it covers exactly
            // the amount's characters that follow the fixed prefix.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red_dark)), content.indexOf(iMoney), content.indexOf(iMoney) + iMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.inviteDownloadTv.setText(spannableString);
            if (!TextTimeUtils.isEmptyOrNull(inviteInfos.iCode)) {
                // Puts a space after every character, so a code "AB12" shows as "A B 1 2 ".
                StringBuffer inviteSpaceCode = new StringBuffer();
                for (int i = 0; i < inviteInfos.iCode.length(); i++) {
                    char ch = inviteInfos.iCode.charAt(i);
                    inviteSpaceCode.append(ch).append(" ");
                }
                binding.codeTv.setText(inviteSpaceCode);
            }
            binding.inviteRecommendPoster.setVisibility(View.VISIBLE);
            int darkOrangeColor = Color.parseColor("#FE8100");
            // The QR code encodes the field inviteInfo.shareUrl, not the parameter, in orange.
            loadQrImage(inviteInfo.shareUrl, binding.inviteRecommendPosterSaveQrcode, darkOrangeColor);
        } else {
            binding.lineRl.setVisibility(View.GONE);
            binding.codeTv.setVisibility(View.GONE);
            binding.invitaionCodeTv.setText("发送给");
            binding.closeTv.setVisibility(View.VISIBLE);
            binding.closeTv.setText("推荐" + getString(R.string.app_name) + "给好友");
            binding.inviteDownloadTv.setVisibility(View.GONE);
        }
        // A y_flag of 1 allows code entry, but an iFlag of 1 hides it again. Otherwise the box is
        // pre-filled with the uid from the global ShareTraceBean when one exists. Any other y_flag
        // hides the entry.
        if (inviteInfos.y_flag == 1) {
            binding.codeFl.setVisibility(View.VISIBLE);
            if (inviteInfos.iFlag == 1) {
                binding.codeFl.setVisibility(View.GONE);
            } else {
                binding.codeFl.setVisibility(View.VISIBLE);
                ShareTraceBean trace = BaseApplication.globalState;
                if (trace != null) {
                    binding.verifyCodeEdit.setText(trace.getUid());
                }
            }
        } else {
            binding.codeFl.setVisibility(View.GONE);
        }
    }
    
    private void loadQrImage(String content, ImageView imageView, int backgroundColor) {
        if (!TextTimeUtils.isEmptyOrNull(content) && imageView != null) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // The width must be a fixed pixel size in the layout: MATCH_PARENT or WRAP_CONTENT
            // would pass -1 or -2 as the size.
            int SIZE = params.width;
            Bitmap qrBitmap = QrCodeUtils.createQrCode(content, SIZE, backgroundColor);
            // If no bitmap is produced, the view keeps its current image.
            if (qrBitmap != null) {
                imageView.setImageBitmap(qrBitmap);
            }
        }
    }
    
    public final void submitInviteCode() {
        // Whitespace is trimmed, so a blank entry counts as empty and only triggers a toast.
        String code = binding.verifyCodeEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(code)) {
            AppToast.show(mActivity, CommonToasts.rcodeNull());
        } else if (loginUser != null) {
            showProgressDialog();
            MineRemoteRequestHelper.setInvite(this, loginUser.id, code);
        }
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
}
