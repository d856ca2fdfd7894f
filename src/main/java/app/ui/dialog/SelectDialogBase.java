/*
 * Base for themed dialogs whose subclasses supply a header view, a footer view and the list of
 * items to display.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class SelectDialogBase extends Dialog
{
  public SelectDialogBase(Context context, int themeResId)
  {
    
    super(context, themeResId);
  }
  
  public abstract View getFooterView();
  
  public abstract View getHeaderView();
  
  public abstract List getItems();
}
