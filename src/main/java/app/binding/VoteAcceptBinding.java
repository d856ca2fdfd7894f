/*
 * Binds a layout with a RelativeLayout root to six views found under it: a LinearLayout, three
 * EditTexts, a TextView and a MyGridView. The inflate overloads build the tree and hand its root
 * to bind. bind looks up the six ids in order and either returns a complete binding or throws
 * NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;


import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyGridView;

public final class VoteAcceptBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout conactFrom;

  @NonNull
  public final EditText conactMobile;

  @NonNull
  public final EditText conactName;

  @NonNull
  public final EditText housesellReleaseDescTv;

  @NonNull
  public final TextView releaseBtnTv;

  /**
   * Declared as MyGridView, so bind casts to that class and throws ClassCastException if the view
   * under release_files_gv is another type.
   */
  @NonNull
  public final MyGridView releaseFilesGv;

  public VoteAcceptBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout conactFrom,
      @NonNull EditText conactMobile, @NonNull EditText conactName,
      @NonNull EditText housesellReleaseDescTv, @NonNull TextView releaseBtnTv,
      @NonNull MyGridView releaseFilesGv) {
    this.rootView = rootView;
    this.conactFrom = conactFrom;
    this.conactMobile = conactMobile;
    this.conactName = conactName;
    this.housesellReleaseDescTv = housesellReleaseDescTv;
    this.releaseBtnTv = releaseBtnTv;
    this.releaseFilesGv = releaseFilesGv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts to
    // RelativeLayout. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.vote_accect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteAcceptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup first sets id, so a break leaves the first missing id; conact_from is checked
    // first and release_files_gv last.
    missingId: {
      id = R.id.conact_from;
      LinearLayout conactFrom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (conactFrom == null) {
        break missingId;
      }

      id = R.id.conact_mobile;
      EditText conactMobile = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (conactMobile == null) {
        break missingId;
      }

      id = R.id.conact_name;
      EditText conactName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (conactName == null) {
        break missingId;
      }

      id = R.id.housesell_release_desc_tv;
      EditText housesellReleaseDescTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseDescTv == null) {
        break missingId;
      }

      id = R.id.release_btn_tv;
      TextView releaseBtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (releaseBtnTv == null) {
        break missingId;
      }

      id = R.id.release_files_gv;
      MyGridView releaseFilesGv = (MyGridView) ViewBindings.findChildViewById(rootView, id);
      if (releaseFilesGv == null) {
        break missingId;
      }

      // Reached only when all six views were found, so every field of the result is non-null.
      return new VoteAcceptBinding((RelativeLayout) rootView, conactFrom, conactMobile, conactName,
          housesellReleaseDescTv, releaseBtnTv, releaseFilesGv);
    }
    // For example, if only conact_name is missing, id holds R.id.conact_name and the message ends
    // in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
