package app.range;

import markers.MappedMarker;

/**
 * Declares no members; concrete subclasses must supply Iterable's iterator method.
 */
public abstract class ProgressionBase implements Iterable, MappedMarker {
	
}
