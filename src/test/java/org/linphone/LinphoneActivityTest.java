/*
 * Checks the home menu and its routing under Robolectric. Each test gets a freshly set-up
 * activity. Helpers build menu rows, tap a row by label and press Back, and each UI step idles the
 * main looper so posted fragment transactions, clicks and dialogs take effect before the
 * assertions. Tests cover the rows, routing and Back, section rows, the help and shop pages, the
 * exit dialog and voicemail per account.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import com.belrilia.R;

@RunWith(RobolectricTestRunner.class)
public class LinphoneActivityTest {
	private LinphoneActivity activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(LinphoneActivity.class).setup().get();
	}

	private View row(int position) {
		ListView list = activity.findViewById(R.id.activity_list);
		// With no convertView each row is freshly built and detached, so callers pass it to
		// performItemClick themselves.
		return list.getAdapter().getView(position, null, list);
	}

	private void tap(String label) {
		ListView list = activity.findViewById(R.id.activity_list);
		// Every row whose label matches is clicked; a label with no match leaves the screen
		// unchanged.
		for (int i = 0; i < list.getCount(); i++) {
			View row = row(i);
			if (((TextView) row.findViewById(R.id.label)).getText().toString().equals(label)) {
				list.performItemClick(row, i, i);
			}
		}
		// One idle after the loop runs whatever the click posted, such as a fragment replace.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void back() {
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Fragment shown() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
	}

	private boolean dialerTabSelected() {
		return activity.findViewById(R.id.dialer).isSelected();
	}

	@Test
	public void homeMenuListsServicesInOrder() {
		String[] labels = {"Free services", "App to app call", "Live chat / e-mail", "Send a photo",
				"Call voicemail", "Paid services", "Call a phone", "Send SMS", "Send Fax", "Shop", "Help", "Exit"};
		// Section rows carry a blank marker; the others carry "*", "$" or "**" as listed.
		String[] markers = {" ", "*", "*", "*", "*", " ", "$", "$", "$", "$", "*", "**"};
		// A 0 icon marks a section row: such a row has no drawable and a bold italic label, and
		// the assertions below check both directions of that pairing.
		int[] icons = {0, R.drawable.belrilia_call, R.drawable.belrilia_chat, R.drawable.belrilia_photo,
				R.drawable.belrilia_repondeur, 0, R.drawable.belrilia_call, R.drawable.email, R.drawable.fax,
				R.drawable.panier, R.drawable.belrilia_aide, R.drawable.logout};
		assertEquals(labels.length, ((ListView) activity.findViewById(R.id.activity_list)).getCount());
		for (int i = 0; i < labels.length; i++) {
			View row = row(i);
			TextView label = row.findViewById(R.id.label);
			ImageView logo = row.findViewById(R.id.logo);
			assertEquals(labels[i], label.getText().toString());
			assertEquals(markers[i], ((TextView) row.findViewById(R.id.service_type)).getText().toString());
			assertEquals(icons[i] == 0, label.getTypeface() != null
					&& label.getTypeface().getStyle() == Typeface.BOLD_ITALIC);
			// getCreatedFromResId ties the drawable back to its resource id, and 0 stands for no
			// drawable.
			assertEquals(icons[i], logo.getDrawable() == null ? 0 : shadowOf(logo.getDrawable()).getCreatedFromResId());
		}
		assertTrue(dialerTabSelected());
		assertEquals(shown(), activity.activityPickerFragment);
	}

	@Test
	public void servicesOpenTheirScreensAndBackReturnsToTheMenu() {
		Object[][] routes = {{"App to app call", DialerFragment.class, true},
				{"Call a phone", DialerFragment.class, false}, {"Send SMS", ChatListFragment.class, false},
				{"Live chat / e-mail", ChatListFragment.class, true}, {"Send a photo", ChatListFragment.class, true},
				{"Send Fax", FaxFragment.class, false}};
		for (Object[] route : routes) {
			// The preference is first set to the opposite of the expected value, so the later
			// check proves the tap wrote it. For example, "Send Fax" expects false, so it starts
			// as true.
			activity.linphoneContactsPrefered = !(Boolean) route[2];
			tap((String) route[0]);
			assertEquals(route[1], shown().getClass());
			assertEquals(route[2], activity.linphoneContactsPrefered);
			assertEquals(route[1] == DialerFragment.class, dialerTabSelected());
			back();
			assertTrue(shown() instanceof ActivityPicker);
			assertTrue(dialerTabSelected());
		}
		// No route above reaches contacts, so this screen is opened through the activity method
		// directly.
		activity.displayContacts(false, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown() instanceof ContactsFragment);
	}

	@Test
	public void sectionRowDoesNothing() {
		tap("Free services");
		assertTrue(shown() instanceof ActivityPicker);
		// A null next activity and a null latest dialog show the tap started nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void helpOpensTheHelpPage() {
		tap("Help");
		// Help starts a view intent rather than changing the fragment.
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://www.voipshop.example/site/index.php/en/component/shop/howitworks?p=free_calls",
				page.getDataString());
	}

	@Test
	public void shopOpensTheShopPage() {
		tap("Shop");
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://www.voipshop.example/shop/", page.getDataString());
	}

	@Test
	public void exitAsksFirstThenNoStaysAndYesFinishesAndKills() {
		tap("Exit");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you really want to exit?", shadowOf(dialog).getMessage().toString());
		// No must dismiss without finishing or killing; only Yes finishes the activity and kills
		// this process.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		tap("Exit");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void voicemailCallsTheSelectedAccountsUsername() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		prefs.edit().putString("pref_username_key", "first").putString("pref_username_key2", "third")
				.putString("pref_username_key-1", "none").commit();
		// Account 1 reads the unsuffixed key, 3 the key ending in 2, and -1 the key ending in -1,
		// giving first, third and none.
		int[] ids = {1, 3, -1};
		String[] users = {"first", "third", "none"};
		for (int i = 0; i < ids.length; i++) {
			prefs.edit().putInt("pref_extra_accounts", ids[i]).commit();
			tap("Call voicemail");
			assertTrue(shown() instanceof DialerFragment);
			assertEquals(users[i], ((TextView) activity.findViewById(R.id.address)).getText().toString());
			// Log entries pile up across iterations, one call per tap, so entry i belongs to
			// iteration i.
			assertEquals("Calling " + users[i] + " named \"Call voicemail\"",
					ShadowLog.getLogsForTag("CallCore").get(i).msg);
			// Returning to the menu lets the next iteration tap the row again.
			back();
		}
	}
}
