package app.chat;

import alarm.dialog.AlarmActionListener;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import app.res.StringResourceIds;
import app.util.TimeUtils;

/**
 * Runs one of four behaviours chosen by action: 0 toggles expanded/compact layout, 1 and 2 switch
 * input mode, any other value asks before clearing the chat.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Context context;
    public final ChatAssistant manager;

    public ActionClickListener(ChatAssistant manager, Context context, int action) {
        this.action = action;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // View constants as plain ints: 0 is VISIBLE, 4 INVISIBLE, 8 GONE.
        int invisible = 4;
        int hide = 1;
        int gone = 8;
        Context context = this.context;
        ChatAssistant manager = this.manager;
        switch (this.action) {
            case 0:
                    // toggle between the expanded and the compact overlay
                    manager.expanded ^= true;
                    RelativeLayout.LayoutParams headerParams =
                            (RelativeLayout.LayoutParams) manager.headerLayout.getLayoutParams();
                    RelativeLayout.LayoutParams listParams =
                            (RelativeLayout.LayoutParams) manager.chatList.getLayoutParams();
                    // Hint and bottom bar hide only in compact mode once messages exist; expanded
                    // mode or an empty list keeps them visible.
                    hide = manager.messages.size() > 0 && !manager.expanded ? gone : 0;
                    manager.hintText.setVisibility(hide);
                    manager.bottomBar.setVisibility(hide);
                    manager.voiceIcon.setVisibility(manager.expanded ? 4 : 0);
                    manager.closeIcon.setVisibility(manager.expanded ? 0 : gone);
                    // Expanded fills the parent with no side margins and puts the list under the
                    // bottom bar; compact is 400dp tall, 10dp margins, list under the send icon.
                    if (manager.expanded) {
                        // -1 is MATCH_PARENT.
                        headerParams.height = -1;
                        headerParams.setMarginStart(0);
                        headerParams.setMarginEnd(0);
                        // Mutated params take effect only once set back on the view.
                        manager.headerLayout.setLayoutParams(headerParams);
                        // Remove the old BELOW rule first so the list is anchored to one view
                        // only.
                        listParams.removeRule(RelativeLayout.BELOW);
                        listParams.addRule(RelativeLayout.BELOW, manager.bottomBar.getId());
                        listParams.topMargin = TimeUtils.dpToPx(context, 8.0f);
                        manager.chatList.setLayoutParams(listParams);
                    } else {
                        headerParams.height = TimeUtils.dpToPx(context, 400.0f);
                        headerParams.setMarginStart(TimeUtils.dpToPx(context, 10.0f));
                        headerParams.setMarginEnd(TimeUtils.dpToPx(context, 10.0f));
                        manager.headerLayout.setLayoutParams(headerParams);
                        listParams.removeRule(RelativeLayout.BELOW);
                        listParams.addRule(RelativeLayout.BELOW, manager.sendIcon.getId());
                        listParams.topMargin = TimeUtils.dpToPx(context, 2.0f);
                        manager.chatList.setLayoutParams(listParams);
                    }
                    manager.chatAdapter.postRefresh();
                
                break;
            case 1:
                
                    manager.clearIcon.setVisibility(gone);
                    // Mode 1 shows the text input and hides the clear and back icons; mode 2 does
                    // the reverse.
                    manager.inputLayout.setVisibility(0);
                    manager.backIcon.setVisibility(invisible);
                    manager.emptyText.setText(context.getString(StringResourceIds.left_btn_switch));
                
                break;
            case 2:
                
                    manager.clearIcon.setVisibility(0);
                    manager.inputLayout.setVisibility(gone);
                    manager.backIcon.setVisibility(0);
                    manager.emptyText.setText(context.getString(StringResourceIds.click_hold_speak));
                
                break;
            default:
                // No clear dialog while a chat request is pending; the response callbacks reset
                // waiting.
                if (manager.waiting) return;
                // Only the positive button acts, through AlarmActionListener with code 5; the
                // negative one just dismisses.
                Dialog dialog = new AlertDialog.Builder(context).setTitle("")
                        .setMessage(context.getString(StringResourceIds.clean_chat_record))
                        .setNegativeButton(context.getString(android.R.string.no), null)
                        .setPositiveButton(context.getString(android.R.string.yes),
                                new AlarmActionListener(manager, 5))
                        .setCancelable(true)
                        .create();
                // TYPE_APPLICATION_OVERLAY, so the dialog shows above other apps
                dialog.getWindow().setType(2038);
                dialog.show();
            
                break;
        }
    }
}
