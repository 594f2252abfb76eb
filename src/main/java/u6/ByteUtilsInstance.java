package u6;

/**
 * Shared instance holder of the byte utilities (app.util2.TimeUtilsKt.instance); it holds no state.
 */
public final class ByteUtilsInstance {
}
