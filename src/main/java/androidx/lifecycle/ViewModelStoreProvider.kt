package androidx.lifecycle

class m0_2(
    private val viewModelStoreOwner: y0_2
) : Function0<o0_2> {

    override fun invoke(): o0_2 {
        // Resolved anew on each invoke. Nothing is cached here.
        return k_2.c(viewModelStoreOwner)
    }
}
