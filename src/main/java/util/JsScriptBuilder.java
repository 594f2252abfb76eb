package util;

/**
 * Builds a "javascript:" call for a WebView: the prefix holds the function name and "(", the
 * append methods add the arguments, end() or close() adds the closing parenthesis.
 */
public final class JsScriptBuilder {
	public final StringBuilder sb;

	public JsScriptBuilder(String prefix, int extraCapacity) {
		this.sb = new StringBuilder(prefix.length() + extraCapacity + 16);
		this.sb.append(prefix);
	}

	/**
	 * A string argument in single quotes; null is passed as null.
	 */
	public final void appendString(String value) {
		if (value == null) {
			this.sb.append("null");
			return;
		}
		this.sb.append('\'').append(value.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n")).append('\'');
	}

	/**
	 * Text passed unquoted, such as a number already formatted.
	 */
	public final void appendText(String text) {
		this.sb.append(text);
	}

	/**
	 * Text added as it is; the main screens build alarm page URLs this way.
	 */
	public final void append(String text) {
		this.sb.append(text);
	}

	public final void appendInt(Integer value) {
		this.sb.append(value);
	}

	public final void appendNumber(Integer value) {
		this.sb.append(value);
	}

	public final void appendBoolean(Boolean value) {
		this.sb.append(value);
	}

	public final void appendComma() {
		this.sb.append(',');
	}

	public final void appendSeparator() {
		this.sb.append(',');
	}

	public final void end() {
		this.sb.append(')');
	}

	public final void close() {
		this.sb.append(')');
	}

	@Override
	public final String toString() {
		return this.sb.toString();
	}
}
