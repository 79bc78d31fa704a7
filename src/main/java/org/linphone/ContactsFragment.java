/*
 * Supplies the contacts layout as this screen's view; the container gives layout parameters only,
 * and the fragment manager adds the view.
 */
package org.linphone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrilia.R;

/**
 * Contacts screen.
 */
public class ContactsFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.contacts, container, false);
	}
}
