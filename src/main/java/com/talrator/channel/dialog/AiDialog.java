/*
 * Offers a reward option and a VIP option, closes itself, and then reports the chosen option to
 * the caller's listener.
 */
package com.talrator.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.countdown.dinyan.R;
import com.talrator.channel.myinterface.AiListener;

public class AiDialog extends Dialog {
    public AiDialog(Context context, AiListener aiListener) {
        super(context, R.style.mydialog);
        setContentView(com.talrator.channel.R.layout.dialog_ai_layout);

        findViewById(com.talrator.channel.R.id.btn_reward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the callback always finds
                // it already closed.
                dismiss();
                aiListener.rewradListener();
            }
        });

        findViewById(com.talrator.channel.R.id.btn_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                aiListener.vipListener();
            }
        });
    }
}
