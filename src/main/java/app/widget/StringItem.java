package app.widget;

public final class StringItem implements TextItem {

	public final String text;
	public final int type;

	public StringItem(String text, int type) {
		this.type = type;
		this.text = text;
	}

	@Override
	public final String getText() {
		return text;
	}

	@Override
	public final String toString() {
		// Type 1 wraps the text in angle brackets; any other type falls back to Object.toString.
		switch (type) {
		default:
			return super.toString();
		case 1:
			return "<" + text + ">";
		}
	}
}
