// Stand-in for the calling core: these machines have no SIP server and no audio device, so a call
// placed here is only written to Android's log.
package org.linphone.core;

import android.util.Log;

public class CallCore {
	public void placeCall(String address, String displayName) {
		Log.i("CallCore", "Calling " + address + " named \"" + displayName + "\"");
	}
}
