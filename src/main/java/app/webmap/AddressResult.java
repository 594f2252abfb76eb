package app.webmap;

/**
 * The first constructor argument is stored as key and the second as value.
 */
public final class AddressResult {
	public final String value;
	public final String key;
	public long timestamp;

	public AddressResult(String address, String status) {
		this.key = address;
		this.value = status;
	}
}
