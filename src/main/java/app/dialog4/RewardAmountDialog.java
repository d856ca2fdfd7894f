/*
 * Shows a bottom sheet for choosing a tip amount, either from a grid of preset amounts or by
 * typing one in. loadAmounts turns the caller's strings into grid entries and preselects the one
 * equal to currentValue, and grid taps overwrite selectedValue. Tapping the other-amount view
 * hides the grid and shows a text field whose watcher keeps the typed value between 1 and 200. On
 * confirm, whichever section is visible decides whether selectedValue or the typed text goes to
 * the listener.
 */
package app.dialog4;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumRewardMoneyEntity;
import com.talsara.wodeshaoyang.view.IGridView;

import java.util.ArrayList;
import java.util.List;

import adapter2.TipMoneyGridAdapter;
import app.util.AppToast;
import app.util.PriceFormatter;
import app.util2.TextTimeUtils;

/**
 * 小费金额选择
 */
public class RewardAmountDialog extends Dialog implements View.OnClickListener {
	private Context context;

	private TextView cancelTab;
	private TextView sureTab;
	private TextView otherMoneyTab;

	private LinearLayout fixedLayout;
	private LinearLayout otherLayout;


	private List rewards;
	private IGridView rewardGrid;
	private TipMoneyGridAdapter gridAdapter;
	private TextView describeTab;
	private EditText amountInput;

	private AmountChosenListener listener;
	private List amounts;
	/**
	 * Preset amount reported in grid mode; null until a preset matches currentValue or a grid cell
	 * is tapped.
	 */
	private String selectedValue;
	private String currentValue;

	public RewardAmountDialog(Context context, List amounts,String currentValue,AmountChosenListener listener) {
		super(context, R.style.Theme_Light_NoTitle_Dialog);
		this.context = context;
		this.amounts=amounts;
		this.currentValue=currentValue;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window dialogWindow = this.getWindow();
		dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
		dialogWindow.getDecorView().setPadding(0,0, 0, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = LinearLayout.LayoutParams.MATCH_PARENT; // 宽度
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.BOTTOM);
		View dialogRoot= LayoutInflater.from(context).inflate(R.layout.dialog_runerrands_tip_layout,null);
		setContentView(dialogRoot);
		LinearLayout root=(LinearLayout)dialogRoot.findViewById(R.id.dialog_type_root_layout);
		cancelTab=dialogRoot.findViewById(R.id.cancel_tv);
		sureTab=dialogRoot.findViewById(R.id.sure_tv);
		otherMoneyTab=dialogRoot.findViewById(R.id.other_money_tv);
		amountInput=dialogRoot.findViewById(R.id.other_et);
		cancelTab.setOnClickListener(this);
		sureTab.setOnClickListener(this);
		otherMoneyTab.setOnClickListener(this);

		fixedLayout=(LinearLayout)dialogRoot.findViewById(R.id.fixed_ll);
		otherLayout=(LinearLayout)dialogRoot.findViewById(R.id.other_tip_ll);

		rewardGrid=(IGridView)dialogRoot.findViewById(R.id.tip_gridview);
		describeTab=dialogRoot.findViewById(R.id.tip_describe_tv);
		// The 200 shown here matches the cap the text watcher enforces below.
		describeTab.setText("最高200"+ PriceFormatter.getCurrencyUnit());

		rewards=new ArrayList();

		// Must run after rewards is created and before the adapter is built, because it fills
		// rewards and the adapter is handed that same list.
		loadAmounts(amounts);

		gridAdapter=new TipMoneyGridAdapter(rewardGrid,rewards);
		rewardGrid.setAdapter(gridAdapter);

		gridAdapter.setClickListener(new TipMoneyGridAdapter.TipMoneyClickListener() {
			@Override
			public void onItemClick(View view) {
				ForumRewardMoneyEntity e=(ForumRewardMoneyEntity)view.getTag();
				selectedValue=e.getShowValue();
			}
		});

		amountInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String str=s.toString();
				if(!TextTimeUtils.isEmptyOrNull(str)){
					Integer money;
					try{
						// Non-digit text that fails to parse is left as is; an all-digit string
						// too long for an int, e.g. "99999999999", is treated as Integer.MAX_VALUE
						// so it falls into the over-200 clamp.
						money=Integer.valueOf(str);
					}catch(NumberFormatException ex){
						if(!str.matches("[0-9]+")){
							return;
						}
						money=Integer.MAX_VALUE;
					}
					// setText re-enters this watcher with the new text, which then passes both
					// checks, so the recursion stops after one step; e.g. "0" or "00" becomes "1",
					// and "250" becomes "200" with the cursor after its third digit.
					if(money==0){
						amountInput.setText("1");
						amountInput.setSelection(1);
					}
					if(money>200){
						AppToast.showShort(context,"最多200元");
						amountInput.setText("200");
						amountInput.setSelection(3);
					}

				}
			}
		});

	}

	/**
	 * Each entry's value is its index in the list; if several strings equal currentValue, each is
	 * checked and selectedValue ends up as that same string.
	 */
	private void loadAmounts(List am){
		for(int i=0;i<am.size();i++){
			ForumRewardMoneyEntity e=new ForumRewardMoneyEntity();
			e.setShowValue((String) am.get(i));
			e.setValue(i);
			if(((String) am.get(i)).equals(currentValue)){
				selectedValue=e.getShowValue();
				e.setIscheck(true);
			}else{
				e.setIscheck(false);
			}
			rewards.add(e);
		}
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.cancel_tv){
			dismiss();
		}else if(id==R.id.sure_tv){
			// A visible grid section means preset mode; tapping the other-amount view hides it,
			// after which the typed text is used instead.
			if(fixedLayout.getVisibility()==View.VISIBLE){
				if(TextTimeUtils.isEmptyOrNull(selectedValue)){
					AppToast.showShort(context,"请选择小费金额");
					return;
				}else{
					if(listener!=null){
						// The dialog is dismissed only inside this branch, so with no listener
						// confirm leaves it open.
						listener.onAmountChosen(selectedValue);
						dismiss();
					}
					return;
				}
			}else{
                String amountStr=amountInput.getText().toString();
                if(TextTimeUtils.isEmptyOrNull(amountStr)){
					AppToast.showShort(context,"请输入金额");
                    return;
                }else{
					if(listener!=null){
						listener.onAmountChosen(amountStr);
						// The keyboard is hidden while the window still has its token, before
						// dismiss; the field is cleared so the next use starts empty.
						hideKeyboard();
						amountInput.setText("");
						dismiss();
					}
				}
			}


		}else if(id==R.id.other_money_tv){
            fixedLayout.setVisibility(View.GONE);
            otherLayout.setVisibility(View.VISIBLE);
            amountInput.requestFocus();
            amountInput.setText("");
            /**弹出输入法*/
			InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		}
	}

	private void hideKeyboard(){
        try {
            // Any failure while hiding the keyboard is swallowed so confirm still goes on to
            // dismiss.
            InputMethodManager inputmanager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputmanager != null) {
                inputmanager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
	}

	public interface AmountChosenListener{
		void onAmountChosen(String value);
	}


}
