/*
 * Binds the vote_main_detail layout, whose root is a FrameLayout, to twenty-three typed child
 * references. The screen holds a page indicator, images, a countdown split into day, hour, minute
 * and second groups, a refreshable list, a scroll view of pictures, a search field with its button
 * and a voice view. inflate creates the tree and passes the root to bind. bind looks up every
 * child in a fixed order and either builds the binding from all of them or throws, naming the
 * first absent id. The fields are final and set once in the constructor, so a binding never
 * changes after bind returns.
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

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.ease.VoiceView;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.view.TextViewDin;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.BalanceScrollView;
import androidx.viewbinding.ViewBindings;


public final class VoteDetailBinding {
  /**
   * The same object getRoot returns. It is cast in bind, so the layout must start with a
   * FrameLayout.
   */
  public final FrameLayout rootView;

  public final CarouselPageIndicatorView indicator;

  public final ImageView acceptImage;

  public final TextView actSayCount;

  /**
   * dayCount, hourCount, minCount and secondsCount use TextViewDin from the app's view package,
   * and each has its own LinearLayout container under a separate id. Both the count and its
   * container are required.
   */
  public final TextViewDin dayCount;

  public final LinearLayout dayLayout;

  public final TextViewDin hourCount;

  public final LinearLayout hourLayout;

  public final TextView timeLabel;

  public final LinearLayout timeLayout;

  public final TextViewDin minCount;

  public final LinearLayout minLayout;

  public final TextViewDin secondsCount;

  public final LinearLayout secondsLayout;

  public final TextView voteCount;

  public final ImageView bgImage;

  /**
   * An AutoRefreshLayout, not a plain list view, so the cast in bind needs that exact widget under
   * vote_detail_list.
   */
  public final AutoRefreshLayout voteList;

  public final ImageView musicImage;

  /**
   * BalanceScrollView from the app's widget package, looked up under vote_detail_pics.
   */
  public final BalanceScrollView picsScroll;

  public final TextView searchButton;

  /**
   * The one editable field. bind only finds it and attaches no listeners.
   */
  public final EditText searchEdit;

  public final ImageView shareImage;

  public final ImageView tipImage;

  /**
   * Imported from the app's ease package, unlike the other custom views, and looked up last in
   * bind.
   */
  public final VoiceView voiceView;

  public VoteDetailBinding(FrameLayout rootView,
      CarouselPageIndicatorView indicator, ImageView acceptImage,
      TextView actSayCount, TextViewDin dayCount, LinearLayout dayLayout,
      TextViewDin hourCount, LinearLayout hourLayout,
      TextView timeLabel, LinearLayout timeLayout,
      TextViewDin minCount, LinearLayout minLayout,
      TextViewDin secondsCount, LinearLayout secondsLayout,
      TextView voteCount, ImageView bgImage,
      AutoRefreshLayout voteList, ImageView musicImage,
      BalanceScrollView picsScroll, TextView searchButton,
      EditText searchEdit, ImageView shareImage, ImageView tipImage,
      VoiceView voiceView) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.acceptImage = acceptImage;
    this.actSayCount = actSayCount;
    this.dayCount = dayCount;
    this.dayLayout = dayLayout;
    this.hourCount = hourCount;
    this.hourLayout = hourLayout;
    this.timeLabel = timeLabel;
    this.timeLayout = timeLayout;
    this.minCount = minCount;
    this.minLayout = minLayout;
    this.secondsCount = secondsCount;
    this.secondsLayout = secondsLayout;
    this.voteCount = voteCount;
    this.bgImage = bgImage;
    this.voteList = voteList;
    this.musicImage = musicImage;
    this.picsScroll = picsScroll;
    this.searchButton = searchButton;
    this.searchEdit = searchEdit;
    this.shareImage = shareImage;
    this.tipImage = tipImage;
    this.voiceView = voiceView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The caller is responsible for placing getRoot into
   * the view hierarchy.
   */
  public static VoteDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VoteDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the FrameLayout root itself, which bind casts
    // and stores.
    View root = inflater.inflate(R.layout.vote_main_detail, parent, false);
    // A null parent here with attachToParent true would fail on addView, so attaching requires a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VoteDetailBinding bind(View rootView) {
    int id;
    // Twenty-three lookups share this block. Whichever returns null first breaks out with id still
    // holding its id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.vote_balance_indicator_layout;
      CarouselPageIndicatorView indicator = (CarouselPageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.vote_detail_accect;
      ImageView acceptImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (acceptImage == null) {
        break missingId;
      }

      id = R.id.vote_detail_act_saycount;
      TextView actSayCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actSayCount == null) {
        break missingId;
      }

      // Each time unit is fetched as its count text followed by its layout. If
      // vote_detail_act_time_day_ly is absent, binding stops there even though
      // vote_detail_act_time_day_count was found.
      id = R.id.vote_detail_act_time_day_count;
      TextViewDin dayCount = (TextViewDin) ViewBindings.findChildViewById(rootView, id);
      if (dayCount == null) {
        break missingId;
      }

      id = R.id.vote_detail_act_time_day_ly;
      LinearLayout dayLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.vote_detail_act_time_hour_count;
      TextViewDin hourCount = (TextViewDin) ViewBindings.findChildViewById(rootView, id);
      if (hourCount == null) {
        break missingId;
      }

      id = R.id.vote_detail_act_time_hour_ly;
      LinearLayout hourLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hourLayout == null) {
        break missingId;
      }

      id = R.id.vote_detail_act_time_label;
      TextView timeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.vote_detail_act_time_ly;
      LinearLayout timeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.vote_detail_act_time_min_count;
      TextViewDin minCount = (TextViewDin) ViewBindings.findChildViewById(rootView, id);
      if (minCount == null) {
        break missingId;
      }

      id = R.id.vote_detail_act_time_min_ly;
      LinearLayout minLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (minLayout == null) {
        break missingId;
      }

      id = R.id.vote_detail_act_time_seconds_count;
      TextViewDin secondsCount = (TextViewDin) ViewBindings.findChildViewById(rootView, id);
      if (secondsCount == null) {
        break missingId;
      }

      id = R.id.vote_detail_act_time_seconds_ly;
      LinearLayout secondsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondsLayout == null) {
        break missingId;
      }

      id = R.id.vote_detail_act_votecount;
      TextView voteCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voteCount == null) {
        break missingId;
      }

      id = R.id.vote_detail_bg;
      ImageView bgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.vote_detail_list;
      AutoRefreshLayout voteList = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (voteList == null) {
        break missingId;
      }

      id = R.id.vote_detail_music;
      ImageView musicImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (musicImage == null) {
        break missingId;
      }

      id = R.id.vote_detail_pics;
      BalanceScrollView picsScroll = (BalanceScrollView) ViewBindings.findChildViewById(rootView, id);
      if (picsScroll == null) {
        break missingId;
      }

      id = R.id.vote_detail_search_btn;
      TextView searchButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.vote_detail_search_et;
      EditText searchEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.vote_detail_share;
      ImageView shareImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.vote_detail_tip;
      ImageView tipImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.id.vote_voiceview;
      VoiceView voiceView = (VoiceView) ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // Reached only after all twenty-three children were found. The FrameLayout cast is the final
      // check and throws ClassCastException for any other root type.
      return new VoteDetailBinding((FrameLayout) rootView, indicator, acceptImage, actSayCount,
          dayCount, dayLayout, hourCount, hourLayout, timeLabel, timeLayout, minCount, minLayout,
          secondsCount, secondsLayout, voteCount, bgImage, voteList, musicImage, picsScroll,
          searchButton, searchEdit, shareImage, tipImage, voiceView);
    }
    // The message carries the full resource name from getResourceName, for example
    // package:id/vote_voiceview, when that last lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
