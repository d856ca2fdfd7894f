package bounce;

/**
 * {@link listener.OnBounceDistanceChangeListener} under the package part of the callers import.
 */
public interface OnBounceDistanceChangeListener extends listener.OnBounceDistanceChangeListener {
}
