/*
 * Start screen with a number field, prefilled with 3, and a start button. A click parses the field
 * into the static sure, the countdown seconds that BombActivity reads, and opens BombActivity.
 * Text that does not parse as an int leaves sure unchanged and starts nothing.
 */
package com.lornevik.timebombba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class MainActivity extends Activity {
	Button btnstart;
	/**
	 * As a static field, it keeps the last parsed value across activities for the life of the
	 * process.
	 */
	public static int sure=0;
	EditText edt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		btnstart = (Button) findViewById(R.id.button1);
		edt = (EditText) findViewById(R.id.editText1);
		int x=3;
		edt.setText(""+x);
		btnstart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					sure=Integer.parseInt(edt.getText().toString());
				} catch (NumberFormatException e) {
					return;
				}
				Intent i = new Intent(MainActivity.this, BombActivity.class);
				startActivity(i);

			}
		});
	}

	
}
