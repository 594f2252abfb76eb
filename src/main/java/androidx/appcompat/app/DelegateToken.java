package androidx.appcompat.app;

/**
 * Shared delegate token handed with started work, of the given kind.
 */
public final /* synthetic */ class DelegateToken {
    public final /* synthetic */ int kind;

    public /* synthetic */ DelegateToken(int kind) {
        this.kind = kind;
    }
}
