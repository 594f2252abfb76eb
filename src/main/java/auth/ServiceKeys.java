package auth;

/**
 * The service user and key that the login screen hands on before each login.
 */
public final class ServiceKeys {
    public static String user;
    public static String key;
}
