/*
 * Callback contract with separate hooks for when scrolling of a WheelView starts and finishes.
 */
package il.co.belvodex.wheel;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);
	void onScrollingFinished(WheelView wheel);
}
