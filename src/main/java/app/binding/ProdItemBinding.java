package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for the product block that the in-store shop detail includes under the id prod. It only
 * binds an already inflated view; its callers reach nothing below the root.
 */
public final class ProdItemBinding {
  @NonNull
  public final View rootView;

  public ProdItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ProdItemBinding(rootView);
  }
}
