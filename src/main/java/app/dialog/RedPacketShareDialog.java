/*
 * Dialog that lets a user share a red packet to one of four social platforms and then opens the
 * packet. onCreate lays out a horizontal row of share entries sized to 70% of the screen width and
 * shows how many packets remain. Tapping an entry stores it in selectedItem, then loginAndShare
 * goes through the login flow, builds a ShareObj from the packet and the logged-in user, and
 * shares it. On success it broadcasts the packet id and opens RedPacketOpenDialog, and it reports
 * back through OnShareFinishListener when that dialog closes with the packet empty.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.red.RedReadEntity;
import com.talsara.wodeshaoyang.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.MenuGridAdapter2;
import app.callback.LoginCallback;
import app.config.AppConfig;
import org.greenrobot.eventbus.EventBus;
import app.event.TextWrapper;
import app.util.MenuItemFactory;
import app.util.ShareHelper;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class RedPacketShareDialog extends Dialog implements View.OnClickListener {
    public Context context;

    public ImageView closeButton;
    public HorizontalListView shareList;
    public MenuGridAdapter2 shareAdapter;
    /**
     * Set by the list click handler and read later inside the login callback to pick the platform.
     */
    public OMenuItem selectedItem;
    public TextView labelText;
    public TextView redText;

    /**
     * Needs to be set through setCallback before a share succeeds, since the open dialog's close
     * handler calls it without a null check.
     */
    public OnShareFinishListener callback;

    public final RedReadEntity redPacket;

    public LoginBean loginBean;
    /**
     * Rebuilt on every login callback, whether or not a share follows.
     */
    public ShareObj shareObj;
    public RelativeLayout previewLayout;

    public RedPacketShareDialog(Context context, int theme, RedReadEntity redPacket) {
        super(context, theme);
        this.context = context;
        this.redPacket = redPacket;
    }

    // share platform menu entries, by menu type
    public final List buildShareItems() {
        List list = new ArrayList();
        list.add(MenuItemFactory.createMenuItem(1101));
        list.add(MenuItemFactory.createMenuItem(1102));
        list.add(MenuItemFactory.createMenuItem(1105));
        list.add(MenuItemFactory.createMenuItem(1104));
        return list;
    }

    public void setCallback(OnShareFinishListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener; any other id falls through and is
        // ignored.
        switch (v.getId()) {
            case R.id.redpacket_colse:
                this.dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_redpacket_share_layout);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        closeButton = (ImageView) findViewById(R.id.redpacket_colse);
        shareList = (HorizontalListView) findViewById(R.id.share_list);
        labelText = (TextView) findViewById(R.id.label_tv);
        redText = (TextView) findViewById(R.id.red_tv);
        previewLayout = (RelativeLayout) findViewById(R.id.preview_view);

        closeButton.setOnClickListener(this);

        previewLayout.getLayoutParams().width = (int) (0.7 * ((double) BaseApplication.screenWidth));
        // Four equal columns fit in 70% of the screen minus 10dp. Example: 1080px wide at density
        // 3 gives (756 - 30) / 4 = 181px per column, so the list is 724px wide and 181 + 90 =
        // 271px tall.
        int columnWidth = (int) ((NavigationBarUtils.getScreenWidth(context) * 0.7 -
                ((double) NavigationBarUtils.dpToPx(context, 10.0f))) / 4.0);

        shareList.getLayoutParams().height = columnWidth
                + NavigationBarUtils.dpToPx(context, 30.0f);
        shareList.getLayoutParams().width = columnWidth * 4;
        shareAdapter = new MenuGridAdapter2(context, buildShareItems(), columnWidth, true);
        shareList.setAdapter(shareAdapter);

        shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listview, View view, int position, long id) {
                // Stored before the call because loginAndShare reads selectedItem inside its login
                // callback.
                selectedItem = (OMenuItem)listview.getAdapter().getItem(position);
                loginAndShare();

                dismiss();

            }
        });
        labelText.setText(context.getString(R.string.red_packet_share_finish,
                context.getString(R.string.app_name)));

        // Build code 651 hides the remaining-count text; every other build shows it.
        if (AppConfig.buildCode == 651) {
            redText.setVisibility(View.GONE);
        } else {
            redText.setVisibility(View.VISIBLE);
        }

        // Remaining packets are total_count minus actual_count, e.g. 10 - 3 gives "7".
        String remainNum = "" + (redPacket.total_count - redPacket.actual_count);
        String money = context.getString(R.string.red_packet_num_money, remainNum);
        int size = NavigationBarUtils.dpToPx(context, 20);
        SpannableString spannableString = new SpannableString(money);
        // The span covers the first place the number appears in the formatted string, enlarging it
        // to 20dp and coloring it yellow.
        spannableString.setSpan(new AbsoluteSizeSpan(size), money.indexOf(remainNum), money.indexOf(remainNum) + remainNum.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.YELLOW), money.indexOf(remainNum), money.indexOf(remainNum) + remainNum.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        redText.setText(spannableString);

    }

    public final void loginAndShare() {
        // Sharing happens only inside onLogin, so nothing is shared until the login flow delivers
        // a user.
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean main) {
                loginBean = main;
                shareObj = new ShareObj();
                // If the item, user or packet is missing, the ShareObj is created but nothing is
                // shared.
                if (selectedItem != null &&
                        loginBean != null && redPacket != null) {
                    String platform = "";

                    // Any type outside these four leaves platform as an empty string.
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
                    shareObj.setShareUrl(redPacket.share_url);
                    shareObj.setTitle(redPacket.share_title);
                    // A fixed default text stands in for an empty or null share_txt.
                    if (TextTimeUtils.isEmptyOrNull(redPacket.share_txt)) {
                        shareObj.setContent("红包分享");
                    } else {
                        shareObj.setContent(redPacket.share_txt);
                    }
                    shareObj.setUserId(loginBean.id);
                    shareObj.setImgUrl(redPacket.share_pic);
                    shareObj.setShareType(8);
                    shareObj.setShareId(String.valueOf(redPacket.id));
                    shareObj.setPlatform(platform);
                    // context is cast to BaseActivity, so the dialog must be created from such an
                    // activity.
                    ShareHelper.getInstance().shareWithCallback((BaseActivity) context, shareObj, new ShareHelper.ShareCallback() {
                        @Override
                        public void onSuccess() {
                            // On success this dialog closes, EventBus subscribers receive the
                            // packet id, and the opening dialog shows in mode 2.
                            RedPacketShareDialog.this.dismiss();
                            EventBus.getDefault().post(new TextWrapper(redPacket.id));
                            RedPacketOpenDialog redPacketOpenDialog = new RedPacketOpenDialog(context, R.style.red_dialog, redPacket, 2);
                            redPacketOpenDialog.show();
                            redPacketOpenDialog.setListener(new RedPacketOpenDialog.CloseListener() {
                                @Override
                                public void onClosed(boolean isPacketEmpty) {
                                    // onFinish fires only when the opening dialog reports the
                                    // packet empty.
                                    if (isPacketEmpty) {
                                        callback.onFinish();
                                    }
                                }
                            });
                        }
                    }, true);
                }
            }
        });
    }

    public interface OnShareFinishListener {
        void onFinish();
    }
}
