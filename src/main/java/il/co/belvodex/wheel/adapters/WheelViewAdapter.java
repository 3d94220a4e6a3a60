package il.co.belvodex.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter interface.
 */
public interface WheelViewAdapter {
	/**
	 * Each registration should later be undone with unregisterDataSetObserver.
	 */
	void registerDataSetObserver(DataSetObserver observer);
    void unregisterDataSetObserver(DataSetObserver observer);	
    public int getItemsCount();
    /**
     * convertView is an old view to reuse if possible.
     */
    public View getItem(int index, View convertView, ViewGroup parent);
    
    /**
	 * Gets empty item view
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the wheel empty item view
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);
}
