package disposable;

/**
 * Container similar to CompositeDisposable which allows individual Disposable cancellations.
 */
public interface DisposableContainer {
    /**
     * In CompositeDisposable, remove also disposes the item, while delete only removes it.
     */
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);   

    boolean delete(Disposable disposable);
}
