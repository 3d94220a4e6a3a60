/*
 * Callback contract that receives a WheelView and the index of the clicked item.
 */
package il.co.belvodex.wheel;

public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}
