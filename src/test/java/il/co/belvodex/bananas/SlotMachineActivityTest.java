/*
 * Drives the manifest's launcher activity under Robolectric. Media is faked, and every MediaPlayer
 * made is recorded. Each test taps buttons, moves the main looper's clock so the reels' posted
 * frames run, then reads the score texts, reel items, sound pool playbacks and started activities.
 * The expected spin result comes from a fresh GamePlay fed the reels' final items, so the screen
 * is checked against the rules whatever the random outcome.
 */
package il.co.belvodex.bananas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import il.co.belvodex.wheel.OnWheelChangedListener;
import il.co.belvodex.wheel.WheelView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SlotMachineActivityTest {

	/** How long each media file lasts, in ms. */
	public static final int HOUR = 3600000;

	/**
	 * Index i here matches argument i of OnBet in the spin test.
	 */
	static final int[] SLOTS = { R.id.slot_1, R.id.slot_2, R.id.slot_3, R.id.slot_4, R.id.slot_5 };

	/**
	 * Filled by the create listener, so released players stay visible to playing() and the pause
	 * test.
	 */
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
	/**
	 * Kept to pause and resume the activity.
	 */
	private ActivityController<? extends Activity> controller;
	private Activity game;

	/** Starts the manifest's launcher activity, as the device would. */
	@Before
	public void launch() throws Exception {
		// The host's part: every media file the game opens can be played. Each lasts an hour, as
		// Robolectric's looping player doubles its pending events at every end of the file.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(HOUR, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Context context = RuntimeEnvironment.getApplication();
		// Limited to this package, so resolveActivity finds the manifest's launcher, not a
		// hard-coded class; with none declared it returns null and the next line throws.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ActivityInfo info = context.getPackageManager().resolveActivity(main, 0).activityInfo;
		// The intent gets the resolved class name so the activity gets the same intent a launch
		// would carry; setup() runs the lifecycle up to resume.
		controller = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class),
				main.setClassName(context, info.name)).setup();
		game = controller.get();
	}

	@Test
	public void launchShowsTheReelsTheScoreAndPlaysMusic() {
		for (int slot : SLOTS) {
			WheelView wheel = game.findViewById(slot);
			// Three rows: the current item and one neighbour each side, none left out.
			assertEquals(3, wheel.getChildCount());
			// Child 1 is the middle row, the current item, and must carry an image.
			assertNotNull(((ImageView) wheel.getChildAt(1)).getDrawable());
		}
		assertScore(200, 0, 0);
		assertTrue(playing() > 0);
	}

	@Test
	public void betOneTakesACreditUpToTheMaxBet() {
		// Five taps but a maximum stake of 4: the fifth is refused and plays no tick.
		for (int tap = 0; tap < 5; tap++) {
			tap(R.id.btn_BetOne);
		}
		assertScore(196, 4, 0);
		assertEquals(4, sounds().getResourcePlaybacks(R.raw.tick).size());
	}

	@Test
	public void betMaxBetsCreditsOverFiftyAndKeepsItWhenTappedAgain() {
		tap(R.id.btn_BetMax);
		assertScore(196, 4, 0);
		tap(R.id.btn_BetMax);
		assertScore(196, 4, 0);
	}

	@Test
	public void spinTurnsTheReelsThenScoresTheirItems() {
		tap(R.id.btn_BetOne);
		// Counts change events per reel, to prove every reel really moved.
		final int[] turns = new int[SLOTS.length];
		for (int i = 0; i < SLOTS.length; i++) {
			final int reel = i;
			((WheelView) game.findViewById(SLOTS[i])).addChangingListener(new OnWheelChangedListener() {
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					turns[reel]++;
				}
			});
		}
		tap(R.id.btn_mix);
		assertTrue(sounds().wasResourcePlayed(R.raw.startbtn));
		// A loop value of -1 makes SoundPool repeat the sound until it is stopped.
		assertEquals(-1, sounds().getResourcePlaybacks(R.raw.spinningwheelcutloud).get(0).loop);

		// While the reels turn, no button does anything.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// One second in, the reels still turn, so each tap must be ignored: the score stays at the
		// one staked credit, the start sound plays once, and About opens nothing.
		for (int button : new int[] { R.id.btn_mix, R.id.btn_BetOne, R.id.btn_BetMax, R.id.btn_CashOut,
				R.id.btn_about }) {
			tap(button);
		}
		assertScore(199, 1, 0);
		assertEquals(1, sounds().getResourcePlaybacks(R.raw.startbtn).size());
		assertNull(shadowOf(game).getNextStartedActivity());

		// By 8.5 seconds in all the test expects every reel to have stopped and the result to be
		// scored.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7500));
		GamePlay expected = new GamePlay();
		expected.BetOnePressed();
		int[] items = new int[SLOTS.length];
		for (int i = 0; i < SLOTS.length; i++) {
			assertTrue(turns[i] > 0);
			items[i] = ((WheelView) game.findViewById(SLOTS[i])).getCurrentItem();
		}
		TextView status = game.findViewById(R.id.pwd_status);
		String shown = status.getText().toString();
		expected.OnBet(items[0], items[1], items[2], items[3], items[4]);
		assertEquals(expected.getLastBetResult(), shown);
		// A result of "0" counts as no win, so it is shown red and plays no win sound.
		boolean won = Integer.parseInt(shown) > 0;
		assertEquals(game.getColor(won ? R.color.green : R.color.red), status.getCurrentTextColor());
		assertEquals(won, sounds().wasResourcePlayed(R.raw.chimpanzee));
		assertScore(expected.getCurrentPlayerCredits(), expected.getCurrentBetAmount(),
				expected.getPlayerWinnings());
	}

	@Test
	public void cashOutMovesTheWinningsToTheCredits() {
		tap(R.id.btn_BetOne);
		// Spins up to 30 times until something is won, 7.6 seconds each; after a loss the game
		// stakes a credit itself, so Spin can be tapped again. With no win, the next assertion
		// fails.
		for (int spin = 0; spin < 30 && text(R.id.winningsText) == 0; spin++) {
			tap(R.id.btn_mix);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7600));
		}
		int credits = text(R.id.creditsText), winnings = text(R.id.winningsText);
		assertTrue(winnings > 0);
		tap(R.id.btn_CashOut);
		// The stake is read back, not fixed, as it depends on the spins.
		assertScore(credits + winnings, text(R.id.betText), 0);
		assertTrue(sounds().wasResourcePlayed(R.raw.cashout));
	}

	@Test
	public void aboutOpensTheAboutScreenAndBackCloses() {
		tap(R.id.btn_about);
		// Robolectric only records the intent, so the about screen is built from it here.
		Intent about = shadowOf(game).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		screen.findViewById(R.id.backButton).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void pauseReleasesTheMusicAndResumeStartsOnePlayer() {
		// Pausing must leave no player playing and the first one released, in the END state.
		controller.pause();
		assertEquals(0, playing());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		controller.resume();
		// A released player cannot play again, so this one is new.
		assertEquals(1, playing());
	}

	private void tap(int button) {
		game.findViewById(button).performClick();
	}

	private int text(int id) {
		// Throws NumberFormatException if the text is not a whole number.
		return Integer.parseInt(((TextView) game.findViewById(id)).getText().toString());
	}

	private void assertScore(int credits, int bet, int winnings) {
		assertEquals(credits, text(R.id.creditsText));
		assertEquals(bet, text(R.id.betText));
		assertEquals(winnings, text(R.id.winningsText));
	}

	private int playing() {
		int count = 0;
		for (MediaPlayer player : players) {
			if (player.isPlaying()) {
				count++;
			}
		}
		return count;
	}

	/** The game's current sound pool, read from its field. */
	private ShadowSoundPool sounds() {
		// The pool is read on each call, so a pool made anew is seen; a renamed field fails the
		// test with an AssertionError.
		try {
			java.lang.reflect.Field field = SlotMachineActivity.class.getDeclaredField("soundPool");
			field.setAccessible(true);
			return shadowOf((SoundPool) field.get(game));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
