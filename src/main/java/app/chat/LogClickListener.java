package app.chat;

import android.view.View;

import com.google.code.microlog4android.Logger;

public final class LogClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
      // Only reads the shared logger; the click is otherwise ignored
      Logger logger = ChatAssistant.logger;
   }
}
