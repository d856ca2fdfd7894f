/*
 * Holds typed references to every view of a detail screen: a NestedScrollView, an ArcHeaderView, a
 * WindowStateViewPager with a CarouselPageIndicatorView, a WebView, five RecyclerViews plus a
 * MyRecyclerView, a video FrameLayout, and many text, image and layout views. Either inflate
 * overload builds the layout and passes its root to bind. bind looks up each child view by id in
 * the order listed and throws a NullPointerException naming the first one it cannot find. The root
 * itself fills both rootView and containerLayout. The fields are final and set once, so a fresh
 * inflation needs a fresh binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.ArcHeaderView;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.view.MyRecyclerView;
import com.talsara.wodeshaoyang.view.WindowStateViewPager;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;


public final class YellowPageDetailBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ArcHeaderView archeader;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final TextView browseNumTv;

  /**
   * Declared TextView, so the view with id call_phone_ll must be a TextView; the same applies to
   * comment_ll and daohang_ll.
   */
  @NonNull
  public final TextView callPhoneLl;

  @NonNull
  public final TextView collectNumTv;

  /**
   * Typed as plain View, so bind accepts any view type with id comment_line; the same holds for
   * the line field.
   */
  @NonNull
  public final View commentLine;

  @NonNull
  public final TextView commentLl;

  @NonNull
  public final TextView daohangLl;

  /**
   * bind casts the view with id describe_collapstv to WebView, so changing that view's type in the
   * layout throws ClassCastException at bind time.
   */
  @NonNull
  public final WebView describeCollapstv;

  @NonNull
  public final LinearLayout describeLayout;

  @NonNull
  public final TextView describeTitleTv;

  @NonNull
  public final TextView describeTv;

  @NonNull
  public final TextView discussTv;

  /**
   * Cast to RoundedImageView in bind, so a plain ImageView at id head_img makes bind fail.
   */
  @NonNull
  public final RoundedImageView headImg;

  /**
   * Resolved from id icon_bg_flayout, whose name differs from the field, so search for that id
   * when editing the layout.
   */
  @NonNull
  public final FrameLayout iconBgLayout;

  @NonNull
  public final ImageView ivJump;

  @NonNull
  public final View line;

  @NonNull
  public final TextView locationInfoTv;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Bound by casting to MyRecyclerView, so the layout must declare that class or a subclass of it,
   * not a plain RecyclerView.
   */
  @NonNull
  public final MyRecyclerView newDiscussLv;

  @NonNull
  public final LinearLayout noDescription;

  /**
   * Declared LinearLayout, unlike callPhoneLl, which is a TextView; the two come from separate
   * ids.
   */
  @NonNull
  public final LinearLayout phoneLl;

  @NonNull
  public final TextView recoveryTv;

  /**
   * First of five plain RecyclerView fields, each bound to its own id (recyclerview_dshop, _eshop,
   * _outshop, _pics, _recruit); bind gives none of them an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerviewDshop;

  @NonNull
  public final RecyclerView recyclerviewEshop;

  @NonNull
  public final RecyclerView recyclerviewOutshop;

  @NonNull
  public final RecyclerView recyclerviewPics;

  @NonNull
  public final RecyclerView recyclerviewRecruit;

  @NonNull
  public final RelativeLayout rlRecruit;

  @NonNull
  public final RelativeLayout rlShops;

  @NonNull
  public final TextView telephoneTv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvMoreDiscuss;

  /**
   * Bound from id videoContainer; note the camel-case id when searching the layout.
   */
  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Not a separate child: bind passes the cast root here, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * Cast to WindowStateViewPager, and yellowpagePoint to CarouselPageIndicatorView; bind only
   * finds them and does not link the indicator to the pager.
   */
  @NonNull
  public final WindowStateViewPager yellowViewpager;

  @NonNull
  public final CarouselPageIndicatorView yellowpagePoint;

  /**
   * Found by id like the others; it is a descendant of the root, never the root itself, since
   * findChildViewById does not return rootView.
   */
  @NonNull
  public final NestedScrollView ypParentSv;

  public YellowPageDetailBinding(@NonNull RelativeLayout rootView, @NonNull ArcHeaderView archeader,
      @NonNull LinearLayout bottomLl, @NonNull TextView browseNumTv,
      @NonNull TextView callPhoneLl, @NonNull TextView collectNumTv, @NonNull View commentLine,
      @NonNull TextView commentLl, @NonNull TextView daohangLl,
      @NonNull WebView describeCollapstv, @NonNull LinearLayout describeLayout,
      @NonNull TextView describeTitleTv, @NonNull TextView describeTv, @NonNull TextView discussTv,
      @NonNull RoundedImageView headImg, @NonNull FrameLayout iconBgLayout,
      @NonNull ImageView ivJump, @NonNull View line, @NonNull TextView locationInfoTv,
      @NonNull ImageView locationIv, @NonNull RelativeLayout locationLayout,
      @NonNull TextView locationTv, @NonNull TextView nameTv, @NonNull MyRecyclerView newDiscussLv,
      @NonNull LinearLayout noDescription, @NonNull LinearLayout phoneLl,
      @NonNull TextView recoveryTv, @NonNull RecyclerView recyclerviewDshop,
      @NonNull RecyclerView recyclerviewEshop, @NonNull RecyclerView recyclerviewOutshop,
      @NonNull RecyclerView recyclerviewPics, @NonNull RecyclerView recyclerviewRecruit,
      @NonNull RelativeLayout rlRecruit, @NonNull RelativeLayout rlShops,
      @NonNull TextView telephoneTv, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvMoreDiscuss, @NonNull FrameLayout videoContainer,
      @NonNull RelativeLayout containerLayout, @NonNull WindowStateViewPager yellowViewpager,
      @NonNull CarouselPageIndicatorView yellowpagePoint, @NonNull NestedScrollView ypParentSv) {
    // Plain assignments; the binding keeps the very view objects passed in.
    this.rootView = rootView;
    this.archeader = archeader;
    this.bottomLl = bottomLl;
    this.browseNumTv = browseNumTv;
    this.callPhoneLl = callPhoneLl;
    this.collectNumTv = collectNumTv;
    this.commentLine = commentLine;
    this.commentLl = commentLl;
    this.daohangLl = daohangLl;
    this.describeCollapstv = describeCollapstv;
    this.describeLayout = describeLayout;
    this.describeTitleTv = describeTitleTv;
    this.describeTv = describeTv;
    this.discussTv = discussTv;
    this.headImg = headImg;
    this.iconBgLayout = iconBgLayout;
    this.ivJump = ivJump;
    this.line = line;
    this.locationInfoTv = locationInfoTv;
    this.locationIv = locationIv;
    this.locationLayout = locationLayout;
    this.locationTv = locationTv;
    this.nameTv = nameTv;
    this.newDiscussLv = newDiscussLv;
    this.noDescription = noDescription;
    this.phoneLl = phoneLl;
    this.recoveryTv = recoveryTv;
    this.recyclerviewDshop = recyclerviewDshop;
    this.recyclerviewEshop = recyclerviewEshop;
    this.recyclerviewOutshop = recyclerviewOutshop;
    this.recyclerviewPics = recyclerviewPics;
    this.recyclerviewRecruit = recyclerviewRecruit;
    this.rlRecruit = rlRecruit;
    this.rlShops = rlShops;
    this.telephoneTv = telephoneTv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvMoreDiscuss = tvMoreDiscuss;
    this.videoContainer = videoContainer;
    this.containerLayout = containerLayout;
    this.yellowViewpager = yellowViewpager;
    this.yellowpagePoint = yellowpagePoint;
    this.ypParentSv = ypParentSv;
  }

  /**
   * Returns the inflated root, the same object as containerLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YellowPageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so layout attributes on the root produce no parent
    // layout params and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YellowPageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater size the root for parent while
    // still returning the root; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.csl_yellowpage_detail_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YellowPageDetailBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and reports its resource name.
    int id;
    // After any break, id still holds the id just tried; e.g. if only tv_more_discuss is absent,
    // the thrown message ends in id/tv_more_discuss.
    missingId: {
      id = R.id.archeader;
      // Each lookup casts to the field's declared type, so a view with the right id but another
      // class fails with ClassCastException rather than the missing-view message.
      ArcHeaderView archeader = (ArcHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (archeader == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      LinearLayout bottomLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.browse_num_tv;
      TextView browseNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (browseNumTv == null) {
        break missingId;
      }

      id = R.id.call_phone_ll;
      TextView callPhoneLl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callPhoneLl == null) {
        break missingId;
      }

      id = R.id.collect_num_tv;
      TextView collectNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collectNumTv == null) {
        break missingId;
      }

      id = R.id.comment_line;
      View commentLine = ViewBindings.findChildViewById(rootView, id);
      if (commentLine == null) {
        break missingId;
      }

      id = R.id.comment_ll;
      TextView commentLl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentLl == null) {
        break missingId;
      }

      id = R.id.daohang_ll;
      TextView daohangLl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (daohangLl == null) {
        break missingId;
      }

      id = R.id.describe_collapstv;
      // bind only finds this WebView; it applies no settings or content.
      WebView describeCollapstv = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (describeCollapstv == null) {
        break missingId;
      }

      id = R.id.describe_layout;
      LinearLayout describeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (describeLayout == null) {
        break missingId;
      }

      id = R.id.describe_title_tv;
      TextView describeTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (describeTitleTv == null) {
        break missingId;
      }

      id = R.id.describe_tv;
      TextView describeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (describeTv == null) {
        break missingId;
      }

      id = R.id.discuss_tv;
      TextView discussTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discussTv == null) {
        break missingId;
      }

      id = R.id.head_img;
      RoundedImageView headImg = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.icon_bg_flayout;
      FrameLayout iconBgLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconBgLayout == null) {
        break missingId;
      }

      id = R.id.iv_jump;
      ImageView ivJump = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivJump == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.location_info_tv;
      TextView locationInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationInfoTv == null) {
        break missingId;
      }

      id = R.id.location_iv;
      ImageView locationIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.location_layout;
      RelativeLayout locationLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.new_discuss_lv;
      MyRecyclerView newDiscussLv = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (newDiscussLv == null) {
        break missingId;
      }

      id = R.id.no_description;
      LinearLayout noDescription = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noDescription == null) {
        break missingId;
      }

      id = R.id.phone_ll;
      LinearLayout phoneLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLl == null) {
        break missingId;
      }

      id = R.id.recovery_tv;
      TextView recoveryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recoveryTv == null) {
        break missingId;
      }

      id = R.id.recyclerview_dshop;
      RecyclerView recyclerviewDshop = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewDshop == null) {
        break missingId;
      }

      id = R.id.recyclerview_eshop;
      RecyclerView recyclerviewEshop = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewEshop == null) {
        break missingId;
      }

      id = R.id.recyclerview_outshop;
      RecyclerView recyclerviewOutshop = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewOutshop == null) {
        break missingId;
      }

      id = R.id.recyclerview_pics;
      RecyclerView recyclerviewPics = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPics == null) {
        break missingId;
      }

      id = R.id.recyclerview_recruit;
      RecyclerView recyclerviewRecruit = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewRecruit == null) {
        break missingId;
      }

      id = R.id.rl_recruit;
      RelativeLayout rlRecruit = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRecruit == null) {
        break missingId;
      }

      id = R.id.rl_shops;
      RelativeLayout rlShops = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlShops == null) {
        break missingId;
      }

      id = R.id.telephone_tv;
      TextView telephoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (telephoneTv == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_more_discuss;
      TextView tvMoreDiscuss = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDiscuss == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Taken from rootView directly because findChildViewById searches only below it; a root that
      // is not a RelativeLayout throws ClassCastException here, before the last three lookups.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.yellow_viewpager;
      WindowStateViewPager yellowViewpager = (WindowStateViewPager) ViewBindings.findChildViewById(rootView, id);
      if (yellowViewpager == null) {
        break missingId;
      }

      id = R.id.yellowpage_point;
      CarouselPageIndicatorView yellowpagePoint = (CarouselPageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (yellowpagePoint == null) {
        break missingId;
      }

      id = R.id.yp_parent_sv;
      // Last required lookup; once it succeeds every field has a non-null value.
      NestedScrollView ypParentSv = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (ypParentSv == null) {
        break missingId;
      }

      // rootView is cast again and root goes in as containerLayout, so both fields hold the same
      // view. Arguments must follow the constructor's order, since many neighbours share a type
      // such as TextView and a swap would compile yet bind the wrong views.
      return new YellowPageDetailBinding((RelativeLayout) rootView, archeader, bottomLl,
          browseNumTv, callPhoneLl, collectNumTv, commentLine, commentLl, daohangLl,
          describeCollapstv, describeLayout, describeTitleTv, describeTv, discussTv, headImg,
          iconBgLayout, ivJump, line, locationInfoTv, locationIv, locationLayout, locationTv,
          nameTv, newDiscussLv, noDescription, phoneLl, recoveryTv, recyclerviewDshop,
          recyclerviewEshop, recyclerviewOutshop, recyclerviewPics, recyclerviewRecruit, rlRecruit,
          rlShops, telephoneTv, tv1, tv2, tvMoreDiscuss, videoContainer, root, yellowViewpager,
          yellowpagePoint, ypParentSv);
    }
    // getResourceName returns the package:type/entry form, so the message reads "Missing required
    // view with ID: " followed by that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
