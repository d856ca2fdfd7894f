/*
 * Binds a header layout whose RelativeLayout root holds a background image, a video player and a
 * frame layout. inflate produces the view tree, and bind resolves those three children by ID
 * before building the instance. If any is missing, bind throws instead of returning.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.videoplayer.video.NormalGSYVideoPlayer;

/**
 * View binding for the takeaway_shop_mode_header_view layout.
 */
public final class TakeawayShopModeHeaderBinding {
  /**
   * The root view of the attached layout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView headBgView;

  /**
   * Resolved from R.id.video_player; bind requires it to be a NormalGSYVideoPlayer.
   */
  @NonNull
  public final NormalGSYVideoPlayer videoPlayer;

  @NonNull
  public final FrameLayout videoPlayerRoot;

  /**
   * Stores references without checks. bind calls it only after all three lookups succeed.
   */
  public TakeawayShopModeHeaderBinding(@NonNull RelativeLayout root,
      @NonNull ImageView headBgView, @NonNull NormalGSYVideoPlayer videoPlayer,
      @NonNull FrameLayout videoPlayerRoot) {
    this.root = root;
    this.headBgView = headBgView;
    this.videoPlayer = videoPlayer;
    this.videoPlayerRoot = videoPlayerRoot;
  }

  @NonNull
  public static TakeawayShopModeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. The addView
    // call below does any attaching.
    View root = inflater.inflate(R.layout.takeaway_shop_mode_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view; throws naming the first one that is missing.
  @NonNull
  public static TakeawayShopModeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id holding that view's ID, which the exception after the
    // block reports.
    missingId: {
      id = R.id.head_bg_view;
      ImageView headBgView = ViewBindings.findChildViewById(rootView, id);
      if (headBgView == null) {
        break missingId;
      }

      id = R.id.video_player;
      NormalGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_player_root;
      FrameLayout videoPlayerRoot = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerRoot == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new TakeawayShopModeHeaderBinding((RelativeLayout) rootView, headBgView, videoPlayer,
          videoPlayerRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
