/*
 * Binds a layout whose RelativeLayout root holds a single required video player view. inflate
 * builds the layout, attaches it to parent only on request, and delegates to bind. bind finds the
 * player by id and throws, naming that id, when it is absent. Only the three-argument inflate is
 * offered, so callers pass parent and attachToParent explicitly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.videoplayer.video.InformationVideoPlayer;

public final class VideoFragmentBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final InformationVideoPlayer informationVideoPlayer;

  public VideoFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull InformationVideoPlayer informationVideoPlayer) {
    this.rootView = rootView;
    this.informationVideoPlayer = informationVideoPlayer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.video_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentBinding bind(@NonNull View rootView) {
    // The required child is looked up; a missing id is reported below.
    int id;
    missingId: {
      id = R.id.information_video_player;
      InformationVideoPlayer informationVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (informationVideoPlayer == null) {
        break missingId;
      }

      // The root cast runs only after the player is found, so a non-RelativeLayout root throws
      // ClassCastException here.
      return new VideoFragmentBinding((RelativeLayout) rootView, informationVideoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
