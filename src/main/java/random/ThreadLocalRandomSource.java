package random;

import app.random.AbstractRandom;
import utils.StringUtils2;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Holds no state of its own; every call uses the calling thread's own generator.
 */
public final class ThreadLocalRandomSource extends AbstractRandom {

    @Override
    public final long nextLong(long origin) {
        // The single argument is an exclusive upper bound and must be positive, or
        // ThreadLocalRandom throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextLong(origin);
    }

    @Override
    public final long nextLong(long origin, long bound) {
        // origin is inclusive and bound is exclusive; origin must be below bound.
        return ThreadLocalRandom.current().nextLong(origin, bound);
    }

    @Override
    public final Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        StringUtils2.checkNotNull(random, "current()");
        return random;
    }

    @Override
    public final double nextDouble(double origin) {
        return ThreadLocalRandom.current().nextDouble(origin);
    }

    @Override
    public final int nextInt(int origin, int bound) {
       return ThreadLocalRandom.current().nextInt(origin, bound);
    }
}
