// Stand-in for the calling core: these machines have no SIP server and no audio device, so a call
// placed here is only written to Android's log.
package org.linphone.core;

import android.util.Log;

public class LinphoneCore {
	public void placeCall(String address, String displayName) {
		Log.i("LinphoneCore", "Calling " + address + " named \"" + displayName + "\"");
	}
}
