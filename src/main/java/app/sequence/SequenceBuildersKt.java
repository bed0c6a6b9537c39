/*
 * Turns an Iterator into a ReadableSequence whose iterator() returns that same iterator every
 * time. The result goes through constrainOnce, which returns the sequence as it is when it is
 * already a ConstrainedSequence.
 */
package app.sequence;

import java.util.Iterator;

abstract class SequenceBuildersKt extends SequenceBuilderBase {
    public static final ReadableSequence constrainOnce(ReadableSequence readableSequence) {
        return readableSequence instanceof ConstrainedSequence ? readableSequence : new ConstrainedSequence(readableSequence);
    }

    public static ReadableSequence fromIterator(final Iterator iterator) {
        return constrainOnce(new ReadableSequence() {
            public Iterator iterator() {
                return iterator;
            }
        });
    }
}
