/*
 * Turns an already inflated view into a holder for two EditTexts, a LinearLayout and a TextView
 * found beneath it. bind, the only factory, resolves them in field order and either returns a
 * binding whose fields are all non-null or throws, naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Views of the contact bar at the bottom of the release/update forms (contact name, phone and the
 * publisher identity picker). The layout is included by other layouts, so there is no inflate; the
 * including binding passes the included root to bind.
 */
public final class BottomBarBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText contactEt;

  @NonNull
  public final LinearLayout identityLayout;

  @NonNull
  public final TextView identityTv;

  @NonNull
  public final EditText phoneEt;

  /**
   * The public constructor performs no checks, so a caller using it directly gets exactly the
   * references it passes.
   */
  public BottomBarBinding2(@NonNull LinearLayout rootView,
      @NonNull EditText contactEt,
      @NonNull LinearLayout identityLayout,
      @NonNull TextView identityTv,
      @NonNull EditText phoneEt) {
    this.rootView = rootView;
    this.contactEt = contactEt;
    this.identityLayout = identityLayout;
    this.identityTv = identityTv;
    this.phoneEt = phoneEt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarBinding2 bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it names the view that was not
    // found. For example, with contact_et and identity_layout present but identity_tv absent, the
    // message names identity_tv and phone_et is never checked.
    int id;
    missingId: {
      id = R.id.contact_et;
      // The search covers rootView's descendants only, so the root passed in must be the bar's
      // container, not one of the fields' own views.
      EditText contactEt = ViewBindings.findChildViewById(rootView, id);
      if (contactEt == null) {
        break missingId;
      }

      id = R.id.identity_layout;
      LinearLayout identityLayout = ViewBindings.findChildViewById(rootView, id);
      if (identityLayout == null) {
        break missingId;
      }

      id = R.id.identity_tv;
      TextView identityTv = ViewBindings.findChildViewById(rootView, id);
      if (identityTv == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other class throws
      // ClassCastException after all four lookups pass.
      return new BottomBarBinding2((LinearLayout) rootView, contactEt, identityLayout, identityTv, phoneEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
