/*
 * Text view that draws its text in the bold DIN font from the app's assets, applied by every
 * constructor.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewDin extends AppCompatTextView {
	
	/*************************
	 * * X-构造函数 * *
	 *************************/

	public TextViewDin(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(attrs);
	}

	public TextViewDin(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(attrs);
	}

	public TextViewDin(Context context) {
		super(context);
		applyFont(null);
	}

	/*************************
	 * * X-功能性函数 * *
	 *************************/
	
	public final void applyFont(AttributeSet attrs)
	{
        // The typeface is loaded from the asset file again for each new instance.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-BOLD.OTF");
        setTypeface(font);
	}

}
