/*
 * Gives typed access to the views of the recruit_jobsearch_result_activity layout, whose root is a
 * DrawerLayout. inflate creates the tree from that layout and passes its root to bind. bind checks
 * 22 child ids in a fixed order and builds the binding only when all are found; otherwise it
 * throws a NullPointerException naming the first missing id. The root is stored twice, as rootView
 * and as drawerLayout, both pointing at the same object, and the constructor only records what
 * bind found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyGridView;

public final class RecruitJobsearchResultBinding {
  /**
   * Same object as drawerLayout; bind passes the cast root for both.
   */
  public final DrawerLayout rootView;

  public final ViewPager contentPager;

  /**
   * Not looked up by id. bind fills it by casting the root itself, so it is non-null whenever
   * rootView is.
   */
  public final DrawerLayout drawerLayout;

  public final ImageView ivLeft;

  public final RelativeLayout llTitleBar;

  public final RadioButton merchantDynamicRb;

  public final RadioButton myDynamicRb;

  /**
   * One of eight MyGridView fields. Each lookup result is cast to the declared type, so a
   * different view class under the id throws ClassCastException instead of the missing-view error.
   */
  public final MyGridView recruitEducationGv;

  public final TextView recruitJobsearchFilterTv;

  public final MyGridView recruitLabelGv;

  public final MyGridView recruitOrderTypeScreenGv;

  public final MyGridView recruitPartOrderTypeScreenGv;

  public final MyGridView recruitPartSalaryScreenGv;

  public final MyGridView recruitPartWorktimeGv;

  public final MyGridView recruitSalaryScreenGv;

  public final MyGridView recruitWoktimeGv;

  public final TextView screenCompleteTv;

  public final TextView screenResetTv;

  public final RelativeLayout screenTypeWindowLayout;

  public final LinearLayout screenTypeWindowLayoutAll;

  public final LinearLayout screenTypeWindowLayoutPart;

  public final LinearLayout screentBottomLayout;

  public final RadioGroup titlebarRadioRg;

  public final View topnavLine;

  /**
   * Assigns every argument unchanged, with no validation. The parameter order must match the
   * argument list in bind, where rootView and drawerLayout receive the same value.
   */
  public RecruitJobsearchResultBinding(DrawerLayout rootView,
      ViewPager contentPager, DrawerLayout drawerLayout,
      ImageView ivLeft, RelativeLayout llTitleBar,
      RadioButton merchantDynamicRb, RadioButton myDynamicRb,
      MyGridView recruitEducationGv, TextView recruitJobsearchFilterTv,
      MyGridView recruitLabelGv, MyGridView recruitOrderTypeScreenGv,
      MyGridView recruitPartOrderTypeScreenGv,
      MyGridView recruitPartSalaryScreenGv,
      MyGridView recruitPartWorktimeGv, MyGridView recruitSalaryScreenGv,
      MyGridView recruitWoktimeGv, TextView screenCompleteTv,
      TextView screenResetTv, RelativeLayout screenTypeWindowLayout,
      LinearLayout screenTypeWindowLayoutAll,
      LinearLayout screenTypeWindowLayoutPart,
      LinearLayout screentBottomLayout, RadioGroup titlebarRadioRg,
      View topnavLine) {
    this.rootView = rootView;
    this.contentPager = contentPager;
    this.drawerLayout = drawerLayout;
    this.ivLeft = ivLeft;
    this.llTitleBar = llTitleBar;
    this.merchantDynamicRb = merchantDynamicRb;
    this.myDynamicRb = myDynamicRb;
    this.recruitEducationGv = recruitEducationGv;
    this.recruitJobsearchFilterTv = recruitJobsearchFilterTv;
    this.recruitLabelGv = recruitLabelGv;
    this.recruitOrderTypeScreenGv = recruitOrderTypeScreenGv;
    this.recruitPartOrderTypeScreenGv = recruitPartOrderTypeScreenGv;
    this.recruitPartSalaryScreenGv = recruitPartSalaryScreenGv;
    this.recruitPartWorktimeGv = recruitPartWorktimeGv;
    this.recruitSalaryScreenGv = recruitSalaryScreenGv;
    this.recruitWoktimeGv = recruitWoktimeGv;
    this.screenCompleteTv = screenCompleteTv;
    this.screenResetTv = screenResetTv;
    this.screenTypeWindowLayout = screenTypeWindowLayout;
    this.screenTypeWindowLayoutAll = screenTypeWindowLayoutAll;
    this.screenTypeWindowLayoutPart = screenTypeWindowLayoutPart;
    this.screentBottomLayout = screentBottomLayout;
    this.titlebarRadioRg = titlebarRadioRg;
    this.topnavLine = topnavLine;
  }

  /**
   * Returns the DrawerLayout the tree starts from, the same reference as drawerLayout.
   */
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container.
   */
  public static RecruitJobsearchResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecruitJobsearchResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because LayoutInflater returns the parent, not the new root,
    // when attaching. parent is still passed so the root's layout params come from it.
    View root = inflater.inflate(R.layout.recruit_jobsearch_result_activity, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException. The add
    // happens before bind, so a missing child still throws after the root is in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a DrawerLayout holding all 22 ids below. Lookups run in the
   * order written and the first null one stops the method, so the caller never gets a partly
   * filled binding.
   */
  public static RecruitJobsearchResultBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each break exits this block with id still naming the failed lookup and reaches the throw
    // after it.
    missingId: {
      id = R.id.content_pager;
      ViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      // This cast sits inside the lookup sequence, after content_pager. A root that is not a
      // DrawerLayout but has content_pager throws ClassCastException here, before iv_left is
      // checked; one lacking content_pager reports the missing id instead.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      RelativeLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      // Example of the order: with both merchant_dynamic_rb and topnav_line absent, the break here
      // fires first, so only merchant_dynamic_rb appears in the message.
      id = R.id.merchant_dynamic_rb;
      RadioButton merchantDynamicRb = ViewBindings.findChildViewById(rootView, id);
      if (merchantDynamicRb == null) {
        break missingId;
      }

      id = R.id.my_dynamic_rb;
      RadioButton myDynamicRb = ViewBindings.findChildViewById(rootView, id);
      if (myDynamicRb == null) {
        break missingId;
      }

      id = R.id.recruit_education_gv;
      MyGridView recruitEducationGv = ViewBindings.findChildViewById(rootView, id);
      if (recruitEducationGv == null) {
        break missingId;
      }

      id = R.id.recruit_jobsearch_filter_tv;
      TextView recruitJobsearchFilterTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobsearchFilterTv == null) {
        break missingId;
      }

      id = R.id.recruit_label_gv;
      MyGridView recruitLabelGv = ViewBindings.findChildViewById(rootView, id);
      if (recruitLabelGv == null) {
        break missingId;
      }

      id = R.id.recruit_order_type_screen_gv;
      MyGridView recruitOrderTypeScreenGv = ViewBindings.findChildViewById(rootView, id);
      if (recruitOrderTypeScreenGv == null) {
        break missingId;
      }

      id = R.id.recruit_part_order_type_screen_gv;
      MyGridView recruitPartOrderTypeScreenGv = ViewBindings.findChildViewById(rootView, id);
      if (recruitPartOrderTypeScreenGv == null) {
        break missingId;
      }

      id = R.id.recruit_part_salary_screen_gv;
      MyGridView recruitPartSalaryScreenGv = ViewBindings.findChildViewById(rootView, id);
      if (recruitPartSalaryScreenGv == null) {
        break missingId;
      }

      id = R.id.recruit_part_worktime_gv;
      MyGridView recruitPartWorktimeGv = ViewBindings.findChildViewById(rootView, id);
      if (recruitPartWorktimeGv == null) {
        break missingId;
      }

      id = R.id.recruit_salary_screen_gv;
      MyGridView recruitSalaryScreenGv = ViewBindings.findChildViewById(rootView, id);
      if (recruitSalaryScreenGv == null) {
        break missingId;
      }

      id = R.id.recruit_woktime_gv;
      MyGridView recruitWoktimeGv = ViewBindings.findChildViewById(rootView, id);
      if (recruitWoktimeGv == null) {
        break missingId;
      }

      id = R.id.screen_complete_tv;
      TextView screenCompleteTv = ViewBindings.findChildViewById(rootView, id);
      if (screenCompleteTv == null) {
        break missingId;
      }

      id = R.id.screen_reset_tv;
      TextView screenResetTv = ViewBindings.findChildViewById(rootView, id);
      if (screenResetTv == null) {
        break missingId;
      }

      id = R.id.screen_type_window_layout;
      RelativeLayout screenTypeWindowLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenTypeWindowLayout == null) {
        break missingId;
      }

      id = R.id.screen_type_window_layout_all;
      LinearLayout screenTypeWindowLayoutAll = ViewBindings.findChildViewById(rootView, id);
      if (screenTypeWindowLayoutAll == null) {
        break missingId;
      }

      id = R.id.screen_type_window_layout_part;
      LinearLayout screenTypeWindowLayoutPart = ViewBindings.findChildViewById(rootView, id);
      if (screenTypeWindowLayoutPart == null) {
        break missingId;
      }

      id = R.id.screent_bottom_layout;
      LinearLayout screentBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (screentBottomLayout == null) {
        break missingId;
      }

      id = R.id.titlebar_radio_rg;
      RadioGroup titlebarRadioRg = ViewBindings.findChildViewById(rootView, id);
      if (titlebarRadioRg == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed. rootView is cast again for the first argument,
      // and the earlier drawerLayout, the same object, fills the second.
      return new RecruitJobsearchResultBinding((DrawerLayout) rootView, contentPager, drawerLayout,
          ivLeft, llTitleBar, merchantDynamicRb, myDynamicRb, recruitEducationGv,
          recruitJobsearchFilterTv, recruitLabelGv, recruitOrderTypeScreenGv,
          recruitPartOrderTypeScreenGv, recruitPartSalaryScreenGv, recruitPartWorktimeGv,
          recruitSalaryScreenGv, recruitWoktimeGv, screenCompleteTv, screenResetTv,
          screenTypeWindowLayout, screenTypeWindowLayoutAll, screenTypeWindowLayoutPart,
          screentBottomLayout, titlebarRadioRg, topnavLine);
    }
    // Turns the id kept by the failing step into its resource name, so the message names the
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so inflate callers also receive this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
