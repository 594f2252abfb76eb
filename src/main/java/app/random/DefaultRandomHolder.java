package app.random;

import java.io.Serializable;

public final class DefaultRandomHolder implements Serializable {
   public static final DefaultRandomHolder INSTANCE = new DefaultRandomHolder();
   private static final long serialVersionUID = 0L;

   /**
    * Deserialization swaps this holder for CommandQueue.Default, so the shared default stays
    * single.
    */
   private final Object readResolve() {
      return CommandQueue.Default;
   }
}
