/*
 * Two callbacks, each receiving both the current start and end.
 */
package unnamed;

public interface OnRangeChangeListener {

    void onStartChanged(int start, int end);

    void onEndChanged(int start, int end);
}
