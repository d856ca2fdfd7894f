package app.data;

/**
 * What a chat screen gives its message list (EaseChatMessageList.init): the item type that the
 * list shows its messages with.
 */
public interface ChatDataSource {

    int getItemType();
}
