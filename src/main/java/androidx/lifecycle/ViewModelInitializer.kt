package androidx.lifecycle

import viewmodel.CreationExtras

/**
 * Initializer that creates a new [o0_2].
 */
object l0_2 : Function1<CreationExtras, o0_2> {
    /**
     * extras is ignored, and a new instance is made on every call.
     */
    override fun invoke(extras: CreationExtras): o0_2 {
        return o0_2()
    }
}
