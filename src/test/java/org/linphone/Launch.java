/*
 * Drives the app once under Robolectric for manual inspection. It can seed voicemail account
 * preferences, then launches the activity and prints each menu row's label and marker. It taps the
 * row whose label matches the tap property and reports the screen, started page, dialog and logged
 * calls that follow. Last, it renders the window to a PNG.
 */
package org.linphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import com.belrilia.R;

/**
 * Starts the app as Android would and prints its menu; -Dtap="label" taps that row, and
 * -Daccount=ID -Duser=NAME store a voicemail account first. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Launch {
	@Test
	public void launch() throws Exception {
		String account = System.getProperty("account");
		if (account != null) {
			// Negative ids clamp to 0 for the key suffix, while the raw number is stored. Account
			// 1 writes the unsuffixed key, 3 writes suffix 2, and -1 gives id 0 and suffix -1. A
			// non-numeric value throws NumberFormatException.
			int id = Math.max(Integer.parseInt(account), 0);
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putInt("pref_extra_accounts", Integer.parseInt(account))
					.putString("pref_username_key" + (id == 1 ? "" : id - 1), System.getProperty("user")).commit();
		}
		// setup runs create, start, resume and visible, so the menu list is populated.
		LinphoneActivity activity = Robolectric.buildActivity(LinphoneActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.activity_list);
		ListAdapter adapter = list.getAdapter();
		String tap = System.getProperty("tap");
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter build a fresh row that is not attached to the
			// list.
			View row = adapter.getView(i, null, list);
			String label = ((TextView) row.findViewById(R.id.label)).getText().toString();
			System.out.println(label + " | " + ((TextView) row.findViewById(R.id.service_type)).getText());
			if (label.equals(tap)) {
				list.performItemClick(row, i, i);
				// Fragment commits are posted to the main looper, so it must idle before the
				// screen is read.
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		if (tap != null) {
			System.out.println("Screen: " + activity.getSupportFragmentManager()
					.findFragmentById(R.id.fragmentContainer).getClass().getSimpleName());
			// Reading the next started activity removes it from the shadow's queue.
			Intent page = shadowOf(activity).getNextStartedActivity();
			if (page != null) {
				System.out.println("Page: " + page.getDataString());
			}
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null) {
				System.out.println("Dialog: " + shadowOf(dialog).getMessage());
			}
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CallCore")) {
				System.out.println("Log: " + item.msg);
			}
		}
		View screen = activity.getWindow().getDecorView();
		// The decor view's size comes from the screen qualifiers, and native graphics mode makes
		// the drawing produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// Writing fails unless the target directory already exists, as it does in a Maven build.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
