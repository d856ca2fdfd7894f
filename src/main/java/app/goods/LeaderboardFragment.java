/*
 * Shows one leaderboard, chosen by the category argument. initData reads the category and creates
 * rankList, and initWidget styles the header and sends the first rank request through
 * SecondaryHelper. The reply arrives in dispatchNetResponse. On success the first three entries
 * fill three fixed header slots, and the remaining entries are appended to rankList, which
 * rankAdapter shows. The three header icon groups are hidden on every failure branch and shown
 * again on the next success.
 */
package app.goods;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.helper.SecondaryHelper;
import com.talsara.wodeshaoyang.data.pelvolor.LeaderboardDetailsBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.util.ArrayList;
import java.util.List;

import app.binding.SecondaryLeaderboardDetailsBinding;
import app.image2.ImageLoader;
import app.pelvolor.adapter.LeaderboardAdapter;
import app.strings.Messages;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;

public class LeaderboardFragment extends BaseBindingFragment {
    public SecondaryLeaderboardDetailsBinding binding;
    /**
     * Read from the "KEY_TYPE" argument and sent with both the first request and every retry.
     */
    public int category;
    /**
     * Backing list for rankAdapter, which gets the same instance in initWidget. It must be changed
     * in place and followed by notifyDataSetChanged.
     */
    public List rankList;
    public LeaderboardAdapter rankAdapter;
    public ImageLoader imageLoader;
    public GradientDrawable backgroundLeft;
    public GradientDrawable backgroundRight;

    /**
     * Stores the category under "KEY_TYPE", the same key initData reads back, so the two strings
     * must stay equal.
     */
    public static LeaderboardFragment newInstance(int category) {
        LeaderboardFragment fragment = new LeaderboardFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_TYPE", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SecondaryLeaderboardDetailsBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        // getArguments() is only set by newInstance. A fragment built any other way has no
        // arguments here.
        category = getArguments().getInt("KEY_TYPE");
        rankList = new ArrayList();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void initWidget(View parentView) {
        // Uses category and rankList, which initData sets, so those must be set before this runs.
        super.initWidget(parentView);
        int color = getResources().getColor(R.color.white);
        // The same 10dp radius goes to both drawables. They differ only in which radius argument
        // gets it, so headLl1 and headLl3 are rounded differently.
        float radius = NavigationBarUtils.dpToPx(mContext, 10.0F);
        backgroundLeft = DrawableFactory.createRoundDrawable(color, 0, 0, 0, 0, radius, 0.0F, 0.0F, 0.0F);
        backgroundRight = DrawableFactory.createRoundDrawable(color, 0, 0, 0, 0, 0.0F, radius, 0.0F, 0.0F);
        binding.headLl1.setBackground(backgroundLeft);
        binding.headLl3.setBackground(backgroundRight);
        // The retry button shows the loading state again and repeats the exact request made at the
        // end of this method.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                SecondaryHelper.distributRank(LeaderboardFragment.this, null, 0, category);
            }
        });
        // The adapter gets the rankList instance itself, so entries appended later appear after
        // notifyDataSetChanged.
        rankAdapter = new LeaderboardAdapter(binding.listview, rankList);
        binding.listview.setAdapter(rankAdapter);
        loading();
        SecondaryHelper.distributRank(LeaderboardFragment.this, null, 0, category);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void dispatchNetResponse(String method, int functionTag, String msgText, Object bean) {
        // Only replies tagged 610311 are handled. Any other tag is ignored, leaving the loading
        // state as it was.
        if (functionTag == 610311) {
            loadSuccess();
            // Runs for every outcome of this tag, so each branch below starts from a hidden load
            // view and then shows only its own state.
            binding.loadDataView.hideAll();
            if ("500".equals(method)) {
                // A reply that is not a List, including null, is treated as an empty leaderboard.
                if (bean == null || !(bean instanceof List)) {
                    binding.loadDataView.showNoData();
                } else {
                    // Reads indices 0 to 2 where present. Index 0 goes to the middle slot (2),
                    // index 1 to slot 1 and index 2 to slot 3.
                    List<LeaderboardDetailsBean> beanList = (List<LeaderboardDetailsBean>) bean;
                    if (beanList.size() > 1) {
                        imageLoader.loadImageAdaptive(binding.headImg1, beanList.get(1).photo);
                        binding.nameTv1.setText(beanList.get(1).nickname);
                        binding.priceTv1.setText(SpanFormatter.buildPriceSpanWithCents(mContext,
                                NumberFormats.formatDisplayPrice(beanList.get(1).income),14.0F,14.0F,12.0F));
                    }
                    // The slots are filled only up to the list size. For example, with two entries
                    // slots 1 and 2 are filled and slot 3 keeps whatever it showed before.
                    if (beanList.size() > 0) {
                        imageLoader.loadImageAdaptive(binding.headImg2, beanList.get(0).photo);
                        binding.nameTv2.setText(beanList.get(0).nickname);
                        binding.priceTv2.setText(SpanFormatter.buildPriceSpanWithCents(mContext,
                                NumberFormats.formatDisplayPrice(beanList.get(0).income),14.0F,14.0F,12.0F));
                    }
                    if (beanList.size() > 2) {
                        imageLoader.loadImageAdaptive(binding.headImg3, beanList.get(2).photo);
                        binding.nameTv3.setText(beanList.get(2).nickname);
                        binding.priceTv3.setText(SpanFormatter.buildPriceSpanWithCents(mContext,
                                NumberFormats.formatDisplayPrice(beanList.get(2).income),14.0F,14.0F,12.0F));
                    }
                    // 前三名已在顶部单独展示，列表只保留其余名次
                    for (int i = 0; i < 3 && !beanList.isEmpty(); i++) {
                        // The entries are removed from the reply list in place. With 5 entries,
                        // the original indices 3 and 4 remain. With 2 entries the loop stops once
                        // the list is empty, so nothing is appended.
                        beanList.remove(0);
                    }
                    // Appends to rankList without clearing it first.
                    rankList.addAll(beanList);
                    rankAdapter.notifyDataSetChanged();
                    // Only the first group's visibility is checked, because all three are always
                    // hidden and shown together.
                    if (binding.headIvLl1.getVisibility() == View.INVISIBLE) {
                        binding.headIvLl1.setVisibility(View.VISIBLE);
                        binding.headIvLl2.setVisibility(View.VISIBLE);
                        binding.headIvLl3.setVisibility(View.VISIBLE);
                    }
                }
            } else if ("-1".equals(method)) {
                AppToast.showShort(mContext, Messages.networkError());
                binding.loadDataView.showFailure();
                binding.headIvLl1.setVisibility(View.INVISIBLE);
                binding.headIvLl2.setVisibility(View.INVISIBLE);
                binding.headIvLl3.setVisibility(View.INVISIBLE);
            } else if ("501".equals(method)) {
                // Code "501" shows the bean's text both as a toast and as the empty-state message.
                AppToast.showShort(mContext, bean.toString());
                binding.loadDataView.showNoDataMsg(bean.toString());
                binding.headIvLl1.setVisibility(View.INVISIBLE);
                binding.headIvLl2.setVisibility(View.INVISIBLE);
                binding.headIvLl3.setVisibility(View.INVISIBLE);
            } else {
                binding.headIvLl1.setVisibility(View.INVISIBLE);
                binding.headIvLl2.setVisibility(View.INVISIBLE);
                binding.headIvLl3.setVisibility(View.INVISIBLE);
                // Any other code shows the bean's text as the failure message when it has one, and
                // the plain failure view when it does not.
                if (bean != null) {
                    binding.loadDataView.showFailureMsg(bean.toString());
                } else {
                    binding.loadDataView.showFailure();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
