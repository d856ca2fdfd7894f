/*
 * Tracks a set of Disposable resources and disposes them together. A volatile flag is checked once
 * without a lock and again inside synchronized(this), so the common already-disposed path skips
 * the lock. The set is created lazily on the first add. In dispose it is swapped out and cleared
 * under the lock, and its members are then disposed outside the lock. After dispose, add disposes
 * the incoming resource at once and returns false, while delete and remove return false; remove is
 * delete followed by disposing the removed item.
 */
package disposable;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.util.OpenHashSet;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    public CompositeDisposable() {
    }

    @Override
    public boolean add(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        // The unlocked check is only a fast path; the repeat inside the lock is what keeps the
        // result correct when dispose runs on another thread at the same time.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> list = disposables;
                    if (list == null) {
                        list = new OpenHashSet<Disposable>();
                        disposables = list;
                    }
                    list.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so the caller's resource is
        // released instead of being left unowned.
        disposable.dispose();
        return false;
    }


    @Override
    public boolean delete(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");

        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> list = disposables;
            // Returns false when nothing was ever added (null set) or the item is not present; the
            // item is not disposed here.
            if (list == null || !list.remove(disposable)) {
                return false;
            }
        }

        return true;

    }

    @Override
    public boolean remove(Disposable disposable) {
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            // Taking the set out under the lock means a second dispose or a late add sees disposed
            // true and never touches these items; disposing outside the lock keeps their dispose
            // code from running while the lock is held.
            set = disposables;
            disposables = null;
        }

        disposeAll(set);

    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }


    /**
     * Dispose all disposables in the given container.
     *
     * @param container the container to dispose all its contents, null allowed
     */
    public void disposeAll(OpenHashSet<Disposable> container) {
        if (container == null) {
            return;
        }
        List<Throwable> errors = null;
        // The instanceof check also skips any null slots in the returned key array.
        for (Object o : container.keys()) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    // Non-fatal failures are collected rather than thrown so every remaining item
                    // still gets disposed; fatal errors escape immediately.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        // One error is rethrown through wrapOrThrow; two or more become one CompositeException,
        // e.g. three failing items give a CompositeException holding three causes.
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    /**
     * Volatile so the unlocked checks see a value written under the lock by another thread.
     */
    public volatile boolean disposed;

    /**
     * Null until the first add and again after dispose; read and written under the lock.
     */
    public OpenHashSet<Disposable> disposables;
}
