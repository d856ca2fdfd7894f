/*
 * Gives typed access to the views of the news_activity_atlas_photo_layout layout. inflate builds
 * the view tree and hands its root to bind. bind looks up every required child by id and packs the
 * results into an immutable holder. Callers reach the widgets through the public final fields and
 * the root through getRoot. bind either returns an instance whose every field is non-null or
 * throws, so nothing partly filled is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.imageviewpager.indicator.HackyViewPager;

public final class NewsAtlasBinding {
  /**
   * Same object that was passed to bind, cast to RelativeLayout once all child lookups have
   * passed.
   */
  public final RelativeLayout rootView;

  public final LoadDataView loadDataView;

  public final RelativeLayout atlasBottomLayout;

  public final ImageView closeIv;

  public final ImageView collectIv;

  public final TextView contentTv;

  public final ImageView discussIv;

  public final RelativeLayout discussLayout;

  public final TextView discussTv;

  public final CoordinatorLayout infoFrameLayout;

  public final RelativeLayout infoLayout;

  public final HackyViewPager pager;

  public final ImageView shareIv;

  public final TextView msgNumTv;

  public final TextView pictureAddTv;

  public final TextView pictureCountTv;

  public final LinearLayout pictureLayout;

  /**
   * Stores the given views as they are, with no checks; the non-null guarantee comes from bind,
   * not from this constructor.
   */
  public NewsAtlasBinding(RelativeLayout rootView, LoadDataView loadDataView,
      RelativeLayout atlasBottomLayout, ImageView closeIv,
      ImageView collectIv, TextView contentTv, ImageView discussIv,
      RelativeLayout discussLayout, TextView discussTv,
      CoordinatorLayout infoFrameLayout, RelativeLayout infoLayout,
      HackyViewPager pager, ImageView shareIv, TextView msgNumTv,
      TextView pictureAddTv, TextView pictureCountTv,
      LinearLayout pictureLayout) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.atlasBottomLayout = atlasBottomLayout;
    this.closeIv = closeIv;
    this.collectIv = collectIv;
    this.contentTv = contentTv;
    this.discussIv = discussIv;
    this.discussLayout = discussLayout;
    this.discussTv = discussTv;
    this.infoFrameLayout = infoFrameLayout;
    this.infoLayout = infoLayout;
    this.pager = pager;
    this.shareIv = shareIv;
    this.msgNumTv = msgNumTv;
    this.pictureAddTv = pictureAddTv;
    this.pictureCountTv = pictureCountTv;
    this.pictureLayout = pictureLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the sixteen child views in a fixed order. Each lookup writes its id into id first, so
   * a null result lets the break leave the block with id still naming that view. Only the first
   * missing view is reported, and later ids are never checked.
   */
  public static NewsAtlasBinding bind(View rootView) {
    int id;
    // The block always ends in a return, so the code after it runs only when some break was taken
    // for a missing view.
    missingId: {
      id = R.id.load_data_view;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing under it has the id.
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.news_atlas_bottom_layout;
      RelativeLayout atlasBottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (atlasBottomLayout == null) {
        break missingId;
      }

      id = R.id.news_atlas_close_iv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.news_atlas_collect_iv;
      ImageView collectIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (collectIv == null) {
        break missingId;
      }

      id = R.id.news_atlas_content_tv;
      TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.news_atlas_discuss_iv;
      ImageView discussIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (discussIv == null) {
        break missingId;
      }

      id = R.id.news_atlas_discuss_layout;
      RelativeLayout discussLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (discussLayout == null) {
        break missingId;
      }

      id = R.id.news_atlas_discuss_tv;
      TextView discussTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discussTv == null) {
        break missingId;
      }

      id = R.id.news_atlas_info_frame_layout;
      CoordinatorLayout infoFrameLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoFrameLayout == null) {
        break missingId;
      }

      id = R.id.news_atlas_info_layout;
      RelativeLayout infoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.news_atlas_pager;
      HackyViewPager pager = (HackyViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.news_atlas_share_iv;
      ImageView shareIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.news_msg_num_tv;
      TextView msgNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msgNumTv == null) {
        break missingId;
      }

      id = R.id.pictureAdd;
      TextView pictureAddTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pictureAddTv == null) {
        break missingId;
      }

      id = R.id.pictureCount;
      TextView pictureCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pictureCountTv == null) {
        break missingId;
      }

      id = R.id.picture_ll;
      LinearLayout pictureLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pictureLayout == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has succeeded; a root that is not a
      // RelativeLayout fails here with ClassCastException rather than the missing-view error.
      return new NewsAtlasBinding((RelativeLayout) rootView, loadDataView, atlasBottomLayout,
          closeIv, collectIv, contentTv, discussIv, discussLayout, discussTv, infoFrameLayout,
          infoLayout, pager, shareIv, msgNumTv, pictureAddTv, pictureCountTv, pictureLayout);
    }
    // Turns the numeric id into its resource name in the form package:id/entry, for example ending
    // in id/news_atlas_pager, so the message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NewsAtlasBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static NewsAtlasBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, which is what bind expects; parent still supplies layout params.
    View root = inflater.inflate(R.layout.news_activity_atlas_photo_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
