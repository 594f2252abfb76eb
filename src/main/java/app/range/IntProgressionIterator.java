package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.MappedMarker;

public final class IntProgressionIterator implements Iterator, MappedMarker {
    public final int step;
    public final int end;
    public boolean hasNext;
    public int next;

    public final Object nextObject() {
        return this.nextInt();
    }

    public final void throwReadOnly() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean hasNext() {
        return this.hasNext;
    }

    public Object next() {
        return this.nextObject();
    }

    public final int nextInt() {
        int value = this.next;
        if (value == this.end) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }

            // The end value is returned once; clearing hasNext makes the following call throw.
            this.hasNext = false;
        } else {
            this.next = this.step + value;
        }

        return value;
    }

    public void remove() {
        throwReadOnly();
        throw null;
    }
	public IntProgressionIterator(int first, int last, int step) {

        this.step = step;
        this.end = last;
        boolean empty;
        // An empty progression starts beyond its end in the step's direction: step 1 with first 3
        // and last 1 is empty.
        if (step > 0) {
        	empty = first > last;
        } else {
        	empty = first < last;
        }

        this.hasNext = !empty;
        // When empty, next is parked on end so nextInt reaches the end check and throws.
        this.next = this.hasNext ? first : last;
	}

}
