package androidx.appcompat.app;

/**
 * Shared delegate token handed with started work; a is its kind.
 */
public final /* synthetic */ class f_2 {
    public final /* synthetic */ int a;

    public /* synthetic */ f_2(int i) {
        this.a = i;
    }
}
