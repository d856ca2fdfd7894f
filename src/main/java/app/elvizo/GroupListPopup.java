/*
 * Builds a full-window popup that lists a product's ongoing group-buy offers and hands a tapped
 * offer back to the caller. The constructor stores the context and product and then runs initView,
 * so both fields must be set before layout work begins. initView inflates the layout, colours a
 * headcount line and fills a ListView through GroupPanicListAdapter from product.groupsList and
 * product.groupType. It also wires tapping the backdrop and the close icon to dismiss, and offsets
 * the content panel to a third of the usable height. The caller registers an item listener, then
 * calls showAt.
 */
package app.elvizo;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;

import app.util.PopupWindowUtils;
import app.util2.NavigationBarUtils;

import app.ebusiness.floor.GroupPanicListAdapter;

public class GroupListPopup extends PopupWindow {
   public Context context;
   public PeldaLinProDetailBean product;

   /**
    * Optional outer listener set through setItemClickListener; it is read only when an item is
    * tapped, so it can be set after construction but before the first tap.
    */
   public View.OnClickListener itemClickListener;

   public GroupListPopup(Context context, PeldaLinProDetailBean product) {
      super();
      this.context = context;
      this.product = product;
      initView();
   }

   public final void initView() {
      View view = LayoutInflater.from(context).inflate(R.layout.ebussiness_product_detail_grouplist_popwindow, null);
      DisplayMetrics dm =NavigationBarUtils.getDisplayMetrics2(context);
      int scrrenHeight = dm.heightPixels;
      // Usable height is the screen height minus 110dp minus the value from
      // NavigationBarUtils.getStatusBarHeight; it drives the panel's top margin below.
      int height = scrrenHeight
              -  NavigationBarUtils.dpToPx(context,110.0F)
              - NavigationBarUtils.getStatusBarHeight(context);
      // 设置弹出窗体的View
      this.setContentView(view);
      // 设置弹出窗体的宽
      this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      // 设置弹出窗体的高
      this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
      // 设置弹出窗体可点击
      this.setFocusable(true);
      this.setOutsideTouchable(true);
      this.update();
      // 设置弹出窗体的背景
      this.setBackgroundDrawable(new BitmapDrawable());
      // 点击外部区域时关闭弹出框
      View main = view
              .findViewById(R.id.forum_rewardlist_pop_main);


      TextView tv_num = view.findViewById(R.id.number_people_tv);
      String peopleStr = product.groupsNum + "人正在拼团";
      SpannableString spannableString = new SpannableString(peopleStr);
      // Colours the count through the first "人" in red. For groupsNum = 12 the text is "12人正在拼团",
      // indexOf("12") is 0 and indexOf("人") + 1 is 3, so characters 0 to 2 are coloured.
      spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), peopleStr.indexOf("" + product.groupsNum), peopleStr.indexOf("人") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      tv_num.setText(spannableString);

      // Tapping the backdrop view found above closes the popup.
      main.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
            dismiss();
         }
      });
      // Set the adapter
      ListView rewardList = (ListView) view
              .findViewById(R.id.forum_rewardList_pop_listview);

      GroupPanicListAdapter rewardListAdapter = new GroupPanicListAdapter(
              rewardList, product.groupsList,product.groupType);
      rewardList.setAdapter(rewardListAdapter);
      rewardListAdapter.setItemClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Only views tagged with a GroupsPanicsEntity count as offers; any other tap,
            // including an untagged one, is ignored and leaves the popup open.
            if (v.getTag()==null || !(v.getTag() instanceof  EbProDetailBean.GroupsPanicsEntity)){
               return;
            }

            // The popup is dismissed before the outer listener runs, so the listener sees the
            // popup already closed and receives the same tapped view.
            dismiss();

            if (itemClickListener!=null){
               itemClickListener.onClick(v);
            }
         }
      });

      View iv_cancle = view.findViewById(R.id.close_exit_iv);
      iv_cancle.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
            dismiss();
         }
      });


      LinearLayout tab = (LinearLayout) view
              .findViewById(R.id.forum_rewardlist_pop_secmain);

      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tab
              .getLayoutParams();
      // Pushes the panel down by a third of the usable height; for a usable height of 1500px the
      // top margin is 500px.
      params.setMargins(0, height / 3, 0, 0);
      tab.setAnimation(AnimationUtils.loadAnimation(view.getContext(),
              R.anim.shopwindow_translate_in));

      setInputMethodMode(INPUT_METHOD_NEEDED);
      setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

      PopupWindowUtils.isShowStatusHead(this,true);

   }

   public void setItemClickListener(View.OnClickListener listener) {
      this.itemClickListener = listener;
   }

   /**
    * NO_GRAVITY with zero offsets anchors the popup at the window's top-left corner, and because
    * width and height are MATCH_PARENT it covers the window.
    */
   public void showAt(View parent) {
      this.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
   }
}
