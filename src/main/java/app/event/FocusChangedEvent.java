package app.event;

/**
 * 论坛版块关注状态变化（id 与 categoryId 同值）
 */
public class FocusChangedEvent
{

    public int id;
    public int categoryId;
    public int focus;
    public int focusCount;

    public FocusChangedEvent(int id, int focus, int focusCount)
    {
        this.id = id;
        this.categoryId = id;
        this.focus = focus;
        this.focusCount = focusCount;
    }

}
