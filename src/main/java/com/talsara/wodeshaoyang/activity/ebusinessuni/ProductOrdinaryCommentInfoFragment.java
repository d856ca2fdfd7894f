/*
 * Shows the comment summary for one product. It requests the first comment page with page and type
 * 0, fills four tag counts and four tab labels from the reply, then sets up a radio group whose
 * tabs each show a child ProductOrdinaryDetailCommentListFragment. Tabs are created only when
 * first selected and are kept in four fields. Only the all tab receives the comments already
 * loaded here; the good, bad and picture tabs fetch their own. Switching tabs hides every created
 * child and shows the chosen one, and each child is added under a fixed tag so that children
 * restored after recreation are found again rather than duplicated.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.find.ProdCommentNewListBean;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentCountEntity;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.enums.CommentType;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.util.ArrayList;

import app.binding.ProductCommentInfoBinding2;

import app.util.SelectorDrawables;
import app.util.NumberFormats;
import app.util.SkinTheme;

public class ProductOrdinaryCommentInfoFragment
        extends
            BaseBindingFragment {
    private ProductCommentInfoBinding2 binding;

    private String prodId;

    /**
     * Tab pages are null until their tab is first chosen, or until they are found by tag after
     * recreation.
     */
    private BaseFragment mProductCommentAllFragmnet;
    private BaseFragment mProductCommentGoodFragmnet;
    private BaseFragment mProductCommentBadFragmnet;
    private BaseFragment mProductCommentShowimgFragmnet;

    /**
     * The id is stored with putSerializable but read back with getString in initData. This works
     * because the stored value is a String.
     */
    public static ProductOrdinaryCommentInfoFragment newInstance(String prodId) {
        ProductOrdinaryCommentInfoFragment fragment = new ProductOrdinaryCommentInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("prodid", prodId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater in, ViewGroup container, Bundle savedInstanceState) {
        binding = ProductCommentInfoBinding2.inflate(in, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        prodId = getArguments().getString("prodid");
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        inittheme();
        // Shows the loading state first; dispatchNetResponse clears it when any reply arrives.
        loading();
        getCommentListData(prodId);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry from the failure view repeats the same first-page request.
        getCommentListData(prodId);
    }

    private void inittheme() {
        // One ColorStateList, built from the skin's dark text color and theme color, is shared by
        // all four tab buttons.
        ColorStateList list = SelectorDrawables.createColorStateList(SkinTheme.getInstance().getDarkTextColor(), SkinTheme.getInstance().getThemeColorValue());
        binding.commentAllButton.setTextColor(list);
        binding.detailGoodButton.setTextColor(list);
        binding.detailBadButton.setTextColor(list);
        binding.detailShowPicButton.setTextColor(list);
    }

    private void getCommentListData(String prodId) {
        FindRequestHelper.getProdCommentNewsListUni(this, prodId, 0, 0);
    }

    private void disPlayData(ProdCommentNewListBean newListBean) {
        if (newListBean != null) {
            disPlayCommentScoreAndCount(newListBean.getCommentCountObj());
            // A null list counts as 0 comments, which sends initTabView to the no-data state.
            int commentSize = newListBean.getCommentList() == null ? 0 : newListBean.getCommentList().size();
            // The cast matches the ArrayList parameter that the child's newInstance needs for
            // putParcelableArrayList.
            ArrayList<ProdDetailsCommentEntity> prodCommentList = (ArrayList<ProdDetailsCommentEntity>) newListBean.getCommentList();
            initTabView(prodId, prodCommentList, commentSize);
        }
    }

    private void disPlayCommentScoreAndCount(ProdDetailsCommentCountEntity commentCountEntity) {
        if (commentCountEntity != null) {
            // The four tag counts go through NumberFormats.formatLargeCount, while the tab labels
            // below put the raw count on a second line under the CommentType label. A null count
            // entity leaves all eight texts unchanged.
            binding.commentQualityScore.setText("质量不错" + "(" + NumberFormats.formatLargeCount(commentCountEntity.getQty()) + ")");
            binding.commentServiceScore.setText("态度好" + "(" + NumberFormats.formatLargeCount(commentCountEntity.getSvr()) + ")");
            binding.commentPerformanceScore.setText("性价比" + "(" + NumberFormats.formatLargeCount(commentCountEntity.getPer()) + ")");
            binding.commentLogisticsScore.setText("速度快" + "(" + NumberFormats.formatLargeCount(commentCountEntity.getSpd()) + ")");
            binding.commentAllButton.setText(CommentType.ALL.getLabel() + "\n" + commentCountEntity.getTotal());
            binding.detailGoodButton.setText(CommentType.GOOD.getLabel() + "\n" + commentCountEntity.getGood());
            binding.detailBadButton.setText(CommentType.BAD.getLabel() + "\n" + commentCountEntity.getBad());
            binding.detailShowPicButton.setText(CommentType.PIC.getLabel() + "\n" + commentCountEntity.getPic());
        }
    }

    private void initTabView(String prodId, ArrayList<ProdDetailsCommentEntity> commentList, int commentSize) {
        // With no comments, the no-data view is shown and the tab area hidden, and its retry shows
        // loading and repeats the request. The listener below is still set up, so the all tab is
        // created even then.
        if (commentSize > 0) {
            binding.commentMain.setVisibility(View.VISIBLE);
        } else {
            loadNodata("暂无评论", "点击刷新");
            setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
                @Override
                public void onclick() {
                    loading();
                    getCommentListData(prodId);
                }
            });
            binding.commentMain.setVisibility(View.GONE);
        }
        // Tab pages restored by the child manager after recreation are picked up again by tag.
        if (mProductCommentAllFragmnet == null) {
            mProductCommentAllFragmnet = (BaseFragment) getChildFragmentManager().findFragmentByTag("all");
        }
        if (mProductCommentGoodFragmnet == null) {
            mProductCommentGoodFragmnet = (BaseFragment) getChildFragmentManager().findFragmentByTag("good");
        }
        if (mProductCommentBadFragmnet == null) {
            mProductCommentBadFragmnet = (BaseFragment) getChildFragmentManager().findFragmentByTag("bad");
        }
        if (mProductCommentShowimgFragmnet == null) {
            mProductCommentShowimgFragmnet = (BaseFragment) getChildFragmentManager().findFragmentByTag("showpic");
        }
        // Every choice first hides the second title bar, and only the all tab shows it again. The
        // listener captures prodId and commentList from this call, and a tab created once keeps
        // the list it was built with, even after a later reply.
        binding.commentInfoRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                binding.titleSecondBar.setVisibility(View.GONE);
                if (checkedId == R.id.product_ordinary_commentinfo_all) {//全部
                    if (mProductCommentAllFragmnet == null) {
                        // Only the all tab gets the comments already loaded, so it can show them
                        // without a request; the others pass null and load on their own.
                        mProductCommentAllFragmnet = ProductOrdinaryDetailCommentListFragment.newInstance(prodId, CommentType.ALL.getValue(), commentList);
                    }
                    showCheckFragmnet(mProductCommentAllFragmnet);
                    binding.titleSecondBar.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.product_ordinary_detailinfo_good) {// 好评
                    if (mProductCommentGoodFragmnet == null) {
                        mProductCommentGoodFragmnet = ProductOrdinaryDetailCommentListFragment.newInstance(prodId, CommentType.GOOD.getValue(), null);
                    }
                    showCheckFragmnet(mProductCommentGoodFragmnet);
                } else if (checkedId == R.id.product_ordinary_detailinfo_bad) {// 差评
                    if (mProductCommentBadFragmnet == null) {
                        mProductCommentBadFragmnet = ProductOrdinaryDetailCommentListFragment.newInstance(prodId, CommentType.BAD.getValue(), null);
                    }
                    showCheckFragmnet(mProductCommentBadFragmnet);
                } else if (checkedId == R.id.product_ordinary_detailinfo_showpic) {// 晒图
                    if (mProductCommentShowimgFragmnet == null) {
                        mProductCommentShowimgFragmnet = ProductOrdinaryDetailCommentListFragment.newInstance(prodId, CommentType.PIC.getValue(), null);
                    }
                    showCheckFragmnet(mProductCommentShowimgFragmnet);
                }
            }
        });
        // Checking the all button after the listener is set makes the listener build and show the
        // all tab when the summary appears.
        RadioButton mCheckradioButton = (RadioButton) binding.commentInfoRadioGroup.findViewById(R.id.product_ordinary_commentinfo_all);
        mCheckradioButton.setChecked(true);
    }

    @Override
    public void dispatchNetResponse(String errorcode, int flag, String jsondata, Object result) {
        // loadSuccess runs for every reply before the flag is checked, clearing the loading state
        // even on error; the else branch then calls loadFailure.
        loadSuccess();
        switch (flag) {
            case 4391 :
                // Here "500" is the success code, and result is already the parsed
                // ProdCommentNewListBean.
                if ("500".equals(errorcode)) {
                    ProdCommentNewListBean listBean = (ProdCommentNewListBean) result;
                    disPlayData(listBean);
                } else {
                    if (result != null) {
                        loadFailure(result.toString());
                    } else {
                        loadFailure();
                    }
                }
                break;
            default :
                break;
        }
    }

    /**
     * Hides every tab page created so far, then adds the chosen one if needed and shows it, all in
     * a single transaction.
     */
    private void showCheckFragmnet(BaseFragment checkFragmnet) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mProductCommentAllFragmnet != null) {
            transaction.hide(mProductCommentAllFragmnet);
        }
        if (mProductCommentGoodFragmnet != null) {
            transaction.hide(mProductCommentGoodFragmnet);
        }
        if (mProductCommentBadFragmnet != null) {
            transaction.hide(mProductCommentBadFragmnet);
        }
        if (mProductCommentShowimgFragmnet != null) {
            transaction.hide(mProductCommentShowimgFragmnet);
        }
        // The tag is chosen by identity against the four fields. Choosing the good tab for the
        // first time adds its new fragment under "good", which initTabView looks up after
        // recreation. A fragment that matches none of the first three fields gets "showpic".
        if (!checkFragmnet.isAdded()) {
            transaction.add(R.id.product_ordinary_commentinfo_coantainer, checkFragmnet,
                    checkFragmnet == mProductCommentAllFragmnet ? "all"
                            : checkFragmnet == mProductCommentGoodFragmnet ? "good"
                            : checkFragmnet == mProductCommentBadFragmnet ? "bad" : "showpic");
        }
        transaction.show(checkFragmnet);
        // commitAllowingStateLoss avoids an exception when the tab changes after state is saved,
        // for example when a reply arrives late.
        transaction.commitAllowingStateLoss();
    }
}
