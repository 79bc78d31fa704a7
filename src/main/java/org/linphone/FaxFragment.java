/*
 * Supplies the fax layout as this screen's view, inflated unattached so the fragment manager can
 * place it in the container.
 */
package org.linphone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrilia.R;

/**
 * Fax screen.
 */
public class FaxFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fax, container, false);
	}
}
