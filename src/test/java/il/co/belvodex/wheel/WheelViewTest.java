/*
 * Checks WheelView on the first reel of a real SlotMachineActivity, with media faked as in the
 * activity test. setUp places the reel on item 3 and only then records each change as "old>new"
 * and each scroll start and finish, so tests compare the event list.
 */
package il.co.belvodex.wheel;

import static il.co.belvodex.bananas.SlotMachineActivityTest.HOUR;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import il.co.belvodex.bananas.R;
import il.co.belvodex.bananas.SlotMachineActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

	private WheelView wheel;
	private final List<String> events = new ArrayList<String>();

	/** The game's first reel, cyclic over its 14 items. */
	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(HOUR, 0));
		wheel = Robolectric.buildActivity(SlotMachineActivity.class).setup().get().findViewById(R.id.slot_1);
		// Set before the listeners, so this move is not recorded.
		wheel.setCurrentItem(3);
		wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				events.add(oldValue + ">" + newValue);
			}
		});
		wheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				events.add("started");
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				events.add("finished");
			}
		});
	}

	@Test
	public void cyclicItemsWrapRoundAndListenersSeeOldAndNewValues() {
		// With 14 items, -1 wraps to 13 and 16 to 2; setting 2 again is no change and adds no
		// event.
		wheel.setCurrentItem(-1);
		wheel.setCurrentItem(16);
		wheel.setCurrentItem(2);
		assertEquals(List.of("3>13", "13>2"), events);
	}

	@Test
	public void scrollEndsOnTheStartItemPlusTheCount() {
		// From item 3, minus 20 is -17, which wraps to (-17 % 14 + 14) % 14 = 11.
		wheel.scroll(-20, 1000);
		// 1100 ms covers the 1000 ms scroll plus the final frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals(11, wheel.getCurrentItem());
		assertEquals("started", events.get(0));
		assertEquals("finished", events.get(events.size() - 1));
		assertEquals(1, Collections.frequency(events, "started"));
		assertEquals(1, Collections.frequency(events, "finished"));
	}
}
