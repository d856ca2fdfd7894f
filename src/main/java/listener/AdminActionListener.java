package listener;

/**
 * A moderator's actions on the post at a list position: recommend it, mark it as essence (加精),
 * delete it, forbid its author to post. checked tells the state the button asks for.
 * The list adapters of app/adapter2 name the same calls onRecommend, onDigest, onDelete and
 * onShutup; those lead to the four here.
 */
public interface AdminActionListener {

    void onRecommendClick(int position, boolean checked);

    void onEssenceClick(int position, boolean checked);

    void onDeleteClick(int position, boolean checked);

    void onForbidClick(int position, boolean checked);

    default void onRecommend(int position, boolean checked) {
        onRecommendClick(position, checked);
    }

    default void onDigest(int position, boolean checked) {
        onEssenceClick(position, checked);
    }

    default void onDelete(int position, boolean checked) {
        onDeleteClick(position, checked);
    }

    default void onShutup(int position, boolean checked) {
        onForbidClick(position, checked);
    }
}
