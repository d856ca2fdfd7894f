/*
 * Inflates or wraps an image-viewing layout and collects its children into final fields: a pager,
 * two text views, a close image, two linear sections and a frame. Callers either inflate, which
 * builds the view tree and passes it to bind, or call bind on a tree they already have. bind
 * resolves all seven children in a fixed order and either returns the holder or throws, naming the
 * first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.imageviewpager.indicator.HackyViewPager;


public final class CslShowImageBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout numBottomLayout;

  /**
   * Typed as a project pager class, so the view with this id must be that class, or bind fails on
   * the cast.
   */
  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final TextView pictureAdd;

  @NonNull
  public final TextView pictureCount;

  @NonNull
  public final ImageView showCacelImg;

  @NonNull
  public final LinearLayout showImgMoreLayout;

  @NonNull
  public final FrameLayout showimgMain;

  public CslShowImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout numBottomLayout, @NonNull HackyViewPager pager,
      @NonNull TextView pictureAdd, @NonNull TextView pictureCount, @NonNull ImageView showCacelImg,
      @NonNull LinearLayout showImgMoreLayout, @NonNull FrameLayout showimgMain) {
    this.rootView = rootView;
    this.numBottomLayout = numBottomLayout;
    this.pager = pager;
    this.pictureAdd = pictureAdd;
    this.pictureCount = pictureCount;
    this.showCacelImg = showCacelImg;
    this.showImgMoreLayout = showImgMoreLayout;
    this.showimgMain = showimgMain;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CslShowImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params until it is added
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CslShowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params; attaching is done below by addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.csl_show_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CslShowImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code with id still set
    // to the id just tried. With seven lookups, a layout lacking only showimg_main passes the
    // first six and reports showimg_main.
    missingId: {
      id = R.id.num_bottom_layout;
      LinearLayout numBottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (numBottomLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      HackyViewPager pager = (HackyViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pictureAdd;
      TextView pictureAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pictureAdd == null) {
        break missingId;
      }

      id = R.id.pictureCount;
      TextView pictureCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pictureCount == null) {
        break missingId;
      }

      id = R.id.show_cacel_img;
      ImageView showCacelImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (showCacelImg == null) {
        break missingId;
      }

      id = R.id.show_img_more_layout;
      LinearLayout showImgMoreLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (showImgMoreLayout == null) {
        break missingId;
      }

      id = R.id.showimg_main;
      FrameLayout showimgMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (showimgMain == null) {
        break missingId;
      }

      return new CslShowImageBinding((LinearLayout) rootView, numBottomLayout, pager, pictureAdd,
          pictureCount, showCacelImg, showImgMoreLayout, showimgMain);
    }
    // getResourceName gives the full package:type/entry name, so the exception text points to the
    // exact id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
