/*
 * Shows a bottom sheet listing other balances, where the user checks which ones to use for a
 * payment. The caller passes the rows through setData, which may run before or after the view
 * exists, because both paths apply the same title, description and button-row rules from the
 * stored fields. mode selects the behaviour. With mode 1, rows ignore taps. With mode 2,
 * confirming needs at least one checked row. Otherwise, with maxCount 1, a single tap picks a row
 * and confirms at once. Selections live only in each OtherBalance's isChecked flag, and onConfirm
 * carries no data, so the caller reads those flags from the objects it passed in.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.user.OtherBalance;

import java.util.ArrayList;
import java.util.List;

import app.binding.OtherBalanceDialogBinding;
import app.decor.ColorDividerDecoration;
import app.util.AppToast;
import app.util.UploadPaths;
import app.util.ViewStyles;
import discuss.BalanceAdapter;

/**
 * 其他余额选择 DialogFragment
 */
public class BalanceSelectFragment extends DialogFragment {

    /**
     * Stays null until onCreateView runs, which is why setData checks it before touching views.
     */
    public OtherBalanceDialogBinding binding;
    /**
     * Holds the same OtherBalance objects the caller passed, so toggles here change the caller's
     * objects too.
     */
    public List<OtherBalance> balances = new ArrayList<>();
    public BalanceAdapter adapter;
    public OnConfirmListener callback;
    /**
     * The defaults of maxCount 1 and mode 0 apply when setData is never called.
     */
    public int maxCount = 1;
    public int mode = 0;

    /**
     * 设置确定按钮监听器
     */
    public void setCallback(OnConfirmListener callback) {
        this.callback = callback;
    }

    /**
     * 确认监听器接口
     */
    public interface OnConfirmListener {
        /**
         * The callback has no arguments, so results must be read from the checked flags.
         */
        void onConfirm();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OtherBalanceDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {

        // The window is widened to full width, anchored at the bottom and given a transparent
        // background and a rising animation before super.onStart shows it.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);



        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The texts below depend on mode. Mode 1 views all areas, mode 2 picks a paying area, and
        // any other value picks up to maxCount other areas. setData repeats the same texts, so
        // whichever runs last wins.
        String money = UploadPaths.getMoneyName();
        // 初始化标题和描述
        if (mode == 1) {
            binding.titleTv.setText("查看所有区域" + money);
            binding.descTv.setText("每次付款可使用当前区域" + money + "和另外" + maxCount + "个区域的" + money + "用于支付。");
        } else if (mode == 2) {
            binding.titleTv.setText("选择付款区域");
            binding.descTv.setText("每次付款可使用当前区域" + money + "和另外一个区域的" + money + "。如果需要使用更多区域的" + money + "，请分多次支付。");
        } else {
            binding.titleTv.setText("选择其他区域" + money);
            binding.descTv.setText("除当前区域外，还可以再选择" + maxCount + "个区域的" + money + "用于支付。");
        }

        // The close icon only dismisses and never calls the callback.
        ViewStyles.applyTransparentBackground(binding.btnOk);
        // 设置关闭按钮点击
        binding.closeIv.setOnClickListener(v -> dismiss());

        // 根据 maxCount 决定是否显示底部按钮
        if (maxCount <= 1 && mode != 2) {
            // The button row is hidden when maxCount ≤ 1 and mode is not 2. In that case, the tap
            // handler confirms through performClick.
            binding.btnLl.setVisibility(View.GONE);
        } else {
            binding.btnLl.setVisibility(View.VISIBLE);
        }

        // 确定按钮点击：校验选中并回调
        binding.btnOk.setOnClickListener(v -> {
            // Only mode 2 requires a checked row. The other modes confirm even with nothing
            // checked.
            boolean hasSelected = false;
            if (mode == 2) {
                for (OtherBalance balance : balances) {
                    if (balance.isChecked) {
                        hasSelected = true;
                        break;
                    }
                }
                if (!hasSelected) {
                    AppToast.showShort(getActivity(), "请选择至少一个区域");
                    return;
                }
            }

            // 通过校验，回调并关闭
            if (callback != null) {
                callback.onConfirm();
            }
            // The dialog is dismissed after the callback, so the callback still sees it attached.
            dismiss();
        });

        // 设置列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.listRv.setLayoutManager(layoutManager);
        // The adapter shares the balances list, so setData's in-place clear and addAll show up
        // after a notify.
        adapter = new BalanceAdapter(balances, getActivity());

        ColorDividerDecoration decoration = new ColorDividerDecoration(getActivity());
        decoration.setHeight(1f);
        decoration.setColor2(getActivity().getColor(R.color.base_bg_color));
        binding.listRv.addItemDecoration(decoration);
        binding.listRv.setAdapter(adapter);

        // 设置开关监听
        adapter.setSwitchListener(new BalanceAdapter.OnToggleListener() {

            // Switch toggles write isChecked directly, without the maxCount, mode or id checks
            // that row taps apply.
            @Override
            public void onToggle(int position, boolean isChecked) {
                // 更新数据
                balances.get(position).isChecked = isChecked;
                // 刷新 adapter
                adapter.notifyItemChanged(position);
            }

        });

        // 设置余额类型点击
        adapter.setItemClickListener(new BalanceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Mode 1 is view-only for row taps.
                if (mode == 1) {
                    return;
                }

                OtherBalance balance = balances.get(position);

                // Rows whose id is zero or negative cannot be picked by tapping.
                if (balance.id <= 0) {
                    return;
                }

                // With single pick in mode 0, the handler unchecks the first other checked row
                // with a non-zero id, checks the tapped row, and confirms right away. For example,
                // if A is checked and B is tapped, A is cleared, B is checked, the callback runs
                // and the sheet closes.
                if (maxCount == 1 && mode == 0) {
                    for (int i = 0; i < balances.size(); i++) {
                        if (balances.get(i).isChecked && i != position && balances.get(i).id != 0) {
                            balances.get(i).isChecked = false;
                            adapter.notifyItemChanged(i);
                            // Keeps a checked row whose id is 0 and stops at the first other
                            // checked row, so at most one earlier pick is expected.
                            break;
                        }
                    }
                    balances.get(position).isChecked = true;
                    adapter.notifyItemChanged(position);

                    binding.btnOk.performClick();

                    return;
                } else {
                    // Tapping a checked row always unchecks it, whatever maxCount is.
                    if (balance.isChecked) {
                        balance.isChecked = false;
                    } else {

                        // Only mode 2 reaches this branch with maxCount 1. It swaps the single
                        // choice like the block above but does not confirm.
                        if (maxCount == 1) {
                            // 如果之前已经选中了一个，取消之前的选中，只允许选中一个
                            for (int i = 0; i < balances.size(); i++) {
                                if (balances.get(i).isChecked && i != position && balances.get(i).id != 0) {
                                    balances.get(i).isChecked = false;
                                    adapter.notifyItemChanged(i);
                                    break;
                                }
                            }

                            balances.get(position).isChecked = true;
                            adapter.notifyItemChanged(position);

                            return;
                        }

                        // The count includes every checked row, including rows with id 0. For
                        // example, with maxCount 2 and two rows checked, a third tap shows a toast
                        // and changes nothing.
                        int selectedCount = 0;
                        for (OtherBalance balance2 : balances) {
                            if (balance2.isChecked) {
                                selectedCount++;
                            }
                        }
                        // 如果当前已经选中了maxCount个，不允许再选中
                        if (selectedCount >= maxCount) {
                            AppToast.showShort(getContext(), "最多只能选择" + maxCount + "个其他区域的余额用于支付");
                            return;
                        }
                        balance.isChecked = true;
                    }
                    // 更新判断
                    adapter.notifyItemChanged(position);

                }


            }
        });


    }

    /**
     * 设置初始数据
     */
    public void setData(List<OtherBalance> data, int maxCount, int mode) {
        // data must not be null. The list object itself is kept, so the adapter holding it stays
        // valid.
        this.balances.clear();
        this.balances.addAll(data);
        this.maxCount = maxCount;
        this.mode = mode;

        // Before the view exists, this block is skipped and onViewCreated later applies the same
        // rules from the stored fields.
        if (binding != null) {
            String money = UploadPaths.getMoneyName();
            // 初始化标题和描述
            if (mode == 1) {
                binding.titleTv.setText("查看所有区域" + money);
                binding.descTv.setText("每次付款可使用当前区域" + money + "和另外" + maxCount + "个区域的" + money + "用于支付。");
            } else if (mode == 2) {
                binding.titleTv.setText("选择付款区域");
                binding.descTv.setText("每次付款可使用当前区域" + money + "和另外一个区域的" + money + "。如果需要使用更多区域的" + money + "，请分多次支付。");
            } else {
                binding.titleTv.setText("选择其他区域" + money);
                binding.descTv.setText("除当前区域外，还可以再选择" + maxCount + "个区域的" + money + "用于支付。");
            }

            if (maxCount <= 1 && mode != 2) {
                binding.btnLl.setVisibility(View.GONE);
            } else {
                binding.btnLl.setVisibility(View.VISIBLE);
            }
        }

        // The adapter is null until onViewCreated, so a refresh only happens after the view is
        // built.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
