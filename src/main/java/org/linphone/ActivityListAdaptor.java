/*
 * Turns each string label of the menu list into a row that shows the label, an icon and a short
 * service-type marker. The marker is "*", "$", "**" or a blank. Each getView call inflates a new
 * row, sets the label text, and then compares the label with localized resource strings to choose
 * the icon and marker. The two section-header labels get bold-italic text and no icon instead.
 */
package org.linphone;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrilia.R;

/**
 * The values array is kept so getView can read the label for a position directly.
 */
public class ActivityListAdaptor extends ArrayAdapter<String> {
	private final Context context;
	private final String[] values;

	public ActivityListAdaptor(Context context, String[] values) {
		// The same row layout and array go to ArrayAdapter, so the row count comes from the length
		// of values.
		super(context, R.layout.activity_list, values);
		this.context = context;
		this.values = values;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The row is inflated with the parent for layout parameters but not attached (false),
		// because the list attaches the returned view itself.
		View rowView = inflater.inflate(R.layout.activity_list, parent, false);

		TextView textViewServiceType = rowView.findViewById(R.id.service_type);
		TextView textView = rowView.findViewById(R.id.label);
		ImageView imageView = rowView.findViewById(R.id.logo);
		textView.setText(values[position]);

		// Labels are matched by exact text equality with these localized strings, so the caller
		// must build values from the same resources. For example, a label equal to the SendSMS
		// string reaches the branch at 76 and gets the email icon and "$".
		String
		FreeServiceSection		= 	parent.getResources().getString(R.string.FreeServiceSection), 
		BelriliaToBelriliaCall	 	= 	parent.getResources().getString(R.string.BelriliaToBelriliaCall),
		LiveChatEmail			=	parent.getResources().getString(R.string.LiveChatEmail),
		SendPhoto				=	parent.getResources().getString(R.string.SendPhoto),
		RegularServiceSection	=	parent.getResources().getString(R.string.RegularServiceSection),
		BelriliaToPhoneCall		=	parent.getResources().getString(R.string.BelriliaToPhoneCall),
		ShowContacts			=	parent.getResources().getString(R.string.ShowContacts),
		SendSMS					=	parent.getResources().getString(R.string.SendSMS),
		CallVoiceMail					=	parent.getResources().getString(R.string.CallVoiceMail),
		Help= parent.getResources().getString(R.string.Help),
		Boutique = parent.getResources().getString(R.string.Boutique),
		sendFax = parent.getResources().getString(R.string.SendFax),
		exitApp = parent.getResources().getString(R.string.Exit),
		
		s = values[position];
		
        System.out.println(s);
		
		// Only the first matching branch applies. A label that matches none keeps the icon and
		// marker text defined in the layout.
		if (s.equals(BelriliaToBelriliaCall)) {
			imageView.setImageResource(R.drawable.belrilia_call);
			textViewServiceType.setText("*");
		}  else if (s.equals(SendSMS)) {
			imageView.setImageResource(R.drawable.email);
			textViewServiceType.setText("$");
		}  else if (s.equals(sendFax)) {
			imageView.setImageResource(R.drawable.fax);
			textViewServiceType.setText("$");
		}  else if (s.equals(SendPhoto)) {
			imageView.setImageResource(R.drawable.belrilia_photo);
			textViewServiceType.setText("*");
		} else if (s.equals(LiveChatEmail)) {
			imageView.setImageResource(R.drawable.belrilia_chat);
			textViewServiceType.setText("*");
		}  else if (s.equals(BelriliaToPhoneCall)) {
			imageView.setImageResource(R.drawable.belrilia_call);
			textViewServiceType.setText("$");
		} else if (s.equals(ShowContacts)) {
			imageView.setImageResource(R.drawable.contacts);
			textViewServiceType.setText(" ");
		} else if (s.equals(RegularServiceSection)) {
			// This header row is marked not clickable and shown in bold italic, with a blank
			// marker and no icon set.
			rowView.setClickable(false);
			textView.setTypeface(null, Typeface.BOLD_ITALIC);
			textViewServiceType.setText(" ");
		} else if (s.equals(CallVoiceMail)) {
			imageView.setImageResource(R.drawable.belrilia_repondeur);
			textViewServiceType.setText("*");
		} else if (s.equals(Help)) {
			imageView.setImageResource(R.drawable.belrilia_aide);
			textViewServiceType.setText("*");
		} else if (s.equals(FreeServiceSection)) {
			// The free-service header gets the same blank marker and bold-italic style but is left
			// clickable.
			textViewServiceType.setText(" ");
			textView.setTypeface(null, Typeface.BOLD_ITALIC);
		} else if (s.equals(Boutique)) {
			textViewServiceType.setText("$");
			imageView.setImageResource(R.drawable.panier);
		} else if (s.equals(exitApp)) {
			// The exit row is the only one marked with "**".
			textViewServiceType.setText("**");
			imageView.setImageResource(R.drawable.logout);
		}
		

		return rowView;
	}
}
