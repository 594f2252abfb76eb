package floatmanager;

import java.util.HashMap;

/**
 * The floating windows' controls, by their tag (FxContainerHolder values).
 */
public final class FxContainerRegistry {
    public static final HashMap controls = new HashMap();
}
