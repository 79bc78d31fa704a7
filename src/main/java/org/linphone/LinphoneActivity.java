/*
 * Hosts one screen at a time in the fragment container. The menu is added on first creation, and
 * each navigation method builds a fresh fragment that replaces the current one on the back stack,
 * so Back pops to the previous screen. The static instance is set in onCreate and cleared in
 * onDestroy.
 */
package org.linphone;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.linphone.core.CallCore;

import com.belrilia.R;

/**
 * Main activity: shows the home menu, then the screen each menu row routes to, one at a time in
 * the fragment container; Back returns to the menu.
 */
public class LinphoneActivity extends FragmentActivity {
	private static LinphoneActivity instance;
	private final CallCore core = new CallCore();
	/**
	 * Filled by updateActivityPickerFragment; the tests expect it to be the menu fragment on
	 * screen after launch.
	 */
	ActivityPicker activityPickerFragment;
	boolean linphoneContactsPrefered;

	public static boolean isInstanciated() {
		return instance != null;
	}

	public static LinphoneActivity instance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		instance = this;
		// A recreated activity has its fragments restored by the fragment manager, so adding the
		// menu again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragmentContainer, new ActivityPicker()).commit();
		}
	}

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	public void selectMenu(FragmentsAvailable menuToSelect) {
		// Only the dialer tab has a selected state, so showing any other screen clears it.
		findViewById(R.id.dialer).setSelected(menuToSelect == FragmentsAvailable.DIALER);
	}

	public void updateActivityPickerFragment(ActivityPicker fragment) {
		activityPickerFragment = fragment;
	}

	public void setLinphoneContactsPrefered(boolean prefered) {
		linphoneContactsPrefered = prefered;
	}

	public void goToDialer() {
		changeCurrentFragment(FragmentsAvailable.DIALER, new DialerFragment());
	}

	public void displayChatList() {
		changeCurrentFragment(FragmentsAvailable.CHATLIST, new ChatListFragment());
	}

	public void displayFax() {
		changeCurrentFragment(FragmentsAvailable.FAX, new FaxFragment());
	}

	public void displayContacts(boolean chatOnly, boolean editOnClick) {
		changeCurrentFragment(FragmentsAvailable.CONTACTS, new ContactsFragment());
	}

	/**
	 * Shows the dialer with the address in its field and calls it; the photo is not used.
	 */
	public void setAddresGoToDialerAndCall(String number, String name, Uri photo) {
		Fragment dialer = new DialerFragment();
		Bundle extras = new Bundle();
		extras.putString(DialerFragment.ADDRESS, number);
		dialer.setArguments(extras);
		changeCurrentFragment(FragmentsAvailable.DIALER, dialer);
		// commit is asynchronous, so the call is placed before the dialer's view exists.
		core.placeCall(number, name);
	}

	private void changeCurrentFragment(FragmentsAvailable newFragmentType, Fragment newFragment) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragmentContainer, newFragment)
				.addToBackStack(newFragmentType.name()).commit();
		selectMenu(newFragmentType);
	}
}
