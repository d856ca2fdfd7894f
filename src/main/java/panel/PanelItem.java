package panel;

/**
 * One cell of the lucky-draw panel: the panel lights the cells in turn and sizes them to fit.
 */
public interface PanelItem {

    /** Shows the cell as lit (true) or dimmed (false). */
    void setFocus(boolean focus);

    /** Fits the cell's content to a cell of w x h pixels. */
    void resize(int w, int h);
}
