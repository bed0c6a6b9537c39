/*
 * Static entry points that pass their arguments straight on to SequenceOperations or
 * SequenceBuildersKt without adding any logic of their own.
 */
package app.sequence;

import functions.Function1;

import java.util.Iterator;
import java.util.List;

public abstract class SequenceUtilsKt extends SequenceOperations {
    public static ReadableSequence asSequence(Iterator iterator) {
        // Iterating the result consumes the passed iterator itself, not a copy of it.
        return SequenceBuildersKt.fromIterator(iterator);
    }

    public static Iterable asIterable(ReadableSequence readableSequence) {
        return SequenceOperations.asIterable(readableSequence);
    }

    public static ReadableSequence drop(ReadableSequence readableSequence, int i) {
        return SequenceOperations.drop(readableSequence, i);
    }

    public static String joinToString(ReadableSequence readableSequence, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, Function1 function1, int i2, Object obj) {
        // The trailing int and Object are passed on unchanged; SequenceOperations.joinToString
        // decides what they mean.
        return SequenceOperations.joinToString(readableSequence, charSequence, charSequence2, charSequence3, i, charSequence4, function1, i2, obj);
    }

    public static ReadableSequence map(ReadableSequence readableSequence, Function1 function1) {
        return SequenceOperations.map(readableSequence, function1);
    }

    public static List toList(ReadableSequence readableSequence) {
        return SequenceOperations.toList(readableSequence);
    }
}
