package app.random;

import java.util.Random;

/**
 * Every draw goes to whatever Random getRandom() returns, so subclasses decide which generator,
 * and which thread's generator, is used.
 */
public abstract class AbstractRandom extends CommandQueue {
   public abstract Random getRandom();

   @Override
   public final int nextBits(int bitCount)  {
      // Keeps the top bitCount bits of one nextInt(); for example, 8 gives 0..255. The sign mask
      // forces 0 for bitCount 0, where a shift of 32 would be a shift of 0.
      return -bitCount >> 31 & getRandom().nextInt() >>> 32 - bitCount;
   }

   @Override
   public final int nextInt() {
      return this.getRandom().nextInt();
   }

   @Override
   public final int nextInt(int until) {
      return this.getRandom().nextInt(until);
   }

   @Override
   public final boolean nextBoolean() {
      return this.getRandom().nextBoolean();
   }

   @Override
   public final byte[] nextBytes(byte[] array) {
      this.getRandom().nextBytes(array);
      return array;
   }

   @Override
   public final double nextDouble() {
      return this.getRandom().nextDouble();
   }

   @Override
   public final float nextFloat() {
      return this.getRandom().nextFloat();
   }

   @Override
   public final long nextLong() {
      return this.getRandom().nextLong();
   }
}
