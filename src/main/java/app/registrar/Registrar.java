package app.registrar;

/**
 * A service registrar named in the ServiceDiscovery service's meta-data; only classes of this type
 * are instantiated.
 */
public interface Registrar {
}
