/*
 * Shows the detail view of one order-share comment, whose bean is passed as a serializable intent
 * extra. initData reads the bean and setRootView inflates the view binding; bindComment reads
 * both, so both must be set before initWidget runs. initWidget sets up the title bar and fills
 * every view from the bean. The title-bar icon opens a popup with two menu items plus share data
 * built from the same bean, and the second item carries the count last received by
 * onMessageNumberLisener. A separate row opens a web page for the product's term.
 */
package com.talsara.wodeshaoyang.activity.oneshopping;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.util.Linkify;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingCommentBean;

import app.callback.MenuItemCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import util.MenuItemFactory;
import app.util.PhoneUtils;
import app.util.SkinTheme;
import app.util.UrlBuilder;

import app.popup.SharePopup;

import app.util2.NavigationBarUtils;

import app.image.IntPair;

import app.adapter2.ForumPhotoGridAdapter;

import image.ImageLoadHelper;

import app.config.ServerIds;

import app.binding.OneshopCommentDetailBinding;

/**
 * 晒单详情
 */
public class OneShoppingCommentDetailActivity extends BaseTitleBarActivity2 {

    /**
     * This is null when the extra is missing. Every method that reads it checks for null first,
     * and the listeners inside bindComment are only attached when it is non-null.
     */
    public OneShoppingCommentBean comment;

    /**
     * 图片imageloader工具
     */
    public ImageLoadHelper helper = ImageLoadHelper.getInstance();

    /**
     * Holds the latest message count; it is copied onto the second menu item each time the popup
     * opens.
     */
    public int msgNumber = 0;

    public OneshopCommentDetailBinding binding;

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the "KEY_OBJ" extra; the cast fails if that extra holds another type.
        comment = (OneShoppingCommentBean) getIntent().getSerializableExtra("KEY_OBJ");
    }

    private void setupData() {
        bindComment();
    }

    @Override
    public void initWidget() {
        initTitleBar();
        setupData();
        // The listener is attached even when comment is null, in which case openWebDetails does
        // nothing.
        binding.oneshopCommentDetailEndedLookDetailLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebDetails();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void openWebDetails() {
        if (comment != null) {
            Bundle bundle = new Bundle();
            // The page URL is built from the fixed app id together with the comment's product id
            // and term id.
            String url = UrlBuilder.computeUrl(ServerIds.appIdA,
                    comment.getProd_id(), comment.getTerm_id());
            bundle.putString("uri_key", url);
            bundle.putString("name",
                    getResources().getString(R.string.oneshopping_calculate_details_text));
            bundle.putBoolean("shareflag", false);
            showActivity(this, WebViewActivity.class, bundle);
        }
    }

    /**
     * Builds the same share fields as the list screen's buildShareObj, except that the share id
     * goes through String.valueOf.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (comment != null) {
            shareObj = new ShareObj();
            String imgUrl = null;
            List<String> pictures = comment.getThb_pictures();
            if (pictures != null && pictures.isEmpty() == false) {
                imgUrl = pictures.get(0);
            }
            shareObj.setTitle("(第" + comment.getTerm_no() + "期)" + comment.getProd_name()
                    + "的晒单");
            shareObj.setContent(comment.getContent());
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareType(10);
            shareObj.setShareId(String.valueOf(comment.getProd_id()));
            shareObj.setShareUrl(comment.getShare_url());
        }
        return shareObj;
    }

    private void initTitleBar() {
        setTitle(getResources().getString(R.string.oneshopping_show_order_details_title));
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });
    }

    private void showMoreItem(View v) {
        List<OMenuItem> menus = new ArrayList<>();
        OMenuItem one = MenuItemFactory.createMenuItem(1002);
        menus.add(one);
        OMenuItem two = MenuItemFactory.createMenuItem(1003);
        // The count is set every time the menu is built, so it always reflects the latest
        // onMessageNumberLisener value.
        two.setMsgNumber(msgNumber);
        menus.add(two);
        SharePopup popup = new SharePopup(this, menus, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int currentIndex) {
                return false;
            }
        });
        popup.showShareLists(getShareObj());
        popup.togglePopup(v);
    }

    public final void bindComment() {
        if (comment != null) {
            helper.loadImageAdaptive(binding.oneshopCommentDetailHeadIcon, comment.getHeadimage());
            binding.oneshopCommentDetailPtime.setText(comment.getTime());
            binding.oneshopCommentDetailTitle.setText("(第" + comment.getTerm_no() + "期)" + comment.getProd_name());
            String tips = "本期购买:";
            String suffix = "" + comment.getBuy_count();
            String tail = "人次";
            // AppHelper returns markup in which the middle part is coloured light blue; for
            // example, buy_count 5 gives "本期购买:" followed by a blue "5" and then "人次", which
            // Html.fromHtml then renders.
            String info = AppHelper.buildColoredTextWithSuffix(tips, suffix, tail, getResources().getColor(R.color.light_blue));
            binding.oneshopCommentDetailBuycount.setText(Html.fromHtml(info));
            binding.oneshopCommentDetailEndtime.setText("揭晓时间: " + comment.getEnd_time());
            binding.oneshopCommentDetailEndedTermNo.setText("中奖号码: " + comment.getOpen_number());
            binding.oneshopCommentDetailInfo.setText(comment.getContent());
            // Linkify scans the text that is already set, so this call must come after setText.
            Linkify.addLinks(binding.oneshopCommentDetailInfo, Linkify.ALL);// 增加文本的链接功能
            // 头像有点击事件需要处理
            binding.oneshopCommentDetailHeadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumMyHomePageActivity.launchActivity(mContext, comment.getUserid());
                }
            });

            // The nickname is passed through PhoneUtils.maskPhone before it is displayed.
            binding.userLy.setNickNameTv(PhoneUtils.maskPhone(comment.getNickname()));
            binding.userLy.setLevelMt(comment.mtitle);
            binding.userLy.setLevelValue(comment.level + "");
            // lc must be hex colour digits without the '#'; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            binding.userLy.setColor(Color.parseColor("#" + comment.lc));
            binding.userLy.setMedalPicture(comment.getMedal_pic());

            binding.userLy.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumMyHomePageActivity.launchActivity(mContext, comment.getUserid());
                }
            });
            // The grid is the screen width minus 20dp, and its height is 13/20 of that width. For
            // example, a 1080px screen at 3x density gives 1080 − 60 = 1020 wide and 1020 × 13 /
            // 20 = 663 high.
            int gridWidth = NavigationBarUtils.getScreenWidth(this) - NavigationBarUtils.dpToPx(this, 20.0F);
            int gridHeight = gridWidth * 13 / 20;
            IntPair intPair = new IntPair(gridWidth, gridHeight);
            ForumPhotoGridAdapter adapter = new ForumPhotoGridAdapter(
                    this, comment.getPictures(), true, intPair);
            adapter.setImageUrls(comment.getPictures());
            binding.oneshopCommentDetailGridview.setAdapter(adapter);


            // Scrolls back to the top 300 ms after binding; the null checks cover the binding or
            // the scroll view being gone by the time this runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != binding && null != binding.oneshopCommentDetailScrollview) {
                        binding.oneshopCommentDetailScrollview.scrollTo(0, 0);
                    }
                }
            }, 300);
        }
    }

    @Override
    public void onMessageNumberLisener(int msgCount) {
        msgNumber = msgCount;
        // The badge on the right icon is shown only for a positive count; zero or a negative count
        // hides it.
        if (msgCount > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    @Override
    public void setRootView() {
        // The binding is created here, and initWidget and bindComment read it afterwards.
        binding = OneshopCommentDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
