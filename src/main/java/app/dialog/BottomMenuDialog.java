/*
 * Builds a full-width menu dialog anchored to the bottom of the screen, with its rows created in
 * code. Callers configure a Builder, which stores a title, an optional example-image index and
 * menu items in a Params holder. They then call create(), which reads those values once to set up
 * the window and inflate the layout. It then shows at most one example section and appends title,
 * item and divider views to the container. Each MenuItem2 pairs a row's text with the click
 * listener attached to that row, and Builder flags or Params values take effect only if set before
 * create().
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import app.util2.NavigationBarUtils;

public class BottomMenuDialog extends Dialog {
    public BottomMenuDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        public final Params params;
        /**
         * Read by create() for both touch-outside and back-key cancelling; a change after create()
         * does not reach a dialog that is already built.
         */
        public boolean cancelable = true;
        /**
         * Chooses which of the two dialog themes create() passes to the constructor.
         */
        public boolean shadowEnabled = true;

        public Builder(Context context) {
            params = new Params();
            params.setContext(context);
        }

        /**
         * Rows appear in the order of these calls because each one appends to the shared Params
         * list; a row does not close the dialog by itself unless its listener does so.
         */
        public BottomMenuDialog.Builder addItem(String text, View.OnClickListener clickListener) {
            MenuItem2 menuItem = new MenuItem2(text, clickListener);
            params.getItems().add(menuItem);
            return this;
        }

        public BottomMenuDialog create() {
            BottomMenuDialog dialog = new BottomMenuDialog(params.getContext(), shadowEnabled
                    ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            // Zeroes the decor padding so the MATCH_PARENT width set next spans the screen edge to
            // edge.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wmlp = window.getAttributes();
            wmlp.width = LayoutParams.MATCH_PARENT;
            wmlp.height = LayoutParams.WRAP_CONTENT;
            window.setAttributes(wmlp);
            window.setGravity(Gravity.BOTTOM);
            View view = LayoutInflater.from(params.getContext())
                    .inflate(R.layout.public_dialog_bottom_menu, null);

            View privotec_example_main = view.findViewById(R.id.privotec_example_main);
            View privotec_example_movinglisence_main = view.findViewById(R.id.privotec_example_movinglisence_main);
            View privotec_example_drivinglisence_main = view.findViewById(R.id.privotec_example_drivinglisence_main);
            View privotec_example_gphoto_main = view.findViewById(R.id.privotec_example_gphoto_main);

            ImageView privotec_example_movinglisence_iv = (ImageView) view.findViewById(R.id.privotec_example_movinglisence_iv);
            ImageView privotec_example_drivinglisence_iv = (ImageView) view.findViewById(R.id.privotec_example_drivinglisence_iv);
            ImageView privotec_example_gphoto_iv = (ImageView) view.findViewById(R.id.privotec_example_gphoto_iv);

            // All four example views start hidden; the block below reveals the outer container
            // plus at most one section.
            privotec_example_main.setVisibility(View.GONE);
            privotec_example_movinglisence_main.setVisibility(View.GONE);
            privotec_example_drivinglisence_main.setVisibility(View.GONE);
            privotec_example_gphoto_main.setVisibility(View.GONE);

            // exampleIndex 1, 2 or 3 picks a section; 0 or less keeps everything hidden, and a
            // value above 3 shows only the outer container with no section inside it.
            if (params.getExampleIndex() > 0) {
                (privotec_example_main).setVisibility(View.VISIBLE);

                if (params.getExampleIndex() == 1) {
                    (privotec_example_movinglisence_main).setVisibility(View.VISIBLE);

                    // Image width is the screen width minus 30dp, and the height keeps a fixed
                    // ratio to it: with 1080px and 30dp as 90px, width = 990 and height =
                    // (int)(990 * 428 / 646f) = 655.
                    int width = NavigationBarUtils.getScreenWidth(BaseApplication.getInstance()) - NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30);
                    privotec_example_movinglisence_iv.getLayoutParams().width = width;
                    privotec_example_movinglisence_iv.getLayoutParams().height = (int) (width * 428 / 646f);
                } else if (params.getExampleIndex() == 2) {
                    (privotec_example_drivinglisence_main).setVisibility(View.VISIBLE);

                    int width = NavigationBarUtils.getScreenWidth(BaseApplication.getInstance()) - NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30);
                    privotec_example_drivinglisence_iv.getLayoutParams().width = width;
                    privotec_example_drivinglisence_iv.getLayoutParams().height = (int) (width * 462 / 648f);
                } else if (params.getExampleIndex() == 3) {
                    (privotec_example_gphoto_main).setVisibility(View.VISIBLE);
                    int width = NavigationBarUtils.getScreenWidth(BaseApplication.getInstance()) - NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30);
                    privotec_example_gphoto_iv.getLayoutParams().width = width;
                    privotec_example_gphoto_iv.getLayoutParams().height = (int) (width * 381 / 646f);
                }
            }

            TextView tv_cancel = (TextView) view.findViewById(R.id.btn_cancel);
            ViewGroup container = (ViewGroup) view.findViewById(R.id.lay_container);
            LayoutParams dlgTitleLP = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            LayoutParams dlgLineLP = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
            float density = params.getContext().getResources().getDisplayMetrics().density;
            // The cast applies before the multiply, so 1dp is rounded to whole pixels first:
            // density 3 gives (int)3.5 = 3, times 12 = 36px; density 1.5 gives 2 * 12 = 24px.
            int margin = (int) (1f * density + 0.5f) * 12;

            // A null or empty title skips both the title row and its divider, and this also
            // changes which background the first item gets.
            boolean hasTitle = !TextUtils.isEmpty(params.getTitle());
            if (hasTitle) {
                // 这一段主要是通过代码的方式构建 title
                TextView tvDlgTitle = new TextView(params.getContext());
                tvDlgTitle.setLayoutParams(dlgTitleLP);
                tvDlgTitle.setGravity(Gravity.CENTER);
                tvDlgTitle.setTextColor(0xFF616161);
                tvDlgTitle.setText(params.getTitle());
                tvDlgTitle.setTextSize(17f);
                tvDlgTitle.setPadding(0, margin, 0, margin);
                tvDlgTitle.setBackgroundResource(R.drawable.common_dialog_selection_selector_top);
                container.addView(tvDlgTitle);

                // 紧跟 title 的一条分割线
                View vDlgLine = new View(params.getContext());
                vDlgLine.setLayoutParams(dlgLineLP);
                vDlgLine.setBackgroundColor(0xFFC7C7C7);
                container.addView(vDlgLine);
            }

            for (int i = 0; i < params.getItems().size(); i++) {
                MenuItem2 pair = params.getItems().get(i);
                TextView tvDlgItem = new TextView(params.getContext());
                tvDlgItem.setLayoutParams(dlgTitleLP);
                int resId = R.drawable.common_dialog_selection_selector_center;
                // Background picks the rounded ends: with several items the first gets top (or
                // center if a title sits above it), the last gets bottom and the rest get center.
                // A single item gets the singleton background even under a title, so three items
                // with no title give top, center, bottom.
                if (params.getItems().size() > 1) {
                    if (i == 0) {
                        resId = hasTitle ? R.drawable.common_dialog_selection_selector_center :
                                R.drawable.common_dialog_selection_selector_top;
                    } else if (i == params.getItems().size() - 1) {
                        resId = R.drawable.common_dialog_selection_selector_bottom;
                    }
                } else if (params.getItems().size() == 1) {
                    resId = R.drawable.common_dialog_selection_selector_singleton;
                }
                tvDlgItem.setBackgroundResource(resId);
                tvDlgItem.setPadding(0, margin, 0, margin);
                tvDlgItem.setGravity(Gravity.CENTER);
                tvDlgItem.setText(pair.text);
                tvDlgItem.setTextColor(0xFF616161);
                tvDlgItem.setTextSize(17f);
                tvDlgItem.setOnClickListener(pair.listener);
                container.addView(tvDlgItem);

                // Dividers go only between rows, so no line follows the last item.
                if (i != params.getItems().size() - 1) {
                    View vDlgLine = new View(params.getContext());
                    vDlgLine.setLayoutParams(dlgLineLP);
                    vDlgLine.setBackgroundColor(0xFFC7C7C7);
                    container.addView(vDlgLine);
                }

            }
            if (!TextUtils.isEmpty(params.getCancelText())) {
                tv_cancel.setText(params.getCancelText());
            }
            // A supplied cancel listener replaces the default, so it has to dismiss the dialog
            // itself if closing is wanted.
            if (params.getCancelListener() != null) {
                tv_cancel.setOnClickListener(params.getCancelListener());
            } else {
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dialog is the local from create(), captured by this inner class, which
                        // is how the default handler can close it.
                        dialog.dismiss();
                    }
                });
            }
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public BottomMenuDialog.Builder setTitle(String title) {
            params.setTitle(title);
            return this;
        }

        public BottomMenuDialog.Builder setExampleIndex(int exampleIndex) {
            params.setExampleIndex(exampleIndex);
            return this;
        }
    }


    public static class MenuItem2 {

        public String text;
        public View.OnClickListener listener;

        public MenuItem2(String text, View.OnClickListener listener) {
            super();
            this.text = text;
            this.listener = listener;
        }
    }

    /**
     * Holder filled by the Builder and read by create(); its setters return the stored value
     * rather than the holder, so they cannot be chained.
     */
    public static class Params {

        public String getTitle() {
            return title;
        }

        public String setTitle(String title) {
            this.title = title;
            return title;
        }

        public String title;

        public int getExampleIndex() {
            return exampleIndex;
        }

        public int setExampleIndex(int exampleIndex) {
            this.exampleIndex = exampleIndex;
            return exampleIndex;
        }

        public int exampleIndex;

        public Context context;
        /**
         * Final list owned by this holder; getItems returns this same instance, so addItem and
         * create work on one list.
         */
        public final List<MenuItem2> items = new ArrayList();

        /**
         * cancelText and cancelListener have no Builder setters and are only read by create(),
         * which keeps the layout's own cancel text when cancelText is empty.
         */
        public String getCancelText() {
            return cancelText;
        }

        public String cancelText;

        public View.OnClickListener getCancelListener() {
            return cancelListener;
        }

        public View.OnClickListener cancelListener;

        public Context getContext() {
            return context;
        }

        public Context setContext(Context context) {
            this.context = context;
            return context;
        }

        public List<MenuItem2> getItems() {
            return items;
        }
    }
}
