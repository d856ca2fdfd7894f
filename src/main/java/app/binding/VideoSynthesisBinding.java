/*
 * Collects the RelativeLayout root and the 10 required children of activity_video_synthesis into
 * final, typed fields. Callers either inflate the layout through one of the two inflate methods or
 * pass an existing root to bind. Both paths end in bind, which resolves each id in a fixed order,
 * casts the result and constructs the binding. A missing child stops the process with a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class VideoSynthesisBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView baseTitlebarLeftIcon;

  @NonNull
  public final TextView baseTitlebarRightTxt;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RecyclerView musicList;

  /**
   * musicSeekbar and oriMusicSeekbar share the AppCompatSeekBar type, so only their ids tell them
   * apart; bind looks up music_seekbar first.
   */
  @NonNull
  public final AppCompatSeekBar musicSeekbar;

  @NonNull
  public final AppCompatSeekBar oriMusicSeekbar;

  /**
   * Declared as plain View, so any view class under top_titlebar_status_layout passes bind without
   * a cast.
   */
  @NonNull
  public final View topTitlebarStatusLayout;

  @NonNull
  public final VideoView uVideoView;

  @NonNull
  public final TextView videoEditCancel;

  @NonNull
  public final LinearLayout videoSynthesisTitlebar;

  /**
   * Stores the arguments as given. Several parameters share a type, such as the two seek bars and
   * the two LinearLayouts, so the positional call in bind must keep exactly this order.
   */
  public VideoSynthesisBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView baseTitlebarLeftIcon, @NonNull TextView baseTitlebarRightTxt,
      @NonNull LinearLayout layoutBottom, @NonNull RecyclerView musicList,
      @NonNull AppCompatSeekBar musicSeekbar, @NonNull AppCompatSeekBar oriMusicSeekbar,
      @NonNull View topTitlebarStatusLayout, @NonNull VideoView uVideoView,
      @NonNull TextView videoEditCancel, @NonNull LinearLayout videoSynthesisTitlebar) {
    this.rootView = rootView;
    this.baseTitlebarLeftIcon = baseTitlebarLeftIcon;
    this.baseTitlebarRightTxt = baseTitlebarRightTxt;
    this.layoutBottom = layoutBottom;
    this.musicList = musicList;
    this.musicSeekbar = musicSeekbar;
    this.oriMusicSeekbar = oriMusicSeekbar;
    this.topTitlebarStatusLayout = topTitlebarStatusLayout;
    this.uVideoView = uVideoView;
    this.videoEditCancel = videoEditCancel;
    this.videoSynthesisTitlebar = videoSynthesisTitlebar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSynthesisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSynthesisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached afterwards by addView, so the returned root is
    // the layout's own top view whether or not a parent is passed. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_video_synthesis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSynthesisBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.base_titlebar_left_icon;
      ImageView baseTitlebarLeftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_txt;
      TextView baseTitlebarRightTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightTxt == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.music_list;
      RecyclerView musicList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.music_seekbar;
      AppCompatSeekBar musicSeekbar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (musicSeekbar == null) {
        break missingId;
      }

      id = R.id.ori_music_seekbar;
      AppCompatSeekBar oriMusicSeekbar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (oriMusicSeekbar == null) {
        break missingId;
      }

      id = R.id.top_titlebar_status_layout;
      View topTitlebarStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTitlebarStatusLayout == null) {
        break missingId;
      }

      id = R.id.uVideoView;
      // The cast requires the uVideoView id to name a VideoView or a subclass of it; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      VideoView uVideoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (uVideoView == null) {
        break missingId;
      }

      id = R.id.video_edit_cancel;
      TextView videoEditCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoEditCancel == null) {
        break missingId;
      }

      id = R.id.video_synthesis_titlebar;
      LinearLayout videoSynthesisTitlebar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoSynthesisTitlebar == null) {
        break missingId;
      }

      // All lookups have succeeded at this point; rootView must be a RelativeLayout for this cast.
      return new VideoSynthesisBinding((RelativeLayout) rootView, baseTitlebarLeftIcon,
          baseTitlebarRightTxt, layoutBottom, musicList, musicSeekbar, oriMusicSeekbar,
          topTitlebarStatusLayout, uVideoView, videoEditCancel, videoSynthesisTitlebar);
    }
    // For example, if music_list is absent but the ids before it exist, id holds the music_list id
    // and the message ends with :id/music_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
