package app.model;

/**
 * Who a chat message comes from: the user by text or by voice, or the assistant.
 */
public enum MessageRole {
   USER_TEXT,
   USER_AUDIO,
   ASSISTANT
}
