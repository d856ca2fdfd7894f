/*
 * Binds a layout whose root is a FrameLayout and keeps references to eight named children,
 * including a DraggableSquareView, an EditText and an IGridView. Either inflate overload builds
 * the tree from R.layout.garden_activity_putsecret_pics_layout and ends in bind. bind resolves
 * each child by id in a fixed order and throws on the first one that is absent.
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
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.dragsquareimage.DraggableSquareView;

public final class PutSecretPicsBinding {
  public final FrameLayout rootView;

  /**
   * Filled from R.id.drag_square; the field name differs from the id, so search by the id when
   * tracing this view in the layout.
   */
  public final DraggableSquareView drawSquare;

  public final TextView garden_put_num_tv;

  public final EditText secretEdit;

  public final TextView secretPublish;

  public final TextView secretPublishNm;

  public final IGridView tagGridView;

  public final LinearLayout putSecretBg;

  public final ImageView putSecretBgIv;

  public PutSecretPicsBinding(FrameLayout rootView,
      DraggableSquareView drawSquare, TextView garden_put_num_tv,
      EditText secretEdit, TextView secretPublish,
      TextView secretPublishNm, IGridView tagGridView,
      LinearLayout putSecretBg, ImageView putSecretBgIv) {
    this.rootView = rootView;
    this.drawSquare = drawSquare;
    this.garden_put_num_tv = garden_put_num_tv;
    this.secretEdit = secretEdit;
    this.secretPublish = secretPublish;
    this.secretPublishNm = secretPublishNm;
    this.tagGridView = tagGridView;
    this.putSecretBg = putSecretBg;
    this.putSecretBgIv = putSecretBgIv;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no LayoutParams from a container are applied to the root, and nothing is
   * attached.
   */
  public static PutSecretPicsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PutSecretPicsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.garden_activity_putsecret_pics_layout, parent, false);
    // The one-argument overload always passes false here, so it never reaches addView with its
    // null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PutSecretPicsBinding bind(View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // id is reassigned before every search, so after a break it holds the first missing view's id;
    // for example, if drag_square and garden_put_num_tv are found but garden_put_secrent_edit is
    // not, the error names garden_put_secrent_edit and the last five are never searched.
    missingId: {
      id = R.id.drag_square;
      DraggableSquareView drawSquare = (DraggableSquareView) ViewBindings.findChildViewById(rootView, id);
      if (drawSquare == null) {
        break missingId;
      }

      id = R.id.garden_put_num_tv;
      TextView garden_put_num_tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (garden_put_num_tv == null) {
        break missingId;
      }

      id = R.id.garden_put_secrent_edit;
      EditText secretEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (secretEdit == null) {
        break missingId;
      }

      id = R.id.garden_put_secrent_publish;
      TextView secretPublish = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secretPublish == null) {
        break missingId;
      }

      id = R.id.garden_put_secrent_publish_nm;
      TextView secretPublishNm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secretPublishNm == null) {
        break missingId;
      }

      id = R.id.garden_put_secrent_tag_gv;
      IGridView tagGridView = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (tagGridView == null) {
        break missingId;
      }

      id = R.id.putsecret_bg;
      LinearLayout putSecretBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (putSecretBg == null) {
        break missingId;
      }

      id = R.id.putsecret_bg_iv;
      ImageView putSecretBgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (putSecretBgIv == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the root cast requires the layout
      // root to be a FrameLayout.
      return new PutSecretPicsBinding((FrameLayout) rootView, drawSquare, garden_put_num_tv,
          secretEdit, secretPublish, secretPublishNm, tagGridView, putSecretBg, putSecretBgIv);
    }
    // The numeric id is converted to its resource name so the exception text identifies which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
