package il.co.belvodex.wheel;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import il.co.belvodex.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A reel: a column of the adapter's item views, with the current item on the middle row and its
 * neighbours above and below. It turns only through scroll, in frames posted on the main thread.
 */
public class WheelView extends LinearLayout {

	/** The current item and one neighbour on each side. */
	private static final int VISIBLE_ITEMS = 3;

	/** Time between two frames of a scroll, in ms. */
	private static final int FRAME_TIME = 20;

	private WheelViewAdapter viewAdapter;

	private int currentItem = 0;

	private boolean isCyclic = false;

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		buildItems();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		buildItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Wraps the index round the item count in cyclic mode; otherwise an index outside the items is
	 * ignored.
	 */
	public void setCurrentItem(int index) {
		int count = viewAdapter.getItemsCount();
		if (isCyclic) {
			index = wrap(index, count);
		} else if (index < 0 || index >= count) {
			return;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			buildItems();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/**
	 * Turns the reel by itemsToScroll items (negative counts turn it back) over time ms, slowing
	 * down to a stop on the start item plus itemsToScroll.
	 */
	public void scroll(final int itemsToScroll, final int time) {
		final int start = currentItem;
		final long startTime = SystemClock.uptimeMillis();
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
		postDelayed(new Runnable() {
			@Override
			public void run() {
				float done = (float) (SystemClock.uptimeMillis() - startTime) / time;
				if (done < 1) {
					setCurrentItem(start + Math.round(itemsToScroll * (1 - (1 - done) * (1 - done))));
					postDelayed(this, FRAME_TIME);
				} else {
					setCurrentItem(start + itemsToScroll);
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingFinished(WheelView.this);
					}
				}
			}
		}, FRAME_TIME);
	}

	private static int wrap(int index, int count) {
		return (index % count + count) % count;
	}

	/**
	 * Lays out the rows again, handing the adapter the old row views to reuse. A row the adapter
	 * gives no view for is left out.
	 */
	private void buildItems() {
		View[] cached = new View[VISIBLE_ITEMS];
		for (int row = 0; row < getChildCount(); row++) {
			cached[row] = getChildAt(row);
		}
		removeAllViews();
		int count = viewAdapter.getItemsCount();
		for (int row = 0; row < VISIBLE_ITEMS; row++) {
			int index = currentItem + row - VISIBLE_ITEMS / 2;
			if (isCyclic) {
				index = wrap(index, count);
			}
			View item = index >= 0 && index < count ? viewAdapter.getItem(index, cached[row], this)
					: viewAdapter.getEmptyItem(cached[row], this);
			if (item != null) {
				addView(item);
			}
		}
	}
}
