package com.talsara.wodeshaoyang.base;

/**
 * {@link BaseTitleBarActivity2} under the name some screens extend: an activity with the app's title
 * bar (title, left back button, right text and its TitleRightClickListener) over its content and a
 * load-state view.
 */
public abstract class BaseTitleActivity extends BaseTitleBarActivity2 {
}
