package app.model;

/**
 * One message of the chat list. An assistant message with empty text is the answer still being
 * waited for (ChatAdapter shows it as the loading dots); a highlighted one asks the user for input.
 */
public final class ChatMessage {
   public boolean highlighted;
   public final MessageRole role;
   public String text;

   public ChatMessage(MessageRole role, String text) {
      this.role = role;
      this.text = text;
   }
}
