/*
 * Holds typed references to the views of the garden secret video posting layout, which has a
 * FrameLayout root. Its children include an EditText, several TextViews, an IGridView, a CardView,
 * a GardenVideoPlayer, a LinearLayout and an ImageView. Both inflate overloads lead to bind, which
 * looks the nine children up in a fixed order and either builds the binding or throws, naming the
 * first ID it could not find. The binding does not configure the player or the grid; it only
 * exposes them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.videoplayer.video.GardenVideoPlayer;
import com.talsara.wodeshaoyang.view.IGridView;

public final class PutSecretVideoBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView numText;

  @NonNull
  public final EditText secretEdit;

  @NonNull
  public final IGridView tagGrid;

  @NonNull
  public final TextView publishText;

  @NonNull
  public final TextView publishNameText;

  @NonNull
  public final CardView videoCard;

  @NonNull
  public final GardenVideoPlayer videoPlayer;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Stores the references without checks, so a binding built directly here skips the existence
   * checks that bind performs.
   */
  public PutSecretVideoBinding(
      @NonNull FrameLayout root,
      @NonNull TextView numText,
      @NonNull EditText secretEdit,
      @NonNull IGridView tagGrid,
      @NonNull TextView publishText,
      @NonNull TextView publishNameText,
      @NonNull CardView videoCard,
      @NonNull GardenVideoPlayer videoPlayer,
      @NonNull LinearLayout background,
      @NonNull ImageView backgroundImage) {
    this.root = root;
    this.numText = numText;
    this.secretEdit = secretEdit;
    this.tagGrid = tagGrid;
    this.publishText = publishText;
    this.publishNameText = publishNameText;
    this.videoCard = videoCard;
    this.videoPlayer = videoPlayer;
    this.background = background;
    this.backgroundImage = backgroundImage;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Produces a detached view tree. Since attachToParent is false, the null parent is never passed
   * to addView.
   */
  @NonNull
  public static PutSecretVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PutSecretVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters at inflation. The view is added to
    // it below only when attachToParent is true, which requires that parent to be non-null.
    View root = inflater.inflate(R.layout.garden_activity_putsecret_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PutSecretVideoBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it identifies the one that failed. For
    // example, if garden_video_player is missing, the block exits with that ID, and putsecret_bg
    // and putsecret_bg_iv are never searched.
    int id;
    missingId: {
      id = R.id.garden_put_num_tv;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }
      id = R.id.garden_put_secrent_edit;
      EditText secretEdit = ViewBindings.findChildViewById(rootView, id);
      if (secretEdit == null) {
        break missingId;
      }
      id = R.id.garden_put_secrent_tag_gv;
      // IGridView and GardenVideoPlayer come back through the same generic lookup. A view of
      // another class under these IDs throws ClassCastException at the assignment.
      IGridView tagGrid = ViewBindings.findChildViewById(rootView, id);
      if (tagGrid == null) {
        break missingId;
      }
      id = R.id.garden_put_secrent_video_publish;
      TextView publishText = ViewBindings.findChildViewById(rootView, id);
      if (publishText == null) {
        break missingId;
      }
      id = R.id.garden_put_secrent_video_publish_nm;
      TextView publishNameText = ViewBindings.findChildViewById(rootView, id);
      if (publishNameText == null) {
        break missingId;
      }
      id = R.id.garden_video_cardview;
      CardView videoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }
      id = R.id.garden_video_player;
      GardenVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }
      id = R.id.putsecret_bg;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.putsecret_bg_iv;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }
      // The top view of the layout must be a FrameLayout for this cast to succeed.
      return new PutSecretVideoBinding((FrameLayout) rootView, numText, secretEdit, tagGrid,
          publishText, publishNameText, videoCard, videoPlayer, background, backgroundImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
