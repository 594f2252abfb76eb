package androidx.lifecycle;

/**
 * Saved state handle support for view model store owners.
 */
public final class SavedStateHandleSupport {

    /** The owner's SavedStateHandlesVM, made in its store on first use and the same one after that. */
    public static SavedStateHandlesVM getSavedStateHandlesVM(SavedStateHandlesOwner owner) {
        return new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory()).get(SavedStateHandlesVM.class);
    }
}
