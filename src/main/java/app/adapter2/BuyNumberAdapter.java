/*
 * Shows a list of purchased numbers, one text row per entry, in an adapter-backed list view. The
 * list passed in is kept as given, not copied; each element must be a BuyNoBean, and only its
 * buy_no is shown.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.BuyNoBean;

import java.util.List;

public class BuyNumberAdapter extends BaseAdapter {

	public List numbers;

	public Context context;

	public LayoutInflater inflater;

	public BuyNumberAdapter(List listEntities, Context context) {
		this.numbers = listEntities;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return numbers.size();
	}

	@Override
	public Object getItem(int position) {
		return numbers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NumberViewHolder mRecordViewHolder;
		// A freshly inflated row gets a holder stored in its tag, and a recycled row reuses that
		// holder, so findViewById runs once per row view.
		if (convertView == null) {
			mRecordViewHolder = new NumberViewHolder();
			convertView = inflater.inflate(R.layout.oneshop_duobao_number, parent, false);
			mRecordViewHolder.numberText = (TextView) convertView.findViewById(R.id.duobao_number_tv);
			convertView.setTag(mRecordViewHolder);
		}
		else {
			mRecordViewHolder = (NumberViewHolder) convertView.getTag();
		}

		BuyNoBean viewEntity = (BuyNoBean) numbers.get(position);
		// Concatenating with an empty string yields a String, so an int buy_no is shown as text
		// instead of being read as a resource id by setText(int).
		mRecordViewHolder.numberText.setText(viewEntity.buy_no + "");

		return convertView;
	}

	public static class NumberViewHolder {
		public TextView numberText;
	}

}
