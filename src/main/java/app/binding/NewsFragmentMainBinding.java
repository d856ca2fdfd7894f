/*
 * Holds typed references to the news_fragment_main_layout tree. inflate builds the tree detached,
 * optionally adds it to the parent, then delegates to bind. bind checks eleven child ids one after
 * another and wraps the title_bar view in a TitleBarBinding8. All eleven must exist: the first
 * missing one ends binding with a NullPointerException whose message carries that id's resource
 * name. Every field is final, so a new tree needs a fresh call to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.widget.newsindicator.MagicIndicator;

public final class NewsFragmentMainBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView loadingMsg;

  @NonNull
  public final ImageView loadingProgress;

  @NonNull
  public final ImageView newsAddTabBtn;

  /**
   * A second tab button, looked up separately from the first. Both are required, so a layout
   * lacking either copy cannot be bound.
   */
  @NonNull
  public final ImageView newsAddTabBtn2;

  @NonNull
  public final ViewPager newsContentPager;

  /**
   * bind casts to LoadDataView, so the view under news_loaddata_view must be that class or a
   * subclass.
   */
  @NonNull
  public final LoadDataView newsLoaddataView;

  @NonNull
  public final MagicIndicator newsTabIndicator;

  /**
   * The second indicator is required just like the first; a cast of a wrong class here fails with
   * ClassCastException.
   */
  @NonNull
  public final MagicIndicator newsTabIndicator2;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final LinearLayout publicTitleBarMlayout;

  /**
   * A nested binding rather than a View. Its root is whatever view carries R.id.title_bar in this
   * layout.
   */
  @NonNull
  public final TitleBarBinding8 titleBar;

  /**
   * Parameters come in the same order bind finds them. Several share a type, such as the two
   * ImageView buttons and the two MagicIndicator views, so a swapped argument would still compile
   * while binding the wrong view.
   */
  public NewsFragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadingMsg, @NonNull ImageView loadingProgress,
      @NonNull ImageView newsAddTabBtn, @NonNull ImageView newsAddTabBtn2,
      @NonNull ViewPager newsContentPager, @NonNull LoadDataView newsLoaddataView,
      @NonNull MagicIndicator newsTabIndicator, @NonNull MagicIndicator newsTabIndicator2,
      @NonNull LinearLayout nodata, @NonNull LinearLayout publicTitleBarMlayout,
      @NonNull TitleBarBinding8 titleBar) {
    this.rootView = rootView;
    this.loadingMsg = loadingMsg;
    this.loadingProgress = loadingProgress;
    this.newsAddTabBtn = newsAddTabBtn;
    this.newsAddTabBtn2 = newsAddTabBtn2;
    this.newsContentPager = newsContentPager;
    this.newsLoaddataView = newsLoaddataView;
    this.newsTabIndicator = newsTabIndicator;
    this.newsTabIndicator2 = newsTabIndicator2;
    this.nodata = nodata;
    this.publicTitleBarMlayout = publicTitleBarMlayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens through addView,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.news_fragment_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id set to the lookup that just returned null. The only
    // normal exit is the return at its end.
    missingId: {
      id = R.id.loading_msg;
      TextView loadingMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingMsg == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ImageView loadingProgress = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.news_add_tab_btn;
      ImageView newsAddTabBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newsAddTabBtn == null) {
        break missingId;
      }

      id = R.id.news_add_tab_btn2;
      ImageView newsAddTabBtn2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newsAddTabBtn2 == null) {
        break missingId;
      }

      id = R.id.news_content_pager;
      ViewPager newsContentPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (newsContentPager == null) {
        break missingId;
      }

      id = R.id.news_loaddata_view;
      LoadDataView newsLoaddataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (newsLoaddataView == null) {
        break missingId;
      }

      id = R.id.news_tab_indicator;
      MagicIndicator newsTabIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (newsTabIndicator == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so when newsTabIndicator2 is missing the message
      // names news_tab_indicator2, not the earlier indicator.
      id = R.id.news_tab_indicator2;
      MagicIndicator newsTabIndicator2 = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (newsTabIndicator2 == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.public_title_bar_mlayout;
      LinearLayout publicTitleBarMlayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarMlayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // title_bar is null-checked before TitleBarBinding8.bind runs on it, so its absence is
      // reported here under its own id. Errors raised inside the nested bind come from that method
      // instead.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding8 binding_titleBar = TitleBarBinding8.bind(titleBar);

      // The root cast needs a RelativeLayout at the top of the layout. Argument order matches the
      // constructor one to one.
      return new NewsFragmentMainBinding((RelativeLayout) rootView, loadingMsg, loadingProgress,
          newsAddTabBtn, newsAddTabBtn2, newsContentPager, newsLoaddataView, newsTabIndicator,
          newsTabIndicator2, nodata, publicTitleBarMlayout, binding_titleBar);
    }
    // Reached only through a break. The resource name gives a readable package:type/entry id in
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
