/*
 * Runs a five-reel slot machine screen. The spin button starts every wheel scrolling for a random
 * distance and duration, and a shared scroll listener keeps one flag per wheel; when the last
 * wheel stops, the looping spin sound is stopped and the five landed indices go to the game
 * object, whose totals and last result are then shown. The isSpinning flag is set on spin and
 * cleared in BetValues, and it blocks spins and all other buttons while wheels move. Sounds and
 * music are built in onResume and released in onPause. Wheel image size comes from InitSize, which
 * must run before any wheel adapter is made.
 */
package il.co.belvodex.bananas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import il.co.belvodex.wheel.OnWheelChangedListener;
import il.co.belvodex.wheel.OnWheelScrollListener;
import il.co.belvodex.wheel.WheelView;
import il.co.belvodex.wheel.adapters.AbstractWheelAdapter;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class SlotMachineActivity extends Activity {

	private int currentBackgroundStream;

	private MediaPlayer mp;

	/**
	 * Set true by the spin button and back to false only at the end of BetValues, so every button
	 * handler ignores clicks while the wheels turn.
	 */
	private boolean isSpinning = false;

	// Wheels
	private static final int WHEEL_COUNT = 5;

	/**
	 * Index 0 to 4 matches slot_1 to slot_5 through setScrolled; all five false means every wheel
	 * has stopped.
	 */
	private boolean[] wheelScrolled = new boolean[WHEEL_COUNT];

	/**
	 * The sound ids below are the values returned by SoundPool.load, and they are reloaded on each
	 * onResume.
	 */
	private int CASHOUT;

	private int LOOPING;

	private int SUCCESS;

	private int TICK;

	private int stopSpin;
	
	private int startSpin;
	
	private int backgroundLoop;

	private int currentSoundStream;
	
	private int backgroundStart;

	private LinearLayout wheel;

	/**
	 * Static, so it is shared by every instance of this activity, and each onCreate replaces it
	 * with a new game.
	 */
	private static GamePlay theGame;

	int IMAGE_WIDTH;

	int IMAGE_HEIGHT;

	private SoundPool soundPool;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		theGame = new GamePlay();
		
		setContentView(R.layout.slot_machine_layout);

		// Must precede initWheel, because each adapter reads IMAGE_WIDTH and IMAGE_HEIGHT for its
		// layout params and scaled bitmaps.
		InitSize();

		initWheel(R.id.slot_1);
		initWheel(R.id.slot_2);
		initWheel(R.id.slot_3);
		initWheel(R.id.slot_4);
		initWheel(R.id.slot_5);

		ImageButton mix = (ImageButton) findViewById(R.id.btn_mix);
		mix.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isSpinning && !theGame.IsGameOver()) {

					isSpinning = true;

					playSound(startSpin);
					// The stream id is kept so onScrollingFinished can stop this loop once the
					// last wheel halts.
					currentSoundStream = playSound(LOOPING, true);

					((TextView)findViewById(R.id.pwd_status)).setText("");
					mixWheel(R.id.slot_1, 0);
					mixWheel(R.id.slot_2, 1);
					mixWheel(R.id.slot_3, 2);
					mixWheel(R.id.slot_4, 3);
					mixWheel(R.id.slot_5, 4);
				}
			}
		});

		initBettingButtons();

		UpdateVisibleValues();
	}

	private void InitSize() {
		View wheel = findViewById(R.id.wheel);

		int w = getWindowManager().getDefaultDisplay().getWidth();

		// Integer math, e.g. a 1080 px screen with 10 px padding on each side gives 1080*58/100 =
		// 626, minus 20 = 606, divided by 5 = 121 px per wheel image.
		IMAGE_WIDTH = (w * 58 / 100 - wheel.getPaddingLeft() - wheel
				.getPaddingRight())
				/ WHEEL_COUNT;

		this.IMAGE_HEIGHT = this.IMAGE_WIDTH;
		
		ImageView monkeyImage = (ImageView)findViewById(R.id.monkey);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)monkeyImage.getLayoutParams();
		
		// A negative left margin, e.g. 1080/25 = 43, giving -43-5 = -48 px, pulls the image to the
		// left.
		lp.setMargins((-w/ 25)-5, 0, 0, 0);
		monkeyImage.setLayoutParams(lp);
	}

	private void initSounds() {
		// Up to 7 sounds can play at once on the music stream.
		soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 100);
		CASHOUT = soundPool.load(this, R.raw.cashout, 1);
		LOOPING = soundPool.load(this, R.raw.spinningwheelcutloud, 1);
		SUCCESS = soundPool.load(this, R.raw.chimpanzee, 1);
		TICK = soundPool.load(this, R.raw.tick, 1);
		stopSpin = soundPool.load(this, R.raw.stopbtn, 1);
		startSpin = soundPool.load(this, R.raw.startbtn, 1);
		// Background music loops at 30% volume until onPause stops and releases it.
		mp = MediaPlayer.create(this, R.raw.loopmusicm);
		mp.setVolume(0.3f, 0.3f);
		mp.setLooping(true);
		mp.start();

	}

	private void initBettingButtons() {
		ImageButton betOne = (ImageButton) findViewById(R.id.btn_BetOne);
		betOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isSpinning) {
					// Bet One also needs CanBetMore, while Bet Max checks only that the game is
					// not over.
					if (!theGame.IsGameOver() && theGame.CanBetMore()) {
						((TextView)findViewById(R.id.pwd_status)).setText("");
						playSound(TICK);
						theGame.BetOnePressed();
						UpdateVisibleValues();
					}
				}
			}
		});

		ImageButton betAll = (ImageButton) findViewById(R.id.btn_BetMax);
		betAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isSpinning) {
					if (!theGame.IsGameOver()) {
						((TextView)findViewById(R.id.pwd_status)).setText("");
						theGame.BetALLPressed();
						playSound(TICK);
						UpdateVisibleValues();
					}
				}
			}
		});

		ImageButton cashout = (ImageButton) findViewById(R.id.btn_CashOut);
		cashout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isSpinning) {
					if (!theGame.IsGameOver()) {
						playSound(CASHOUT);
						((TextView)findViewById(R.id.pwd_status)).setText("");
						theGame.CashoutPressed();
						UpdateVisibleValues();
					}
				}
				
			}
		});
		
		// Adding Listener to about button.
		ImageButton about = (ImageButton) findViewById(R.id.btn_about);
		// Built once here and reused on every About click.
		final Intent intent = new Intent(this, AboutActivity.class);
		about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isSpinning) {
					startActivity(intent);
				}
			}
		});
		
		
	}

	/**
	 * Evaluates the bet with the current wheel results.
	 */
	private void BetValues() {
		// Each value is an index into the adapter's items array, so it ranges from 0 to 13.
		int result0 = getWheel(R.id.slot_1).getCurrentItem();
		int result1 = getWheel(R.id.slot_2).getCurrentItem();
		int result2 = getWheel(R.id.slot_3).getCurrentItem();
		int result3 = getWheel(R.id.slot_4).getCurrentItem();
		int result4 = getWheel(R.id.slot_5).getCurrentItem();
		Log.d("Jungle", "result 1: " + result0);
		Log.d("Jungle", "result 2: " + result1);
		Log.d("Jungle", "result 3: " + result2);
		Log.d("Jungle", "result 4: " + result3);
		Log.d("Jungle", "result 5: " + result4);
		
		theGame.OnBet(result0, result1, result2, result3, result4);

		UpdateVisibleValues();
		updateStatus();
		// Cleared last, so the buttons stay blocked until the result has been shown.
		isSpinning = false;

	}

	private void UpdateVisibleValues() {
		int winnings = theGame.getPlayerWinnings();

		int credits = theGame.getCurrentPlayerCredits();

		int bet = theGame.getCurrentBetAmount();

		TextView creditsView = (TextView) findViewById(R.id.creditsText);

		TextView betView = (TextView) findViewById(R.id.betText);

		TextView winningsView = (TextView) findViewById(R.id.winningsText);

		winningsView.setText("" + winnings);

		betView.setText("" + bet);

		creditsView.setText("" + credits);

	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Both the player and the pool are released here; onResume creates fresh ones before any
		// playSound call.
		mp.stop();
		mp.release();
		soundPool.release();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// onPause released the pool and the player, so new ones are built here.
		initSounds();
	}

	
	
	/**
	 * Passes -1 as volume, so this overload also follows the current music volume.
	 */
	public int playSound(int sound, float fSpeed) {
		return playSound(sound, -1, fSpeed, false);
	}

	public int playSound(int sound) {
		return playSound(sound, -1, 1, false);
	}

	public int playSound(int sound, boolean blnLoop) {
		return playSound(sound, -1, 1, blnLoop);
	}

	public int playSound(int sound, float fVolume, float fSpeed,
			boolean blnLoop) {
		AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mgr
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// -1 means: use the current music stream volume
		if (fVolume == -1)
			fVolume = streamVolumeCurrent / streamVolumeMax;
		// A loop value of -1 repeats until stopped and 0 plays once; the returned stream id is
		// what soundPool.stop needs.
		return soundPool.play(sound, fVolume, fVolume, 1, blnLoop ? -1 : 0,
				fSpeed);
	}

	private void setScrolled(WheelView wheel, boolean value) {
		// A wheel id that matches none of the five slots changes no flag.
		switch (wheel.getId()) {
		case R.id.slot_1:
			wheelScrolled[0] = value;
			break;
		case R.id.slot_2:
			wheelScrolled[1] = value;
			break;
		case R.id.slot_3:
			wheelScrolled[2] = value;
			break;
		case R.id.slot_4:
			wheelScrolled[3] = value;
			break;
		case R.id.slot_5:
			wheelScrolled[4] = value;
			break;
		}
	}

	private void updateStatus() {
		TextView text = (TextView) findViewById(R.id.pwd_status);

		String textToShow = theGame.getLastBetResult();
		
		// Expects the result as a decimal integer string; a positive value plays the success sound
		// and turns the text green, while zero or a negative value turns it red.
		int val = Integer.parseInt(textToShow);
		
		text.setText(textToShow);
		
		if(val > 0) {
			playSound(SUCCESS);
			int green = getResources().getColor(R.color.green);
			text.setTextColor(green);
	
		}else {
			int red = getResources().getColor(R.color.red);
			text.setTextColor(red);
			
		}
	}

	private void initWheel(int id) {
		WheelView wheel = getWheel(id);
		wheel.setViewAdapter(new SlotMachineAdapter(this));
		// The start index is 10 times a value in [0,1) truncated, so it falls from 0 to 9, never
		// 10 to 13.
		wheel.setCurrentItem((int) (10 * Math.random()));
		wheel.addChangingListener(changedListener);
		wheel.addScrollingListener(scrolledListener);
		wheel.setCyclic(true);
		wheel.setEnabled(false);
	}

	private WheelView getWheel(int id) {
		return (WheelView) findViewById(id);
	}

	/**
	 * Tests the wheels.
	 */
	private boolean test() {
		// Compares only the first three wheels, and is true when slot_2 and slot_3 show the same
		// index as slot_1.
		int value = getWheel(R.id.slot_1).getCurrentItem();

		boolean scroll = testWheelValue(R.id.slot_2, value)
				&& testWheelValue(R.id.slot_3, value);

		return scroll;
	}

	/**
	 * Tests wheel value
	 * 
	 * @param id
	 *            the wheel
	 * @param value
	 *            the value to test
	 * @return true if wheel value is equals to the specified value
	 */
	private boolean testWheelValue(int id, int value) {
		return getWheel(id).getCurrentItem() == value;
	}

	/**
	 * Scrolls the wheel
	 * 
	 * @param id
	 *            the wheel
	 * @param index
	 *            the wheel number
	 */
	private void mixWheel(int id, int index) {
		WheelView wheel = getWheel(id);

		// The first argument falls from -350 to -301 and the duration from 4500 to 7499 ms, so the
		// wheels stop at different times.
		wheel.scroll((int) (Math.random() * 50) - 350,
				4500 + (int) (Math.random() * 3000));
	}

	/**
	 * Changed listener
	 */
	private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
		}
	};

	/**
	 * Scrolled listener
	 */
	OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
			setScrolled(wheel, true);
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {

			// The flag is cleared before the check below, so only the wheel that stops last sees
			// all five flags false and triggers the single evaluation.
			setScrolled(wheel, false);

			playSound(stopSpin);
			if (!(wheelScrolled[0] || wheelScrolled[1] || wheelScrolled[2]
					|| wheelScrolled[3] || wheelScrolled[4])) {

				// The looping spin sound is stopped before the bet is evaluated.
				soundPool.stop(currentSoundStream);
				BetValues();

			}

		}
	};

	/**
	 * Slot machine adapter
	 */
	private class SlotMachineAdapter extends AbstractWheelAdapter {

		// Items
		private final int items[] = new int[] { R.drawable.fruit1,
				R.drawable.fruit2, R.drawable.fruit3, R.drawable.fruit4,
				R.drawable.fruit5, R.drawable.fruit6, R.drawable.fruit7,
				R.drawable.fruit8, R.drawable.fruit9, R.drawable.fruit10,
				R.drawable.fruit11, R.drawable.fruit12, R.drawable.fruit13, R.drawable.fruit14};

		// Cached images
		private List<SoftReference<Bitmap>> images;

		// Layout params
		final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				SlotMachineActivity.this.IMAGE_WIDTH,
				SlotMachineActivity.this.IMAGE_HEIGHT);

		// Context
		private Context context;

		/**
		 * Constructor
		 */
		public SlotMachineAdapter(Context context) {
			// Bitmap loading uses this context's resources.
			this.context = context;

			// All 14 images are decoded and scaled up front; the soft references let the garbage
			// collector drop them under memory pressure.
			images = new ArrayList<SoftReference<Bitmap>>(items.length);
			for (int id : items) {
				images.add(new SoftReference<Bitmap>(loadImage(id)));
			}

		}

		/**
		 * Loads image from resources
		 */
		private Bitmap loadImage(int id) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
					SlotMachineActivity.this.IMAGE_WIDTH,
					SlotMachineActivity.this.IMAGE_HEIGHT, true);
			// The full-size decode is recycled, and only the scaled copy is kept.
			bitmap.recycle();
			
			return scaled;
		}

		@Override
		public int getItemsCount() {
			// 14 items, which the cyclic wheel wraps around.
			return items.length;
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			ImageView img;
			// A recycled view is reused rather than building a new ImageView for every visible
			// row.
			if (cachedView != null) {
				img = (ImageView) cachedView;
			} else {
				img = new ImageView(context);
			}
			img.setLayoutParams(params);

			SoftReference<Bitmap> bitmapRef = images.get(index);
			Bitmap bitmap = bitmapRef.get();

			// The soft reference was cleared, so the image is decoded and scaled again and the new
			// reference is stored back at the same index.
			if (bitmap == null) {
				bitmap = loadImage(items[index]);
				images.set(index, new SoftReference<Bitmap>(bitmap));
			}
			img.setImageBitmap(bitmap);

			return img;
		}
	}
}
