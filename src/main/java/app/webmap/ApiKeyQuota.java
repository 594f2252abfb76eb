package app.webmap;

/**
 * One web-service key with its failure count. A key that has failed too often is no longer
 * available; mode is the map type the key belongs to, null when it serves any.
 */
public final class ApiKeyQuota {
	public static final int MAX_FAILURES = 3;

	public final String key;
	public Integer mode;
	public int failures = 0;

	public ApiKeyQuota(String key) {
		this.key = key;
	}

	public final boolean isAvailable() {
		return this.failures < MAX_FAILURES;
	}

	/**
	 * Counts a refused or unreadable answer against this key.
	 */
	public final void recordCall() {
		++this.failures;
	}
}
