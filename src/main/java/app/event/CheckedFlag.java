/*
 * Carries one boolean telling whether something is checked.
 */
package app.event;

/**
 * 选中标记
 */
public class CheckedFlag
{

    public boolean checked;

    public CheckedFlag(boolean checked)
    {
        this.checked = checked;
    }

}
