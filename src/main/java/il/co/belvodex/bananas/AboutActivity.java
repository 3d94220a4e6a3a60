package il.co.belvodex.bananas;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The about screen; its Back button returns to the game.
 */
public class AboutActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
