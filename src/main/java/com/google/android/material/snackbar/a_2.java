package com.google.android.material.snackbar;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.mukeshsolanki.OtpView;

import app.model.ChatMessage;

import net.renvonia.cmsv7.view.Login.SplashActivity;

/**
 * Click handler of the login code dialog (a = 1) and of chat messages (a = 2).
 */
public final /* synthetic */ class a_2 implements View.OnClickListener {
    public final /* synthetic */ int a;
    public final /* synthetic */ Object b;
    public final /* synthetic */ Object c;

    public /* synthetic */ a_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 1: {
                // The code typed in the dialog goes with the login request.
                SplashActivity activity = (SplashActivity) this.b;
                String code = ((OtpView) this.c).getText().toString().trim();
                if (code.isEmpty()) {
                    return;
                }
                activity.smsCode = code;
                activity.confirmDialog.dismiss();
                activity.sendLoginRequest();
                return;
            }
            default: {
                // A tapped message is put on the clipboard.
                ChatMessage message = (ChatMessage) this.c;
                ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", message.text));
                return;
            }
        }
    }
}
