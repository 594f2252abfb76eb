package bidi;

/**
 * The direction heuristic used when nothing else is given.
 */
public final class DirectionHeuristics {
    public static final DirectionHeuristics DEFAULT = new DirectionHeuristics();
}
