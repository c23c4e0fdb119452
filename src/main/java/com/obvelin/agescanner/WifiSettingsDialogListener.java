/*
 * Dialog button handler that, whichever button was pressed, closes the dialog and then opens the
 * system Wi-Fi settings screen from the held activity.
 */
package com.obvelin.agescanner;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WifiSettingsDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    WifiSettingsDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
