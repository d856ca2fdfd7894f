/*
 * A panel that shows one of five states: network error, loading spinner, no data, hidden, or a
 * custom message. showError is the single switch: it makes the panel visible, records errorType,
 * picks the spinner or the image, sets the text through updateMessage and decides whether taps
 * reach layoutClickListener. The panel starts hidden because initView ends by applying state 4.
 * Any later setVisibility(GONE), from here or from outside, also resets the state to 4, so
 * getErrorState stays in step with what is shown.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import app.util2.DeviceUtils;
import app.util2.TextTimeUtils;

public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    public ImageView errorImage;
    public TextView messageText;
    public TextView subTitleText;
    public Button errorButton;
    public ProgressBar progressBar;
    // 1 网络错误，2 加载中，3 无数据，4 隐藏，5 自定义提示
    public int errorType = 4;
    /**
     * Gates both the panel click and the image click. showError clears it only while loading, so a
     * retry tap is ignored while data is being fetched.
     */
    public boolean clickEnabled = true;
    public String noDataContent = "";

    public OnClickListener layoutClickListener;

    public OnClickListener errorBtnClickListener;

    public EmptyLayout(Context context) {
        super(context);
        initView();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void hide() {
        errorType = 4;
        setVisibility(View.GONE);
    }

    public final void initView() {
        View view = View.inflate(getContext(), R.layout.view_error_layout, null);
        errorImage = (ImageView) view.findViewById(R.id.img_error_layout);
        messageText = (TextView) view.findViewById(R.id.tv_error_layout);
        subTitleText = (TextView) view.findViewById(R.id.tv2_error_layout);
        errorButton = (Button) view.findViewById(R.id.tips_btn);
        progressBar = (ProgressBar) view.findViewById(R.id.animProgress);
        setBackgroundColor(0xffffffff);
        setOnClickListener(this);
        // Applies the initial state 4, which hides the panel before the inflated view is even
        // added.
        setErrorType(errorType);

        errorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnabled) {
                    if (layoutClickListener != null) {
                        layoutClickListener.onClick(v);
                    }
                }
            }
        });

        // This listener is not gated by clickEnabled, so the button fires in every state, loading
        // included.
        errorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorBtnClickListener != null) {
                    errorBtnClickListener.onClick(v);
                }
            }
        });

        addView(view);
    }

    public void showError(int error, String msg) {
        // The panel is made visible before the switch. Case 4 therefore hides it again at once,
        // and an unlisted code such as 0 leaves the panel visible with errorType and the child
        // views unchanged.
        this.setVisibility(View.VISIBLE);
        switch (error) {
            case 1:
                errorType = 1;
                updateMessage(1, msg);
                errorImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // The network-exception image is set only when Wi-Fi is reported as not connected;
                // otherwise the image keeps whatever background it already had.
                if(!DeviceUtils.isWifiConnected(getContext())){
                    errorImage.setBackgroundResource(R.mipmap.cs_pub_network_exception);
                }
                this.clickEnabled = true;
                break;
            case 2:
                errorType = 2;
                updateMessage(2, msg);
                progressBar.setVisibility(View.VISIBLE);
                errorImage.setVisibility(View.GONE);
                this.clickEnabled = false;
                break;
            case 3:
                errorType = 3;
                updateMessage(3, msg);
                errorImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                this.clickEnabled = true;
                break;
            case 5:
                errorType = 5;
                updateMessage(5, msg);
                errorImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                this.clickEnabled = true;
                break;
            case 4:
                hide();
                break;
        }
    }

    /**
     * Example: with noDataContent "none", showError(3, "x") shows "none", while showError(1, "x")
     * still shows the network-error string.
     */
    public void updateMessage(int error, String msg) {
        // A non-blank noDataContent replaces the message in states 3 and 5, and msg is ignored.
        // Network error and loading keep their own messages.
        if (TextTimeUtils.isBlankString(noDataContent) || error == 1 || error == 2) {
            if (error == 1) {
                messageText.setText(getContext().getString(R.string.empty_webview_nerwork_error));
            } else if (error == 3) {
                if (TextTimeUtils.isEmptyOrNull(msg)) {
                    messageText.setText(getContext().getString(R.string.empty_webview_nodata_error));
                } else {
                    messageText.setText(msg);
                }
            } else if (error == 2) {
                messageText.setText(getContext().getString(R.string.progress_public_list));
            }else if (error == 5) {
                if (TextTimeUtils.isEmptyOrNull(msg)) {
                    messageText.setText(getContext().getString(R.string.empty_webview_nodata_error));
                } else {
                    messageText.setText(msg);
                }
            }
        } else {
            messageText.setText(noDataContent);
        }
    }

    public Button getErrorBtn() {
        return errorButton;
    }

    public int getErrorState() {
        return errorType;
    }

    @Override
    public void onClick(View v) {
        if (clickEnabled) {
            if (layoutClickListener != null) {
                layoutClickListener.onClick(v);
            }
        }
    }

    /**
     * Any exception from setting the background, such as one for an unknown resource id, is caught
     * and dropped, leaving the previous image in place.
     */
    public void setErrorImag(int imgResource) {
        try {
            errorImage.setBackgroundResource(imgResource);
        } catch (Exception e) {
        }
    }

    public void setErrorMessage(String msg) {
        // Writes the text directly; the next showError for state 1, 2, 3 or 5 replaces it.
        messageText.setText(msg);
    }

    public void setErrorSubTitle(String msg) {
        // Nothing in this class hides the subtitle again once it has been shown.
        subTitleText.setText(msg);
        subTitleText.setVisibility(View.VISIBLE);
    }

    public void setErrorType(int i) {
        // Passes a null message, so states 3 and 5 show the default no-data text unless
        // noDataContent is set.
        showError(i, null);
    }

    public void setNoDataContent(String noDataContent) {
        this.noDataContent = noDataContent;
    }

    public void setOnBtnClickListener(OnClickListener listener) {
        errorBtnClickListener = listener;
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        layoutClickListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // Only GONE resets the state; INVISIBLE keeps the last errorType.
        if (visibility == View.GONE) {
            errorType = 4;
        }
        super.setVisibility(visibility);
    }

}
