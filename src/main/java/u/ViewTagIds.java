package u;

/**
 * View tag ids of the key handling; the values are those of androidx.core's R.id.
 */
public final class ViewTagIds {
    public static final int tag_unhandled_key_event_manager = androidx.core.R.id.tag_unhandled_key_event_manager;
}
