/*
 * Callback contract that receives a WheelView together with its old and new integer values.
 */
package il.co.belvodex.wheel;

public interface OnWheelChangedListener {
	
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
