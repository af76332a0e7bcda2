/*
 * Consumes the back key on a dialog owned by RandomSelectAct; the owner is used only to finish it.
 */
package com.dalvalia.wpsoffice.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key handling of the login dialog shown at the free limit: back does not just close it but also
 * leaves the practice, so the limit cannot be passed by closing the dialog.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {
    final RandomSelectAct owner;

    DialogKeyListener(RandomSelectAct randomSelectAct) {
        owner = randomSelectAct;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys return false, so the dialog handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Back is consumed on both down and up, so the dialog's own cancel never runs, but the
        // dismiss and finish happen once, on release.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            owner.finish();
        }
        return true;
    }
}
