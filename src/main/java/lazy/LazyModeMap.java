package lazy;

/**
 * Maps each LazyMode ordinal to a case number from 1 to 3. A slot that never gets a mapping stays
 * 0.
 */
public abstract class LazyModeMap {
    public static final int[] $SwitchMap$lazy$LazyMode;

    static {
        int[] map = new int[LazyMode.values().length];
        // Each try stops a missing enum constant from failing class loading; that slot just stays
        // 0.
        try {
            map[LazyMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LazyMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LazyMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lazy$LazyMode = map;
    }
}
