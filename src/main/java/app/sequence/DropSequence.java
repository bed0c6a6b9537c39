/*
 * A lazy view of a ReadableSequence that skips its first count elements. Each iterator does the
 * skipping itself, on its first hasNext or next call, so building the sequence reads nothing and
 * every pass starts again from a fresh source iterator. Calling drop on a DropSequence adds the
 * counts into one layer instead of nesting, as long as the sum stays non-negative.
 */
package app.sequence;

import markers.Marker;

import java.util.Iterator;

public final class DropSequence implements ReadableSequence, DropTakeSequence {
    private final int count;
    private final ReadableSequence sequence;

    public DropSequence(ReadableSequence readableSequence, int i) {
        this.sequence = readableSequence;
        this.count = i;
        // Zero is allowed and passes through every element of the source.
        if (!(i >= 0)) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + i + '.').toString());
        }
    }

    public static final /* synthetic */ int access$getCount$p(DropSequence dropSequence) {
        return dropSequence.count;
    }

    public static final /* synthetic */ ReadableSequence access$getSequence$p(DropSequence dropSequence) {
        return dropSequence.sequence;
    }

    public ReadableSequence drop(int i) {
        int i2 = this.count + i;
        // A sum below zero, as happens when count + i overflows, wraps this sequence instead of
        // merging. Example: count 3 with drop(2) gives a single DropSequence over the source with
        // count 5.
        if (i2 < 0) {
            return new DropSequence(this, i);
        }
        return new DropSequence(this.sequence, i2);
    }

    public Iterator iterator() {
        final class DropIterator implements Iterator, Marker {
            private final Iterator iterator;
            private int left;

            DropIterator(DropSequence dropSequence) {
                // Each iterator keeps its own source iterator and its own countdown, so separate
                // iterations don't share skip progress.
                this.iterator = DropSequence.access$getSequence$p(dropSequence).iterator();
                this.left = DropSequence.access$getCount$p(dropSequence);
            }

            private final void skip() {
                // Stops early when the source runs out, so dropping more elements than the source
                // has leaves an empty iteration instead of an error.
                while (this.left > 0 && this.iterator.hasNext()) {
                    this.iterator.next();
                    this.left--;
                }
            }

            public boolean hasNext() {
                skip();
                return this.iterator.hasNext();
            }

            public Object next() {
                skip();
                return this.iterator.next();
            }

            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new DropIterator(this);
    }
}
