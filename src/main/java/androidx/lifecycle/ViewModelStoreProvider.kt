package androidx.lifecycle

class ViewModelStoreProvider(
    private val viewModelStoreOwner: SavedStateHandlesOwner
) : Function0<SavedStateHandlesVM> {

    override fun invoke(): SavedStateHandlesVM {
        // Resolved anew on each invoke. Nothing is cached here.
        return SavedStateHandleSupport.getSavedStateHandlesVM(viewModelStoreOwner)
    }
}
