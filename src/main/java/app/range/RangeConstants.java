package app.range;

/**
 * Adds only the ZERO constant; it stays abstract, so it is never instantiated directly.
 */
public abstract class RangeConstants extends ProgressionBase{
	
	public static final int ZERO = 0;
}
