/*
 * Maps the forum grid cell's delete icon, LoadingImgView image and video icon to fields. Only bind
 * is offered: the caller inflates the layout itself and passes in the root. There is no getRoot,
 * so the caller must keep its own reference to that root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadingImgView;

public final class ForumGridItemBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView forumGridItemDelete;

  @NonNull
  public final LoadingImgView forumGridItemImg;

  @NonNull
  public final ImageView forumGridItemVideo;

  public ForumGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView forumGridItemDelete, @NonNull LoadingImgView forumGridItemImg,
      @NonNull ImageView forumGridItemVideo) {
    this.rootView = rootView;
    this.forumGridItemDelete = forumGridItemDelete;
    this.forumGridItemImg = forumGridItemImg;
    this.forumGridItemVideo = forumGridItemVideo;
  }

  @NonNull
  public static ForumGridItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.forum_grid_item_delete;
      ImageView forumGridItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (forumGridItemDelete == null) {
        break missingId;
      }

      id = R.id.forum_grid_item_img;
      // The value returned by findChildViewById is cast to the declared type on assignment. A view
      // of a different class at this id therefore throws ClassCastException, not the missing-view
      // error.
      LoadingImgView forumGridItemImg = ViewBindings.findChildViewById(rootView, id);
      if (forumGridItemImg == null) {
        break missingId;
      }

      id = R.id.forum_grid_item_video;
      ImageView forumGridItemVideo = ViewBindings.findChildViewById(rootView, id);
      if (forumGridItemVideo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. rootView is stored but has no getter here.
      return new ForumGridItemBinding((RelativeLayout) rootView, forumGridItemDelete,
          forumGridItemImg, forumGridItemVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
