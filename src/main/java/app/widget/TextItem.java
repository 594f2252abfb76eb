package app.widget;

/**
 * An item that shows as text.
 */
public interface TextItem {
	String getText();
}
