package bounce;

/**
 * {@link listener.OnBounceDistanceChangeListener} under the name some callers import: told by a
 * rebound layout (view.rebound) how far its content is pulled and when the finger is lifted.
 */
public interface BounceDistanceListener extends listener.OnBounceDistanceChangeListener {
}
