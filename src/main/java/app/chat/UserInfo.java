package app.chat;

/**
 * The chat account's points: totalScore already used and maxScoreLimit allowed, as the chat
 * service reports them (ScoreLimitCallback). A limit of 0 means none was reported.
 */
public final class UserInfo {
   public static UserInfo instance;
   public float maxScoreLimit = 0.0F;
   public float totalScore = 0.0F;

   public static UserInfo getInstance() {
      if (instance == null) {
         instance = new UserInfo();
      }

      return instance;
   }
}
