package com.google.android.material.snackbar;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.mukeshsolanki.OtpView;

import app.model.ChatMessage;

import net.renvonia.cmsv7.view.Login.SplashActivity;

/**
 * Click handler of the login code dialog (kind 1) and of chat messages (kind 2).
 */
public final /* synthetic */ class CodeOrChatClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object owner;
    public final /* synthetic */ Object item;

    public /* synthetic */ CodeOrChatClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                // The code typed in the dialog goes with the login request.
                SplashActivity activity = (SplashActivity) this.owner;
                String code = ((OtpView) this.item).getText().toString().trim();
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
                ChatMessage message = (ChatMessage) this.item;
                ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", message.text));
                return;
            }
        }
    }
}
