package lazy;

/**
 * Unchecked exception; the constructors mirror RuntimeException's four forms.
 */
public final class LazyInitException extends RuntimeException {
    public LazyInitException()
    {
    }

    public LazyInitException(String message)
    {
        super(message);
    }

    public LazyInitException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public LazyInitException(Throwable cause)
    {
        super(cause);
    }

}
