package androidx.lifecycle;

/**
 * Saved state handle support for view model store owners.
 */
public final class k_2 {

    /** The owner's o0_2, made in its store on first use and the same one after that. */
    public static o0_2 c(y0_2 owner) {
        return new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory()).get(o0_2.class);
    }
}
