package app.error;

import java.io.IOException;

/**
 * This is an IOException subtype that carries an optional reason message.
 */
public final class NetworkIoException extends IOException {

	private static final long serialVersionUID = 3500547241659379952L;

	public NetworkIoException() {
		super();
	}

	public NetworkIoException(String reason) {
		super(reason);
	}
}
