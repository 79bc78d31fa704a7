/*
 * Shows the app's service menu and routes each tapped entry to LinphoneActivity or to a system
 * intent. onCreateView first fills the label fields from localized strings, then builds the
 * ordered label array for ActivityListAdaptor. After that it attaches an anonymous click listener
 * that compares the tapped row's text against those same fields. Taps lead to the dialer, chat
 * list, fax or contacts screens, web pages, an exit confirmation, or a voicemail call. onResume
 * hands this fragment to the running LinphoneActivity and selects the dialer menu entry.
 */
package org.linphone;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrilia.R;

public class ActivityPicker extends Fragment
    implements DialogInterface.OnClickListener, AdapterView.OnItemClickListener {
	ArrayAdapter<String> adapter;
	ListView itemList = null;
	ListView listView;
	/**
	 * These defaults are replaced by resource strings in onCreateView, before the click listener
	 * can compare against them.
	 */
	String payload = "", FreeServiceSection = "", BelriliaToBelriliaCall = "", LiveChatEmail = "", SendPhoto = "",
	RegularServiceSection = "", BelriliaToPhoneCall = "", ShowContacts = "", SendSMS = "",
			CallVoiceMail="Call voicemail", Help="", Boutique="", sendFax = "Send Fax", exitApp = "";
	

	/**
	 * Clicks on list rows go to the anonymous listener set in onCreateView, not to this method or
	 * onItemClick below.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	@Override
	public void onItemClick(
	    AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Both calls are made only when a LinphoneActivity instance exists, since instance() is
		// used right after.
		if (LinphoneActivity.isInstanciated()) {
			LinphoneActivity.instance().selectMenu(FragmentsAvailable.DIALER);

			LinphoneActivity.instance().updateActivityPickerFragment(this);
		}
	}

	@Override
	public View onCreateView(
	    LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_picker, container,
		    false);

		FreeServiceSection 		= 	getResources().getString(R.string.FreeServiceSection);
		BelriliaToBelriliaCall 		= 	getResources().getString(R.string.BelriliaToBelriliaCall);
		LiveChatEmail			=	getResources().getString(R.string.LiveChatEmail);
		SendPhoto				= 	getResources().getString(R.string.SendPhoto);
		RegularServiceSection	=	getResources().getString(R.string.RegularServiceSection);
		BelriliaToPhoneCall		=	getResources().getString(R.string.BelriliaToPhoneCall);
		ShowContacts			=	getResources().getString(R.string.ShowContacts);
		SendSMS					=	getResources().getString(R.string.SendSMS);
		CallVoiceMail			=	getResources().getString(R.string.CallVoiceMail);
		Boutique				= 	getResources().getString(R.string.Boutique);
		Help					=	getResources().getString(R.string.Help);
		sendFax					= 	getResources().getString(R.string.SendFax);
		exitApp					= getResources().getString(R.string.Exit);
		
		// The array order sets the row order. The two section headers sit at positions 0 and 5, so
		// position 6, for example, is BelriliaToPhoneCall.
		String[] Activities = {
				FreeServiceSection, BelriliaToBelriliaCall, LiveChatEmail, SendPhoto, CallVoiceMail, 
				RegularServiceSection, BelriliaToPhoneCall, SendSMS, sendFax, Boutique, Help, exitApp};
  

		itemList = view.findViewById(R.id.activity_list);
		
		adapter = new ActivityListAdaptor(getActivity(), Activities);
		itemList.setAdapter(adapter);

		itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onItemClick(
			    AdapterView<?> parent, View view, int position, long id) {
				// Dispatch uses the row's displayed label rather than its position, so reordering
				// the array keeps each action tied to its label.
				TextView textView = view.findViewById(R.id.label);
				if (textView != null) {
					String item = textView.getText().toString();
					// An app-to-app call sets the contacts preference to true before opening the
					// dialer, while a phone call at 222 sets it to false before opening the same
					// dialer.
					if (item.equals(BelriliaToBelriliaCall)) {
						LinphoneActivity.instance()
								.setLinphoneContactsPrefered(true);
						LinphoneActivity.instance().goToDialer();
					}  else if (item.equals(ShowContacts)) {
						LinphoneActivity.instance().displayContacts(false, false);
					} else if (item.equals(sendFax)) {
						LinphoneActivity.instance().setLinphoneContactsPrefered(false);
						LinphoneActivity.instance().displayFax();							
					} else if (item.equals(SendSMS)) {
						LinphoneActivity.instance().setLinphoneContactsPrefered(false);
						LinphoneActivity.instance().displayChatList();
					} else if (item.equals(BelriliaToPhoneCall)) {
						LinphoneActivity.instance().setLinphoneContactsPrefered(false);
						LinphoneActivity.instance().goToDialer();
					} else if (item.equals(LiveChatEmail) || item.equals(SendPhoto)) {
						LinphoneActivity.instance().setLinphoneContactsPrefered(true);
						LinphoneActivity.instance().displayChatList();
					} else if (item.equals(Help)) {
						// The Help and shop entries both hand a fixed web address to ACTION_VIEW
						// so an external app opens it.
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
								Uri.parse("http://www.voipshop.example/site/index.php/en/component/shop/howitworks?p=free_calls"));
								startActivity(browserIntent);
					} else if(item.equals(Boutique)) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
								Uri.parse("http://www.voipshop.example/shop/"));
								startActivity(browserIntent);
					} else if (item.equals(exitApp)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						 
						// Give a title and a question to the content
						builder.setTitle(exitApp);
						builder.setMessage(getResources().getString(R.string.ConfirmExit));
						
						// If yes was pressed, the activity is finished and the process killed
						builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// Finishing the activity and then killing the process ends the
								// whole app process, not only this screen.
								getActivity().finish();
								android.os.Process.killProcess(android.os.Process.myPid());
			                }
						});
						
						// If no was pressed, the dialog is dismissed
						builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
			                    dialog.dismiss();
			                }
			            });
						
						// Create the alert dialog and showing it
						
						AlertDialog alert = builder.create();
						alert.show();
					}  else if (item.equals(CallVoiceMail)) {
						
						// Any exception thrown while reading preferences or placing the call is
						// caught, so the tap then ends with no action.
						try {
							SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
							// The account index defaults to 0, and -1 is mapped to 0. Index 1
							// reads the plain username key, and any other index reads the key with
							// (index - 1) appended. For example, index 3 reads the key suffixed
							// with "2".
							int newAccountId = mPref.getInt(getString(R.string.pref_extra_accounts), 0);
							if (newAccountId == -1) {
								newAccountId = 0;
							}
							String user;
							if (newAccountId == 1) {
								user =  mPref.getString(getString(R.string.pref_username_key),
										"");
							} else {
								user =  mPref.getString(getString(R.string.pref_username_key) + (newAccountId - 1),
										"");
							}
							if (user !=null) {
								// The stored user name and the voicemail label are passed to
								// LinphoneActivity, which goes to the dialer and places the call.
								LinphoneActivity.instance().setAddresGoToDialerAndCall(user, CallVoiceMail, null);
							}
						} catch (Exception e) {
						}
					}
				}
			}
		});
		return view;
	}

}
