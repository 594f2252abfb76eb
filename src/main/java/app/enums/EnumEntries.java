/*
 * Combines a List of enum constants with MappedMarker and declares no members of its own.
 */
package app.enums;

import java.util.List;

import app.markers.MappedMarker;

public interface EnumEntries<T extends Enum<T>> extends List<T>, MappedMarker {
}
