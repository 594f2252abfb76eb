package androidx.activity;

public abstract class OnBackPressedDispatcherOwnerId {
    /**
     * Not final, so this is no compile-time constant and reads are not inlined.
     */
    public static int view_tree_on_back_pressed_dispatcher_owner = 0x7f0907f8;
}
