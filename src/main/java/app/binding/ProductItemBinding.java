/*
 * Collects thirteen typed view references for one product row: images, a LinearLayout container, a
 * custom IListView and several price, count and name texts. The caller supplies a view that is
 * already inflated to the static bind method. bind resolves twelve child views by id in
 * declaration order and throws, naming the first one absent, before any binding exists. The root
 * is kept as a plain View, so any root container type is accepted.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;

/**
 * Every field is public and final, so callers read views straight from the binding and none can be
 * replaced after construction.
 */
public final class ProductItemBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView discussImage;

  @NonNull
  public final ImageView shopHeadImage;

  @NonNull
  public final IListView flagInfoList;

  @NonNull
  public final LinearLayout productList;

  @NonNull
  public final TextView actualMoneyText;

  @NonNull
  public final TextView attributeText;

  @NonNull
  public final TextView buyNumberText;

  @NonNull
  public final TextView countMoneyText;

  @NonNull
  public final TextView freightMoneyText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView shopTitleText;

  @NonNull
  public final TextView storeNameText;

  /**
   * Takes the root and twelve child views in the same order that bind passes them. Swapping two
   * TextView arguments still compiles but wires texts to the wrong fields.
   */
  public ProductItemBinding(@NonNull View rootView, @NonNull ImageView discussImage,
      @NonNull ImageView shopHeadImage, @NonNull IListView flagInfoList,
      @NonNull LinearLayout productList, @NonNull TextView actualMoneyText,
      @NonNull TextView attributeText, @NonNull TextView buyNumberText,
      @NonNull TextView countMoneyText, @NonNull TextView freightMoneyText,
      @NonNull TextView priceText, @NonNull TextView shopTitleText,
      @NonNull TextView storeNameText) {
    this.rootView = rootView;
    this.discussImage = discussImage;
    this.shopHeadImage = shopHeadImage;
    this.flagInfoList = flagInfoList;
    this.productList = productList;
    this.actualMoneyText = actualMoneyText;
    this.attributeText = attributeText;
    this.buyNumberText = buyNumberText;
    this.countMoneyText = countMoneyText;
    this.freightMoneyText = freightMoneyText;
    this.priceText = priceText;
    this.shopTitleText = shopTitleText;
    this.storeNameText = storeNameText;
  }

  /**
   * Each lookup is a separate search under rootView, so one call makes up to twelve searches of
   * the row's tree.
   */
  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_discuss;
      ImageView discussImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (discussImage == null) {
        break missingId;
      }

      id = R.id.iv_shop_head;
      ImageView shopHeadImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopHeadImage == null) {
        break missingId;
      }

      id = R.id.lv_flag_info;
      // The view under lv_flag_info must be an IListView or a subclass of it. A view of another
      // class throws ClassCastException rather than reaching the missing-view error below.
      IListView flagInfoList = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (flagInfoList == null) {
        break missingId;
      }

      id = R.id.product_list;
      LinearLayout productList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.tv_actual_moeny;
      TextView actualMoneyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actualMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_attribute;
      TextView attributeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (attributeText == null) {
        break missingId;
      }

      id = R.id.tv_buy_number;
      TextView buyNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyNumberText == null) {
        break missingId;
      }

      id = R.id.tv_count_money;
      TextView countMoneyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_freight_money;
      TextView freightMoneyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freightMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_shop_title;
      TextView shopTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopTitleText == null) {
        break missingId;
      }

      id = R.id.tv_stroe_name;
      TextView storeNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }

      // rootView is passed on without a cast, so this binding works whatever container type the
      // row layout uses.
      return new ProductItemBinding(rootView, discussImage, shopHeadImage,
          flagInfoList, productList, actualMoneyText, attributeText, buyNumberText,
          countMoneyText, freightMoneyText, priceText, shopTitleText, storeNameText);
    }
    // Example: if tv_price is absent, the nine earlier lookups succeed and id is left as
    // R.id.tv_price. The exception names that resource, and tv_shop_title and tv_stroe_name are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
