/*
 * Shows a full-window dialog holding a centered panel with a horizontal row of four share targets.
 * Tapping a target stores it, dismisses the dialog and starts login through
 * LoginActivity.loginWithListener. The login callback maps the stored item's type code to a
 * ShareSDK platform name, fills a ShareObj from the order detail and the user id, and passes it to
 * ShareHelper. Sharing only happens when the selected item, the login result and the order detail
 * are all non-null.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import app.adapter2.MenuGridAdapter;
import app.callback.LoginCallback;
import app.util.MenuItemFactory;
import app.util.ShareHelper;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.dorletia.DorleTiaOrderDetailBean;
import com.talsara.wodeshaoyang.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 阶梯团分享弹框
 */
public class DorleTiaShareDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private RelativeLayout parentLayout;
    private ImageView closeImage;
    private HorizontalListView shareList;
    MenuGridAdapter adapter;

    private DorleTiaOrderDetailBean orderDetail;
    /**
     * Set by the list click and read later in the login callback, which links the two steps.
     */
    OMenuItem selectedItem;
    LoginBean loginBean;
    ShareObj shareObj;

    public DorleTiaShareDialog(Context context, DorleTiaOrderDetailBean orderDetail) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.orderDetail = orderDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ladder_group_share_dialog_layout);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //点击外部消失
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        shareList = (HorizontalListView) findViewById(R.id.share_list);

        // Panel width is five-sixths of the app's stored screen width and its height is the screen
        // width times 718/720; with 720 px reported by both, the panel is 600 by 718 px.
        int ppWidth = BaseApplication.screenWidth * 5 / 6;
        int ppHeight = (int) (NavigationBarUtils.getScreenWidth(context) * 718.0f / 720.0f);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ppWidth, ppHeight);
        rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentLayout.setLayoutParams(rllp);

        closeImage = (ImageView) findViewById(R.id.close_iv);
        closeImage.setOnClickListener(this);
        initShareList();
        buildShareMenuItems();
    }

    /**
     * Builds the four targets in the order 1101, 1102, 1104, 1105; these are the same codes the
     * login callback switches on to pick a platform.
     */
    List<OMenuItem> buildShareMenuItems() {
        List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
        menuItems.add(MenuItemFactory.createMenuItem(1101));
        menuItems.add(MenuItemFactory.createMenuItem(1102));
        menuItems.add(MenuItemFactory.createMenuItem(1104));
        menuItems.add(MenuItemFactory.createMenuItem(1105));
        return menuItems;
    }

    private void initShareList() {
        // Fits four items across the panel less 10 dp; at 720 px width and 10 dp = 20 px, the
        // space is 580 px, each item is 145 px and the list is 145 px plus 30 dp tall.
        int screen_w = NavigationBarUtils.getScreenWidth(context) * 5 / 6
                - NavigationBarUtils.dpToPx(context, 10.0f);
        int item_size = (int) (screen_w / 4.0f);
        int list_height = item_size + NavigationBarUtils.dpToPx(context, 30.0f);

        shareList.getLayoutParams().height = list_height;
        shareList.getLayoutParams().width = item_size * 4;

        List<OMenuItem> items = buildShareMenuItems();
        adapter = new MenuGridAdapter(context, items, item_size, false);
        shareList.setAdapter(adapter);
        shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Reads the item back from the adapter by position and keeps it for the login
                // callback.
                OMenuItem item = (OMenuItem) parent.getAdapter().getItem(position);
                selectedItem = item;
                loginAndShare();

                // Dismisses right after login starts; the callback reads only fields and the
                // context, not this dialog's views.
                dismiss();
            }
        });
    }

    private void loginAndShare() {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean token) {
                loginBean = token;
                // A new ShareObj is made on every login callback, even when the checks below fail.
                shareObj = new ShareObj();

                if (selectedItem != null && loginBean != null && orderDetail != null) {
                    String platform = "";
                    // A type outside the four codes leaves platform at its initial value.
                    switch (selectedItem.getType()) {
                        case 1101:
                            platform = Wechat.NAME;
                            break;
                        case 1102:
                            platform = WechatMoments.NAME;
                            break;
                        case 1104:
                            platform = QQ.NAME;
                            break;
                        case 1105:
                            platform = QZone.NAME;
                            break;
                    }
                    shareObj.setShareUrl(orderDetail.getShare_url());
                    shareObj.setTitle(orderDetail.getGoods_name());
                    shareObj.setImgUrl(orderDetail.getOrder_picture());
                    shareObj.setContent(orderDetail.getDescription());
                    // The user id comes from the login result, not from the order.
                    shareObj.setUserId(loginBean.id);
                    shareObj.setShareType(22);
                    shareObj.setShareId(String.valueOf(orderDetail.getId()));
                    shareObj.setPlatform(platform);

                    // The context must be a BaseActivity or this cast throws.
                    ShareHelper.getInstance().share((BaseActivity) context, shareObj);
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close icon is the only click this listener handles.
            case R.id.close_iv://关闭
                dismiss();
                break;
        }
    }
}
