/*
 * Shows a full-width dialog that pages through staff entries, one inflated card per EmployBean,
 * starting at the index given to the constructor. The constructor only stores the list and start
 * index; onCreate builds every card up front into itemViews, and an inline PagerAdapter hands
 * those same views to the ViewPager. Tapping a card opens DirectContractDetailActivity for that
 * entry and dismisses the dialog. dispatchNetResponse turns responses with code 5685 into toasts.
 */
package app.gohome.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.gohome.directcontract.DirectContractDetailActivity;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.data.gohome.EmployBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.PublicDialogServiceStaffBinding;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.JsonUtils;
import app.util.NumberFormats;

public class StaffListDialog extends NetworkDialog implements View.OnClickListener {
    /**
     * Each value is a dp count turned into px by dpToPx and then passed back through pxToDp.
     */
    public int marginLarge;
    public int marginMedium;
    public int marginSmall;
    public int marginTiny;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * These view fields are reassigned for every card built in onCreate, so after the loop they
     * point at the views of the last card only.
     */
    public ImageView avatarView;
    public TextView nameText;
    public TextView workTimeText;
    public TextView distanceText;
    public TextView evaluationText;
    public TextView personInfo;
    public TextView remarkText;
    public FlowLayout labelLayout;
    public View itemView;
    /**
     * Raw list whose elements onCreate casts to EmployBean; a different element type throws
     * ClassCastException there.
     */
    public List staff;
    public List itemViews;
    public Context context;
    public PagerAdapter pagerAdapter;

    public int visibleCount = 3;

    /**
     * Starts as the constructor's index and is updated by onPageSelected as the user swipes.
     */
    public int currentIndex = 0;
    public PublicDialogServiceStaffBinding binding;

    /**
     * The list is kept as given, not copied, and is read only when onCreate runs, so changes made
     * to it before the dialog is shown still appear.
     */
    public StaffListDialog(Context context, List object, int index) {
        super(context, R.style.red_dialog);
        this.context = context;
        marginLarge = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 30));
        marginMedium = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 26));
        marginSmall = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 20));
        marginTiny = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 13));

        this.staff = object;
        this.currentIndex = index;
    }

    @Override
    public void dispatchNetResponse(String statusCode, int responseCode, String message, Object data) {
        // Only response code 5685 is handled; any other code is ignored.
        switch (responseCode) {

            case 5685:

                // With status "500", a String payload that is valid JSON raises no toast, while a
                // non-JSON String or any non-String payload shows the network error.
                if ("500".equals(statusCode)) {
                    if (data instanceof String) {
                        if (!JsonUtils.isJson((String) data)) {
                            AppToast.showShort(context, Messages.networkError());
                        }
                    } else {
                        AppToast.showShort(context, Messages.networkError());
                    }
                } else if ("-1".equals(statusCode)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(context, Messages.operationFailed(), message);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = PublicDialogServiceStaffBinding.inflate(getLayoutInflater());


        Window window = getWindow();

        // Removing the decor padding and setting the width to MATCH_PARENT lets the dialog span
        // the whole screen width; the height wraps the content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // Set after the window attributes and before the loop, which inflates each card from the
        // same dialog inflater.
        setContentView(binding.getRoot());

        LayoutInflater layoutInflater = getLayoutInflater();


        itemViews = new ArrayList();

        // Every card is built eagerly, so a long list inflates all its views at once rather than
        // as pages are reached.
        for (int i = 0; i < staff.size(); i++) {

            EmployBean item = (EmployBean) staff.get(i);
            itemView = layoutInflater.inflate(R.layout.item_service_staff_dialog, null);

            avatarView = itemView.findViewById(R.id.img_iv);
            nameText = itemView.findViewById(R.id.name_tv);
            workTimeText = itemView.findViewById(R.id.worktime_tv);
            distanceText = itemView.findViewById(R.id.distance_tv);
            personInfo = itemView.findViewById(R.id.person_info);
            evaluationText = itemView.findViewById(R.id.eva_tv);
            remarkText = itemView.findViewById(R.id.remark_tv);
            labelLayout = itemView.findViewById(R.id.label_fl);

            ImageLoader.getInstance().loadImageAdaptive(avatarView, item.getHeadimage());
            nameText.setText(item.getNickname());
            workTimeText.setText(item.getWork_time());
            String mDistance;
            // Double.parseDouble throws on a null or non-numeric distance, which would abort
            // onCreate. Under 1000 the value is shown divided by 1000 to two decimals, e.g. 850
            // becomes "0.85km".
            if (Double.parseDouble(item.getDistance()) < 1000) {
                mDistance = String.format("%.2f", (Double.parseDouble(item.getDistance()) / 1000.0)) + "km";
            } else {
                double i1 = Double.parseDouble(item.getDistance()) / 1000.0;
                // For example, 3456 gives i1 = 3.456 and "3.5km", while 25000000 gives i1 = 25000,
                // which is over 10000, so it is divided again to show "2.5万km". String.format uses
                // the default locale, so the decimal separator can vary.
                if (i1 > 10000) {
                    mDistance = String.format("%.1f", (i1 / 10000.0)) + "万km";
                } else {
                    mDistance = String.format("%.1f", (i1)) + "km";
                }
            }
            distanceText.setText(mDistance);
            personInfo.setText(DateUtils.getAge(item.getBirthday()) + "岁｜ " + item.getNative_place());


            // Clearing first keeps the label row to this entry's tags only.
            labelLayout.removeAllViews();
            if (item.getTags() != null && item.getTags().size() > 0) {
                labelLayout.setVisibility(View.VISIBLE);
                for (int x = 0; x < item.getTags().size(); x++) {
                    View view1 = LayoutInflater.from(context).inflate(R.layout.gohome_label_item_ll, null);
                    TextView labelName = view1.findViewById(R.id.tv_label);
                    labelName.setText(item.getTags().get(x));
                    labelLayout.addView(view1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } else {
                // INVISIBLE rather than GONE keeps the empty label row's space, so cards with and
                // without tags keep the same layout.
                labelLayout.setVisibility(View.INVISIBLE);
            }

            // The score string is parsed with Float.valueOf, which throws on null or non-numeric
            // input, then passed through the NumberFormats helpers and shown after the "好评 "
            // prefix.
            evaluationText.setText("好评 " + NumberFormats.formatPercent(NumberFormats.multiply5(Float.valueOf(item.getAvg_score()).floatValue(), 10.0), 100.0, 0));
            remarkText.setText(item.getSummary());
            LinearLayout contentLayout = itemView.findViewById(R.id.content_ll);

            // Each listener captures its own loop's item, so every card opens the entry it shows.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DirectContractDetailActivity.start(context, item);
                    dismiss();
                }
            });
            itemViews.add(itemView);
        }

        pagerAdapter = new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup container, int position, Object view) {
                // Views are prebuilt and kept in itemViews, so destroying a page only detaches it
                // from the pager; instantiateItem can re-add the same view later.
                container.removeView((View) itemViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView((View) itemViews.get(position));
                return itemViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity comparison
                // is enough here.
                return view == object;
            }

            @Override
            public int getCount() {
                return itemViews.size();
            }
        };

        binding.homeGroupPager.setPageMargin(NavigationBarUtils.dpToPx(context, 24));
        binding.homeGroupPager.setAdapter(pagerAdapter);
        // ViewPager clamps the item into 0..count-1, so an out-of-range start index lands on the
        // first or last card.
        binding.homeGroupPager.setCurrentItem(currentIndex, true);
        binding.homeGroupPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the index is tracked; nothing else reacts to page changes.
                currentIndex = position;
            }
        });


        // Closing goes through this anonymous listener rather than the dialog's own onClick.
        binding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the close icon and tv_goto_check only dismiss; neither carries a result back.
        if (id == R.id.close_iv) {
            dismiss();
        } else if (id == R.id.tv_goto_check) {
            dismiss();
        }
    }
}
