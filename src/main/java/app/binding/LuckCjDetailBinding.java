/*
 * Binds the views of the luck_cj_detail_activity layout to typed final fields, so callers can
 * reach each one without looking it up again. Callers either inflate the layout through one of the
 * inflate methods, both of which end in bind, or pass an already-inflated tree to bind directly.
 * bind finds all 33 child views by resource ID and casts each one to its declared type. It builds
 * the object only when every view has been found; otherwise it throws and names the first ID that
 * is missing. The instance holds no other state and never changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.luckturntable.LuckyMonkeyPanelView;

/** View binding for res/layout/luck_cj_detail_activity.xml. */
public final class LuckCjDetailBinding {
  /**
   * Top-level view of the layout. bind gets it by casting the view it was given, so it is the same
   * object the caller passed in or that inflate created.
   */
  public final RelativeLayout root;

  public final ImageView drawBtn;

  public final LinearLayout accUserLayout;

  public final TextView accUserCount;

  public final TextView accwayBuyBtn;

  public final TextView accwayInfo;

  public final LinearLayout accwayInfo1Layout;

  public final RecyclerView accwayInfoList;

  public final TextView allBtn;

  public final TextView desc;

  public final RecyclerView prizeList;

  public final TextView startTime;

  public final ImageView point1Iv;

  public final ImageView point2Iv;

  public final RelativeLayout zpLayout;

  public final ImageView luckerHeadImage;

  public final LinearLayout luckerListLayout;

  public final LinearLayout luckerListLayoutMain;

  public final ImageView luckerMyproIv;

  public final TextView luckerShopName;

  /**
   * Custom panel view. bind casts the view found at lucky_panel to this class, so the layout
   * element with that ID must be this class or a subclass of it.
   */
  public final LuckyMonkeyPanelView luckyPanel;

  public final RelativeLayout panelViewLayout;

  public final TextView shopAddress;

  public final ImageView shopHeadIv;

  public final CardView shopHeadLayout;

  public final RelativeLayout shopInfoLayout;

  public final TextView shopNameTv;

  public final ImageView shopRightLayout;

  public final TextView shopSaleAdtipTv;

  public final RecyclerView signList;

  public final View tips1;

  public final View tips2;

  public final View tips3;

  public final View tips4;

  /**
   * Stores the given views as they are, without checking them. bind rejects null lookups before
   * calling this, but a direct caller must supply non-null views itself.
   */
  public LuckCjDetailBinding(RelativeLayout root, ImageView drawBtn,
      LinearLayout accUserLayout, TextView accUserCount,
      TextView accwayBuyBtn, TextView accwayInfo,
      LinearLayout accwayInfo1Layout, RecyclerView accwayInfoList,
      TextView allBtn, TextView desc, RecyclerView prizeList,
      TextView startTime, ImageView point1Iv, ImageView point2Iv,
      RelativeLayout zpLayout, ImageView luckerHeadImage,
      LinearLayout luckerListLayout, LinearLayout luckerListLayoutMain,
      ImageView luckerMyproIv, TextView luckerShopName,
      LuckyMonkeyPanelView luckyPanel, RelativeLayout panelViewLayout,
      TextView shopAddress, ImageView shopHeadIv,
      CardView shopHeadLayout, RelativeLayout shopInfoLayout,
      TextView shopNameTv, ImageView shopRightLayout,
      TextView shopSaleAdtipTv, RecyclerView signList, View tips1,
      View tips2, View tips3, View tips4) {
    this.root = root;
    this.drawBtn = drawBtn;
    this.accUserLayout = accUserLayout;
    this.accUserCount = accUserCount;
    this.accwayBuyBtn = accwayBuyBtn;
    this.accwayInfo = accwayInfo;
    this.accwayInfo1Layout = accwayInfo1Layout;
    this.accwayInfoList = accwayInfoList;
    this.allBtn = allBtn;
    this.desc = desc;
    this.prizeList = prizeList;
    this.startTime = startTime;
    this.point1Iv = point1Iv;
    this.point2Iv = point2Iv;
    this.zpLayout = zpLayout;
    this.luckerHeadImage = luckerHeadImage;
    this.luckerListLayout = luckerListLayout;
    this.luckerListLayoutMain = luckerListLayoutMain;
    this.luckerMyproIv = luckerMyproIv;
    this.luckerShopName = luckerShopName;
    this.luckyPanel = luckyPanel;
    this.panelViewLayout = panelViewLayout;
    this.shopAddress = shopAddress;
    this.shopHeadIv = shopHeadIv;
    this.shopHeadLayout = shopHeadLayout;
    this.shopInfoLayout = shopInfoLayout;
    this.shopNameTv = shopNameTv;
    this.shopRightLayout = shopRightLayout;
    this.shopSaleAdtipTv = shopSaleAdtipTv;
    this.signList = signList;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tips3 = tips3;
    this.tips4 = tips4;
  }

  /**
   * Returns the same root stored at construction; no lookup or copy happens here.
   */
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Convenience form with no parent. Because the inflater receives a null parent, the layout_
   * attributes on the layout's root element are not turned into LayoutParams, and nothing is
   * attached.
   */
  public static LuckCjDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that it can build matching LayoutParams for the root.
   * Attachment is done separately, so passing attachToParent as true requires a non-null parent,
   * or addView fails with a NullPointerException.
   */
  public static LuckCjDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned View is the layout root
    // itself rather than the parent. bind needs that root, because it casts it to RelativeLayout.
    View root = inflater.inflate(R.layout.luck_cj_detail_activity, parent, false);
    if (attachToParent) {
      // The view is added before binding, so if bind then throws, the newly inflated tree is
      // already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains the expected IDs, not only on one produced by inflate.
   * rootView itself must be a RelativeLayout, since it is cast to that type when the binding is
   * built; any other type causes a ClassCastException.
   */
  public static LuckCjDetailBinding bind(View rootView) {
    // Looks up each required view in order; breaks out on the first one that is missing.
    int id;
    // Each break leaves this block early and skips the constructor, so no binding is ever created
    // from a partial set of views. The fixed order of the lookups decides which view is reported.
    // For example, if luck_cj_desc and tips2 were both absent, the error would name luck_cj_desc,
    // because it is checked first.
    missingId: {
      id = R.id.id_draw_btn;
      // findChildViewById returns null when no view under rootView has the ID, and that triggers
      // the break. A view that exists but is of another class fails at the cast with a
      // ClassCastException before the null check is reached.
      ImageView drawBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (drawBtn == null) {
        break missingId;
      }

      id = R.id.luck_cj_acc_user_ly;
      LinearLayout accUserLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accUserLayout == null) {
        break missingId;
      }

      id = R.id.luck_cj_acc_usercount;
      TextView accUserCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accUserCount == null) {
        break missingId;
      }

      id = R.id.luck_cj_accway_buy_btn;
      TextView accwayBuyBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accwayBuyBtn == null) {
        break missingId;
      }

      id = R.id.luck_cj_accway_info;
      TextView accwayInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accwayInfo == null) {
        break missingId;
      }

      id = R.id.luck_cj_accway_info1_ly;
      LinearLayout accwayInfo1Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accwayInfo1Layout == null) {
        break missingId;
      }

      id = R.id.luck_cj_accway_info_list;
      RecyclerView accwayInfoList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (accwayInfoList == null) {
        break missingId;
      }

      id = R.id.luck_cj_all_btn;
      TextView allBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.luck_cj_desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.luck_cj_prize_list;
      RecyclerView prizeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (prizeList == null) {
        break missingId;
      }

      id = R.id.luck_cj_starttime;
      TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.luck_point1_iv;
      ImageView point1Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (point1Iv == null) {
        break missingId;
      }

      id = R.id.luck_point2_iv;
      ImageView point2Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (point2Iv == null) {
        break missingId;
      }

      id = R.id.luck_zp_ly;
      RelativeLayout zpLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (zpLayout == null) {
        break missingId;
      }

      id = R.id.lucker_headimage;
      ImageView luckerHeadImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (luckerHeadImage == null) {
        break missingId;
      }

      id = R.id.lucker_list_layout;
      LinearLayout luckerListLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (luckerListLayout == null) {
        break missingId;
      }

      id = R.id.lucker_list_layout_main;
      LinearLayout luckerListLayoutMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (luckerListLayoutMain == null) {
        break missingId;
      }

      id = R.id.lucker_mypro_iv;
      ImageView luckerMyproIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (luckerMyproIv == null) {
        break missingId;
      }

      id = R.id.lucker_shopname;
      TextView luckerShopName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckerShopName == null) {
        break missingId;
      }

      id = R.id.lucky_panel;
      LuckyMonkeyPanelView luckyPanel = (LuckyMonkeyPanelView) ViewBindings.findChildViewById(rootView, id);
      if (luckyPanel == null) {
        break missingId;
      }

      id = R.id.rl_panel_view;
      RelativeLayout panelViewLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelViewLayout == null) {
        break missingId;
      }

      id = R.id.shop_address;
      TextView shopAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shop_head_iv;
      ImageView shopHeadIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopHeadIv == null) {
        break missingId;
      }

      id = R.id.shop_head_lay;
      CardView shopHeadLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (shopHeadLayout == null) {
        break missingId;
      }

      id = R.id.shop_info_ly;
      RelativeLayout shopInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopInfoLayout == null) {
        break missingId;
      }

      id = R.id.shop_name_tv;
      TextView shopNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.shop_right_lay;
      ImageView shopRightLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopRightLayout == null) {
        break missingId;
      }

      id = R.id.shop_sale_adtip_tv;
      TextView shopSaleAdtipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopSaleAdtipTv == null) {
        break missingId;
      }

      id = R.id.sign_listv;
      RecyclerView signList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (signList == null) {
        break missingId;
      }

      id = R.id.tips1;
      // tips1 to tips4 are looked up without a cast, so any view class the layout uses at these
      // IDs is accepted. Only an absent view stops binding.
      View tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      View tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.tips3;
      View tips3 = ViewBindings.findChildViewById(rootView, id);
      if (tips3 == null) {
        break missingId;
      }

      id = R.id.tips4;
      View tips4 = ViewBindings.findChildViewById(rootView, id);
      if (tips4 == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. The root is cast to RelativeLayout here, after
      // the child checks, so a wrong root type is reported only when every child was found.
      return new LuckCjDetailBinding((RelativeLayout) rootView, drawBtn, accUserLayout,
          accUserCount, accwayBuyBtn, accwayInfo, accwayInfo1Layout, accwayInfoList, allBtn, desc,
          prizeList, startTime, point1Iv, point2Iv, zpLayout, luckerHeadImage, luckerListLayout,
          luckerListLayoutMain, luckerMyproIv, luckerShopName, luckyPanel, panelViewLayout,
          shopAddress, shopHeadIv, shopHeadLayout, shopInfoLayout, shopNameTv, shopRightLayout,
          shopSaleAdtipTv, signList, tips1, tips2, tips3, tips4);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/entry. For example,
    // the name ends in id/tips3 when tips3 was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it. A layout that
    // lacks any required view therefore fails here at bind time, not later when a field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
