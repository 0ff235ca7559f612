/*
 * Dismisses the dialog when its button is clicked, whatever button index is given.
 */
package com.solrotor.containers.paymentasia;

import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
