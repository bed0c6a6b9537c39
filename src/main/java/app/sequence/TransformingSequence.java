/*
 * A lazy mapping view. Each iterator pulls from a fresh iterator of the source and applies the
 * transformer to an element only when next is called. hasNext never calls the transformer, so
 * elements that are never fetched are never transformed, and every new pass runs the transformer
 * again.
 */
package app.sequence;

import functions.Function1;
import markers.Marker;

import java.util.Iterator;

public final class TransformingSequence implements ReadableSequence {
    private final Function1 transformer;
    private final ReadableSequence sequence;

    public TransformingSequence(ReadableSequence readableSequence, Function1 function1) {
        this.sequence = readableSequence;
        this.transformer = function1;
    }

    public static final /* synthetic */ ReadableSequence access$getSequence$p(TransformingSequence transformingSequence) {
        return transformingSequence.sequence;
    }

    public static final /* synthetic */ Function1 access$getTransformer$p(TransformingSequence transformingSequence) {
        return transformingSequence.transformer;
    }

    public Iterator iterator() {
        final class TransformingIterator implements Iterator, Marker {
            private final Iterator iterator;

            TransformingIterator() {
                // The source iterator is fetched when iterator() is called, so each
                // TransformingIterator walks the source on its own.
                this.iterator = TransformingSequence.access$getSequence$p(TransformingSequence.this).iterator();
            }

            public boolean hasNext() {
                return this.iterator.hasNext();
            }

            public Object next() {
                // Nothing is cached, so the transformer runs once per next call, and any side
                // effects it has repeat on every traversal.
                return TransformingSequence.access$getTransformer$p(TransformingSequence.this).invoke(this.iterator.next());
            }

            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new TransformingIterator();
    }
}
