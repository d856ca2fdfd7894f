/*
 * Confirmation dialog that previews sharing a link to a forum fan. It shows the fan's avatar and
 * nickname with the share title and reports the user's yes or no to an OnShareChoiceListener. All
 * data arrives through the constructor and is bound once in onCreate.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;

import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

public class ShareDialog extends Dialog implements View.OnClickListener {
    public Context context;

    public LinearLayout layout;

    public TextView yesButton;
    public TextView noButton;
    public TextView titleText;
    public TextView contentText;
    public ImageView headImage;


    public OnShareChoiceListener listener;
    public ShareObj shareObj;
    public ForumRecentFansBean fansBean;

    public ShareDialog(Context context, ShareObj shareObj1, ForumRecentFansBean fansBean, OnShareChoiceListener listener) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.listener = listener;
        this.shareObj = shareObj1;
        this.fansBean = fansBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lmc_share_layout);

        layout = (LinearLayout) findViewById(R.id.cart_buy_number_layout);
        // The card is four fifths of the display width, e.g. 1080px gives 864px.
        int width = (int) (((float) NavigationBarUtils.getDisplayMetrics2(context).widthPixels) * 4.0f / 5.0f);
        layout.getLayoutParams().width = width;

        noButton = (TextView) findViewById(R.id.no_tv);
        yesButton = (TextView) findViewById(R.id.yes_tv);

        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        headImage = (ImageView) findViewById(R.id.share_userhead);
        // fansBean and shareObj are read without null checks, so both must be supplied to the
        // constructor.
        ImageLoader.getInstance().loadImageAdaptive(headImage, fansBean.pic);
        titleText = (TextView) findViewById(R.id.share_title);
        titleText.setText(fansBean.nickName);
        contentText = (TextView) findViewById(R.id.share_content);
        // The share title is shown after a fixed bracketed tag.
        contentText.setText("[链接]"+shareObj.getTitle());


    }

    @Override
    public void onClick(View v) {
        // Choice codes are 0 for no and 1 for yes; the listener is called before dismiss and must
        // be non-null.
        switch (v.getId()) {
            case R.id.no_tv:
                listener.onChoice(0);
                this.dismiss();
                break;
            case R.id.yes_tv:
                listener.onChoice(1);
                this.dismiss();
                break;
            default:
                break;
        }

    }

    public interface OnShareChoiceListener {
        void onChoice(int choice);
    }
}
