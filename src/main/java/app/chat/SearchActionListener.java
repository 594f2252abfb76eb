package app.chat;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class SearchActionListener implements TextView.OnEditorActionListener {
   public final ChatAssistant assistant;

   public SearchActionListener(ChatAssistant assistant) {
      this.assistant = assistant;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      ChatAssistant owner = this.assistant;
      boolean handled;
      if (actionId == 6) {
         if (!owner.waiting) {
            InputMethodManager inputManager = (InputMethodManager)owner.context.getSystemService("input_method");
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            owner.sendInput(view.getText().toString());
         }

         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
