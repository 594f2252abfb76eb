package app.chat;

import android.view.View;

import com.google.code.microlog4android.Logger;

public final class FocusChangeLogger implements View.OnFocusChangeListener {
   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      // Only reads the shared logger; focus changes are otherwise ignored
      Logger logger = ChatAssistant.logger;
   }
}
