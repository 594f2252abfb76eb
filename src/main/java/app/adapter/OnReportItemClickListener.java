package app.adapter;

/**
 * Item-click callback of {@link ReportTypeAdapter}; the adapter's click handler casts it to the concrete dispatcher.
 */
public interface OnReportItemClickListener {
}
