/*
 * Shows one product's detail screen: three tabbed child pages under a themed title bar, plus a
 * bottom bar for buy, add to cart, cart and chat. The product arrives serialized in the arguments,
 * and initData flattens its attribute rows into two levels of option nodes. A bottom popup renders
 * those nodes as checkbox groups, and each click writes the shared price, stock and buyCount
 * fields. The popup's submit button then either posts an add-to-cart request or builds an order
 * payment entity and opens the payment screen. Server replies return through dispatchNetResponse,
 * keyed by command constants, and EventBus login broadcasts refresh the cart count.
 */
package app.product.detail;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.order.OrderPaymentActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ShopCartBean;
import com.talsara.wodeshaoyang.data.find.FindElviZoEntity;
import com.talsara.wodeshaoyang.data.find.FindElviZoNodeEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.data.order.OrderPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderProductEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import app.adapter.ShopFragmentPagerAdapter;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;
import app.binding.OrdinaryProductDetailsBinding;
import app.chat3.ChatManager;
import app.event.BatteryEvent;
import app.event.IdWrapper;
import app.strings.CartMessages;
import app.strings.Messages;
import app.popup.SharePopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailParentFragment extends BaseFragment {
    /**
     * View binding created in inflaterView; every widget reference in this class goes through it,
     * so nothing here may touch views before inflation.
     */
    private OrdinaryProductDetailsBinding binding;

    /**
     * Product being shown, set from the arguments in initData; most methods call it without a null
     * check, so the screen needs newInstance to receive a real product.
     */
    private FindProdShopDetailsEntity product;

    // 购买数量，默认1
    private int buyCount = 1;

    /**
     * First-level option nodes, one per distinct key built in initElviZoNodeList; the popup click
     * handlers keep at most one of them checked through setIscheck.
     */
    private List<FindElviZoNodeEntity> attrNodes;

    /**
     * Second-level option nodes; after initElviZoNodeList this holds only the children gathered
     * under the last first-level key, and every first-level choice is paired with this same list.
     */
    private List<FindElviZoNodeEntity> subAttrNodes;
    // 库存
    private int stock;
    // 属性的价格
    private String price;

    /**
     * Last user handed over by a login callback or reloaded from preferences on a login broadcast;
     * its id goes with cart, collect and cart-count requests.
     */
    private LoginBean user;
    // 消息数量
    private int msgNumber;

    /**
     * Shared image loader, used here only to fill the popup's product thumbnail.
     */
    private ImageLoader config = ImageLoader.getInstance();

    /**
     * Cart count badge attached to the cart layout in initbottomView; showShopCartView writes to
     * it, so it must exist before any cart reply or activity result arrives.
     */
    private QBadgeView badgeView;

    /**
     * With a null product the bundle holds no "proddetail" entry, and initData then reads null
     * before calling getAttrList on it.
     */
    public static ProductDetailParentFragment newInstance(FindProdShopDetailsEntity product) {
        ProductDetailParentFragment fragment = new ProductDetailParentFragment();
        Bundle bundle = new Bundle();
        if (product != null) {
            bundle.putSerializable("proddetail", product);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params come later from the container; the EventBus
        // registration below pairs with the unregister in onDestroyView, so onLoginEvent only
        // fires while the view exists.
        binding = OrdinaryProductDetailsBinding.inflate(inflater,null,false);
        RelativeLayout layout =  binding.getRoot();
        EventBus.getDefault().register(this);
        return layout;
    }


    /**
     * Restores the product and builds both attribute node lists at once, before any popup can be
     * opened, so the popup only has to reset checked flags.
     */
    @Override
    public void initData() {
        super.initData();
        Bundle args = getArguments();
        product = (FindProdShopDetailsEntity) args.getSerializable("proddetail");
        initElviZoNodeList(product.getAttrList());
    }

    /**
     * initbottomView runs first because it creates badgeView before showShopCartView is used, and
     * the tab pages and chat check read the product set in initData.
     */
    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        Logger.logError("==========ProductOrdinaryFragment===========initWidget=======");
         //底部布局
        initbottomView();
        //检查电池
        setBattery();

        initTabLayoutAndViewPager();

        initTheme();

        //监听事件
        binding.titlebarBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        binding.titlebarMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(binding.titlebarMore);
            }
        });

        // Buy and add-to-cart open the same popup; goBuy passes mode 0 and addToShopCart mode 1,
        // which decides the submit action.
        binding.buyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBuy();
            }
        });

        binding.addShopcartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               addToShopCart();
            }
        });

        // The cart screen is opened for result with request code 1001, which onActivityResult
        // matches to refresh the badge.
        binding.shopcarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToShopCart();
            }
        });

        binding.bottomChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goChat();
            }
        });

        // 注意这里判断是否有商家的环信的ID，没有则说明该商家暂时没开通环信,是无法获取到商家的环信ID号的
        if (TextTimeUtils.isEmptyOrNull(product.getHxuname())) {
            // goChat repeats this chat-name check when the shop has no clerks, so hiding the entry
            // here only keeps it out of view.
            binding.bottomChatLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The unread total is re-read on each resume so returning from a chat updates the dot;
     * showMoreItem reuses the stored msgNumber for its menu item.
     */
    @Override
    public void onResume() {
        super.onResume();
        //判断是否有未读消息
        msgNumber = getMsgNumber();
        if (msgNumber> 0) {
            binding.rightMsgButton.setVisibility(View.VISIBLE);
        } else {
            binding.rightMsgButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the cart screen's result is handled; if the result has no "shopcount" extra the
        // badge is set to 0.
        if (requestCode == 1001 && data != null) {
            // 从购物车返回时刷新购物车商品数量
            showShopCartView(data.getIntExtra("shopcount", 0));
        }
    }

    /**
     * Single path for updating the cart badge, used at setup, after the cart screen returns and
     * after cart replies.
     */
    private void showShopCartView(int shopCartCount) {
        badgeView.e(shopCartCount);
    }

    /**
     * Builds the child pages in a fixed order (product, detail, comments), so index 1 and index 2
     * are what goToImgTxtFragment and goToCommentFragment rely on.
     */
    private void initTabLayoutAndViewPager() {
        //初始化TabLayout

        List list = new ArrayList<>();
        String[] titles = new String[]{"商品", "详情","评论"};

        // One pass per title; page i must line up with titles[i] so each tab label names the page
        // under it.
        for (int i = 0;i<3;i++){

            switch (i){
                case 0:
                    list.add(ProductDetailFragment.newInstance(product));
                    break;
                case 1:
                    list.add(ProductDetailFragment3.newInstance(product));
                    break;
                case 2:
                    list.add(ProductCommentFragment.newInstance(String.valueOf(product.getId())));
                    break;
            }


            // setupWithViewPager below clears these tabs and rebuilds them from the adapter, which
            // is why the texts are applied again afterwards.
            binding.titlebarTabLayout.addTab(binding.titlebarTabLayout.newTab().setText(titles[i]));

        }
        ShopFragmentPagerAdapter shopFragmentPagerAdapter = new ShopFragmentPagerAdapter(getChildFragmentManager(), list);
        binding.viewPager.setAdapter(shopFragmentPagerAdapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate the child
        // fragments.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.titlebarTabLayout.setupWithViewPager(binding.viewPager);

        // Re-applies the titles to the tabs that setupWithViewPager recreated from the adapter.
        binding.titlebarTabLayout.getTabAt(0).setText(titles[0]);
        binding.titlebarTabLayout.getTabAt(1).setText(titles[1]);
        binding.titlebarTabLayout.getTabAt(2).setText(titles[2]);

    }

    /**
     * With a translucent status bar the title bar grows by the status bar height so its 50dp
     * content sits below it; e.g. a 24px status bar at density 2 gives 24 + 100 = 124px, otherwise
     * 100px.
     */
    private void initTheme() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // 获取屏幕状态栏高度，然后设置标题栏高度
            ViewGroup.LayoutParams lp = binding.titlebarLayout.getLayoutParams();
            lp.height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50f);
        } else {
            // 设置标题栏高度
            ViewGroup.LayoutParams lp = binding.titlebarLayout.getLayoutParams();
            lp.height = NavigationBarUtils.dpToPx(mContext, 50f);
        }
        // icon设置透明背景
        binding.titlebarBackImage.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.expandImage.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
        ViewStyles.applyIconBackgrounds(binding.titlebarLayout, binding.topnavLine);

        ViewStyles.styleTabLayout(binding.titlebarTabLayout);
    }

    /**
     * Sets the buy label, hides add-to-cart for panic, time-limited and new-user products, and
     * seeds the badge. It then greys both buttons when a sale-window check fails; the early
     * returns only skip later steps in this method, and goBuy and addToShopCart check the same
     * conditions again on click.
     */
    private void initbottomView() {
        //购物车角标
        badgeView = BadgeFactory.createDefaultBadge(mContext.getApplicationContext());
        badgeView.d(binding.shopcarLayout);


        //购买按钮
        if (product.getTime_buy() == 1) {
            // 限时购
            binding.buyText.setText("购买");
        } else if(product.getPanic_buy() == 1){
            // 抢购
            binding.buyText.setText("购买");
        } else if(product.getSendType() == 1){
            // 预约，立即预约
            binding.buyText.setText("立即预约");
        }else{
            // Only a reservation product (sendType 1) gets a different label, and only when
            // neither the time-limited nor the panic flag is set, since those branches are checked
            // first.
            binding.buyText.setText("购买");
        }

        // Cart is offered only when the product is none of panic, time-limited or new-user-only;
        // e.g. panic_buy 1 hides it even for sendType 0.
        if (product.getPanic_buy() != 1 && product.getTime_buy() != 1 && product.getNewBuyFlag() != 1) {
            binding.addShopcartText.setVisibility(View.VISIBLE);
        } else {
            // 抢购商品没有加入购物车功能
            binding.addShopcartText.setVisibility(View.GONE);
        }
        // The first badge count comes from the product's own cart field; later server replies
        // replace it.
        showShopCartView(product.getCart());

        // Default colours are set first so the grey below overrides them only when a check fails.
        binding.buyText.setBackgroundResource(R.color.red_dark);
        binding.addShopcartText.setBackgroundResource(R.color.yellow_fe);
        // 如果为抢购商品并且抢购时间段已结束或未开始
        if(product.getPanic_buy() == 1){
            // A remainingUntil result equal to the string "false" marks the panic window as
            // unusable; both buttons turn grey and the remaining steps are skipped.
            if (DateUtils.remainingUntil(product.getPanic_end()).equals("false")) {
                binding.buyText.setBackgroundResource(R.color.gray_8d);
                binding.addShopcartText.setBackgroundResource(R.color.gray_8d);
                return;
            } else {
                // 该商品不能再抢购
                if (product.getPanic_buy_flag() != 1) {
                    // Window still open but panic_buy_flag is not 1: both buttons are greyed as
                    // well.
                    binding.buyText.setBackgroundResource(R.color.gray_8d);
                    binding.addShopcartText.setBackgroundResource(R.color.gray_8d);
                    return;
                }
            }
        }
        // 如果为限时购并且已过了限时购时间
        if(product.getTime_buy() == 1){
            // Same greying for a time-limited product once its time_date check returns "false".
            if (DateUtils.remainingUntil(product.getTime_date()).equals("false")) {
                binding.buyText.setBackgroundResource(R.color.gray_8d);
                binding.addShopcartText.setBackgroundResource(R.color.gray_8d);
                return;
            }
        }
        // 重置状态
        buyCount = 1;
        // 如果商品为打烊状态，给出提示
        if (product.getIsClose() == 1) {
            // The shop-closed toast appears once while widgets are built, and only if the
            // sale-window checks above passed.
            AppToast.showShort(mActivity, CartMessages.shopClosedText());
            return;
        }
    }

    /**
     * Menu items are created from fixed type codes; the callback handles only type 1009, which
     * toggles the favourite, and returns false for every other item.
     */
    private void showMoreItem(View anchorView) {

        List<OMenuItem> list = new ArrayList<>();
        list.add(MenuItemFactory.createMenuItem(1002));
        OMenuItem mItem = MenuItemFactory.createMenuItem(1003);
        // Carries the unread chat count stored by onResume.
        mItem.setMsgNumber(msgNumber);
        list.add(mItem);
        if (product!=null){
            list.add(MenuItemFactory.createMenuItem(1009));
        }

        SharePopup detailsBottomPopup = new SharePopup((BaseActivity) mActivity, list, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                int type = item.getType();
                if (type == 1009) {
                    collection(product);
                    return true;
                }
                return false;
            }
        });
        // The collect flag is parsed with Integer.valueOf, so a non-numeric flag throws
        // NumberFormatException here.
        if (product!=null&&!TextTimeUtils.isEmptyOrNull(product.getCollect_flag())){
            detailsBottomPopup.setFavoriteCollect( Integer.valueOf((product.getCollect_flag())));
        }
        // getShareObj returns null when there is no product.
        detailsBottomPopup.showShareLists(getShareObj());
        detailsBottomPopup.togglePopup(anchorView);

    }

    //获取消息数量
    private int getMsgNumber() {
        return ChatManager.getInstance().getTotalUnread();
    }

    /**
     * 收藏商品
     *
     * @param product
     */
    private void collection(final FindProdShopDetailsEntity product) {
        // Login comes first; the callback then picks delete or add from collect_flag, which
        // dispatchNetResponse sets to "1" after a collect reply and "0" after a delete reply.
        if (product != null) {


            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    user = bean;
                    //取消收藏
                    if("1".equals(product.getCollect_flag())){
                        showProgressDialog("取消收藏中...");
                        // The reply arrives in dispatchNetResponse under the delete or collect
                        // key, where the progress dialog shown here is cancelled.
                        MineRemoteRequestHelper.deteteCollectData(ProductDetailParentFragment.this,1,""+product.getId(),user.id);
                    }else {
                        showProgressDialog("收藏中...");
                        CommonRequestHelper.collection(ProductDetailParentFragment.this,product.getId(), 1, user.id);
                    }
                }
            });

        }
    }

    /**
     * The image falls back from small_image to the first entry of images and stays null if both
     * are missing; the whole result is null when there is no product.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (product != null) {
            shareObj = new ShareObj();
            String shareUrl = null;
            if (!TextTimeUtils.isEmptyOrNull(product.getSmall_image())) {
                shareUrl = product.getSmall_image();
            } else {
                if (product.getImages() != null && product.getImages().length > 0) {
                    shareUrl = product.getImages()[0];
                }
            }
            shareObj.setTitle(product.getName());
            shareObj.setContent(product.getDescription());
            shareObj.setImgUrl(shareUrl);
            shareObj.setShareUrl(product.getShareUrl());
            shareObj.setShareType(1);
            shareObj.setShareId(String.valueOf(product.getId()));
        }
        return shareObj;
    }

    // 初始化属性集合
    private void initElviZoNodeList(List<FindElviZoEntity> attrs) {
        // Existing lists are emptied rather than replaced, so a repeated call starts from empty
        // instead of appending.
        if (attrNodes != null) {
            attrNodes.clear();
        } else {
            attrNodes = new ArrayList<FindElviZoNodeEntity>();
        }

        if (subAttrNodes != null) {
            subAttrNodes.clear();
        } else {
            subAttrNodes = new ArrayList<FindElviZoNodeEntity>();
        }

        // LinkedHashMap keeps first-level keys in the order they first appear in attrs, which
        // becomes the order of the option checkboxes.
        Map<String, List<FindElviZoNodeEntity>> map = new LinkedHashMap<String, List<FindElviZoNodeEntity>>();
        Map<String, FindElviZoEntity> attrMap = new LinkedHashMap<String, FindElviZoEntity>();
        if (attrs != null) {
            for (FindElviZoEntity attr : attrs) {
                //以ID为key
                String id = attr.getpOneId() + "__" + attr.getpOneName() + "__" + attr.getOneId() + "__" + attr.getOneName();
                // The key joins parent id, parent name, id and name with "__", e.g.
                // "5__Color__12__Red"; it is split back into those four parts further down.
                attrMap.put(id, attr);

                List<FindElviZoNodeEntity> classifyAttrNode;

                // Each distinct key gets one list, created even when no child is added, so a
                // first-level option without children still appears.
                if (!map.containsKey(id)) {
                    // 不包含该分类，则新建一个
                    classifyAttrNode = new ArrayList<FindElviZoNodeEntity>();

                    map.put(id, classifyAttrNode);
                } else {
                    // 包含时取出其所属分类的集合
                    classifyAttrNode = map.get(id);
                }

                // Rows without a second-level parent (empty or "0") contribute only their
                // first-level key.
                if (TextTimeUtils.isEmptyOrNull(attr.getpTwoid()) || "0".equals(attr.getpTwoid())) {
                    continue;
                }

                FindElviZoNodeEntity attrNode = new FindElviZoNodeEntity();

                attrNode.setNodeId(attr.getTwoId());
                attrNode.setNodeName(attr.getTwoName());
                attrNode.setNodeParentId(attr.getpTwoid());
                attrNode.setNodeParentName(attr.getpTwoname());
                // Node price follows the same priority as getAttrLowPrice: limit-time price, then
                // panic price, then discount price.
                attrNode.setPrice(product.getTime_buy() == 1 ? attr.getLimitTimePrice() : product.getPanic_buy() == 1 ? attr.getPanicPrice() : attr.getDiscountPrice());
                attrNode.setOnhand(attr.getOnhane());

                classifyAttrNode.add(attrNode);
            }
        }
        // Walks the keys in insertion order and rebuilds one first-level node from the four parts
        // of each key.
        if (!map.isEmpty()) {
            for (String id : map.keySet()) {
                FindElviZoNodeEntity attr = new FindElviZoNodeEntity();
                // split drops trailing empty parts, so a key ending in an empty name yields three
                // parts and ids[3] throws ArrayIndexOutOfBoundsException.
                String[] ids = id.split("__");
                attr.setNodeParentId(ids[0]);
                attr.setNodeParentName(ids[1]);
                attr.setNodeId(ids[2]);
                attr.setNodeName(ids[3]);
                List<FindElviZoNodeEntity> v = map.get(id);
                attr.setIscheck(false);
                // 第二个属性集
                if (v != null) {
                    // subAttrNodes is cleared and refilled for every key, so it ends with the last
                    // key's children; e.g. keys A (children x, y) then B (child z) leave [z].
                    subAttrNodes.clear();
                    subAttrNodes.addAll(v);
                }
                attrNodes.add(attr);
            }
        }
    }

    /**
     * Renders first-level options as checkboxes. A click makes that option the only checked one,
     * finds the variant that matches it and the checked second-level option, and writes its price
     * and stock to the popup views and to the fields the submit button reads. The first box is
     * clicked in code, so a variant is chosen as soon as the list appears.
     */
    public final void showOneAttr1ListView(final FlowLayout flowLayout, final TextView priceTextview, final TextView stock, final TextView submitTextview, final EditText buyNumberEdit) {
        flowLayout.removeAllViews();
        // With no options the layout is only cleared, and price, stock and buyCount are left as
        // they were.
        if (attrNodes == null || attrNodes.isEmpty()) {
            return;
        }
        for (int n = 0; n < attrNodes.size(); n++) {
            final FindElviZoNodeEntity attrEntity = attrNodes.get(n);
            View item = getAttrView(attrEntity);
            final CheckBox attrCheckBox = (CheckBox) item.findViewById(R.id.reprot_gride_item_check_iv);
            attrCheckBox.setText(attrEntity.getNodeName());
            attrCheckBox.setChecked(false);
            // The tag holds the node, so the click handler and the sibling loop recover it without
            // tracking indexes.
            attrCheckBox.setTag(attrEntity);
            attrCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindElviZoNodeEntity attr = (FindElviZoNodeEntity) v.getTag();
                    // Walks every child added so far; during the auto-click on the first box only
                    // that box has been added.
                    for (int j = 0; j < flowLayout.getChildCount(); j++) {
                        View view = flowLayout.getChildAt(j);
                        CheckBox dev = (CheckBox) view.findViewById(R.id.reprot_gride_item_check_iv);
                        FindElviZoNodeEntity attrTag = (FindElviZoNodeEntity) dev.getTag();
                        // The clicked box's tag is the same node object, so it always matches
                        // itself here and ends up checked.
                        if (attr.getNodeId() == attrTag.getNodeId()) {
                            dev.setChecked(true);
                            attrTag.setIscheck(true);
                        } else {
                            dev.setChecked(false);
                            attrTag.setIscheck(false);
                        }
                    }
                    //选择分类商品的价格变化
                    String key1 = null;
                    String key2 = null;
                    // The second-level key is whichever node is currently checked; with none
                    // checked key2 stays null, and String.valueOf turns it into "null", which
                    // matches only a row whose two id is null.
                    if (subAttrNodes != null && !subAttrNodes.isEmpty()) {
                        FindElviZoNodeEntity selKey2 = null;
                        for (FindElviZoNodeEntity tmp : subAttrNodes) {
                            if (tmp.ischeck()) {
                                selKey2 = tmp;
                                break;
                            }
                        }
                        if (selKey2 != null) {
                            key2 = selKey2.getNodeId();
                        }
                    }

                    key1 = attr.getNodeId();
                    FindElviZoEntity attrProdEntity = getSelAttrEntity(key1, key2);
                    if (attrProdEntity != null) {
                        // Price is kept as text through d2int, e.g. 12.0 becomes "12" and 12.5
                        // stays "12.5".
                        double p = getAttrLowPrice(product, attrProdEntity);
                        price = d2int(p);
                        priceTextview.setText(PriceFormatter.formatPrice(price));
                        int prodStock = attrProdEntity.getOnhane();
                        // An on-hand of -1 is shown and stored as 9999, 0 also greys the button,
                        // and any other value is used as it is.
                        if (prodStock == -1) {
                            stock.setText("库存9999件");
                            //库存默认为9999
                            ProductDetailParentFragment.this.stock = 9999;
                        } else if (prodStock != 0) {
                            stock.setText("库存" + prodStock + "件");
                            ProductDetailParentFragment.this.stock = prodStock;
                        } else {
                            submitTextview.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
                            stock.setText("库存" + prodStock + "件");
                            ProductDetailParentFragment.this.stock = prodStock;
                        }
                    }
                    // Enable state follows the stock field, which keeps its previous value when no
                    // variant matched.
                    if (ProductDetailParentFragment.this.stock == 0) {
                        submitTextview.setEnabled(false);
                        submitTextview.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
                    } else {
                        submitTextview.setEnabled(true);
                        submitTextview.setBackgroundResource(R.drawable.find_prod_attribute_selector);
                    }
                    // Changing option resets the quantity to 1; setting the text also runs the
                    // popup's TextWatcher.
                    buyCount = 1;
                    buyNumberEdit.setText("1");
                }
            });
            flowLayout.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Auto-clicks the first option right after adding it, so it becomes the checked
            // default and fills in price and stock.
            if (n == 0) {
                attrCheckBox.performClick();
            }
        }
    }

    /**
     * Mirror of the first-level list for second-level options: the checked first-level node
     * supplies key1 and the clicked node supplies key2.
     */
    public final void showOneAttr2ListView(final FlowLayout flowLayout, final TextView priceTextview, final TextView stock, final TextView submitTextview, final EditText buyNumberEdit) {
        flowLayout.removeAllViews();
        if (subAttrNodes == null || subAttrNodes.isEmpty()) {
            return;
        }
        for (int n = 0; n < subAttrNodes.size(); n++) {
            final FindElviZoNodeEntity attrEntity = subAttrNodes.get(n);
            View item = getAttrView(attrEntity);
            final CheckBox attrCheckBox = (CheckBox) item.findViewById(R.id.reprot_gride_item_check_iv);
            attrCheckBox.setText(attrEntity.getNodeName());
            attrCheckBox.setChecked(false);
            attrCheckBox.setTag(attrEntity);
            attrCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindElviZoNodeEntity attr = (FindElviZoNodeEntity) v.getTag();
                    for (int j = 0; j < flowLayout.getChildCount(); j++) {
                        View view = flowLayout.getChildAt(j);
                        CheckBox dev = (CheckBox) view.findViewById(R.id.reprot_gride_item_check_iv);
                        FindElviZoNodeEntity attrTag = (FindElviZoNodeEntity) dev.getTag();
                        if (attr.getNodeId() == attrTag.getNodeId()) {
                            dev.setChecked(true);
                            attrTag.setIscheck(true);
                        } else {
                            dev.setChecked(false);
                            attrTag.setIscheck(false);
                        }
                    }
                    String key1 = null;
                    String key2 = null;
                    // When the popup opens, the first-level list is rendered and auto-clicked
                    // first, so one first-level node is normally checked by the time this runs.
                    if (attrNodes != null && !attrNodes.isEmpty()) {
                        FindElviZoNodeEntity selKey1 = null;
                        for (FindElviZoNodeEntity tmp : attrNodes) {
                            if (tmp.ischeck()) {
                                selKey1 = tmp;
                                break;
                            }
                        }
                        if (selKey1 != null) {
                            key1 = selKey1.getNodeId();
                        }
                    }

                    key2 = attr.getNodeId();
                    FindElviZoEntity attrProdEntity = getSelAttrEntity(key1, key2);
                    if (attrProdEntity != null) {
                        double p = getAttrLowPrice(product, attrProdEntity);
                        price = d2int(p);
                        priceTextview.setText(PriceFormatter.formatPrice(price));
                        int prodStock = attrProdEntity.getOnhane();
                        if (prodStock == -1) {
                            stock.setText("库存9999件");
                            //库存默认为9999
                            ProductDetailParentFragment.this.stock = 9999;
                        } else if (prodStock != 0) {
                            stock.setText("库存" + prodStock + "件");
                            ProductDetailParentFragment.this.stock = prodStock;
                        } else {
                            submitTextview.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
                            stock.setText("库存" + prodStock + "件");
                            ProductDetailParentFragment.this.stock = prodStock;
                        }
                    }
                    if (ProductDetailParentFragment.this.stock == 0) {
                        submitTextview.setEnabled(false);
                        submitTextview.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
                    } else {
                        submitTextview.setEnabled(true);
                        submitTextview.setBackgroundResource(R.drawable.find_prod_attribute_selector);
                    }
                    buyCount = 1;
                    buyNumberEdit.setText("1");
                }
            });
            flowLayout.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // This auto-click runs after the first-level one, so its lookup with both keys decides
            // the price and stock shown when the popup opens.
            if (n == 0) {
                attrCheckBox.performClick();
            }
        }
    }

    //查看商品属性类型的金额和库存
    private FindElviZoEntity getSelAttrEntity(String key1, String key2) {
        // Linear scan for the first row whose one id and two id, compared as strings, equal the
        // keys; e.g. keys "12" and "30" match oneId 12 and twoId 30 whatever type the getters
        // return.
        List<FindElviZoEntity> attrElviZoList = product.getAttrList();
        if (attrElviZoList == null || attrElviZoList.isEmpty()) {
            return null;
        }
        for (FindElviZoEntity tmp : attrElviZoList) {
            if (String.valueOf(tmp.getOneId()).equals(String.valueOf(key1))
                    && String.valueOf(tmp.getTwoId()).equals(String.valueOf(key2))) {
                return tmp;
            }
        }
        return null;
    }

    /**
     * A fresh item view for each option, inflated without a parent; the caller sets its text, tag
     * and listener.
     */
    private View getAttrView(FindElviZoNodeEntity attrEntity) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.find_item_elvizo_grid_item, null);
        return v;
    }

    // 按购买类型取属性的价格
    public final double getAttrLowPrice(FindProdShopDetailsEntity product, FindElviZoEntity model) {
        // Price priority is time-limited first, then panic, else discount, so a product flagged as
        // both uses the limit-time price.
        if (product.getTime_buy() == 1) {
            //限时购
            return model.getLimitTimePrice();
        } else if(product.getPanic_buy() == 1){
            //抢购
            return model.getPanicPrice();
        } else {
            return model.getDiscountPrice();
        }
    }

    //如何展示商品金额 详情
    private String getLowPrice(FindProdShopDetailsEntity product) {
        // Product-level price as text, in the same priority as getAttrLowPrice; setBuyPopWindow
        // parses it with Double.parseDouble, so it must hold a number.
        String price = "";

        // 限时购
        if (product.getTime_buy() == 1) {
            price = product.getTime_price() + "";

            // 抢购
        } else if (product.getPanic_buy() == 1) {
            price = product.getPanic_buy_price() + "";

            // 一般商品
        } else {
            price = product.getDiscount_price();
        }
        return price;
    }


    /**
     * Builds the quantity and option popup and shows it at the bottom of the given view; mode
     * reaches every click listener and makes submit add to cart (1) or go to payment (any other).
     * Stock and price are first set from the product, then the option lists auto-select a variant
     * and overwrite both.
     */
    private void setBuyPopWindow(View view, FindProdShopDetailsEntity product, int mode) {
        View attrView = LayoutInflater.from(mContext).inflate(R.layout.csl_commodity_attribute, null);

        final PopupWindow popupWindow = new PopupWindow(attrView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the quantity field can take the keyboard; outside touches together with a
        // background drawable let a tap outside dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        // 点击关闭按钮消除popwindow
        View mView = attrView.findViewById(R.id.attr_popwindow_layout);
        RoundedImageView prodimg = attrView.findViewById(R.id.prod_show_img);

        View closeIcon = attrView.findViewById(R.id.close_exit_iv);
        TextView prodmoney = (TextView) attrView.findViewById(R.id.prod_money_tv);
        TextView prodstock = (TextView) attrView.findViewById(R.id.prod_stock_tv);
        TextView submitTextview = (TextView) attrView.findViewById(R.id.submit_tv);
        TextView  orderTips= (TextView) attrView.findViewById(R.id.submit_tip);

        View reduceCountView = attrView.findViewById(R.id.redImageView);
        View addCountView = attrView.findViewById(R.id.addImageView);
        EditText buyNumberEdit = attrView.findViewById(R.id.buy_Number);
        // The field starts from buyCount, which goBuy and addToShopCart have just reset to 1.
        buyNumberEdit.clearFocus();
        buyNumberEdit.setText(String.valueOf(buyCount));
        buyNumberEdit.setSelection(String.valueOf(buyCount).length());
        buyNumberEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click selects all the text, so typing replaces the number.
                if (!TextTimeUtils.isEmptyOrNull(buyNumberEdit.getText().toString())) {
                    buyNumberEdit.setSelection(0, buyNumberEdit.getText().toString().length());
                }
            }
        });

        buyNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamps the typed quantity: empty sets buyCount to 1 and leaves the text alone,
                // "0" becomes "1" when at least one can be bought, and values above getMaxCount
                // are replaced by the cap. Each setText re-enters here with the new value, which
                // then passes unchanged; e.g. with cap 5, typing 8 becomes "5", shows a toast and
                // sets buyCount to 5.
                String value = s.toString();
                if (TextTimeUtils.isEmptyOrNull(value)) {
                    buyCount = 1;
                    return;
                }
                if ("0".equals(value) && getMaxCount() >= 1) {
                    buyCount = 1;
                    buyNumberEdit.setText("1");
                    return;
                }
                // Integer.valueOf throws NumberFormatException for text that is not a whole number
                // within int range.
                Integer count = Integer.valueOf(value);
                if (count > getMaxCount()) {
                    buyNumberEdit.setText(String.valueOf(getMaxCount()));
                    // With a cap of 0 the text becomes "0" without a toast and buyCount ends at 0,
                    // which the submit checks then refuse.
                    if (getMaxCount() != 0) {
                        AppToast.showShort(mContext, "最多只能购买" + getMaxCount() + "件哦");
                    }
                    buyCount = getMaxCount();
                } else {
                    buyCount = count;
                }
                int len = String.valueOf(buyCount).length();
                buyNumberEdit.setSelection(len);
            }
        });

        // One listener class serves five controls and switches on the view id; the outer layout
        // acts as a close target.
        mView.setOnClickListener(new BuyPopupClickListener(popupWindow, product, mode));
        closeIcon.setOnClickListener(new BuyPopupClickListener(popupWindow, product, mode));
        addCountView.setOnClickListener(new BuyPopupClickListener(popupWindow, product, mode));
        reduceCountView.setOnClickListener(new BuyPopupClickListener(popupWindow, product, mode));
        submitTextview.setOnClickListener(new BuyPopupClickListener(popupWindow, product, mode));

        RelativeLayout relativeLayout=attrView.findViewById(R.id.animation_display_layout);
        // The slide-in animation applies only to the inner display layout.
        Animation animation= AnimationUtils.loadAnimation(attrView.getContext(), R.anim.shopwindow_translate_in);
        relativeLayout.setAnimation(animation);


        config.loadImageAdaptive(prodimg, product.getSmall_image());
        View attrsMain = attrView.findViewById(R.id.product_attrs_main);
        TextView attrs1Title = (TextView) attrView.findViewById(R.id.product_attrs1_title);
        FlowLayout attrs1Layout = (FlowLayout) attrView.findViewById(R.id.product_attrs1_fl);
        FlowLayout attrs2Layout = (FlowLayout) attrView.findViewById(R.id.product_attrs2_fl);
        TextView attrs2Title = (TextView) attrView.findViewById(R.id.product_attrs2_title);
        // The minimum-order tip is shown only for plain products as defined by isBaseProduct.
        if (isBaseProduct(product)) {
            orderTips.setText("温馨提示：本店满" + PriceFormatter.formatMoney(product.getLeastMoney() + "") + "起送");
            orderTips.setVisibility(View.VISIBLE);
        } else {
            orderTips.setVisibility(View.GONE);
        }

        String lowPrice = getLowPrice(product);
        // The popup's stock starts from the product's on-hand, and any negative value is stored as
        // 9999.
        stock = product.getOnhand();
        if (stock < 0) {
            stock = 9999;
        }
        // Set before the attribute lists, so the popup opens with the product-level price from
        // getLowPrice only when no variant is auto-selected; the auto-clicks below replace price
        // and its text with the selected variant's. The stock text shows whatever they stored.
        prodmoney.setText(PriceFormatter.formatPrice(d2int(Double.parseDouble(lowPrice))));
        price = lowPrice;
        // Without options the option area is hidden and price and stock stay at product level.
        if (attrNodes == null || attrNodes.isEmpty()) {
            attrsMain.setVisibility(View.GONE);
        } else {
            // Group titles come from the parent name of the first node in each list.
            attrs1Title.setText(attrNodes.get(0).getNodeParentName());
            showOneAttr1ListView(attrs1Layout, prodmoney, prodstock, submitTextview, buyNumberEdit);
            if (subAttrNodes != null && !subAttrNodes.isEmpty()) {
                attrs2Title.setText(subAttrNodes.get(0).getNodeParentName());
                showOneAttr2ListView(attrs2Layout, prodmoney, prodstock, submitTextview, buyNumberEdit);
            }
        }

        prodstock.setText("库存" + stock + "件");
        // Enable state is computed again here from the stock field, replacing whatever the click
        // handlers set.
        if (stock == 0) {
            submitTextview.setEnabled(false);
            submitTextview.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
        } else {
            submitTextview.setEnabled(true);
            submitTextview.setBackgroundResource(R.drawable.find_prod_attribute_selector);
        }
        // Resize mode keeps the quantity field visible when the keyboard opens.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Drops the fraction only when the value is whole: 25.0 gives "25" and 25.5 gives "25.5";
     * values beyond int range cast to Integer.MAX_VALUE, differ from d, and keep their double
     * text.
     */
    private String d2int(double d) {
        int i = (int) d;
        if (i == d) {
            return String.valueOf(i);
        } else {
            return String.valueOf(d);
        }
    }

    /**
     * 立即预约与购买按钮
     */
    public void goBuy() {
        // 如果为抢购商品并且抢购时间段已结束或未开始
        if(product.getPanic_buy() == 1){
            // Same sale-window checks as initbottomView, but here each failure stops with a toast
            // instead of greying the buttons.
            if (DateUtils.remainingUntil(product.getPanic_end()).equals("false")) {
                AppToast.showShort(mContext, CartMessages.panicBuyUnavailableText());
                return;
            } else {
                // 该商品不能再抢购
                if (product.getPanic_buy_flag() != 1) {
                    AppToast.showShort(mContext, CartMessages.panicBuyDisabledText());
                    return;
                }
            }
        }
        // 如果为限时购并且已过了限时购时间
        if(product.getTime_buy() == 1){
            if (DateUtils.remainingUntil(product.getTime_date()).equals("false")) {
                AppToast.showShort(mContext, CartMessages.timeBuyUnavailableText());
                return;
            }
        }
        // 重置状态
        buyCount = 1;
        // 如果商品为打烊状态，点击时给出提示
        if (product.getIsClose() == 1) {
            AppToast.showShort(mContext, CartMessages.shopClosedText());
            return;
        }
        // Login gate: the callback stores the user, clears checked options and opens the popup in
        // mode 0 (buy).
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                user = bean;
                // clearAttrList must run before setBuyPopWindow, or checked flags left from an
                // earlier popup would feed the other level's lookup.
                clearAttrList();
                setBuyPopWindow(binding.titlebarBackImage, product, 0);
            }
        });
    }

    // 加入购物车按钮
    public void addToShopCart() {
        // 如果为抢购商品并且抢购时间段已结束或未开始
        if(product.getPanic_buy() == 1){
            // Same checks as goBuy; only the mode passed to the popup differs (1, add to cart).
            if (DateUtils.remainingUntil(product.getPanic_end()).equals("false")) {
                AppToast.showShort(mContext, CartMessages.panicBuyUnavailableText());
                return;
            } else {
                // 该商品不能再抢购
                if (product.getPanic_buy_flag() != 1) {
                    AppToast.showShort(mContext, CartMessages.panicBuyDisabledText());
                    return;
                }
            }
        }
        // 如果为限时购并且已过了限时购时间
        if(product.getTime_buy() == 1){
            if (DateUtils.remainingUntil(product.getTime_date()).equals("false")) {
                AppToast.showShort(mContext, CartMessages.timeBuyUnavailableText());
                return;
            }
        }
        // 重置状态
        buyCount = 1;
        // 如果商品为打烊状态，点击时给出提示
        if (product.getIsClose() == 1) {
            AppToast.showShort(mActivity, CartMessages.shopClosedText());
            return;
        }
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                user = bean;
                clearAttrList();
                setBuyPopWindow(binding.titlebarBackImage, product, 1);
            }
        });

    }

    /**
     * Resets the checked flags on both levels; the nodes outlive each popup because the lists are
     * built once in initData.
     */
    public final void clearAttrList() {
        if (attrNodes != null) {
            for (FindElviZoNodeEntity node : attrNodes) {
                node.setIscheck(false);
            }
        }
        if (subAttrNodes != null) {
            for (FindElviZoNodeEntity node : subAttrNodes) {
                node.setIscheck(false);
            }
        }
    }

    /**
     * Caps getMaxBuyCount at 200; e.g. a time-limited product with time_count 0 starts at 9999,
     * stock 9999 leaves 9999, and this returns 200.
     */
    private int getMaxCount() {
        return getMaxBuyCount(product) <= 200 ? getMaxBuyCount(product) : 200;
    }

    /**
     * Starts at 9999 and narrows: time-limited uses time_count and panic uses panic_buy_max (0
     * keeps 9999), on-hand -1 gives 200, otherwise the on-hand. The result is then clamped to the
     * stock field, and to 1 for new-user products; e.g. panic_buy_max 3 with stock 2 gives 2.
     */
    private int getMaxBuyCount(FindProdShopDetailsEntity product) {
        int maxCount = 9999;
        // 如果商品是限时购商品或抢购
        if (product.getTime_buy() == 1) {
            // 限购数量为0时不限制
            maxCount = product.getTime_count() == 0 ? maxCount : product.getTime_count();
        } else if(product.getPanic_buy() == 1) {
            maxCount = product.getPanic_buy_max() == 0 ? maxCount : product.getPanic_buy_max();
            // 无限库存
        } else if(product.getOnhand() == -1) {
            maxCount = 200;
        }
        else {
            maxCount = product.getOnhand();
        }
        // Depends on the stock field written by the popup, so the result changes with the selected
        // variant.
        if (maxCount > stock) {
            maxCount = stock;
        }
        // 判断新人专属
        if (product.getNewBuyFlag() == 1) {
            if (maxCount > 1) {
                maxCount = 1;
            }
        }
        return maxCount;
    }

    /**
     * True only for a product with sendType 0 and a positive minimum order that has none of the
     * group, panic, time-limited, points or new-user flags; e.g. sendType 1 alone makes it false.
     */
    public final boolean isBaseProduct(FindProdShopDetailsEntity product) {
        return product.getSendType() == 0 &&
                product.getLeastMoney() > 0 &&
                product.getGroup_buy() <= 0 &&
                product.getPanic_buy() != 1 &&
                product.getTime_buy() != 1 &&
                product.getJfbuy_type() != 1 &&
                product.getNewBuyFlag() != 1;
    }

    /**
     * Handles every popup control by view id and reads or writes the outer buyCount, stock, price
     * and node lists, so all five instances from one setBuyPopWindow share that state. Each
     * instance keeps its own popupWindow reference, so dismissing through one nulls only that
     * instance's copy.
     */
    public class BuyPopupClickListener implements View.OnClickListener {

        private PopupWindow popupWindow;
        private FindProdShopDetailsEntity product;
        //1为添加购物车，其他为购买
        private int mode;

        public BuyPopupClickListener(PopupWindow popupWindow, FindProdShopDetailsEntity product, int mode) {
            this.popupWindow = popupWindow;
            this.product = product;
            this.mode = mode;

        }

        @Override
        public void onClick(View v) {
            int vid = v.getId();
            // Close or the outer layout dismisses; the check stops this instance from dismissing
            // twice.
            if (vid == R.id.close_exit_iv || vid == R.id.attr_popwindow_layout) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            } else if (vid == R.id.redImageView) {
                // Minus never goes below 1; setText then runs the field's TextWatcher, which may
                // clamp again.
                if (buyCount > 1) {
                    buyCount--;
                }
                TextView buyNumberEdit = (TextView) popupWindow.getContentView().findViewById(R.id.buy_Number);
                buyNumberEdit.setText(String.valueOf(buyCount));
            } else if (vid == R.id.addImageView) {
                // Plus stops at getMaxCount with a toast, and the toast is skipped when the cap is
                // 0.
                if (buyCount < getMaxCount()) {
                    buyCount++;
                } else {
                    if (getMaxCount() != 0) {
                        AppToast.showShort(mContext, "最多只能购买" + getMaxCount() + "件哦");
                    }
                }
                TextView buyNumberEdit = (EditText) popupWindow.getContentView().findViewById(R.id.buy_Number);
                buyNumberEdit.setText(String.valueOf(buyCount));
            } else if (vid == R.id.submit_tv) {
                // 如果库存为零时，点击没有购买反应
                if (stock == 0) {
                    // Checks before login: zero stock first, then a quantity outside 1..stock;
                    // e.g. stock 3 with buyCount 4 shows the range toast.
                    AppToast.showShort(mContext, CartMessages.noStockText());
                    return;
                }
                // 当前购买的数量超出库存数时
                if (stock < buyCount || buyCount < 1) {
                    // 提示范围
                    AppToast.showShort(mContext, CartMessages.buyCountRangeText());
                    return;
                }
                // After login, a new-user product is refused once the user's first order has been
                // used.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        user = bean;
                        // 如果为新人专属商品并且用户已用过首单
                        if (product.getNewBuyFlag() == 1 && user.order_first_used == 1) {
                            AppToast.showShort(mContext, CartMessages.newUserOnlyText());
                            return;
                        }

                        // Takes at most one checked node per level and tags it with level 1 or 2,
                        // which later forms the pid1/id1 and pid2/id2 keys.
                        List<FindElviZoNodeEntity> selEntityList = new ArrayList<FindElviZoNodeEntity>();
                        boolean checkFirst = false;
                        boolean checkTwo = false;
                        // 选中属性取值准备
                        if (attrNodes != null && !attrNodes.isEmpty()) {
                            checkFirst = true;
                            for (FindElviZoNodeEntity entity : attrNodes) {
                                if (entity.ischeck()) {
                                    entity.setLevel(1);
                                    selEntityList.add(entity);
                                    break;
                                }
                            }
                            if (subAttrNodes != null && !subAttrNodes.isEmpty()) {
                                checkTwo = true;
                                for (FindElviZoNodeEntity entity : subAttrNodes) {
                                    if (entity.ischeck()) {
                                        entity.setLevel(2);
                                        selEntityList.add(entity);
                                        break;
                                    }
                                }
                            }
                        }
                        // Submit goes on only if every present level has a checked node: one node
                        // without a second level, two with one.
                        if (checkFirst && selEntityList.isEmpty()) {
                            AppToast.showShort(mContext, CartMessages.selectAttrText());
                            return;
                        }
                        if (checkTwo && selEntityList.size() < 2) {
                            AppToast.showShort(mContext, CartMessages.selectAttrText());
                            return;
                        }
                        if (mode == 1) {
                            //添加购物车
                            JSONObject attrJsonObj = new JSONObject();
                            for (FindElviZoNodeEntity entity : selEntityList) {
                                try {
                                    // E.g. a level-1 node with parent id "5" and id "12" adds
                                    // {"pid1":"5","id1":"12"}.
                                    attrJsonObj.put("pid" + entity.getLevel(), entity.getNodeParentId());
                                    attrJsonObj.put("id" + entity.getLevel(), entity.getNodeId());
                                } catch (JSONException e) {
                                    Logger.logError(e.toString());
                                }
                            }
                            // The price sent is the text stored by the last option click, or the
                            // product-level price without options; the reply comes back under the
                            // add-to-cart key.
                            showProgressDialog();
                            FindRequestHelper.addShopCar(ProductDetailParentFragment.this,user.id, product.getShopid(), "" + product.getId(),
                                    product.getName(), price, buyCount + "", attrJsonObj);
                        } else {
                            //预约与购买
                            OrderPaymentEntity orderPaymentEntity = new OrderPaymentEntity();
                            orderPaymentEntity.setFromTime(product.getFrom_time());
                            orderPaymentEntity.setToTime(product.getTo_time());
                            orderPaymentEntity.setRestFromTime(product.getRest_from());
                            orderPaymentEntity.setRestToTime(product.getRest_to());
                            orderPaymentEntity.setCashFlag(product.getCash_flag());
                            orderPaymentEntity.setDeduct(product.getDeduct());
                            orderPaymentEntity.setGive(product.getGive());
                            orderPaymentEntity.setInvoice(product.getInvoice());
                            orderPaymentEntity.setSendType(product.getSendType());
                            orderPaymentEntity.setShopId(product.getShopid());
                            orderPaymentEntity.setShopName(product.getShopname());
                            // 如果配置为预约商品则不计算配送费用
                            if (orderPaymentEntity.getSendType() == 1) {
                                orderPaymentEntity.setShippingFee(0.0);
                            } else {
                                orderPaymentEntity.setShippingFee(product.getShipping_fee());
                            }

                            // The order line carries the chosen nodes and the price text converted
                            // back with Double.valueOf.
                            OrderProductEntity orderProductEntity = new OrderProductEntity();
                            orderProductEntity.setProductId(String.valueOf(product.getId()));
                            orderProductEntity.setProductName(product.getName());
                            orderProductEntity.setBuyCount(buyCount);
                            orderProductEntity.setJfBuyType(product.getJfbuy_type()); //积分购
                            orderProductEntity.setPanicBuy(product.getPanic_buy());   //抢购
                            orderProductEntity.setSmallImage(product.getSmall_image());
                            // Reads the outer product field; setBuyPopWindow was given that same
                            // object, so it matches this listener's product.
                            orderProductEntity.setTime_buy(ProductDetailParentFragment.this.product.getTime_buy());  //限时购
                            orderProductEntity.setNewBuyFlag(ProductDetailParentFragment.this.product.getNewBuyFlag());
                            orderProductEntity.setGroupBuy(ProductDetailParentFragment.this.product.getGroup_buy()); // 拼团购
                            orderProductEntity.setGbuy_end_time(ProductDetailParentFragment.this.product.getGbuy_end_time());
                            orderProductEntity.setGbuy_use_time(ProductDetailParentFragment.this.product.getGbuy_use_time());
                            orderProductEntity.setPrice(Double.valueOf(price));
                            orderProductEntity.setCheckAttrList(selEntityList);

                            orderPaymentEntity.setOrderProductEntity(orderProductEntity);
                            // The total is computed by NumberFormats.multiply4 from the quantity
                            // and the price text.
                            orderPaymentEntity.setOrderPayMoney(NumberFormats.multiply4(buyCount, price));
                            orderPaymentEntity.setReturnEntityList(product.getReturnEntityList());
                            orderPaymentEntity.setLeastMoeny(ProductDetailParentFragment.this.product.getLeastMoney());
                            orderPaymentEntity.setOrderType(1);
                            orderPaymentEntity.setBattery(ProductDetailParentFragment.this.product.isBattery());
                            OrderPaymentActivity.launcher(mContext, orderPaymentEntity, orderPaymentEntity.getOrderType());
                        }

                        // The popup closes only once a submit path has finished; each early return
                        // above leaves it open so the choice can be changed.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                    }
                });
            }

        }
    }


    /**
     * Unregisters in the view callback to match the register in inflaterView; a recreated view
     * registers again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only to the login-state broadcast string, then reloads the user from preferences and
     * refreshes the cart count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        if (!TextTimeUtils.isEmptyOrNull(event) && event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            getCartCntThread();
        }
    }

    // 查询购物车产品数量
    private void getCartCntThread() {
        // No request is sent without a user, so the badge keeps its old count.
        if (user != null) {
            RemoteRequestHelper.getCartCnt(this, user.id);
        }
    }

    /**
     * dispatchNetResponse matches replies by these keys; a reply with any other key falls through
     * the switch untouched.
     */
    private final static int CMD_POST_MGR_ADDSHOPCAR = 4130;

    private final static int CMD_POST_MGR_MINE_COLLECT_DELETE = 1794;

    private final static int CMD_POST_MGR_GETSHOPCAR = 16;

    private final static int CMD_POST_MGR_COLLECT = 1795;

    /**
     * In every handled case status "500" is the branch treated as success and "-1" gets its own
     * toast; any other status shows the server message.
     */
    @Override
    public void dispatchNetResponse(String statusCode, int CMDKey, String message, Object responseObj) {
        switch (CMDKey) {
            //加入购物车
            case CMD_POST_MGR_ADDSHOPCAR:
                cancelProgressDialog();
                // Integer.valueOf throws NumberFormatException for a non-numeric status before any
                // branch is chosen.
                int status = Integer.valueOf(statusCode);
                if (status == 500) {
                    try {
                        // On success the message is JSON whose "msg" field is itself a JSON
                        // string; a non-zero add_count raises the local count by one whatever its
                        // value, e.g. add_count 3 still adds 1.
                        JSONObject jsonObject = new JSONObject(message);
                        String msg = jsonObject.getString("msg");
                        JSONObject msgObj = new JSONObject(msg);
                        int addCount = msgObj.getInt("add_count");
                        if (addCount != 0) {
                            product.setCart(product.getCart() + 1);
                        }
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                    // The badge and the posted IdWrapper event are updated even when parsing
                    // failed, then with the unchanged count.
                    showShopCartView(product.getCart());
                    EventBus.getDefault().post(new IdWrapper(product.getCart()));
                    AppToast.showShort(mContext, CartMessages.addCartSuccessText());
                } else if ("-1".equals(statusCode)) {
                    AppToast.showShort(mActivity, Messages.statusMinusOneText());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.errorTitleText(), message);
                }
                break;
            //获取购物车数量
            case CMD_POST_MGR_GETSHOPCAR:
                // A cart-count reply replaces the local count with the server's before refreshing
                // the badge.
                if ("500".equalsIgnoreCase(statusCode)) {
                    ShopCartBean cnt = (ShopCartBean) responseObj;
                    if (cnt != null) {
                        product.setCart(cnt.getCnt());
                    }
                    showShopCartView(product.getCart());
                } else if ("-1".equals(statusCode)) {
                    AppToast.showShort(mActivity, Messages.statusMinusOneText());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.errorTitleText(), message);
                }
                break;
            //取消收藏回调
            case CMD_POST_MGR_MINE_COLLECT_DELETE:
                cancelProgressDialog();
                // Both collect replies cancel the dialog shown in collection before checking the
                // status.
                if ("500".equals(statusCode)) {
                    AppToast.showShort(mContext, Messages.uncollectSuccessText());
                    if(product!=null){
                        // The flag change makes the next menu tap toggle the other way.
                        product.setCollect_flag("0");//标记取消收藏
                    }

                } else if ("-1".equals(statusCode)) {
                    AppToast.showShort(mActivity, Messages.statusMinusOneText());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.errorTitleText(), message);
                }
                break;

            //收藏回调
            case CMD_POST_MGR_COLLECT:
                cancelProgressDialog();
                if ("500".equals(statusCode)) {
                    AppToast.showShort(mContext, Messages.collectSuccessText());
                    if(product!=null){
                        product.setCollect_flag("1");//标记收藏
                    }

                } else if ("-1".equals(statusCode)) {
                    AppToast.showShort(mActivity, Messages.statusMinusOneText());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.errorTitleText(), message);
                }
                break;
        }
    }

    //底部切换到评论页
    public void goToCommentFragment(){
        // Index 2 is the comments page added in initTabLayoutAndViewPager.
        binding.viewPager.setCurrentItem(2);
    }

    //底部切换到详情
    public void goToImgTxtFragment(){
        // Index 1 is the detail page added in initTabLayoutAndViewPager.
        binding.viewPager.setCurrentItem(1);
    }

    // 购物车
    public void goToShopCart() {
        // Opens the cart for result with code 1001 so onActivityResult can read back "shopcount".
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                user = bean;
                CartActivity.launcherForResult(ProductDetailParentFragment.this, user.id, 1001);
            }
        });

    }

    // 聊天
    public void goChat() {
        // Shops with clerks go to the shop chat screen; otherwise a direct chat needs a user id
        // other than "0", a nickname and a chat name.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                user = bean;
                // 如果有店员，则跳转到店员页面
                if (product.getClerk_cnt() > 0) {
                    KeFuActivity.startShopChat(mContext, product.getShopid(), 0);
                } else {
                    if (TextTimeUtils.isEmptyOrNull(product.getUserid()) || product.getUserid().equals("0")
                            || TextTimeUtils.isEmptyOrNull(product.getNickname())
                            || TextTimeUtils.isEmptyOrNull(product.getHxuname())) {
                        AppToast.showShort(mContext, CartMessages.chatUnavailableText());
                        return;
                    }
                    // The chat manager is initialised right before the conversation is opened.
                    ChatManager.getInstance().init(mContext);
                    ChatManager.getInstance().openChat(product.getHxuname(), false);
                }
            }
        });

    }

    /**
     * Runs only when the product has battery data with an aid. It computes a buyable count like
     * getMaxBuyCount, but without the stock clamp or the 200 cap, and posts BatteryEvent(8) when
     * that count is 0 or less; e.g. on-hand 0 with no special sale posts the event.
     */
    public final void setBattery() {
        if (product.isBattery() != null && !TextTimeUtils.isEmptyOrNull(product.isBattery().getAid())) {
            int count;
            // 如果商品是限时购商品
            if (product.getTime_buy() == 1) {
                // 限购数量为0时不限制
                count = product.getTime_count() == 0 ? 9999 : product.getTime_count();
                // 如果商品是抢购商品
            } else if(product.getPanic_buy() == 1) {
                count = product.getPanic_buy_max() == 0 ? 9999 : product.getPanic_buy_max();
            }else {
                // 无限库存
                if (product.getOnhand() == -1) {
                    count = 200;
                } else {
                    count = product.getOnhand();
                }
            }

            // 判断新人专属
            if (product.getNewBuyFlag() == 1) {
                if (count > 1) {
                    count = 1;
                }
            }

            if (count <= 0) {
                EventBus.getDefault().post(new BatteryEvent(8));
            }
        }

    }
}
