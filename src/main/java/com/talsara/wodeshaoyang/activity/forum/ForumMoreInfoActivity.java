/*
 * Shows a forum user's extended profile: signature, nickname, sex, age, city, medals, one-yuan
 * purchase, win and review counts, and how many rentals, second-hand items and red packets the
 * user has published. initData reads the target user id, the logged-in user and the sex labels,
 * and touches binding, so setRootView must already have run. initWidget builds the medal grid and
 * fires two requests. Their answers come back through dispatchNetResponse, which routes each by
 * type to bindPersonalInfo or bindUserStats. Clicks on the stat rows open the matching list
 * screens for that user.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationMyReleaseActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingMyCommentActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingMyWinnerRecordActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingORecordActivity;
import com.talsara.wodeshaoyang.activity.redpacke.MyRedPacketActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PersonalBean;
import com.talsara.wodeshaoyang.data.forum.FourmUserInfoBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;

import app.binding.UserInfoBinding;
import app.router.LinkRouter;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PhoneUtils;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import forum.adapter.MedalAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ForumMoreInfoActivity extends BaseTitleBarActivity2 {
    public UserInfoBinding binding;
    /**
     * Set to 1 in initWidget when the logged-in user's id equals userId; otherwise stays 0.
     */
    public int isSelf = 0;
    public String userId;

    public LoginBean loginUser;
    public List cityList;
    public PersonalBean personalInfo;
    public FourmUserInfoBean  userInfo;
    public MedalAdapter medalAdapter;
    public List medals;
    /**
     * Labels indexed by PersonalBean.sex, so only values 0, 1 and 2 are shown.
     */
    public String[] sexNames;

    private void requestPersonInfo() {
        // A null or blank userId is sent as "0" rather than skipping the request, unlike
        // requestUserInfo.
        String requestId = userId != null && !TextTimeUtils.isBlankString(userId) ? userId : "0";
        showProgressDialog(getString(R.string.progress_person_info_get));
        MineRemoteRequestHelper.getPersonInfo(this, requestId);
    }

    private void bindPersonalInfo(PersonalBean personalInfo) {
        // The server can send the literal text "null", which is treated the same as blank.
        if (!TextTimeUtils.isBlankString(personalInfo.isign) && !personalInfo.isign.equals("null")) {
            binding.signContentText.setText(personalInfo.isign);
        } else {
            binding.signContentText.setText("该用户很懒，什么都没有留下");
        }
        if (!TextTimeUtils.isBlankString(personalInfo.nickname) && !personalInfo.nickname.equals("null")) {
            // The nickname is passed through maskPhone before display; a blank nickname leaves the
            // existing text untouched.
            binding.nicknameSettingText.setText(PhoneUtils.maskPhone(personalInfo.nickname));
        }
        // A sex value outside 0 to 2 matches no case and leaves the label as it was.
        switch (personalInfo.sex) {
            case 0:
                binding.sexNameText.setText(sexNames[0]);
                break;
            case 1:
                binding.sexNameText.setText(sexNames[1]);
                break;
            case 2:
                binding.sexNameText.setText(sexNames[2]);
                break;
        }
        if (!TextTimeUtils.isBlankString(personalInfo.birthday)) {
            // Only the year part is used, see calculateAge.
            binding.ageNameText.setText(calculateAge(personalInfo.birthday));
        } else {
            binding.ageNameText.setText("未知");
        }
        if (!TextTimeUtils.isBlankString(personalInfo.province) && !TextTimeUtils.isBlankString(personalInfo.city)) {
            binding.citySettingText.setText(personalInfo.province + " " + personalInfo.city);
        } else {
            binding.citySettingText.setText("未知");
        }
        // The medal count label is only updated when medals exist. Otherwise one placeholder entry
        // with pic "NULL" is appended so the grid shows a "no medals" cell.
        if (personalInfo.medals != null && personalInfo.medals.size() > 0) {
            medals.clear();
            medals.addAll(personalInfo.medals);
            medalAdapter.notifyDataSetChanged();
            binding.selfMedalCount.setText(String.valueOf(personalInfo.medals.size()));
        } else {
            FourmUserInfoBean.MedalsEntity item = new FourmUserInfoBean().new MedalsEntity();
            item.name = "暂无勋章";
            item.pic = "NULL";
            medals.add(item);
            medalAdapter.notifyDataSetChanged();
        }
    }

    private void initGridView() {
        // Cell width is a third of the screen minus 125dp. For example, a 1080px screen at density
        // 3 gives 125dp = 375px and (1080 - 375) / 3 = 235px per cell.
        int screenW = BaseApplication.screenWidth;
        int gridWidth =  NavigationBarUtils.dpToPx(mContext, 125f);
        screenW = screenW - gridWidth;
        screenW = screenW / 3;
        medals = new ArrayList();
        medalAdapter = new MedalAdapter(medals, screenW);
        binding.selfMedalGrid.setAdapter(medalAdapter);

    }

    /**
     * Both requests run without waiting on each other, so their responses may reach
     * dispatchNetResponse in either order.
     */
    private void initView(){
        loading();
        requestPersonInfo();
        requestUserInfo();
    }


    /**
     * Subtracts only the year fields of the birthday ("yyyy-MM-dd") and today, so month and day
     * never change the result. A birthday whose first part isn't numeric throws
     * NumberFormatException.
     */
    public String calculateAge(String birthday) {
        String age;
        String[] arr = birthday.split("-");
        Date mydate = new Date();
        SimpleDateFormat ss = new SimpleDateFormat("yyyy-MM-dd");
        String str = ss.format(mydate);
        String[] old = str.split("-");
        age = (Integer.parseInt(old[0]) - Integer.parseInt(arr[0])) + "岁";
        return age;
    }

    /**
     * Skipped entirely when there is no userId, so only the personal-info response arrives in that
     * case.
     */
    public final void requestUserInfo() {
        if (userId != null && !TextTimeUtils.isBlankString(userId)) {
            ForumRequestHelper.userinfor(this, userId);
        }
    }

    /**
     * Reads the userInfo field, which dispatchNetResponse assigns before calling this. A zero
     * count disables the row and keeps the label's plain resource text. A non-zero count appends
     * it in parentheses, e.g. "label  (3)".
     */
    public void bindUserStats(FourmUserInfoBean userinfo){
        if(userInfo.oneyuan != null){
            if(userInfo.oneyuan.order == 0){
                binding.myOnecityItem.setClickable(false);
            }else {
                binding.myOnecityItem.setClickable(true);
                binding.orderRecordText.setText(getResources().getString(R.string.forum_selfinfo_order_record_lable)+"  ("+userInfo.oneyuan.order+")");
            }

            if(userInfo.oneyuan.win == 0){
                binding.myWinItem.setClickable(false);
            }else {
                binding.myWinItem.setClickable(true);
                binding.winRecordText.setText(getResources().getString(R.string.forum_selfinfo_win_record_lable)+"  ("+userInfo.oneyuan.win+")");
            }

            if(userInfo.oneyuan.cmt == 0){
                binding.myShoworderItem.setClickable(false);
            }else {
                binding.myShoworderItem.setClickable(true);
                binding.baskRecordText.setText(getResources().getString(R.string.forum_selfinfo_bask_record_lable)+"  ("+userInfo.oneyuan.cmt+")");
            }


            // Shows the total one-yuan count in the section header.
            binding.selfDuobaoHeadLabel.setText(""+userInfo.oneyuan.total);
        }else {
            // Without oneyuan data, all three purchase rows are disabled.
            binding.myWinItem.setClickable(false);
            binding.myOnecityItem.setClickable(false);
            binding.myShoworderItem.setClickable(false);
        }


        // For house, used and lucky, a zero count shows "not yet published" text and disables the
        // row.
        if(userInfo.house == 0){
            binding.rentingNumberText.setText("该用户尚未发布");
            binding.rentingText.setClickable(false);
        }else {
            binding.rentingNumberText.setText(""+userInfo.house);
            binding.rentingText.setClickable(true);
        }

        if(userInfo.used == 0){
            binding.secondNumberText.setText("该用户尚未发布");
            binding.secondText.setClickable(false);
        }else {
            binding.secondNumberText.setText(""+userInfo.used);
            binding.secondText.setClickable(true);
        }

        if(userInfo.lucky == 0){
            binding.redpacketNumberText.setText("该用户尚未发布");
            binding.redpacketText.setClickable(false);
        }else {
            binding.redpacketNumberText.setText(""+userInfo.lucky);
            binding.redpacketText.setClickable(true);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a load failure repeats the same steps as initView.
        loading();
        requestPersonInfo();
        requestUserInfo();
    }

    @Override
    public void dispatchNetResponse(String requestUrl, int type, String jsonMessage, Object o) {
        super.dispatchNetResponse(requestUrl, type, jsonMessage, o);
        // loadSuccess and cancelProgressDialog run for every response, failures included, so the
        // loading state always ends.
        loadSuccess();

        cancelProgressDialog();
        switch (type) {
            // The object for this type is cast to FourmUserInfoBean. requestUrl carries a status
            // string here: "500" means success, "-1" shows a network-error toast, and anything
            // else shows the server message from jsonMessage.
            case 16391:
                if (requestUrl.equals("500")) {
                    //成功
                    userInfo = (FourmUserInfoBean) o;
                    if (userInfo != null) {
                        bindUserStats(userInfo);
                    }
                } else if ("-1".equals(requestUrl)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonMessage);
                }
                break;
            // Same status handling as above, but the object is cast to PersonalBean.
            case 4097:
                if ("500".equals(requestUrl)) {
                    personalInfo = (PersonalBean) o;
                    if (null != personalInfo) {
                        bindPersonalInfo(personalInfo);
                    }
                } else if ("-1".equals(requestUrl)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonMessage);
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent ();
        // Null when the launching intent has no "userid" extra.
        userId = intent.getStringExtra ("userid");
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        cityList = (List) mPlateformPreference.getObject("APP_PLATEFORM_CITY_LOCAL_KEY");
        sexNames = this.getResources().getStringArray(R.array.self_sex);
        // The one-yuan section is shown only when the global flag equals 1.
        if(UploadPaths.getOneyuanFlag() == 1){
            binding.selfDuobaoRl.setVisibility (View.VISIBLE);
        }else {
            binding.selfDuobaoRl.setVisibility (View.GONE);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("更多资料");
        initGridView();
        initView();

        binding.selfMedalGz.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
        binding.selfMedalGz.getPaint().setAntiAlias(true);//抗锯齿

        //标识是否是用户自己
        if(loginUser != null && loginUser.id.equals(userId)){
            isSelf = 1;

            binding.hisRentingText.setText(String.format(getResources().getString(R.string.forum_self_is_zufan),"我"));
            binding.hisSecondText.setText(String.format(getResources().getString(R.string.forum_self_is_used),"我"));
            binding.hisRedpacketText.setText(String.format(getResources().getString(R.string.forum_self_is_redpacket),"我"));
        }
        // Listeners are registered unconditionally; the setClickable(false) calls in bindUserStats
        // decide whether a row reacts.
        binding.selfMedalGz.setOnClickListener(this);
        binding.myOnecityItem.setOnClickListener(this);
        binding.myWinItem.setOnClickListener(this);
        binding.myShoworderItem.setOnClickListener(this);
        binding.rentingText.setOnClickListener(this);
        binding.secondText.setOnClickListener(this);
        binding.redpacketText.setOnClickListener(this);
    }

    @Override
    public void onClick (View v) {
        // Only the review and red-packet branches fill and start this intent.
        Intent intent = new Intent ();
        int id = v.getId();
        if (id == R.id.self_medal_gz) {
            LinkRouter.openWebPageNoShare(ForumMoreInfoActivity.this, UrlBuilder.getMedalRuleUrl(), "勋章规则", 0);
        } else if (id == R.id.my_onecity_item) {
            OneShoppingORecordActivity.launcher(mContext,userId);
        } else if (id == R.id.my_win_item) {
            OneShoppingMyWinnerRecordActivity.launcher(mContext,userId);
        } else if (id == R.id.my_showorder_item) {
            intent.setClass(ForumMoreInfoActivity.this, OneShoppingMyCommentActivity.class);
            // Both targets receive "where_come" = 1 and the current userInfo as "where_data".
            intent.putExtra("where_come", 1);
            intent.putExtra("where_data", userInfo);
            startActivity(intent);
        } else if (id == R.id.renting_tv) {
            // The rental and second-hand rows open the same screen, differing only in the category
            // code passed (2 or 7).
            InformationMyReleaseActivity.start21(mContext,2);
        } else if (id == R.id.second_tv) {
            InformationMyReleaseActivity.start21(mContext,7);
        } else if (id == R.id.redpacket_tv) {
            intent.setClass(ForumMoreInfoActivity.this, MyRedPacketActivity.class);
            intent.putExtra("where_come",1);
            intent.putExtra("where_data", userInfo);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // Inflates the view binding that every other method uses through the binding field.
        binding = UserInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
