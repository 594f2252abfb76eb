package app.chat;

public final class SessionState {
   public static SessionState instance;
   public boolean loaded = false;
   public float speed = 0.0F;
   public String userId;
   public String userName;
   public float volume = 0.0F;
   public String prompt = "";
   public String language = "";
   public String reply = "";

   public static SessionState getInstance() {
      if (instance == null) {
         instance = new SessionState();
      }

      return instance;
   }
}
