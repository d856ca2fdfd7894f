/*
 * Gives typed access to a posting screen rooted in a FrameLayout: an EditText with a count
 * TextView, two publish TextViews, an IGridView, a LinearLayout background and an ImageView. Both
 * inflate overloads end in bind, which checks seven children by id and then calls the constructor.
 * The constructor stores the references as given.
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
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;

public final class PutSecretActivityBinding {
  /**
   * Top view of the layout; bind casts it to FrameLayout and getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView gardenPutNumTv;

  @NonNull
  public final EditText gardenPutSecrentEdit;

  @NonNull
  public final TextView gardenPutSecrentPublish;

  @NonNull
  public final TextView gardenPutSecrentPublishNm;

  /**
   * Held as IGridView, so bind's cast needs that class or a subclass under
   * garden_put_secrent_tag_gv.
   */
  @NonNull
  public final IGridView gardenPutSecrentTagGv;

  @NonNull
  public final LinearLayout putsecretBg;

  @NonNull
  public final ImageView putsecretBgIv;

  public PutSecretActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView gardenPutNumTv, @NonNull EditText gardenPutSecrentEdit,
      @NonNull TextView gardenPutSecrentPublish, @NonNull TextView gardenPutSecrentPublishNm,
      @NonNull IGridView gardenPutSecrentTagGv, @NonNull LinearLayout putsecretBg,
      @NonNull ImageView putsecretBgIv) {
    this.rootView = rootView;
    this.gardenPutNumTv = gardenPutNumTv;
    this.gardenPutSecrentEdit = gardenPutSecrentEdit;
    this.gardenPutSecrentPublish = gardenPutSecrentPublish;
    this.gardenPutSecrentPublishNm = gardenPutSecrentPublishNm;
    this.gardenPutSecrentTagGv = gardenPutSecrentTagGv;
    this.putsecretBg = putsecretBg;
    this.putsecretBgIv = putsecretBgIv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PutSecretActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no params and the view stays unattached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PutSecretActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false ensures the returned view is the FrameLayout root, not the parent.
    View root = inflater.inflate(R.layout.garden_activity_putsecret_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PutSecretActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The seven lookups run in this order, and the first absent id ends the block.
      id = R.id.garden_put_num_tv;
      TextView gardenPutNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gardenPutNumTv == null) {
        break missingId;
      }

      id = R.id.garden_put_secrent_edit;
      EditText gardenPutSecrentEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (gardenPutSecrentEdit == null) {
        break missingId;
      }

      id = R.id.garden_put_secrent_publish;
      TextView gardenPutSecrentPublish = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gardenPutSecrentPublish == null) {
        break missingId;
      }

      id = R.id.garden_put_secrent_publish_nm;
      TextView gardenPutSecrentPublishNm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gardenPutSecrentPublishNm == null) {
        break missingId;
      }

      id = R.id.garden_put_secrent_tag_gv;
      IGridView gardenPutSecrentTagGv = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (gardenPutSecrentTagGv == null) {
        break missingId;
      }

      id = R.id.putsecret_bg;
      LinearLayout putsecretBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (putsecretBg == null) {
        break missingId;
      }

      id = R.id.putsecret_bg_iv;
      ImageView putsecretBgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (putsecretBgIv == null) {
        break missingId;
      }

      // The FrameLayout cast on the root happens only after every lookup has succeeded.
      return new PutSecretActivityBinding((FrameLayout) rootView, gardenPutNumTv,
          gardenPutSecrentEdit, gardenPutSecrentPublish, gardenPutSecrentPublishNm,
          gardenPutSecrentTagGv, putsecretBg, putsecretBgIv);
    }
    // For example, if putsecret_bg is missing, id still holds it when the block exits, so its
    // resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
