/*
 * Builds a typed holder for the photo selection dialog: inflate inflates the dialog layout and
 * passes the new view to bind, which finds each required child by id in a fixed order and keeps it
 * in a final field. The root RelativeLayout fills both rootView and root. bind builds an instance
 * only when every lookup succeeds; otherwise it throws a NullPointerException naming the first id
 * not found. A root that is not a RelativeLayout fails with a ClassCastException once the lookups
 * that come before the root cast have passed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.imageviewpager.indicator.HackyViewPager;


/**
 * LAYOUT: dialog_selphontos_layout.xml
 */
public final class SelPhotosBinding {
  /**
   * Same object as the root field; getRoot returns this one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout albumItemHeaderBar;

  @NonNull
  public final ImageView headerBarPhotoBack;

  @NonNull
  public final TextView headerBarPhotoCount;

  @NonNull
  public final CheckBox headerCheckbox;

  @NonNull
  public final TextView headerFinish;

  /**
   * Found through the id spelled loadView, unlike the underscore style of the other ids here.
   */
  @NonNull
  public final LoadDataView loadView;

  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final FrameLayout pagerviewMain;

  @NonNull
  public final GridView photosGv;

  /**
   * Not a child lookup: bind sets it to the root view, so it is identical to rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView selphotosBackIv;

  @NonNull
  public final RelativeLayout selphotosBottom;

  @NonNull
  public final View selphotosBottomLine;

  @NonNull
  public final TextView selphotosBottomPreview;

  @NonNull
  public final RelativeLayout selphotosBottomTypeMain;

  @NonNull
  public final TextView selphotosBottomTypeTv;

  @NonNull
  public final TextView selphotosFinish;

  @NonNull
  public final View selphotosLine;

  @NonNull
  public final LinearLayout selphotosTitleBar;

  @NonNull
  public final View selphotosTitleStatusbar;

  @NonNull
  public final TextView selphotosTitleTv;

  /**
   * Assigns all parameters without checking them; only bind guarantees that none of them are null.
   */
  public SelPhotosBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout albumItemHeaderBar, @NonNull ImageView headerBarPhotoBack,
      @NonNull TextView headerBarPhotoCount, @NonNull CheckBox headerCheckbox,
      @NonNull TextView headerFinish, @NonNull LoadDataView loadView,
      @NonNull HackyViewPager pager, @NonNull FrameLayout pagerviewMain,
      @NonNull GridView photosGv, @NonNull RelativeLayout root, @NonNull ImageView selphotosBackIv,
      @NonNull RelativeLayout selphotosBottom, @NonNull View selphotosBottomLine,
      @NonNull TextView selphotosBottomPreview, @NonNull RelativeLayout selphotosBottomTypeMain,
      @NonNull TextView selphotosBottomTypeTv, @NonNull TextView selphotosFinish,
      @NonNull View selphotosLine, @NonNull LinearLayout selphotosTitleBar,
      @NonNull View selphotosTitleStatusbar, @NonNull TextView selphotosTitleTv) {
    this.rootView = rootView;
    this.albumItemHeaderBar = albumItemHeaderBar;
    this.headerBarPhotoBack = headerBarPhotoBack;
    this.headerBarPhotoCount = headerBarPhotoCount;
    this.headerCheckbox = headerCheckbox;
    this.headerFinish = headerFinish;
    this.loadView = loadView;
    this.pager = pager;
    this.pagerviewMain = pagerviewMain;
    this.photosGv = photosGv;
    this.root = root;
    this.selphotosBackIv = selphotosBackIv;
    this.selphotosBottom = selphotosBottom;
    this.selphotosBottomLine = selphotosBottomLine;
    this.selphotosBottomPreview = selphotosBottomPreview;
    this.selphotosBottomTypeMain = selphotosBottomTypeMain;
    this.selphotosBottomTypeTv = selphotosBottomTypeTv;
    this.selphotosFinish = selphotosFinish;
    this.selphotosLine = selphotosLine;
    this.selphotosTitleBar = selphotosTitleBar;
    this.selphotosTitleStatusbar = selphotosTitleStatusbar;
    this.selphotosTitleTv = selphotosTitleTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the view is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.dialog_selphontos_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelPhotosBinding bind(@NonNull View rootView) {
    // Looks up every required child view; throws naming the first one that is missing.
    int id;
    // Every failed lookup breaks out of this block to the throw, leaving id set to the id that was
    // not found.
    missingId: {
      id = R.id.album_item_header_bar;
      // The first lookup; if the header bar is absent, bind reports album_item_header_bar and
      // checks nothing else.
      RelativeLayout albumItemHeaderBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (albumItemHeaderBar == null) {
        break missingId;
      }

      id = R.id.header_bar_photo_back;
      ImageView headerBarPhotoBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerBarPhotoBack == null) {
        break missingId;
      }

      id = R.id.header_bar_photo_count;
      TextView headerBarPhotoCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerBarPhotoCount == null) {
        break missingId;
      }

      id = R.id.header_checkbox;
      CheckBox headerCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (headerCheckbox == null) {
        break missingId;
      }

      id = R.id.header_finish;
      TextView headerFinish = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerFinish == null) {
        break missingId;
      }

      // If the view with this id is not a LoadDataView, the cast throws ClassCastException rather
      // than the missing-view exception.
      id = R.id.loadView;
      LoadDataView loadView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.pager;
      // The cast requires this id to be on a HackyViewPager.
      HackyViewPager pager = (HackyViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pagerview_main;
      FrameLayout pagerviewMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pagerviewMain == null) {
        break missingId;
      }

      id = R.id.photos_gv;
      GridView photosGv = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (photosGv == null) {
        break missingId;
      }

      // This cast sits between lookups, so a non-RelativeLayout root throws here after the nine
      // lookups above succeed, before the ones below run.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.selphotos_back_iv;
      ImageView selphotosBackIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selphotosBackIv == null) {
        break missingId;
      }

      id = R.id.selphotos_bottom;
      RelativeLayout selphotosBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (selphotosBottom == null) {
        break missingId;
      }

      id = R.id.selphotos_bottom_line;
      // Not cast, so any view class with this id passes the check.
      View selphotosBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (selphotosBottomLine == null) {
        break missingId;
      }

      id = R.id.selphotos_bottom_preview;
      TextView selphotosBottomPreview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selphotosBottomPreview == null) {
        break missingId;
      }

      id = R.id.selphotos_bottom_type_main;
      RelativeLayout selphotosBottomTypeMain =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (selphotosBottomTypeMain == null) {
        break missingId;
      }

      id = R.id.selphotos_bottom_type_tv;
      TextView selphotosBottomTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selphotosBottomTypeTv == null) {
        break missingId;
      }

      id = R.id.selphotos_finish;
      TextView selphotosFinish = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selphotosFinish == null) {
        break missingId;
      }

      id = R.id.selphotos_line;
      // Also uncast: only the presence of the id is checked.
      View selphotosLine = ViewBindings.findChildViewById(rootView, id);
      if (selphotosLine == null) {
        break missingId;
      }

      id = R.id.selphotos_title_bar;
      LinearLayout selphotosTitleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selphotosTitleBar == null) {
        break missingId;
      }

      id = R.id.selphotos_title_statusbar;
      // Uncast as well; any view carrying this id is accepted.
      View selphotosTitleStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (selphotosTitleStatusbar == null) {
        break missingId;
      }

      id = R.id.selphotos_title_tv;
      TextView selphotosTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selphotosTitleTv == null) {
        break missingId;
      }

      // The root is cast again here and stored as rootView, while the earlier cast value is stored
      // as root, so both fields hold the same view.
      return new SelPhotosBinding((RelativeLayout) rootView, albumItemHeaderBar, headerBarPhotoBack,
          headerBarPhotoCount, headerCheckbox, headerFinish, loadView, pager, pagerviewMain,
          photosGv, root, selphotosBackIv, selphotosBottom, selphotosBottomLine,
          selphotosBottomPreview, selphotosBottomTypeMain, selphotosBottomTypeTv, selphotosFinish,
          selphotosLine, selphotosTitleBar, selphotosTitleStatusbar, selphotosTitleTv);
    }
    // Example: if every lookup passes except selphotos_finish, id holds R.id.selphotos_finish, and
    // its resource name is used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
