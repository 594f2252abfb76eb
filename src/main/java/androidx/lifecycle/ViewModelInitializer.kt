package androidx.lifecycle

import viewmodel.CreationExtras

/**
 * Initializer that creates a new [SavedStateHandlesVM].
 */
object ViewModelInitializer : Function1<CreationExtras, SavedStateHandlesVM> {
    /**
     * extras is ignored, and a new instance is made on every call.
     */
    override fun invoke(extras: CreationExtras): SavedStateHandlesVM {
        return SavedStateHandlesVM()
    }
}
