/*
 * Wraps the views of the my_store_enter_activity layout in typed final fields, so callers need no
 * findViewById calls of their own. A caller can use an inflate overload, which creates the layout
 * and passes its root to bind. A caller can also call bind on a root it already has. bind finds
 * each child by its R.id constant and calls the constructor only after all of them are found. The
 * object holds nothing beyond these references, and getRoot returns the LinearLayout to display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Instances cannot change: every field is final and is set once in the constructor, so a binding
 * stays tied to the one inflated view tree it was built from.
 */
public final class MyStoreEnterBinding {
  /**
   * The layout's top-level view. bind casts the root it is given to LinearLayout, so a root of any
   * other class fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText addressEt;

  @NonNull
  public final TextView enterAddressTv;

  @NonNull
  public final ImageView enterImg;

  @NonNull
  public final EditText enterIntroduceEt;

  @NonNull
  public final TextView enterNameTv;

  @NonNull
  public final TextView enterPhoneTv;

  @NonNull
  public final TextView enterShoptypeTv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final RadioButton typePublishShope;

  /**
   * The group and its three RadioButtons are looked up by four separate IDs. Each one is required
   * on its own, so moving a button out of the layout makes bind throw even if the group is still
   * there.
   */
  @NonNull
  public final RadioGroup typeRadioGroup;

  @NonNull
  public final RadioButton typeTakeaway;

  @NonNull
  public final RadioButton typeYellow;

  public MyStoreEnterBinding(@NonNull LinearLayout rootView, @NonNull EditText addressEt,
      @NonNull TextView enterAddressTv, @NonNull ImageView enterImg,
      @NonNull EditText enterIntroduceEt, @NonNull TextView enterNameTv,
      @NonNull TextView enterPhoneTv, @NonNull TextView enterShoptypeTv, @NonNull EditText nameEt,
      @NonNull EditText phoneEt, @NonNull RadioButton typePublishShope,
      @NonNull RadioGroup typeRadioGroup, @NonNull RadioButton typeTakeaway,
      @NonNull RadioButton typeYellow) {
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.enterAddressTv = enterAddressTv;
    this.enterImg = enterImg;
    this.enterIntroduceEt = enterIntroduceEt;
    this.enterNameTv = enterNameTv;
    this.enterPhoneTv = enterPhoneTv;
    this.enterShoptypeTv = enterShoptypeTv;
    this.nameEt = nameEt;
    this.phoneEt = phoneEt;
    this.typePublishShope = typePublishShope;
    this.typeRadioGroup = typeRadioGroup;
    this.typeTakeaway = typeTakeaway;
    this.typeYellow = typeYellow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyStoreEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to build LayoutParams for the root's layout
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyStoreEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still lets the inflater build
    // LayoutParams for the root. Attaching is done by hand below so that this call returns the
    // layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.my_store_enter_activity, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyStoreEnterBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw at the
    // end. Reaching the return means every lookup succeeded.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was not
      // found. Lookups run in alphabetical order of ID name. For example, if name_et and phone_et
      // are both absent, the break at name_et fires first and the message names name_et.
      id = R.id.address_et;
      // When a view with this ID exists but is of another class, the cast throws
      // ClassCastException instead of reaching the NullPointerException below.
      EditText addressEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (addressEt == null) {
        break missingId;
      }

      id = R.id.enter_address_tv;
      TextView enterAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterAddressTv == null) {
        break missingId;
      }

      id = R.id.enter_img;
      ImageView enterImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (enterImg == null) {
        break missingId;
      }

      id = R.id.enter_introduce_et;
      EditText enterIntroduceEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (enterIntroduceEt == null) {
        break missingId;
      }

      id = R.id.enter_name_tv;
      TextView enterNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterNameTv == null) {
        break missingId;
      }

      id = R.id.enter_phone_tv;
      TextView enterPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterPhoneTv == null) {
        break missingId;
      }

      id = R.id.enter_shoptype_tv;
      TextView enterShoptypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterShoptypeTv == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.type_publish_shope;
      RadioButton typePublishShope = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (typePublishShope == null) {
        break missingId;
      }

      id = R.id.type_radio_group;
      RadioGroup typeRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (typeRadioGroup == null) {
        break missingId;
      }

      id = R.id.type_takeaway;
      RadioButton typeTakeaway = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (typeTakeaway == null) {
        break missingId;
      }

      id = R.id.type_yellow;
      RadioButton typeYellow = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (typeYellow == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found.
      return new MyStoreEnterBinding((LinearLayout) rootView, addressEt, enterAddressTv, enterImg,
          enterIntroduceEt, enterNameTv, enterPhoneTv, enterShoptypeTv, nameEt, phoneEt,
          typePublishShope, typeRadioGroup, typeTakeaway, typeYellow);
    }
    // getResourceName returns the full package:type/entry form, ending in id/name_et for the
    // example above, which identifies the view better than the raw integer. The local String can
    // share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
