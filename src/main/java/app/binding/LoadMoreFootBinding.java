/*
 * Wraps the root LinearLayout of R.layout.load_more_footview_layout, together with its ProgressBar
 * and TextView children, as final fields. inflate builds the tree and hands it to bind. bind
 * resolves both children by id and throws a NullPointerException naming the first one that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class LoadMoreFootBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * An alias of rootView obtained by a cast in bind, so both fields refer to one view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ProgressBar loadPb;

  @NonNull
  public final TextView loadtextTv;

  public LoadMoreFootBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull ProgressBar loadPb, @NonNull TextView loadtextTv) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.loadPb = loadPb;
    this.loadtextTv = loadtextTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is used only for layout params. With attachToParent true and a null parent, the
   * call throws at addView.
   */
  @NonNull
  public static LoadMoreFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_more_footview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreFootBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first one missing, reports its id.
    int id;
    missingId: {
      LinearLayout rootLayout = (LinearLayout) rootView;

      // load_pb is checked before loadtext_tv, so when both are absent the message names load_pb.
      id = R.id.load_pb;
      ProgressBar loadPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadPb == null) {
        break missingId;
      }

      id = R.id.loadtext_tv;
      TextView loadtextTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadtextTv == null) {
        break missingId;
      }

      return new LoadMoreFootBinding((LinearLayout) rootView, rootLayout, loadPb, loadtextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
