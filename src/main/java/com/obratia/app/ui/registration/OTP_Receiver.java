package com.obratia.app.ui.registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.widget.EditText;

/**
 * Fills the OTP field from incoming SMS whose body contains "ObraTia".
 */
public class OTP_Receiver extends BroadcastReceiver {
    /**
     * Static, so a field set through one instance is seen by the instance the system creates for
     * each broadcast.
     */
    private static EditText editText;

    public void setEditText(EditText editText) {
        OTP_Receiver.editText = editText;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        final SmsMessage[] smsMessages = Telephony.Sms.Intents.getMessagesFromIntent(intent);

        for (SmsMessage smsMessage : smsMessages) {

            String message = smsMessage.getMessageBody();

            if (message.contains("ObraTia")) {

                // "Your code is 1234 ObraTia" gives "1234 ObraTia", then "1234" after
                // the removal and trim.
                String[] splittedString = message.split("is ");
                // Skip messages that carry no OTP after "is "
                if (splittedString.length < 2) {
                    continue;
                }
                String otp = splittedString[1];

                otp = otp.replace("ObraTia", "");

                if (editText != null) {

                    editText.setText(otp.trim());
                }
            }
        }
    }
}
