/*
 * Gives typed access to the four child views of app_my_issue_layout: two ImageViews and two
 * RelativeLayout items under a LinearLayout root. inflate creates the tree without attaching it,
 * optionally adds it to a parent, and then delegates to bind. bind resolves the children in a
 * fixed order and either constructs the binding or throws for the first absent id. All fields are
 * final and set once in the constructor, so a binding keeps pointing at the tree it was built
 * from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class MyIssueBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView houseImg1;

  @NonNull
  public final ImageView usedImg1;

  @NonNull
  public final RelativeLayout myHouseItem;

  @NonNull
  public final RelativeLayout myUsedItem;

  public MyIssueBinding(@NonNull LinearLayout rootView, @NonNull ImageView houseImg1,
      @NonNull ImageView usedImg1, @NonNull RelativeLayout myHouseItem,
      @NonNull RelativeLayout myUsedItem) {
    this.rootView = rootView;
    this.houseImg1 = houseImg1;
    this.usedImg1 = usedImg1;
    this.myHouseItem = myHouseItem;
    this.myUsedItem = myUsedItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater take layout params from parent
    // without adding the view. The call then returns the inflated root, not parent.
    View root = inflater.inflate(R.layout.app_my_issue_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyIssueBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The lookup order decides which id the error reports. If both image views are absent, only
    // item_house_img_1 is named, because the first failure breaks out at once.
    missingId: {
      id = R.id.item_house_img_1;
      ImageView houseImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (houseImg1 == null) {
        break missingId;
      }

      id = R.id.item_used_img_1;
      ImageView usedImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (usedImg1 == null) {
        break missingId;
      }

      id = R.id.my_house_item;
      RelativeLayout myHouseItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (myHouseItem == null) {
        break missingId;
      }

      id = R.id.my_used_item;
      RelativeLayout myUsedItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (myUsedItem == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root of the wrong type
      // therefore fails with ClassCastException, not with the missing-view message.
      return new MyIssueBinding((LinearLayout) rootView, houseImg1, usedImg1, myHouseItem,
          myUsedItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
