/*
 * Supplies keyword views to a LimitScrollerView, one TextView row per list entry, and reports a
 * tapped keyword through KeywordClickListener. onViewShown records the last view handed to it, and
 * getSelectedKeyword reads the keyword back from that view, falling back to the first entry.
 */
package app.coupon.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import java.util.List;

public class KeywordAdapter implements LimitScrollerView.ScrollAdapter {

    public List keywords;
    public Context context;
    public View view;
    public KeywordClickListener listener;
    /**
     * Zero means no colour was given, so rows keep the layout's own text colour.
     */
    public int textColor;

    public KeywordAdapter(Context context, List keywords) {
        this.keywords = keywords;
        this.context = context;
    }

    public KeywordAdapter(Context context, List keywords, int textColor) {
        this.keywords = keywords;
        this.context = context;
        this.textColor = textColor;
    }

    @Override
    public void onViewShown(View view) {
        // Kept so that getSelectedKeyword can read the keyword of the view currently shown.
        this.view = view;
    }

    @Override
    public View createView(int position, int tag) {
        String name = (String) keywords.get(position);
        // Inflated without a parent, so the root's XML layout parameters are not applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.peldalin_keyword_item, null);
        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        nameTv.setText(name);
        nameTv.setTag(name);
        if (textColor != 0) {
            nameTv.setTextColor(textColor);
        }

        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(KeywordAdapter.this) != null) {
                    // The keyword is read back from the tapped view's text, which equals the list
                    // entry set above.
                    String keyword = ((TextView)v).getText().toString();
                    getListener(KeywordAdapter.this).onKeywordClick(keyword);
                }
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    public String getSelectedKeyword() {
        if (view == null) {
            // Until a view has been reported as shown, the first list entry is returned.
            return (String) keywords.get(0);
        }
        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        String keyword = nameTv.getText().toString();
        return keyword;
    }

    public void setListener(KeywordClickListener listener) {
        this.listener = listener;
    }

    public static KeywordClickListener getListener(KeywordAdapter adapter) {
        return adapter.listener;
    }

    public interface KeywordClickListener {
        void onKeywordClick(String name);
    }
}
