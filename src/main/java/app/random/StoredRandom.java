package app.random;

import java.util.Random;

/**
 * Hands each thread the Random held by its RandomThreadLocal.
 */
public final class StoredRandom extends AbstractRandom {
   public final RandomThreadLocal storage = new RandomThreadLocal();

   @Override
   public final Random getRandom() {
      Object stored = this.storage.get();
      // The cast throws if the stored value is not a Random.
      return (Random)stored;
   }
}
