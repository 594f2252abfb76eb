package app.range;

public final class IntRange extends IntProgression {
	/**
	 * 1..0 has first above last, so this range is empty.
	 */
	public static final IntRange EMPTY = new IntRange(1, 0);

    public final boolean contains(int value) {
        return this.first <= value && value <= this.last;
    }
    public boolean equals(Object other) {
        // Any two empty ranges are equal whatever their bounds, so hashCode gives every empty
        // range -1.
        return other instanceof IntRange ? (this.isEmpty() && ((IntRange)other).isEmpty() || this.first == ((IntRange)other).first && this.last == ((IntRange)other).last) : false;
    }

    public int hashCode() {
        return this.isEmpty() ? -1 : 31 * this.first + this.last;
    }

    public boolean isEmpty() {
        return this.first > this.last;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append(this.first).append("..").append(this.last).toString();
    }
    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }
   
}
