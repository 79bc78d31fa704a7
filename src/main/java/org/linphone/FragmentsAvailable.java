package org.linphone;

/**
 * The screens LinphoneActivity shows in its fragment container.
 */
public enum FragmentsAvailable {
	/**
	 * The name labels the back-stack entry; only DIALER selects the dialer tab.
	 */
	DIALER, CHATLIST, FAX, CONTACTS
}
