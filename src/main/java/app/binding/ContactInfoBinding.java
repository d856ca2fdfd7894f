/*
 * Gives typed access to four views beneath a LinearLayout root. The only way in is bind, which
 * finds each view by ID and passes them all to the constructor, whose final fields then keep those
 * exact view objects.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ContactInfoBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactFromLayout;

  @NonNull
  public final TextView contactFromEt;

  @NonNull
  public final EditText contactMobile;

  @NonNull
  public final EditText contactName;

  public ContactInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactFromLayout, @NonNull TextView contactFromEt,
      @NonNull EditText contactMobile, @NonNull EditText contactName) {
    this.rootView = rootView;
    this.contactFromLayout = contactFromLayout;
    this.contactFromEt = contactFromEt;
    this.contactMobile = contactMobile;
    this.contactName = contactName;
  }

  @NonNull
  public static ContactInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is set before every lookup and left alone on a break, so the code after this block reads
    // it as the ID that was not found. When several views are absent, only the earliest in this
    // order is named.
    missingId: {
      id = R.id.conact_from;
      LinearLayout contactFromLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactFromLayout == null) {
        break missingId;
      }

      id = R.id.conact_from_et;
      TextView contactFromEt = ViewBindings.findChildViewById(rootView, id);
      if (contactFromEt == null) {
        break missingId;
      }

      id = R.id.conact_mobile;
      EditText contactMobile = ViewBindings.findChildViewById(rootView, id);
      if (contactMobile == null) {
        break missingId;
      }

      id = R.id.conact_name;
      EditText contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after every lookup has passed.
      return new ContactInfoBinding((LinearLayout) rootView, contactFromLayout, contactFromEt,
          contactMobile, contactName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
