/*
 * Shows one company's detail page. initWidget reads the company id from the "COM_ID" extra, sets
 * up the title bar share icon, and calls loadData, which shows the loading state and sends the
 * detail request. The reply comes back through dispatchNetResponse under request code 593985,
 * where a "500" result stores the bean in detailBean and bindData fills the views. detailBean is
 * the state shared by the share button and the first-image click, and both do nothing until a
 * successful reply has set it. LoadingFarlureClickCallBack retries a failed load by repeating the
 * same two steps as loadData.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.VideoPictureBrowseActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitCompanyDetailBean;

import app.binding.RecruitCompanyDetailinfoBinding;
import app.callback.MenuItemCallback;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.DrawableFactory;
import app.util.SkinTheme;

import java.util.ArrayList;
import java.util.List;

public class RecruitCompanyDetailInfoActivity extends BaseTitleBarActivity2 {

  public RecruitCompanyDetailinfoBinding binding;
  public String companyId;
  /**
   * Null until the first successful detail reply; the share button and the picture preview check
   * it before use.
   */
  public RecruitCompanyDetailBean detailBean;

  @Override
  public void LoadingFarlureClickCallBack() {
    loading();
    RecruiRequestHelper.getCompanyDetailInfo(this, companyId);
  }

  @Override
  public void dispatchNetResponse(
      String ret, int code, String message, Object anything) {
    super.dispatchNetResponse(ret, code, message, anything);
    // Only code 593985 is handled here; other codes are left to the superclass call above.
    switch (code) {
      // company detail request
      case 593985:
        cancelProgressDialog();
        // "500" is the success result and "-1" marks a network failure. Any other result shows the
        // payload's text as the error when there is a payload, and the default failure view when
        // there is not.
        if (ret.equals("500")) {
          loadSuccess();
          detailBean = (RecruitCompanyDetailBean) anything;
          bindData(detailBean);
        } else if (ret.equals("-1")) {
          loadFailure(Messages.loadFailedCheckNetwork());
        } else {
          if (anything != null) {
            loadFailure(anything.toString());
          } else {
            loadFailure();
          }
        }

        break;
    }
  }

  @Override
  public void initWidget() {
    super.initWidget();
    int colorWhite = getResources().getColor(R.color.white);
    int dp = NavigationBarUtils.dpToPx(mContext, 10f);
    binding.companyInfoLy.setBackground(
        DrawableFactory.createCornerGradientDrawable(colorWhite, colorWhite, dp, dp, 0, 0));
    // This is read before loadData below because the request sends this id; the launcher stores it
    // under the same "COM_ID" key.
    companyId = getIntent().getStringExtra("COM_ID");
    setTitle(getString(R.string.recruit_compay_detail_title));
    setRightIcon(SkinTheme.getInstance().getThemeIcon6());
    setmOnRightClickListener(
        new TitleRightClickListener() {
          @Override
          public void onClick(View v) {
            // Before the detail has loaded there is nothing to share, so the tap is ignored.
            if (detailBean != null) {
              showShareDialog(v);
            }
          }
        });
    loadData();

    binding.companyFirstimgIv.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            previewPictures();
          }
        });
  }

  private void showShareDialog(View v) {
    SharePopup sharePopup =
        new SharePopup(this, null, new MenuItemCallback() {
          @Override
          public boolean onCallBack(OMenuItem data, int pos) {
            return false;
          }
        });
    sharePopup.showShareLists(getShareObj());
    sharePopup.togglePopup(v);
  }

  /**
   * Returns null while detailBean is null; otherwise it copies the bean's four share fields and
   * marks the share type as 24.
   */
  private ShareObj getShareObj() {
    ShareObj shareObj = null;

    if (detailBean != null) {
      shareObj = new ShareObj();
      shareObj.setTitle(detailBean.shareTitle);
      shareObj.setContent(detailBean.shareTxt);
      shareObj.setShareUrl(detailBean.shareUrl);
      shareObj.setImgUrl(detailBean.sharePic);

      shareObj.setShareType(24);
    }
    return shareObj;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void setRootView() {
    binding = RecruitCompanyDetailinfoBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }


  public static void launcher(Context context, String companyId) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("COM_ID", companyId);
    ActivityLauncher.startActivityWithBundle(
        context, RecruitCompanyDetailInfoActivity.class, bundle);
  }

  private void loadData() {
    loading();
    RecruiRequestHelper.getCompanyDetailInfo(this, companyId);
  }

  /**
   * Wraps each picture URL in a PhotoItem that uses the same URL as thumbnail and full image, then
   * opens the browser at index 0. It does nothing when there is no detail or the picture list is
   * null or empty.
   */
  public void previewPictures() {
    if (detailBean == null) {
      return;
    }
    List<String> pic = detailBean.pic;
    if (pic != null && pic.size() != 0) {
      List<PhotoItem> photoItemList = new ArrayList<>();

      for (String photo : detailBean.pic) {
        PhotoItem photoItem = new PhotoItem();
        photoItem.setThb_url(photo);
        photoItem.setUrl(photo);
        photoItemList.add(photoItem);
      }
      VideoPictureBrowseActivity.start(mContext, photoItemList, 0, false);
    }
  }

  public final void bindData(RecruitCompanyDetailBean data) {

    if (data!=null){

      List<String> images = data.pic;
      // With pictures, the count badge shows the list size and the header loads the first picture;
      // three URLs, for example, show "3" and load the first one. Without pictures the badge is
      // hidden and a bundled placeholder image is shown.
      if (images != null && !images.isEmpty()){
        int size = images.size();
        binding.companyImgcountLy.setVisibility(View.VISIBLE);
        binding.companyImgcountTv.setText(""+size);
        ImageLoader.getInstance()
                .loadImageAdaptive(binding.companyFirstimgIv,images.get(0));
      }else {
        binding.companyImgcountLy.setVisibility(View.GONE);
        binding.companyFirstimgIv.setImageResource(R.mipmap.recruit_company_dimg);
      }


      binding.companyName.setText(data.companyName);

      // Scale "50-99" with industry {"IT","Finance"} gives "50-99 | IT/Finance". Without a scale
      // it is just the industries. Without industries it is just the scale.
      StringBuffer buffer = new StringBuffer();
      if (!TextTimeUtils.isEmptyOrNull(data.company_scale)){
        buffer.append(data.company_scale);
      }

      // Industries are joined with "/" and no trailing separator: for {"IT","Finance"} the check
      // appends "/" only after index 0, never after the last index.
      if (data.industry!=null && data.industry.length>0){
        StringBuilder sb =new StringBuilder();
        for (int i =0;i<data.industry.length;i++){
          sb.append(data.industry[i]);
          if (i!=data.industry.length -1){
            sb.append("/");
          }
        }
        // The " | " separator is added only when a scale was already written, so a result with
        // only industries has no leading bar.
        if (buffer.length() > 0) {
          buffer.append(" | ");
        }
        buffer.append(sb.toString());
      }

      binding.companyContentDesc.setText(buffer.toString());

      binding.companyWebsite.setText(data.website);

      binding.companyIntroduce.setText(data.content);

      ImageLoader.getInstance().loadImageAdaptive(binding.companyContentLogo,data.logo);


    }else {
      // A null bean triggers a fresh detail request instead of binding.
      loadData();
    }
  }

}
