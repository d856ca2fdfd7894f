/*
 * Binds each express pickup order in the list to one form row and writes what the user enters back
 * into that row's ExpressAddOrderEntity. The form covers pickup site, weight class, fast delivery,
 * parcel info, remark, proof image and count. bindItem looks up the row's views into shared
 * fields, builds a SiteAdapter and an ExpressWeightAdapter for the row, tags views with the row
 * position or the entity, and then fills the views from the entity. The adapter is itself the
 * click listener and dispatches on view id. Work the host must do (delete, add, site picker, image
 * pick, weight refresh, focus loss) goes to listeners it sets, and count changes are reported
 * through OnChangeListener. Many handlers read expressConf without a null check, so it must be set
 * before they run.
 */
package app.express;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AlertDialogUtil;
import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderEntity;
import com.talsara.wodeshaoyang.data.express.ExpressConfBean;
import com.talsara.wodeshaoyang.data.express.ExpressSiteBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.MyRecyclerView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses the row layout item_express_main. Every view field below is reassigned on each bind, so it
 * points at the most recently bound row, not at the row a later callback came from.
 */
public class ExpressOrderAdapter extends BaseRecyclerAdapter implements View.OnClickListener{

    /**
     * View references for the current row, filled by bindItem from the holder before anything else
     * in that method touches them.
     */
    public LinearLayout delBtnLayout,addBtnLayout,addRowLayout,expressLayout,fastLayout;
    public TextView expressText,tipsText,
            fastStrText,descText;
    public MyRecyclerView siteRecyclerView;
    public CheckBox fastCheckbox;
    public RecyclerView weightRecyclerView;
    public TextView siteMoreText;
    public TextView clickPasteText;
    public TextView expressDescText;
    public View expressDescLayout,infoImageLayout;
    public ImageView infoImage,deleteImage,fastExplainIcon;
    public RelativeLayout infoLayout,remarkLayout;
    public View fastView;
    public OnChangeListener changeListener;
    public EditText infoEdit,remarkEdit,buyNumberEdit;
    public ImageView minusImage,addImage;
    public LoginBean loginBean;

    /**
     * Host callbacks. deleteListener, addListener, siteMoreListener, infoImageListener,
     * infoDeleteListener and weightChangedListener get the clicked view, whose tags carry the row
     * position or entity. weightClickListener gets every click made while loginBean is null.
     */
    public View.OnClickListener deleteListener,addListener,siteMoreListener,
            focusListener,infoImageListener,weightChangedListener,weightClickListener,
            infoDeleteListener;

    public TextView numText;
    public ExpressConfBean expressConf;
    public AutoRefreshLayout refreshLayout;
    /**
     * Last weight index chosen through the add or reduce buttons in any row; it is not tied to one
     * order.
     */
    public int selectedWeight = 0;
    public int lastWeight = 0;
    public ArrayList<ExpressConfBean.PickWeights> pickWeightList;
    /**
     * Two rounded backgrounds for the info box, built once and shared by all rows.
     * normalBackground is a transparent fill outlined with the page background colour.
     * errorBackground is filled with errorColor to flag an empty required field.
     */
    public final GradientDrawable normalBackground,errorBackground;
    public Map tagMap = new HashMap();
    /**
     * Also used directly as the background colour of the express point and image areas when those
     * fields are flagged as missing.
     */
    public int errorColor = Color.parseColor("#FEE9E8");


    /**
     * mListData holds the orders shown. refreshLayout is used later to ask for a full adapter
     * refresh after count, site or weight changes.
     */
    public ExpressOrderAdapter(Context mContext, List<ExpressAddOrderEntity> mListData,
                               AutoRefreshLayout refreshLayout) {
        super(mContext, mListData, R.layout.item_express_main);
        this.refreshLayout = refreshLayout;
        // 4dp is converted to pixels so the corner radius looks the same on every screen density.
        // The same radius is passed for all four corners.
        int roundSize = NavigationBarUtils.dpToPx(mContext,4);
        normalBackground = DrawableFactory.createRoundDrawable(Color.TRANSPARENT,
                1,mContext.getResources().getColor(R.color.base_page_bgcolor),
                0,0,roundSize,roundSize,roundSize,roundSize);
        errorBackground = DrawableFactory.createRoundDrawable(errorColor,0,
                0,0,0,roundSize,roundSize,roundSize,roundSize);
        tagMap.put(0,0);
    }

    public void setDeleteListener(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setExpressConf(ExpressConfBean expressConf) {
        this.expressConf = expressConf;
    }

    public void setSiteMoreListener(View.OnClickListener siteMoreListener) {
        this.siteMoreListener = siteMoreListener;
    }

    public void setWeightChangedListener(View.OnClickListener weightChangedListener) {
        this.weightChangedListener = weightChangedListener;
    }

    public void setFocusListener(View.OnClickListener focusListener) {
        this.focusListener = focusListener;
    }



    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }


    public void setWeightClickListener(View.OnClickListener weightClickListener) {
        this.weightClickListener = weightClickListener;
    }


    public void setInfoImageListener(View.OnClickListener infoImageListener) {
        this.infoImageListener = infoImageListener;
    }

    public void setInfoDeleteListener(View.OnClickListener infoDeleteListener) {
        this.infoDeleteListener = infoDeleteListener;
    }



    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Hides the keyboard for whichever view in the hosting Activity has focus. Any exception is
     * logged rather than thrown. That includes the case where nothing is focused and
     * getCurrentFocus returns null, and the case where mContext is not an Activity.
     */
    public void hideSoftInput(){
        try {
            InputMethodManager im = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                InputMethodManager v = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                v.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }catch (Exception reason){
            Log.e("InputMethodManager","softHideDimmiss is error!");
        }
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        // Entry point called by BaseRecyclerAdapter for each row. The list items must be
        // ExpressAddOrderEntity instances, or the cast fails.
        bindItem(holder,(ExpressAddOrderEntity) o);
    }

    @Override
    public void onClick(View view) {
        // Without a login every click on a view that uses this listener is handed to
        // weightClickListener, before any dispatch by id, so the host can react to the missing
        // login.
        if(loginBean == null){
           weightClickListener.onClick(view);
           return;
        }
        // Paste button: its tag is the row's info EditText, set in bindClickListener. The first
        // clipboard item is trimmed and copied into it. An empty clipboard, a null clip or
        // non-text content leaves the field unchanged, because the exception is caught and paste
        // stays null.
        if(view.getId() == R.id.click_paste_tv){
            EditText editText = (EditText) view.getTag();
            ClipboardManager clipboardManager = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            String paste = null;
            try {
                paste = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(!TextTimeUtils.isEmptyOrNull(paste)){
                editText.setText(paste);
                // Puts the cursor after the trimmed text.
                editText.setSelection(editText.getText().toString().trim().length());
            }
        }else if(view.getId()==R.id.del_btn_ll){
            int size = mDatasList.size();
            // Deleting is refused while only one order remains, so the list never becomes empty
            // through this button. The host's deleteListener does the actual removal.
            if(size<=1){
                AppToast.showShort(mContext,"至少保留一个订单");
                return;
            }
            if(deleteListener!=null){
                deleteListener.onClick(view);
            }
        }else if(view.getId() ==R.id.add_btn_ll){
            if(addListener!=null){
                addListener.onClick(view);
            }
        }else if(view.getId() ==R.id.express_site_more){
            if(siteMoreListener!=null){
                siteMoreListener.onClick(view);
            }
        }else if(view.getId() ==R.id.fast_explain){
            // Explains fast delivery using the configured special start time, end time and base
            // time, filled into a string resource.
            AlertDialogUtil.showNonCancelableDialog(mContext,"提示",
                    "我知道了",mContext.getString(R.string.express_first_diaog,
                            expressConf.specialtime.s,expressConf.specialtime.e,expressConf.basetime),null);
        }else if(view.getId() ==R.id.fast_checkbox){
            // The checkbox tag holds the row position. Outside the special time window, judged by
            // the two DateUtils checks on specialtime.e and specialtime.s, the toggle is refused:
            // a toast names the window, and both the entity flag and the box are forced off.
            int position = (Integer) view.getTag();
            //判断当前是否在特快时间段内
            if(!DateUtils.isTimeNotBeforeNow(expressConf.specialtime.e)||DateUtils.isTimeAfterNow(expressConf.specialtime.s)){
                MessageUtils.showToastText(mContext,mContext.getString(R.string.express_first_tag,
                        expressConf.specialtime.s,expressConf.specialtime.e));
                ((ExpressAddOrderEntity) mDatasList.get(position)).setFastExplain(false);
                ((CheckBox) view).setChecked(false);
                return;
            }
            // CheckBox has already flipped its own checked state by the time onClick runs. The
            // entity flag is therefore toggled from its stored value and the box is set to match,
            // which keeps them equal. Example: the flag is false, the user taps, and the flag and
            // the box both end true.
            if(((ExpressAddOrderEntity) mDatasList.get(position)).isFastExplain()){
                ((ExpressAddOrderEntity) mDatasList.get(position)).setFastExplain(false);
                ((CheckBox) view).setChecked(false);
            }else{
                ((ExpressAddOrderEntity) mDatasList.get(position)).setFastExplain(true);
                ((CheckBox) view).setChecked(true);
            }
            // Notifies the host after fast delivery changes, so it can recompute what depends on
            // the weight and fast choices.
            weightChangedListener.onClick(view);
        }else if(view.getId() ==R.id.info_img){
            // The entity comes from the selected_item tag set in bindItem. If a proof file is
            // already present it opens full screen; otherwise the host is asked to pick one.
            ExpressAddOrderEntity order = (ExpressAddOrderEntity) view.getTag(R.id.selected_item);
            if(!TextTimeUtils.isEmptyOrNull(order.getPzfile())){
                previewImage(order.getPzfile());
            }else{
                infoImageListener.onClick(view);
            }
        }else if(view.getId() ==R.id.info_img_delete){
            infoDeleteListener.onClick(view);

        }else if(view.getId() ==R.id.info_img_tips){//内容上传说明
            DialogHelper.showImageCertDialog(mContext,null);

        }else if(view.getId() ==R.id.redImageView){
            // Minus button for the order count. The tag is the row position. The count never goes
            // below 1: a count of 2 becomes 1, and a count of 1 returns without a refresh or a
            // change callback.
            int _position = ((Integer) view.getTag());
            ExpressAddOrderEntity order = (ExpressAddOrderEntity) getDataList().
                    get(_position);
            int number = order.getOcnt();
            if(number<=1){
                return;
            }
            order.setOcnt(order.getOcnt()-1);
            refreshLayout.notifyAdapterDataChanged();
            if(changeListener!=null){
                changeListener.onChange();
            }
        }else if(view.getId() ==R.id.addImageView){
            // Plus button: raises ocnt by one with no upper bound checked here, refreshes the list
            // and reports the change.
            int _position = ((Integer) view.getTag());
            ExpressAddOrderEntity order = (ExpressAddOrderEntity) getDataList().
                    get(_position);
            order.setOcnt(order.getOcnt()+1);
            refreshLayout.notifyAdapterDataChanged();
            if(changeListener!=null){
                changeListener.onChange();
            }
        }
    }

    /**
     * Tells whether the EditText's text is taller than its visible area and not scrolled to an
     * end. scrollDifference is layout height minus inner height. Example: layout 300, inner 200
     * gives 100, and scrollY 0 returns true since 0 < 99. Text shorter than the box gives a
     * negative difference, and at scrollY 0 the method returns false.
     */
    private boolean canScrollEditText(EditText editText) {
        int y = editText.getScrollY();
        Layout layout = editText.getLayout();
        int totalHeight = editText.getHeight();
        int paddingHeight = editText.getCompoundPaddingTop()
                + editText.getCompoundPaddingBottom();
        int exactHeight = totalHeight - paddingHeight;
        // The result is zero when the text exactly fills the box, which means there is nothing to
        // scroll.
        int scrollDifference = layout.getHeight() - exactHeight;
        if (scrollDifference == 0) {
            return false;
        }
        if (y > 0 || y < scrollDifference - 1) {
            return true;
        }
        return false;
    }


    /**
     * Opens the image viewer for a single URL by wrapping it in a one-element array starting at
     * index 0.
     */
    public final void previewImage(String url){
        String[] urlsArray = new String[]{url};
        ActivityLauncher.showImageUrlArray(mContext,urlsArray,0);
    }

    public void setAddListener(View.OnClickListener addListener) {
        this.addListener = addListener;
    }

    /**
     * Must run after bindItem has looked up the views and while mPosition still holds the row
     * being bound, because the position tags are read back in onClick.
     */
    public final void bindClickListener(){
        delBtnLayout.setTag(mPosition);
        addBtnLayout.setTag(mPosition);
        expressLayout.setTag(mPosition);
        siteMoreText.setTag(mPosition);
        fastCheckbox.setTag(mPosition);
        // The paste button is tagged with the EditText object rather than a position, so onClick
        // can write into it directly.
        clickPasteText.setTag(infoEdit);
        clickPasteText.setOnClickListener(this);
        tipsText.setTag(mPosition);

        delBtnLayout.setOnClickListener(this);
        addBtnLayout.setOnClickListener(this);
        siteMoreText.setOnClickListener(this);
        fastExplainIcon.setOnClickListener(this);
        fastCheckbox.setOnClickListener(this);
        // The two edit texts have no branch in onClick. Their clicks only have an effect when
        // loginBean is null, in which case they reach weightClickListener.
        remarkEdit.setOnClickListener(this);
        infoEdit.setOnClickListener(this);
        infoImage.setOnClickListener(this);
        tipsText.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        minusImage.setOnClickListener(this);
        addImage.setOnClickListener(this);

        minusImage.setTag(mPosition);
        addImage.setTag(mPosition);
    }

    /**
     * Populates one row. The order matters: views are looked up first, then the sub-adapters are
     * built, then bindClickListener runs, then text watchers are swapped, and last the values are
     * written into views. Writing the values last means the new watchers see them.
     */
    public void bindItem(BaseViewHolder holder, ExpressAddOrderEntity item){
        delBtnLayout = (LinearLayout) holder.findView(R.id.del_btn_ll);
        addBtnLayout = (LinearLayout) holder.findView(R.id.add_btn_ll);
        addRowLayout = (LinearLayout) holder.findView(R.id.add_ll);
        siteRecyclerView = (MyRecyclerView) holder.findView(R.id.express_site_lv);
        siteMoreText = (TextView) holder.findView(R.id.express_site_more);
        expressText = (TextView) holder.findView(R.id.express_tv);
        expressLayout = (LinearLayout) holder.findView(R.id.express_ll);
        infoImageLayout = holder.findView(R.id.info_img_ly);
        expressDescText = (TextView) holder.findView(R.id.express_desc_tv);
        expressDescLayout = holder.findView(R.id.express_desc_ly);
        infoEdit = (EditText) holder.findView(R.id.info_et);
        numText = (TextView) holder.findView(R.id.num_tv);
        clickPasteText = (TextView) holder.findView(R.id.click_paste_tv);
        infoLayout = (RelativeLayout) holder.findView(R.id.info_rl);
        weightRecyclerView = (RecyclerView) holder.findView(R.id.item_weight_rl);
        fastStrText = (TextView) holder.findView(R.id.fast_str);
        fastLayout = (LinearLayout) holder.findView(R.id.fast_ll);
        fastView = holder.findView(R.id.fast_view);
        fastExplainIcon = (ImageView) holder.findView(R.id.fast_explain);
        fastCheckbox = (CheckBox) holder.findView(R.id.fast_checkbox);
        remarkEdit = (EditText) holder.findView(R.id.remark_et);
        remarkLayout = (RelativeLayout) holder.findView(R.id.remark_rl);
        infoImage = (ImageView) holder.findView(R.id.info_img);
        deleteImage = (ImageView) holder.findView(R.id.info_img_delete);
        tipsText = (TextView) holder.findView(R.id.info_img_tips);
        minusImage = (ImageView) holder.findView(R.id.redImageView);
        buyNumberEdit = (EditText) holder.findView(R.id.buy_Number);
        addImage = (ImageView) holder.findView(R.id.addImageView);
        descText = (TextView) holder.findView(R.id.tv_desc);
        //绑定添加删除布局
        if(mPosition>=7){
            addRowLayout.setVisibility(View.GONE);
        }else{
            if(mPosition == mDatasList.size()-1){
                addRowLayout.setVisibility(View.VISIBLE);
            }else{
                addRowLayout.setVisibility(View.GONE);
            }
        }
        siteRecyclerView.setVisibility(View.GONE);
        siteMoreText.setVisibility(View.GONE);
        if(item.getSiteList()!=null && !item.getSiteList().isEmpty()){//绑定网点列表
            siteRecyclerView.setVisibility(View.VISIBLE);
            // Sites are shown three per row. The site list and the "more" link start hidden and
            // show only when the order has sites. The link appears at 9 or more sites, which is
            // three full rows.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext,3,GridLayoutManager.VERTICAL,false);
            siteRecyclerView.setLayoutManager(layoutManager);
            SiteAdapter siteAdapter = new SiteAdapter(siteRecyclerView,item,item.getSiteList());
            siteRecyclerView.setAdapter(siteAdapter);
            if(item.getSiteList().size()>=9){
                siteMoreText.setVisibility(View.VISIBLE);
            }
        }
        weightRecyclerView.setLayoutManager(new GridLayoutManager(mContext,1,GridLayoutManager.VERTICAL,false));
        weightRecyclerView.setFocusable(false);
        weightRecyclerView.setFocusableInTouchMode(false);
        // A fresh copy of the configured weight classes for this bind. The check and add/reduce
        // callbacks below read the field, so they see the list built by the latest bind.
        pickWeightList = new ArrayList<>();
        if(expressConf!=null) {
            pickWeightList.addAll(expressConf.pickweights);
        }
        descText.setText(item.getSpecailNote());

        // Each bind builds a new weight adapter over the entity's own weights list, so counts
        // typed in one row do not leak into another.
        ExpressWeightAdapter weightAdapter = new ExpressWeightAdapter(mContext,item.getWeights(),item);
        weightRecyclerView.setAdapter(weightAdapter);
        // Called when a weight count field should give up focus. It clears focus and hides the
        // keyboard for the focused view and for v itself.
        weightAdapter.setEditFocusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                InputMethodManager m = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                v.clearFocus();
                if (m.isActive()) {
                    m.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        // Handles a typed weight count. Empty text is ignored, which lets the user clear the field
        // while typing.
        weightAdapter.setWeightListener(new ExpressWeightAdapter.WeightChangeListener() {
            @Override
            public void onWeightChanged(int mPosition, String content) {
                if(TextTimeUtils.isEmptyOrNull(content)){
                    return;
                }
                // The typed count is clamped to the range 1 to that weight's configured limit. The
                // chosen weight gets the clamped count and every other weight is reset to 0, so
                // one order holds only one weight class. Example with limit 5: "8" gives 5, "0"
                // gives 1, and "3" stays 3.
                int c= Integer.parseInt(content);
                for(int i=0;i<item.getWeights().size();i++){
                    if(i==mPosition){
                        item.getWeights().get(i).select = mPosition;
                        if(c >=expressConf.pickweights.get(mPosition).limit){
                            item.getWeights().get(i).num =  expressConf.pickweights.get(mPosition).limit;
                        }else if(c<=1){
                            item.getWeights().get(i).num =  1;
                        }else{
                            item.getWeights().get(i).num = c;
                        }
                    }else{
                        item.getWeights().get(i).num = 0;
                    }
                }
                // The order count follows the chosen weight's count, capped again at the limit.
                item.setOcnt(item.getWeights().get(mPosition).num<=expressConf.pickweights.get(mPosition).limit?
                        item.getWeights().get(mPosition).num:expressConf.pickweights.get(mPosition).limit);
                // The weight adapter refresh is posted to the current thread's looper. This delays
                // it until after this callback, which is raised from inside that adapter, has
                // returned.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        weightAdapter.notifyDataSetChanged();
                    }
                });
                if(changeListener!=null){
                    changeListener.onChange();
                }
            }
        });
        // Weight selection by tapping. The tag must be the Integer index of the weight class, and
        // the entity is stored under a tag keyed by the view's own id.
        weightAdapter.setCheckClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag() ==null ||  !(v.getTag() instanceof Integer)){
                    return;
                }
                // The login check comes after the tag check, so a click with a bad tag is dropped
                // even when logged out.
                if(loginBean==null){
                    weightClickListener.onClick(v);
                    return;
                }
                Integer tag = (Integer) v.getTag();
                // The chosen config entry is stored as the order's item weight, with select set to
                // its index.
                ExpressAddOrderEntity order = (ExpressAddOrderEntity) v.getTag(v.getId());
                pickWeightList.get(tag).select = tag;
                order.setItemWeight(pickWeightList.get(tag));
                weightChangedListener.onClick(v);
            }
        });
        // Plus button on a weight class. It makes that class the order's weight, rebuilds the
        // order's special note from the config, and raises that class's count. All other classes
        // in both lists are reset to 0.
        weightAdapter.setAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer position = (Integer) v.getTag();
                refreshLayout.notifyAdapterDataChanged();
                // Zeroes the counts of the other classes in the shared config copy. The counts
                // that matter for the order are kept in item's own weights list below.
                for(int i=0;i<pickWeightList.size();i++){
                    if(i!=position){
                        pickWeightList.get(i).num = 0;
                    }
                }
                ExpressAddOrderEntity order = (ExpressAddOrderEntity) v.getTag(v.getId());
                pickWeightList.get(position).select = position;
                order.setItemWeight(pickWeightList.get(position));
                // The note is built from the name, price, limit and discount of the chosen class
                // plus the config's special note, and is later shown in descText on rebind.
                order.setSpecailNote("特别说明:"+expressConf.pickweights.get(position).name+",代取每件"+expressConf.pickweights.get(position).price+"元,最多可同时下"+expressConf.pickweights.get(position).limit+"件,大于一单时,每单优惠"+expressConf.pickweights.get(position).discount+"元,"+expressConf.special_note);
                // The host is notified before the order's counts are updated below, so at this
                // point it sees the new item weight but the previous count.
                weightChangedListener.onClick(v);
                for(int i=0;i<item.getWeights().size();i++){
                    if(i==position){
                        item.getWeights().get(i).select = position;
                        // Increments up to the limit. Example with limit 3: 1 becomes 2, 2 becomes
                        // 3 because 2+1 reaches 3, and 3 stays 3.
                        if(item.getWeights().get(i).num+1>=expressConf.pickweights.get(position).limit){
                            item.getWeights().get(i).num =  expressConf.pickweights.get(position).limit;
                        }else{
                            item.getWeights().get(i).num =item.getWeights().get(i).num + 1;
                        }
                    }else{
                        item.getWeights().get(i).num = 0;
                    }
                }
                item.setOcnt(item.getWeights().get(position).num<=expressConf.pickweights.get(position).limit?
                        item.getWeights().get(position).num:expressConf.pickweights.get(position).limit);
                selectedWeight = position;
                weightAdapter.notifyDataSetChanged();
                if(changeListener!=null){
                    changeListener.onChange();
                }
            }
        });
        // Minus button on a weight class. It mirrors the add handler but lowers the chosen class's
        // count.
        weightAdapter.setReduceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer position = (Integer) v.getTag();
                refreshLayout.notifyAdapterDataChanged();
                for(int i=0;i<pickWeightList.size();i++){
                    if(i!=position){
                        pickWeightList.get(i).num = 0;
                    }
                }
                ExpressAddOrderEntity order = (ExpressAddOrderEntity) v.getTag(v.getId());
                pickWeightList.get(position).select = position;
                order.setItemWeight(pickWeightList.get(position));
                order.setSpecailNote("特别说明:"+expressConf.pickweights.get(position).name+",代取每件"+expressConf.pickweights.get(position).price+"元,最多可同时下"+expressConf.pickweights.get(position).limit+"件,大于一单时,每单优惠"+expressConf.pickweights.get(position).discount+"元,"+expressConf.special_note);
                weightChangedListener.onClick(v);
                for(int i=0;i<item.getWeights().size();i++){
                    if(i==position){
                        item.getWeights().get(i).select = position;
                        // Decrements with a floor of 1. Example: 3 becomes 2, 2 becomes 1, and 1
                        // stays 1. Selecting a class this way always leaves it with at least one
                        // item.
                        if(item.getWeights().get(i).num-1<=1){
                            item.getWeights().get(i).num =  1;
                        }else{
                            item.getWeights().get(i).num =item.getWeights().get(i).num - 1;
                        }
                    }else{
                        item.getWeights().get(i).num = 0;
                    }
                }
                item.setOcnt(item.getWeights().get(position).num<=expressConf.pickweights.get(position).limit?
                        item.getWeights().get(position).num:expressConf.pickweights.get(position).limit);
                selectedWeight = position;
                weightAdapter.notifyDataSetChanged();
                if(changeListener!=null){
                    changeListener.onChange();
                }
            }
        });
        bindClickListener();
        // Lets a scrollable info box scroll its own text. While the text can scroll and the finger
        // moves, the parent is asked not to intercept the gesture.
        infoEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(view.getId()==R.id.info_et){
                    // canScrollEditText is given the infoEdit field, which holds the most recently
                    // bound row's view and not necessarily the touched one.
                    if (canScrollEditText(infoEdit)&&motionEvent.getAction()==MotionEvent.ACTION_MOVE) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves normal touch handling, such as cursor placement and
                // focus, to the EditText.
                return false;
            }
        });

        buyNumberEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(view.getId()==R.id.buy_Number){
                    if (canScrollEditText(buyNumberEdit)&&motionEvent.getAction()==MotionEvent.ACTION_MOVE) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        // Each of the three edit texts reports loss of focus to the host through focusListener, so
        // the host can act once editing is done.
        remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    if(focusListener!=null){
                        focusListener.onClick(v);
                    }
                }
            }
        });
        infoEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    if(focusListener!=null){
                        focusListener.onClick(v);
                    }
                }
            }
        });
        buyNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    if(focusListener!=null){
                        focusListener.onClick(v);
                    }
                }
            }
        });

        // Runs on every checked change, including the setChecked calls made later in this bind.
        // Outside the special window, or with no login, it forces both the entity flag and the box
        // back off.
        fastCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton floatView, boolean b) {
                //当前时间在特快时间段内是否可已下单
                boolean isAfterNow =!DateUtils.isTimeNotBeforeNow(expressConf.specialtime.e)||DateUtils.isTimeAfterNow(expressConf.specialtime.s);
                if(isAfterNow||loginBean ==null){
                    item.setFastExplain(false);
                    floatView.setChecked(false);
                }
            }
        });

        // Recycled rows still carry the watcher from their previous item in the plain tag. That
        // watcher is removed before a new one is added. Otherwise setting this row's text would
        // write into the old order as well.
        if(remarkEdit.getTag() instanceof TextWatcher){
            remarkEdit.removeTextChangedListener((TextWatcher) remarkEdit.getTag());
        }
        // The entity is stored under a tag keyed by the view's own id, which is where
        // RemarkWatcher reads it. The plain tag stays free for the watcher itself.
        remarkEdit.setTag(remarkEdit.getId(),item);
        RemarkWatcher remarkWatcher = new RemarkWatcher(remarkEdit);
        remarkEdit.addTextChangedListener(remarkWatcher);
        //Tag设置
        remarkEdit.setTag(remarkWatcher);

        //数量设置
        if(buyNumberEdit.getTag() instanceof TextWatcher){
            buyNumberEdit.removeTextChangedListener((TextWatcher) buyNumberEdit.getTag());
        }
        // The count field follows the same pattern: remove the old watcher, add a new one, and
        // keep it in the plain tag with the entity under the id key.
        CountWatcher countWatcher = new CountWatcher(buyNumberEdit);
        buyNumberEdit.addTextChangedListener(countWatcher);
        buyNumberEdit.setTag(countWatcher);
        buyNumberEdit.setTag(buyNumberEdit.getId(),item);

        if(infoEdit.getTag() instanceof TextWatcher){
            infoEdit.removeTextChangedListener((TextWatcher) infoEdit.getTag());
        }

        // InfoWatcher reads the counter view and the background layout through these keyed tags
        // rather than the fields, so it always updates its own row.
        infoEdit.setTag(R.id.num_tv,numText);
        infoEdit.setTag(R.id.info_rl,infoLayout);
        infoEdit.setTag(infoEdit.getId(),item);
        InfoWatcher infoWatcher = new InfoWatcher(infoEdit);
        infoEdit.addTextChangedListener(infoWatcher);
        //Tag设置
        infoEdit.setTag(infoWatcher);

        // The fast delivery section is shown only when the config's specialFlag is 1. Otherwise it
        // is hidden and the order's fast flag is cleared, so a hidden option cannot stay selected.
        if(expressConf!=null&&expressConf.specialFlag==1){
            fastLayout.setVisibility(View.VISIBLE);
            fastView.setVisibility(View.VISIBLE);
        }else{
            fastLayout.setVisibility(View.GONE);
            fastView.setVisibility(View.GONE);
            item.setFastExplain(false);
        }
        // A filled info field always gets the normal background. An empty one shows the error
        // background only if the entity was flagged as missing info.
        if(!TextTimeUtils.isEmptyOrNull(item.getInfo())){
            infoLayout.setBackground(normalBackground);
            infoEdit.setText(item.getInfo());
        }else{
            if(item.isNullEtBackground()){
                infoLayout.setBackground(errorBackground);
            }else{
                infoLayout.setBackground(normalBackground);
            }
            infoEdit.setText("");
        }
        // The counter shows the trimmed length over 200, for example "12/200".
        numText.setText(infoEdit.getText().toString().trim().length()+"/200");
        // Restores the highlighted weight class from the index stored in the order's item weight.
        if(item.getItemWeight() !=null){
            weightAdapter.setPosition(item.getItemWeight().select);
        }
        fastCheckbox.setChecked(item.isFastExplain());
            // The express description starts hidden and is shown below only for a chosen point
            // that meets both conditions.
            expressDescLayout.setVisibility(View.GONE);

        // A chosen pickup point shows its name in normal colours. With no point, "请选择" is shown in
        // the lighter text colour, and the box is coloured with errorColor if the entity is
        // flagged as missing its point.
        if(item.getExpressPoint()!=null){
            expressText.setText(item.getExpressPoint().sname);
            expressText.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            expressLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            // The description needs a non-empty remark and img_flag equal to 1.
            if(!TextTimeUtils.isEmptyOrNull(item.getExpressPoint().remark)&&item.getExpressPoint().img_flag==1){
                expressDescLayout.setVisibility(View.VISIBLE);
                expressDescText.setText(item.getExpressPoint().remark);
            }
        }else {
            if(item.isNullExpress()){
                expressLayout.setBackgroundColor(errorColor);
            }else{
                expressLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            expressText.setText("请选择");
            expressText.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        }
        //设置备注信息
        if(!TextTimeUtils.isEmptyOrNull(item.getRemark())){
            remarkEdit.setText(item.getRemark());
        }else{
            remarkEdit.setText("");
        }
        // Without a login, the info and remark fields cannot take focus. Taps on them then reach
        // onClick, which forwards to weightClickListener.
        if(loginBean ==null){
            infoEdit.setFocusable(false);
            infoEdit.setFocusableInTouchMode(false);
            remarkEdit.setFocusable(false);
            remarkEdit.setFocusableInTouchMode(false);
        }else{
            // setFocusableInTouchMode(true) also makes the view focusable, so this undoes the
            // logged-out state when a row is rebound.
            remarkEdit.setFocusableInTouchMode(true);
            infoEdit.setFocusableInTouchMode(true);
        }

        //是否可下特快单
        if(expressConf==null||!DateUtils.isTimeNotBeforeNow(expressConf.specialtime.e) ||DateUtils.isTimeAfterNow(expressConf.specialtime.s)){
            item.setFastExplain(false);
            fastCheckbox.setChecked(false);
        }
        // Both image views carry the entity, so onClick and the host's delete listener can tell
        // which order they belong to.
        infoImage.setTag(R.id.selected_item,item);
        deleteImage.setTag(R.id.selected_item,item);
        //imgageview
        infoImageLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // The thumbnail of an uploaded proof wins over the other file. With neither file, the
        // default picture is shown, the delete icon is hidden, and the area is coloured with
        // errorColor if the entity is flagged as missing an image.
        if(!TextTimeUtils.isEmptyOrNull(item.getPzThbFile())){
            ImageLoader.getInstance().loadImageAdaptive(infoImage,item.getPzThbFile());
            deleteImage.setVisibility(View.VISIBLE);
        }else if(!TextTimeUtils.isEmptyOrNull(item.getSpzFile())){
            ImageLoader.getInstance().loadImageAdaptive(infoImage,item.getSpzFile());
            deleteImage.setVisibility(View.VISIBLE);
        }else{
            infoImage.setImageResource(R.mipmap.express_addorder_pz_default);
            deleteImage.setVisibility(View.GONE);
            if(item.isNullImgPz()){
                infoImageLayout.setBackgroundColor(errorColor);
            }
        }
        //数量设置
        buyNumberEdit.setText(""+item.getOcnt());
    }

    /**
     * Copies the trimmed remark into the entity stored on the edit text under its id key.
     */
    public class RemarkWatcher extends EditTextWatcher {

        public RemarkWatcher(EditText editText) {
            super(editText);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            String content = editable.toString().trim();
            // The entity comes from the view, not the outer fields, so a recycled view writes to
            // the order it is currently bound to.
            ExpressAddOrderEntity addOrder = (ExpressAddOrderEntity)  editText.getTag(editText.getId());
            addOrder.setRemark(content);
        }
    }


    /**
     * Keeps the order count in step with the count field and reports each change to the host.
     */
    public class CountWatcher extends EditTextWatcher {

        public CountWatcher(EditText editText) {
            super(editText);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            String content = editable.toString().trim();
            // Empty text, or text that does not parse to an int of at least 1, is replaced by
            // "1", and the nested setText runs this watcher once more with "1".
            int count = TextTimeUtils.parseIntOrDefault(content, 0);
            if(count<1){
                editText.setText("1");
                count = 1;
            }
            // The entity is read from the id-keyed tag. bindItem sets that tag after adding this
            // watcher but before writing the count text.
            ExpressAddOrderEntity addOrder = (ExpressAddOrderEntity)  editText.getTag(editText.getId());
            addOrder.setOcnt(count);
            if(changeListener!=null){
                changeListener.onChange();
            }
        }
    }

    /**
     * Stores the trimmed info text, updates the "n/200" counter, and clears the missing-info flag
     * once text appears.
     */
    public class InfoWatcher extends EditTextWatcher {


        public InfoWatcher(EditText editText) {
            super(editText);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            String content = editable.toString().trim();
            // Counter and background views are taken from keyed tags set in bindItem, not from the
            // shared fields.
            TextView tv = ((TextView) editText.getTag(R.id.num_tv));
            View ll = ((View) editText.getTag(R.id.info_rl));
            ExpressAddOrderEntity addOrder = (ExpressAddOrderEntity)  editText.getTag(editText.getId());
            addOrder.setInfo(content);
            tv.setText(content.length()+"/200");
            // The error state is cleared only on the first non-empty text. Emptying the field
            // again does not bring the error background back here.
            if(addOrder.isNullEtBackground()){
                if(content.length()>0){
                    ll.setBackground(normalBackground);
                    addOrder.setNullEtBackground(false);
                }
            }
        }
    }

    /**
     * Base for the three watchers. It holds the EditText so subclasses can read its tags, and it
     * leaves the before and during callbacks empty.
     */
    public abstract class EditTextWatcher implements TextWatcher{
        public EditText editText;
        public EditTextWatcher(EditText et){
            editText = et;
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


    /**
     * Callback the host sets to learn that an order's count or weight has changed.
     */
    public interface OnChangeListener{
        void onChange();
    }

    /**
     * Shows the pickup sites of one order and records the tapped site as that order's express
     * point. A new instance is created on every bind of the outer row.
     */
    public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.SiteViewHolder>{

        public List<ExpressSiteBean.ExpressSiteItem> sites;
        public ExpressAddOrderEntity order;
        public RecyclerView recyclerView;
        public ImageLoader imageLoader = null;

        public SiteAdapter(RecyclerView _recyclerView,ExpressAddOrderEntity _order,List<ExpressSiteBean.ExpressSiteItem> type){
            sites = type;
            order = _order;
            recyclerView = _recyclerView;
            imageLoader = ImageLoader.getInstance();
        }


        /**
         * Draws one site. A selected site gets the highlighted border and a check icon. A site
         * without a logo shows its name in place of the picture.
         */
        public void bindSite(SiteViewHolder holder,final int position){
            final ExpressSiteBean.ExpressSiteItem site = sites.get(position);
            //设置站点名称
            holder.nameText.setText(site.sname);
            if(site.isselect){
                holder.bgLayout.setBackgroundResource(R.drawable.bg_circle_border_299dff);
                holder.selectedIcon.setVisibility(View.VISIBLE);
            }else{
                holder.bgLayout.setBackgroundResource(R.drawable.bg_circle_border_d1cfcf);
                holder.selectedIcon.setVisibility(View.GONE);
            }
            //填充站点Logo
            if(!TextTimeUtils.isEmptyOrNull(site.logo)){
                holder.noLogoText.setVisibility(View.GONE);
                imageLoader.loadImageAdaptive(holder.logoView,site.logo);
            }else{
                holder.noLogoText.setVisibility(View.VISIBLE);
                holder.noLogoText.setText(site.sname);
            }
            holder.nameText.setTag(R.id.selected_item,site);
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            holder.bgLayout.setTag(R.id.selected_item,site);
            // The tapped site is read back from the tag. This lets the same listener code run for
            // any row.
            holder.bgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExpressSiteBean.ExpressSiteItem item = (ExpressSiteBean.ExpressSiteItem) view.getTag(R.id.selected_item);
                    // Selection compares object identity. Exactly the tapped site is marked, every
                    // other site in this order's list is cleared, and the tapped one becomes the
                    // order's express point.
                    for(ExpressSiteBean.ExpressSiteItem i:sites){
                        if(item == i){
                            i.isselect = true;
                            order.setExpressPoint(i);
                        }else{
                            i.isselect = false;
                        }
                    }
                    // The whole list is refreshed so the outer row rebinds and shows the new point
                    // name and description.
                    refreshLayout.notifyAdapterDataChanged();
                }
            });

        }

        @Override
        public SiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.express_main_site_item, null);
            SiteViewHolder holder = new SiteViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(SiteViewHolder holder, int position) {
            bindSite(holder,position);
        }


        @Override
        public int getItemCount() {
            // A null site list is treated as empty.
            return sites == null?0:sites.size();
        }

        /**
         * Holds the logo, name, border layout, check icon and no-logo text of one site tile,
         * looked up once when the tile is created.
         */
        public class SiteViewHolder extends RecyclerView.ViewHolder{
            public TextView nameText,noLogoText;
            public ImageView logoView,selectedIcon;
            public RelativeLayout bgLayout;
            public SiteViewHolder(View itemView) {
                super(itemView);
                logoView = (ImageView) itemView.findViewById(R.id.iv_site_logo);
                nameText = (TextView) itemView.findViewById(R.id.name_tv);
                bgLayout = (RelativeLayout) itemView.findViewById(R.id.rl_site_bg);
                selectedIcon = (ImageView) itemView.findViewById(R.id.iv_site_selected);
                noLogoText = (TextView) itemView.findViewById(R.id.tv_no_logo);
            }
        }
    }

}
