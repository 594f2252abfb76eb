package androidx.lifecycle;

/**
 * The view model that an owner's store keeps for that owner's saved state handles.
 */
public final class SavedStateHandlesVM extends ViewModel {
}
