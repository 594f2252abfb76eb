package androidx.lifecycle;

/**
 * An owner of a view model store (an activity, a fragment, a back stack entry).
 */
public interface SavedStateHandlesOwner extends ViewModelStoreOwner {
}
