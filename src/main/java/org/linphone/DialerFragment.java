/*
 * Inflates the dialer layout and, when arguments were set, copies the address stored under ADDRESS
 * into the address field.
 */
package org.linphone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrilia.R;

/**
 * Dialer screen; its address field holds the address it was given, if any.
 */
public class DialerFragment extends Fragment {
	/**
	 * Bundle key that LinphoneActivity writes the number under before it shows this screen.
	 */
	static final String ADDRESS = "address";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialer, container, false);
		// goToDialer sets no arguments, so the field keeps its layout text.
		if (getArguments() != null) {
			((TextView) view.findViewById(R.id.address)).setText(getArguments().getString(ADDRESS));
		}
		return view;
	}
}
