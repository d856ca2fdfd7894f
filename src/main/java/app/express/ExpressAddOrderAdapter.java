/*
 * Shows a list of express orders as RecyclerView rows. In each row the user picks a shop, specs,
 * send time and coupon, types an info text and a remark, and attaches photos in five slots.
 * onBindViewHolder passes each ExpressAddOrderEntity to bindOrder. bindOrder sets the row's texts,
 * error tints (from the entity's isNull… flags) and mode/config colors, and wires clicks through
 * bindClickListeners. It attaches InfoWatcher and RemarkWatcher, which write typed text back into
 * the entity. Last, it copies the entity's photos into the shared imageItems list and lays them
 * out with bindImages. User actions are passed on, with the row position, to listener interfaces
 * the host sets.
 */
package app.express;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderEntity;
import com.talsara.wodeshaoyang.data.express.ExpressConfBean;
import com.talsara.wodeshaoyang.data.express.ExpressShopSetBean;
import com.talsara.wodeshaoyang.data.express.FEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.binding.ExpressNewMainBinding;
import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ColorHelper;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder checks the holder's type before
 * casting it.
 */
public class ExpressAddOrderAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ExpressAddOrderEntity> orderList;
    public ExpressListener expressListener;
    public SendTimeListener sendTimeListener;
    public PayListener payListener;
    public SpecsListener specsListener;
    public PictureListener pictureListener;
    public AddressListener addressListener;
    public EmptyListener emptyListener;
    public CouponListener couponListener;
    public int selectedIndex = 0;
    public int scrollOffset = 0;
    public AddListener addListener;
    public DeleteListener deleteListener;
    /**
     * Rounded backgrounds for infoRl, built once in the constructor and shared by every row.
     * InfoWatcher also applies normalBackground when the info field stops being empty.
     */
    public final GradientDrawable normalBackground;
    public final GradientDrawable errorBackground;
    public Map valueMap = new HashMap();
    /**
     * Flat tints for the shop, specs and photo areas: errorBgColor marks a missing value, and
     * normalBgColor has zero alpha, so setting it clears the mark.
     */
    public int errorBgColor, normalBgColor;
    /**
     * Optional colors, hint and add-slot picture. When it is null, rows keep their layout defaults
     * and the add slot shows the built-in placeholder.
     */
    public ExpressConfBean config;
    /**
     * Null means no logged-in user: both text fields refuse focus, and the shop, time and specs
     * clicks go to addressListener instead.
     */
    public LoginBean loginUser;
    /**
     * 0 shows the time arrow, prompts for a time and lets the time row dispatch onPay. 1 applies
     * the config colors and shows the time description.
     */
    public int mode;
    public ArrayList cachedList;
    /**
     * One list shared by all rows: bindOrder refills it from a row's photos right before
     * bindImages reads it, so it only holds the row bound last.
     */
    public List<ForumPublishContentImgsItem> imageItems = new ArrayList<>();
    /**
     * Side of each square photo slot in px, fixed in the constructor.
     */
    public int itemWidth, itemHeight;
    /**
     * Null or empty hides the coupon row on every item.
     */
    public List<CouponBean> couponList = null;

    public void setCouponListener(CouponListener couponListener) {
        this.couponListener = couponListener;
    }

    public void setCouponList(List<CouponBean> couponList) {
        this.couponList = couponList;
    }

    public void setPictureListener(PictureListener pictureListener) {
        this.pictureListener = pictureListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setConfig(ExpressConfBean config) {
        this.config = config;
    }

    public void setLoginUser(LoginBean loginUser) {
        this.loginUser = loginUser;
    }

    public void setAddressListener(AddressListener addressListener) {
        this.addressListener = addressListener;
    }

    public void setSpecsListener(SpecsListener specsListener) {
        this.specsListener = specsListener;
    }

    /**
     * Every callback in this adapter receives holder.getBindingAdapterPosition() at click time,
     * which RecyclerView reports as NO_POSITION (-1) when the row is no longer bound.
     */
    public interface AddListener {
        void onAdd(int posiiton);
    }

    public void setAddListener(AddListener AddListener) {
        this.addListener = AddListener;
    }

    public interface DeleteListener {
        void onDelete(int posiiton);
    }

    public interface PayListener {
        void onPay(int posiiton);
    }

    public interface EmptyListener {
    }

    public interface NumListener {
    }

    public interface CouponListener {
        void onCoupon(int posiiton);
    }


    public interface PictureListener {
        void onPicture(int posiiton, ForumPublishContentImgsItem item);
    }

    public void setExpressListener(ExpressListener expressListener) {
        this.expressListener = expressListener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSendTimeListener(SendTimeListener sendTimeListener) {
        this.sendTimeListener = sendTimeListener;
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    public void setEmptyListener(EmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }


    public interface ExpressListener {
        void onExpress(int posiiton);
    }

    public interface AddressListener {
        void onAddress(int posiiton);
    }

    public interface SpecsListener {
        void onSpecs(int posiiton);
    }

    public interface SendTimeListener {
        void onSendTime(int posiiton);
    }

    public ExpressAddOrderAdapter(Context context, List<ExpressAddOrderEntity> orderList) {
        this.orderList = orderList;
        this.errorBgColor = Color.parseColor("#FEE9E8");
        this.normalBgColor = Color.parseColor("#00000000");
        this.context = context;
        // h is 4dp in px, used as the four corner values of both rounded drawables.
        int h = NavigationBarUtils.dpToPx(context, 4);
        int backgroundColor = context.getResources().getColor(R.color.base_page_bgcolor);
        normalBackground = DrawableFactory.createRoundDrawable(Color.TRANSPARENT, 1, backgroundColor,
                0, 0, h, h, h, h);
        errorBackground = DrawableFactory.createRoundDrawable(errorBgColor, 0, 0,
                0, 0, h, h, h, h);
        valueMap.put(0, 0);

        // Three slots share the screen width minus 50dp. For example, a 1080px screen where
        // AppHelper.dpToPx(context, 50) returns 150 gives (1080 - 150) / 3f = 310 after the int
        // cast.
        itemWidth = itemHeight = (int) ((NavigationBarUtils.getScreenWidth(context) - AppHelper.dpToPx(context, 50)) / 3f);
    }

    /**
     * Hides the soft keyboard of the window of the focused view. If nothing has focus or context
     * is not an Activity, the exception is caught and only logged.
     */
    public void hideKeyboard() {
        try {
            if (((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)) != null) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ex) {
            Log.e("InputMethodManager", "softHideDimmiss is error!");
        }
    }

    @Override
    public int getItemCount() {
        // A null orderList shows an empty list.
        return orderList == null ? 0 : orderList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions outside orderList are skipped instead of throwing.
        if (holder instanceof ViewHolder && position >= 0 && position <= orderList.size() - 1) {
            bindOrder((ViewHolder) holder, orderList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same binding, and viewType is ignored.
        return new ViewHolder(ExpressNewMainBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ExpressNewMainBinding binding;

        public static ExpressNewMainBinding getBinding(ViewHolder holder) {
            return holder.binding;
        }


        public ViewHolder(ExpressNewMainBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    // 判断EditText是否可以滑动
    public final boolean canScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // Overflow is the text layout height minus the inner box height. For example, a 600px
        // layout in a 400px view with 20px top and bottom padding gives 600 - 360 = 240.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // With range 240, any scrollY from 0 to 239 returns true. Short text gives a negative
        // range, for example 100 - 360 = -260, and scrollY 0 then returns false, because 0 is
        // neither above 0 nor below -261.
        return scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1);
    }

    public final void bindOrder(final ViewHolder holder, final ExpressAddOrderEntity expressAddOrderEntity) {
        // Only the last row shows the add button, and only while its position is below 7. With 3
        // orders, row 2 shows it; with 8 orders, the last row is 7, so none does.
        if (holder.getBindingAdapterPosition() >= 7) {
            ViewHolder.getBinding(holder).addBtnLl.setVisibility(View.GONE);
        } else if (holder.getBindingAdapterPosition() == orderList.size() - 1) {
            ViewHolder.getBinding(holder).addBtnLl.setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getBinding(holder).addBtnLl.setVisibility(View.GONE);
        }
        // A single order hides lineLl and shows lineDivider; two or more orders do the reverse.
        if (orderList.size() <= 1) {
            ViewHolder.getBinding(holder).lineLl.setVisibility(View.GONE);
            ViewHolder.getBinding(holder).lineDivider.setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getBinding(holder).lineLl.setVisibility(View.VISIBLE);
            ViewHolder.getBinding(holder).lineDivider.setVisibility(View.GONE);
        }

        // Theme colors apply only in mode 1 with a config. Each color is a hex string stored
        // without '#', so the '#' is added before Color.parseColor, which throws
        // IllegalArgumentException on a malformed value.
        if (mode == 1 && config != null) {
            if (!TextTimeUtils.isEmptyOrNull(config.bg_color)) {
                ViewHolder.getBinding(holder).lineLl.getRootView().setBackgroundColor(Color.parseColor("#" + config.bg_color));
            }


            if (!TextTimeUtils.isEmptyOrNull(config.line_color)) {
                int lineColor = Color.parseColor("#" + config.line_color);
                ViewHolder.getBinding(holder).lineDivider1.setBackgroundColor(lineColor);
                ViewHolder.getBinding(holder).lineDivider2.setBackgroundColor(lineColor);
                ViewHolder.getBinding(holder).lineDivider3.setBackgroundColor(lineColor);
                ViewHolder.getBinding(holder).lineDivider4.setBackgroundColor(lineColor);
            }

            if (!TextTimeUtils.isEmptyOrNull(config.fun_color)) {
                int funColor = Color.parseColor("#" + config.fun_color);

                ViewHolder.getBinding(holder).expressCard1.setBackgroundColor(funColor);
                ViewHolder.getBinding(holder).expressCard2.setBackgroundColor(funColor);
                ViewHolder.getBinding(holder).expressCard3.setBackgroundColor(funColor);
                ViewHolder.getBinding(holder).expressCard4.setBackgroundColor(funColor);

                ViewHolder.getBinding(holder).infoRl.setBackgroundColor(context.getColor(R.color.white));
            }

            if (!TextTimeUtils.isEmptyOrNull(config.btn_color)) {
                ViewHolder.getBinding(holder).clickPasteTv.setBackgroundColor(Color.parseColor("#" + config.btn_color));
            }
        }

        // Shows the 1-based order number: position 0 gives "订单明细#1".
        ViewHolder.getBinding(holder).lineTitleTv.setText("订单明细" + "#" + (holder.getBindingAdapterPosition() + 1));
        // With no shop chosen (null bean or empty title), the prompt shows and the logo hides. The
        // error tint appears only while isNullExpress() is true. A chosen shop always clears the
        // tint and loads its logos.
        if (expressAddOrderEntity.getSelectExpressShopBean() == null || TextTimeUtils.isEmptyOrNull(expressAddOrderEntity.getSelectExpressShopBean().getTitle())) {
            ViewHolder.getBinding(holder).expressNewIv.setVisibility(View.GONE);
            ViewHolder.getBinding(holder).expressNewTv.setText("请选择");
            if (expressAddOrderEntity.isNullExpress()) {
                ViewHolder.getBinding(holder).expressNewLl.setBackgroundColor(errorBgColor);
            } else {
                ViewHolder.getBinding(holder).expressNewLl.setBackgroundColor(normalBgColor);
            }
        } else {
            ViewHolder.getBinding(holder).expressNewLl.setBackgroundColor(normalBgColor);
            ViewHolder.getBinding(holder).expressNewTv.setText(expressAddOrderEntity.getSelectExpressShopBean().getTitle());
            ViewHolder.getBinding(holder).expressNewIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageAdaptive(ViewHolder.getBinding(holder).expressNewIv,
                    expressAddOrderEntity.getSelectExpressShopBean().getLogos());
        }

        // useFlag false shows that no delivery time is available. Otherwise day 0 reads as today
        // and any other day as tomorrow, followed by the weekday label of date and the time.
        // isDayOne adds the deliver-before suffix; for example, day 0, isDayOne and "18:00" give
        // "今天(<weekday>)18:00之前送达".
        if (expressAddOrderEntity.getSendTimeEntity() != null) {
            if (expressAddOrderEntity.getSendTimeEntity().useFlag) {
                String week = DateUtils.getWeekOf(expressAddOrderEntity.getSendTimeEntity().date).label;
                if (expressAddOrderEntity.getSendTimeEntity().isDayOne) {
                    if (expressAddOrderEntity.getSendTimeEntity().day == 0) {
                        ViewHolder.getBinding(holder).timeValueTv.setText("今天" + "(" + week + ")" + expressAddOrderEntity.getSendTimeEntity().time + "之前送达");
                    } else {
                        ViewHolder.getBinding(holder).timeValueTv.setText("明天" + "(" + week + ")" + expressAddOrderEntity.getSendTimeEntity().time + "之前送达");
                    }

                } else {
                    if (expressAddOrderEntity.getSendTimeEntity().day == 0) {
                        ViewHolder.getBinding(holder).timeValueTv.setText("今天" + "(" + week + ")" + expressAddOrderEntity.getSendTimeEntity().time);
                    } else {
                        ViewHolder.getBinding(holder).timeValueTv.setText("明天" + "(" + week + ")" + expressAddOrderEntity.getSendTimeEntity().time);
                    }
                }
            } else {
                ViewHolder.getBinding(holder).timeValueTv.setText("当前无配送时间");
            }
        } else {
            // With no send time, mode 0 prompts the user to choose, and other modes show immediate
            // delivery.
            if (mode == 0) {
                ViewHolder.getBinding(holder).timeValueTv.setText("请选择");
            } else {
                ViewHolder.getBinding(holder).timeValueTv.setText("立即配送");
            }
        }

        // A null or empty specs list leaves the text blank, with the error tint only while
        // isNullSpecs() is true.
        if (expressAddOrderEntity.getExpressShopSetBeanList() == null || expressAddOrderEntity.getExpressShopSetBeanList().size() <= 0) {
            if (expressAddOrderEntity.isNullSpecs()) {
                ViewHolder.getBinding(holder).specsLl.setBackgroundColor(errorBgColor);
            } else {
                ViewHolder.getBinding(holder).specsLl.setBackgroundColor(normalBgColor);
            }
            ViewHolder.getBinding(holder).specsContentTv.setText("");
        } else {
            ViewHolder.getBinding(holder).specsLl.setBackgroundColor(normalBgColor);
            // Joins every checked option of every spec group as title, "X", name, each followed by
            // a comma. Groups A (option 1 checked) and B (option 2 checked) give "AX1,BX2,", and
            // the last comma is cut below.
            StringBuilder specsTxt = new StringBuilder();
            for (ExpressShopSetBean expressShopSetBean : expressAddOrderEntity.getExpressShopSetBeanList()) {
                for (FEntity fEntity : expressShopSetBean.getF()) {
                    if (fEntity.isCheck()) {
                        specsTxt.append(expressShopSetBean.getT());
                        specsTxt.append("X");
                        specsTxt.append(fEntity.getN());
                        specsTxt.append(",");
                    }
                }
            }
            // With nothing checked the builder is empty, and the guard keeps substring from
            // getting an end index of -1.
            if (specsTxt.length() > 0) {
                ViewHolder.getBinding(holder).specsContentTv.setText(specsTxt.toString().substring(0, specsTxt.toString().length() - 1));
            } else {
                ViewHolder.getBinding(holder).specsContentTv.setText("");
            }
        }

        // Mode 0 shows the picker arrow; other modes show the description. This matches the time
        // row, which dispatches a click only in mode 0.
        if (mode == 0) {
            ViewHolder.getBinding(holder).timeDescTv.setVisibility(View.GONE);
            ViewHolder.getBinding(holder).timeArrowIv.setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getBinding(holder).timeDescTv.setVisibility(View.VISIBLE);
            ViewHolder.getBinding(holder).timeArrowIv.setVisibility(View.GONE);
        }

        cachedList = new ArrayList<>();

        if (config != null) {
            // The hint comes from config; with no config the layout's own hint stays.
            ViewHolder.getBinding(holder).infoEt.setHint(config.fprove_note);
        }

        // Click handlers are set again on every bind so their closures hold this holder. They read
        // the position when clicked, not when bound.
        bindClickListeners(holder);

        // 内容可滑动时，阻止父容器拦截EditText的滑动事件
        ViewHolder.getBinding(holder).infoEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 只处理EditText的触摸事件
                if (v.getId() == R.id.info_et) {
                    // 检查EditText是否可以滑动
                    if (canScroll(ViewHolder.getBinding(holder).infoEt) && event.getAction() == MotionEvent.ACTION_MOVE) {
                        // While the text overflows, a move asks the parent chain not to intercept,
                        // so the drag scrolls the text and not the list. The touch listener's
                        // false return still lets the EditText handle the event.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // 返回false以确保其他监听器（如点击监听器）仍然可以正常工作
                return false;
            }
        });

        ViewHolder.getBinding(holder).remarkEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        ViewHolder.getBinding(holder).infoEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });


        // remark处理
        if (ViewHolder.getBinding(holder).remarkEt.getTag() instanceof TextWatcher) {
            // A recycled view still carries the watcher it got for another order. It must be
            // removed first, or typing here would also write into that other order's entity.
            ViewHolder.getBinding(holder).remarkEt.removeTextChangedListener((TextWatcher) ViewHolder.getBinding(holder).remarkEt.getTag());
        }
        // The entity is stored under the view's own id, where RemarkWatcher reads it back. The
        // plain tag slot holds the watcher itself, so the next bind can find and remove it.
        ViewHolder.getBinding(holder).remarkEt.setTag(ViewHolder.getBinding(holder).remarkEt.getId(), expressAddOrderEntity);
        final ExpressAddOrderAdapter.BaseTextWatcher watcher = new RemarkWatcher(this, ViewHolder.getBinding(holder).remarkEt);
        ViewHolder.getBinding(holder).remarkEt.addTextChangedListener(watcher);
        ViewHolder.getBinding(holder).remarkEt.setTag(watcher);

        if (ViewHolder.getBinding(holder).infoEt.getTag() instanceof TextWatcher) {
            ViewHolder.getBinding(holder).infoEt.removeTextChangedListener((TextWatcher) ViewHolder.getBinding(holder).infoEt.getTag());
        }
        // InfoWatcher reads the counter and the container from these keyed tags, so they must be
        // set before the watcher is added and before setText below fires it.
        ViewHolder.getBinding(holder).infoEt.setTag(R.id.num_tv, ViewHolder.getBinding(holder).numTv);
        ViewHolder.getBinding(holder).infoEt.setTag(R.id.info_rl, ViewHolder.getBinding(holder).infoRl);
        ViewHolder.getBinding(holder).infoEt.setTag(ViewHolder.getBinding(holder).infoEt.getId(), expressAddOrderEntity);
        final ExpressAddOrderAdapter.BaseTextWatcher watcherI = new InfoWatcher(this, ViewHolder.getBinding(holder).infoEt);
        ViewHolder.getBinding(holder).infoEt.addTextChangedListener(watcherI);
        ViewHolder.getBinding(holder).infoEt.setTag(watcherI);
        // setText runs after the new watcher is added, so the entity and the counter are updated
        // through InfoWatcher.
        if (!TextTimeUtils.isEmptyOrNull(expressAddOrderEntity.getInfo())) {
            ViewHolder.getBinding(holder).infoEt.setText(expressAddOrderEntity.getInfo());
        } else {
            // With empty info, isNullEtBackground() picks the error background. Otherwise mode 0
            // gets normalBackground, and mode 1 gets it only when config exists without bg_color.
            // Every other case keeps the background the view already has.
            if (expressAddOrderEntity.isNullEtBackground()) {
                ViewHolder.getBinding(holder).infoRl.setBackground(errorBackground);
            } else {
                if (mode == 1 && config != null) {
                    if (TextTimeUtils.isEmptyOrNull(config.bg_color)) {
                        ViewHolder.getBinding(holder).infoRl.setBackground(normalBackground);
                    }
                } else if (mode == 0) {
                    ViewHolder.getBinding(holder).infoRl.setBackground(normalBackground);
                }
            }
            ViewHolder.getBinding(holder).infoEt.setText("");
        }

        // The counter shows the trimmed length over a fixed 200: "abc " gives "3/200". InfoWatcher
        // keeps it in step after this.
        ViewHolder.getBinding(holder).numTv.setText(ViewHolder.getBinding(holder).infoEt.getText().toString().trim().length() + "/" + 200);

        ViewHolder.getBinding(holder).expressDescLy.setVisibility(View.GONE);

        // The shop note shows only when the chosen shop has a non-empty img_flag_note and img_flag
        // equals 1.
        if (expressAddOrderEntity.getSelectExpressShopBean() != null && !TextTimeUtils.isEmptyOrNull(expressAddOrderEntity.getSelectExpressShopBean().getImg_flag_note())
                && expressAddOrderEntity.getSelectExpressShopBean().getImg_flag() == 1) {
            ViewHolder.getBinding(holder).expressDescLy.setVisibility(View.VISIBLE);
            ViewHolder.getBinding(holder).expressDescTv.setText(expressAddOrderEntity.getSelectExpressShopBean().getImg_flag_note());
        } else {
            ViewHolder.getBinding(holder).expressDescLy.setVisibility(View.GONE);
        }

        if (!TextTimeUtils.isEmptyOrNull(expressAddOrderEntity.getRemark())) {
            ViewHolder.getBinding(holder).remarkEt.setText(expressAddOrderEntity.getRemark());
        } else {
            ViewHolder.getBinding(holder).remarkEt.setText("");
        }
        // Without a login user, neither field can take focus, so neither can be typed into. In
        // Android, setFocusableInTouchMode(true) also makes a view focusable, which unlocks a
        // recycled view that was locked on an earlier bind.
        if (loginUser == null) {
            ViewHolder.getBinding(holder).infoEt.setFocusable(false);
            ViewHolder.getBinding(holder).infoEt.setFocusableInTouchMode(false);
            ViewHolder.getBinding(holder).remarkEt.setFocusable(false);
            ViewHolder.getBinding(holder).remarkEt.setFocusableInTouchMode(false);
        } else {
            ViewHolder.getBinding(holder).remarkEt.setFocusableInTouchMode(true);
            ViewHolder.getBinding(holder).infoEt.setFocusableInTouchMode(true);
        }

        // The photo area is tinted as an error only when getPzThbFile() and getSpzFile() are both
        // empty, isNullImgPz() is true and the photo list is null or empty. Otherwise it stays
        // transparent.
        ViewHolder.getBinding(holder).infoImgLy.setBackgroundColor(normalBgColor);
        if (TextTimeUtils.isEmptyOrNull(expressAddOrderEntity.getPzThbFile()) && TextTimeUtils.isEmptyOrNull(expressAddOrderEntity.getSpzFile()) && expressAddOrderEntity.isNullImgPz()) {
            if (expressAddOrderEntity.getPzfiles() == null || expressAddOrderEntity.getPzfiles().size() == 0) {
                ViewHolder.getBinding(holder).infoImgLy.setBackgroundColor(errorBgColor);
            }
        }

        // imageItems is overwritten with this row's photos just before bindImages. With no photos
        // it is emptied, and bindImages then adds only the add slot.
        if (expressAddOrderEntity.getPzfiles() != null && expressAddOrderEntity.getPzfiles().size() > 0) {
            imageItems.clear();
            imageItems.addAll(expressAddOrderEntity.getPzfiles());
        } else {
            imageItems.clear();
        }

        // Stores this row's entity on the photo container under selected_item.
        ViewHolder.getBinding(holder).infoImgGv.setTag(R.id.selected_item, expressAddOrderEntity);

        bindImages(holder);

        // The coupon row shows only when coupons are loaded, a shop is chosen, and at least one
        // coupon with a positive amount has all_flag 1 or lists the shop's id. For example, with
        // coupons [amount 0, all_flag 1] and [amount 5, shops {12}] and shop 12, the first coupon
        // is skipped and the second matches.
        if (couponList != null && !couponList.isEmpty() && expressAddOrderEntity.getSelectExpressShopBean() != null) {
            boolean couponFlag = false;
            for (CouponBean couponBean : couponList) {
                // 优惠金额必须为正数
                if (couponBean.getMoneyD() <= 0) continue;
                if (1 == couponBean.getAll_flag()) {
                    couponFlag = true;
                    break;
                }
                if (couponBean.getShops() != null && couponBean.getShops().size() > 0) {
                    for (Integer shopId : couponBean.getShops()) {
                        if (shopId == expressAddOrderEntity.getSelectExpressShopBean().getId()) {
                            couponFlag = true;
                            break;
                        }
                    }

                    // The inner break leaves only the shop loop; this break stops the coupon loop
                    // as well.
                    if (couponFlag) break;
                }
            }

            ViewHolder.getBinding(holder).couponLl.setVisibility(couponFlag ? View.VISIBLE : View.GONE);
            ViewHolder.getBinding(holder).lineDividerCoupon.setVisibility(couponFlag ? View.VISIBLE : View.GONE);

            // A chosen coupon shows as a discount: couponId 4 with couponMoney 3 gives "-3元".
            // Otherwise the prompt is set, even while the row is hidden.
            if (expressAddOrderEntity.getCouponId() > 0 && expressAddOrderEntity.getCouponMoney() > 0) {
                ViewHolder.getBinding(holder).couponTv.setText("-" + expressAddOrderEntity.getCouponMoney() + "元");
            } else {
                ViewHolder.getBinding(holder).couponTv.setText("请选择");
            }
        } else {
            ViewHolder.getBinding(holder).couponLl.setVisibility(View.GONE);
            ViewHolder.getBinding(holder).lineDividerCoupon.setVisibility(View.GONE);
            ViewHolder.getBinding(holder).couponTv.setText("请选择");
        }
    }

    // 查看大图
    public final void previewPicture(int position, int i) {
        // Returns without opening the viewer for any row or photo index out of range; for example,
        // i = 3 with two photos returns here. Photos are read from orderList and not from the
        // shared imageItems, so the preview matches the clicked row.
        if (orderList == null || position < 0 || position >= orderList.size()) {
            return;
        }

        if (i < 0 || (orderList.get(position).getPzfiles() == null || i >= orderList.get(position).getPzfiles().size())) {
            return;
        }
        ActivityLauncher.showForumImages(context, orderList.get(position).getPzfiles(), i);
    }

    // 显示对应的图片
    public final void bindImages(ViewHolder holder) {
        // With fewer than five items, an add slot with id "0" is appended, so five photos leave no
        // add slot. Each item visited is linked to infoImgGv. If an item with id "0" is already
        // there, the method returns at once and no slot is rebound.
        if (imageItems.size() < 5) {
            for (ForumPublishContentImgsItem item : imageItems) {
                item.setParentView(ViewHolder.getBinding(holder).infoImgGv);
                if (item.getId().equals("0")) {
                    return;
                }
            }

            ForumPublishContentImgsItem it = new ForumPublishContentImgsItem();
            it.setId("0");
            it.setColorvalue(ColorHelper.getColorHex());
            it.setDescTxtColor(Color.parseColor("#" + ColorHelper.getColorHex()));
            it.setParentView(ViewHolder.getBinding(holder).infoImgGv);
            imageItems.add(it);
        }

        Logger.logDebug("ExpressNewMainAdapter:" + imageItems.size() + ", pos:" + holder.getBindingAdapterPosition());

        // The add slot shows the built-in placeholder unless mode is 1, config is set and
        // fprove_pic is non-empty; in that case fprove_pic is loaded instead.
        boolean isDefault = false;
        int viewCount = 0;
        if (mode == 1 && config != null) {
            if (TextTimeUtils.isEmptyOrNull(config.fprove_pic)) {
                isDefault = true;
            }
        } else {
            isDefault = true;
        }

        // Every slot gets the square size computed in the constructor on each bind.
        ViewHolder.getBinding(holder).imgCv1.getLayoutParams().height = itemHeight;
        ViewHolder.getBinding(holder).imgCv1.getLayoutParams().width = itemWidth;

        ViewHolder.getBinding(holder).imgCv2.getLayoutParams().height = itemHeight;
        ViewHolder.getBinding(holder).imgCv2.getLayoutParams().width = itemWidth;

        ViewHolder.getBinding(holder).imgCv3.getLayoutParams().height = itemHeight;
        ViewHolder.getBinding(holder).imgCv3.getLayoutParams().width = itemWidth;

        ViewHolder.getBinding(holder).imgCv4.getLayoutParams().height = itemHeight;
        ViewHolder.getBinding(holder).imgCv4.getLayoutParams().width = itemWidth;

        ViewHolder.getBinding(holder).imgCv5.getLayoutParams().height = itemHeight;
        ViewHolder.getBinding(holder).imgCv5.getLayoutParams().width = itemWidth;

        // Slot number follows list index, and indexes past 4 fall to default and are not shown.
        // The add slot hides its delete icon and shows the placeholder. A photo slot shows the
        // icon and loads getLocalPic(). Both kinds tag the slot and its icon with the item, which
        // the click handlers read.
        for(int index = 0; index <imageItems.size(); index++){
            if (imageItems.get(index).getId().equals("0")) {
                // 添加操作，删除按钮隐藏
                switch (index) {
                    case 0:
                        ViewHolder.getBinding(holder).img1Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel1Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel1Iv.setVisibility(View.GONE);
                        if (isDefault) {
                            ViewHolder.getBinding(holder).img1Iv.setImageResource(R.mipmap.express_addorder_pz_default);
                        } else {
                            ImageLoader.getInstance().loadImageAdaptive(ViewHolder.getBinding(holder).img1Iv, config.fprove_pic);
                        }
                        break;
                    case 1:
                        ViewHolder.getBinding(holder).img2Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel2Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel2Iv.setVisibility(View.GONE);
                        if (isDefault) {
                            ViewHolder.getBinding(holder).img2Iv.setImageResource(R.mipmap.express_addorder_pz_default);
                        } else {
                            ImageLoader.getInstance().loadImageAdaptive(ViewHolder.getBinding(holder).img2Iv, config.fprove_pic);
                        }
                        break;
                    case 2:
                        ViewHolder.getBinding(holder).img3Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel3Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel3Iv.setVisibility(View.GONE);
                        if (isDefault) {
                            ViewHolder.getBinding(holder).img3Iv.setImageResource(R.mipmap.express_addorder_pz_default);
                        } else {
                            ImageLoader.getInstance().loadImageAdaptive(ViewHolder.getBinding(holder).img3Iv, config.fprove_pic);
                        }
                        break;
                    case 3:
                        ViewHolder.getBinding(holder).img4Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel4Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel4Iv.setVisibility(View.GONE);
                        if (isDefault) {
                            ViewHolder.getBinding(holder).img4Iv.setImageResource(R.mipmap.express_addorder_pz_default);
                        } else {
                            ImageLoader.getInstance().loadImageAdaptive(ViewHolder.getBinding(holder).img4Iv, config.fprove_pic);
                        }
                        break;
                    case 4:
                        ViewHolder.getBinding(holder).img5Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel5Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel5Iv.setVisibility(View.GONE);
                        if (isDefault) {
                            ViewHolder.getBinding(holder).img5Iv.setImageResource(R.mipmap.express_addorder_pz_default);
                        } else {
                            ImageLoader.getInstance().loadImageAdaptive(ViewHolder.getBinding(holder).img5Iv, config.fprove_pic);
                        }
                        break;
                    default: break;
                }
            } else {
                // 已选图片，显示删除按钮
                switch (index) {
                    case 0:
                        ViewHolder.getBinding(holder).img1Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel1Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel1Iv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImageAdaptive(ViewHolder.getBinding(holder).img1Iv, imageItems.get(index).getLocalPic());
                        break;
                    case 1:
                        ViewHolder.getBinding(holder).img2Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel2Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel2Iv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImageAdaptive(ViewHolder.getBinding(holder).img2Iv, imageItems.get(index).getLocalPic());
                        break;
                    case 2:
                        ViewHolder.getBinding(holder).img3Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel3Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel3Iv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImageAdaptive(ViewHolder.getBinding(holder).img3Iv, imageItems.get(index).getLocalPic());
                        break;
                    case 3:
                        ViewHolder.getBinding(holder).img4Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel4Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel4Iv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImageAdaptive(ViewHolder.getBinding(holder).img4Iv, imageItems.get(index).getLocalPic());
                        break;
                    case 4:
                        ViewHolder.getBinding(holder).img5Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel5Iv.setTag(R.id.selected_item, imageItems.get(index));
                        ViewHolder.getBinding(holder).imgDel5Iv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImageAdaptive(ViewHolder.getBinding(holder).img5Iv, imageItems.get(index).getLocalPic());
                        break;
                    default: break;
                }
            }

            // viewCount ends as the last index. Two photos plus the add slot give 2, so slots 1 to
            // 3 are shown; a lone add slot gives 0, so only slot 1 is shown. imgCv1's visibility
            // is never changed here.
            viewCount = index;
        }

        ViewHolder.getBinding(holder).imgCv2.setVisibility(viewCount == 0 ? View.GONE: View.VISIBLE);
        ViewHolder.getBinding(holder).imgCv3.setVisibility(viewCount > 1 ? View.VISIBLE: View.GONE);
        ViewHolder.getBinding(holder).imgCv4.setVisibility(viewCount > 2 ? View.VISIBLE: View.GONE);
        ViewHolder.getBinding(holder).imgCv5.setVisibility(viewCount > 3 ? View.VISIBLE: View.GONE);



        // A tap hides the keyboard, then reads the item tagged at the last bind. An add slot (id
        // "0") calls expressListener.onExpress with the row position, and a photo opens the
        // preview at that slot's index. expressListener is called without a null check, so it must
        // be set before slots are tapped.
        ViewHolder.getBinding(holder).img1Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_item);
                if(item.getId().equals("0")) {
                    expressListener.onExpress(holder.getBindingAdapterPosition());
                } else {
                    previewPicture(holder.getBindingAdapterPosition(), 0);
                }
            }
        });

        ViewHolder.getBinding(holder).img2Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_item);
                if(item.getId().equals("0")) {
                    expressListener.onExpress(holder.getBindingAdapterPosition());
                } else {
                    previewPicture(holder.getBindingAdapterPosition(), 1);
                }
            }
        });

        ViewHolder.getBinding(holder).img3Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_item);
                if(item.getId().equals("0")) {
                    expressListener.onExpress(holder.getBindingAdapterPosition());
                } else {
                    previewPicture(holder.getBindingAdapterPosition(), 2);
                }
            }
        });

        ViewHolder.getBinding(holder).img4Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_item);
                if(item.getId().equals("0")) {
                    expressListener.onExpress(holder.getBindingAdapterPosition());
                } else {
                    previewPicture(holder.getBindingAdapterPosition(), 3);
                }
            }
        });

        ViewHolder.getBinding(holder).img5Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_item);
                if(item.getId().equals("0")) {
                    expressListener.onExpress(holder.getBindingAdapterPosition());
                } else {
                    previewPicture(holder.getBindingAdapterPosition(), 4);
                }
            }
        });


        // A delete icon passes its tagged item and the row position to pictureListener.onPicture,
        // which has no null check. Nothing is removed here.
        ViewHolder.getBinding(holder).imgDel1Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_item);
                pictureListener.onPicture(holder.getBindingAdapterPosition(), item);
            }
        });


        ViewHolder.getBinding(holder).imgDel2Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_item);
                pictureListener.onPicture(holder.getBindingAdapterPosition(), item);
            }
        });

        ViewHolder.getBinding(holder).imgDel3Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_item);
                pictureListener.onPicture(holder.getBindingAdapterPosition(), item);
            }
        });

        ViewHolder.getBinding(holder).imgDel4Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_item);
                pictureListener.onPicture(holder.getBindingAdapterPosition(), item);
            }
        });

        ViewHolder.getBinding(holder).imgDel5Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_item);
                pictureListener.onPicture(holder.getBindingAdapterPosition(), item);
            }
        });
    }

    /**
     * Non-static inner class that holds the watched EditText. Its empty defaults let subclasses
     * override only afterTextChanged. Subclasses outside the adapter call adapter.super(editText),
     * because an inner class needs an enclosing adapter instance.
     */
    public abstract class BaseTextWatcher implements TextWatcher {
        public EditText editText;

        public BaseTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Wires the row's controls to the host listeners. addressListener, specsListener, payListener
     * and sendTimeListener are called without null checks, so they must be set before rows are
     * clicked, unlike the null-checked add, delete and coupon listeners.
     */
    public final void bindClickListeners(ViewHolder holder) {
        ViewHolder.getBinding(holder).delBtnLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting is refused with a toast while only one order remains, so this button
                // never empties the list. The removal itself is left to deleteListener.
                if (orderList.size() <= 1) {
                    AppToast.showShort(context, "至少保留一个订单");
                    return;
                }
                if (deleteListener != null) deleteListener.onDelete(holder.getBindingAdapterPosition());
            }
        });

        ViewHolder.getBinding(holder).addLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addListener != null) addListener.onAdd(holder.getBindingAdapterPosition());
            }
        });

        // The paste button carries its row's info field as its tag, so the handler writes into the
        // field bound to that button.
        ViewHolder.getBinding(holder).clickPasteTv.setTag(ViewHolder.getBinding(holder).infoEt);
        ViewHolder.getBinding(holder).clickPasteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText tv = (EditText) v.getTag();
                ClipboardManager mClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                String pasteData = null;
                // Takes the first clip item's text, trimmed. An empty clipboard or a clip with no
                // text throws inside this try, leaving pasteData null, so nothing is pasted.
                try {
                    pasteData = mClipboard.getPrimaryClip().getItemAt(0).getText().toString().trim();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (!TextTimeUtils.isEmptyOrNull(pasteData)) {
                    // setText fires InfoWatcher, which stores the text in the entity and updates
                    // the counter. The cursor then moves to the end.
                    tv.setText(pasteData);
                    tv.setSelection(tv.getText().toString().trim().length());
                }
            }
        });


        ViewHolder.getBinding(holder).infoImgTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showImageCertDialog(context, null);
            }
        });

        ViewHolder.getBinding(holder).lineDelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderList.size() <= 1) {
                    AppToast.showShort(context, "至少保留一个订单");
                    return;
                }
                if (deleteListener != null) deleteListener.onDelete(holder.getBindingAdapterPosition());
            }
        });

        ViewHolder.getBinding(holder).delBtnLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderList.size() <= 1) {
                    AppToast.showShort(context, "至少保留一个订单");
                    return;
                }
                if (deleteListener != null) deleteListener.onDelete(holder.getBindingAdapterPosition());
            }
        });

        ViewHolder.getBinding(holder).addLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addListener != null) addListener.onAdd(holder.getBindingAdapterPosition());
            }
        });

        // Shop label: a logged-out user goes to addressListener; otherwise specsListener.onSpecs
        // gets the position.
        ViewHolder.getBinding(holder).expressNewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loginUser == null) {
                    addressListener.onAddress(holder.getBindingAdapterPosition());
                    return;
                }
                specsListener.onSpecs(holder.getBindingAdapterPosition());
            }
        });

        // Time row: a logged-out user goes to addressListener. Mode 0 calls payListener.onPay, and
        // a logged-in click does nothing in other modes.
        ViewHolder.getBinding(holder).requestTimeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loginUser == null) {
                    addressListener.onAddress(holder.getBindingAdapterPosition());
                    return;
                }
                if (mode == 0) {
                    payListener.onPay(holder.getBindingAdapterPosition());
                }
            }
        });

        // Specs row: a logged-out user goes to addressListener; otherwise
        // sendTimeListener.onSendTime gets the position.
        ViewHolder.getBinding(holder).specsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loginUser == null) {
                    addressListener.onAddress(holder.getBindingAdapterPosition());
                    return;
                }
                sendTimeListener.onSendTime(holder.getBindingAdapterPosition());
            }
        });

        ViewHolder.getBinding(holder).remarkEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ViewHolder.getBinding(holder).couponLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (couponListener != null) couponListener.onCoupon(holder.getBindingAdapterPosition());
            }
        });
    }
}
