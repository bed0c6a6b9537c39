/*
 * Implements a hot subject: each onNext, onError or onComplete it receives is forwarded to the
 * observers subscribed at that moment, and values are neither buffered nor replayed. The observer
 * list is an array inside an AtomicReference. Every add or remove copies the array and swaps the
 * copy in with compareAndSet, so emission walks a snapshot without locking. Termination swaps in
 * the shared terminal array, after which new subscribers get only the stored error or a
 * completion. Each subscriber is wrapped in a_2, whose disposed flag suppresses further events and
 * removes it from the array.
 */
package h9;

import e9.RxJavaPlugins;
import h8.Observer;
import l8.Disposable;
import p8.ObjectHelper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * o and p are both empty arrays, but they are compared by identity, so the two instances tell
 * "terminated" apart from "no observers yet". Once o is set it is never replaced.
 */
public final class b_2 extends c_2 {
   // Marks a subject that has completed or failed.
   static final a_2[] o = new a_2[0];
   // Initial state with no subscribed observers.
   static final a_2[] p = new a_2[0];
   // Current array of subscribed observers, replaced on every change.
   final AtomicReference  m = new AtomicReference(p);
   // Terminal error, if the subject failed.
   Throwable n;

   b_2() {
   }

   public static b_2 O() {
      return new b_2();
   }

   @Override
   protected void subscribeActual(Observer observer) {
      a_2 inner = new a_2(observer, this);
      observer.onSubscribe(inner);
      if(this.N(inner)) {
         // onSubscribe ran before the inner was added, so the observer may already have disposed
         // it there. That dispose found nothing to remove, which is why the inner is removed again
         // here.
         if(inner.isDisposed()) {
            this.P(inner);
         }
      } else {
         // N returns false only when the terminal array is in place. onError writes n before that
         // swap, so a non-null n here means the subject failed; otherwise it completed.
         Throwable error = this.n;
         if(error != null) {
            observer.onError(error);
         } else {
            observer.onComplete();
         }
      }

   }

   // Adds an observer unless the subject is already terminated.
   boolean N(a_2 inner) {
      a_2[] current;
      a_2[] updated;
      // This is a copy-on-write loop. It builds an array one slot longer, for example a new 3-slot
      // array with inner last when there were 2 observers, and retries if another thread changed
      // the reference in between.
      do {
         current = (a_2[])this.m.get();
         if(current == o) {
            return false;
         }

         int length = current.length;
         updated = new a_2[length + 1];
         System.arraycopy(current, 0, updated, 0, length);
         updated[length] = inner;
      } while(!this.m.compareAndSet(current, updated));

      return true;
   }

   // Removes an observer if it is still subscribed.
   void P(a_2 inner) {
      a_2[] current;
      a_2[] updated;
      do {
         current = (a_2[])this.m.get();
         // A terminated or empty subject has nothing to remove.
         if(current == o || current == p) {
            return;
         }

         int length = current.length;
         int notFound = -1;
         int index = 0;

         // Linear identity search. index becomes -1 when the inner is absent, for example because
         // it was already removed.
         while(true) {
            if(index >= length) {
               index = notFound;
               break;
            }

            if(current[index] == inner) {
               break;
            }

            ++index;
         }

         if(index < 0) {
            return;
         }

         // Removing the only observer reuses the shared empty array p instead of allocating a new
         // zero-length one, so identity checks against p stay valid.
         if(length == 1) {
            updated = p;
         } else {
            updated = new a_2[length - 1];
            // Copies the parts before and after the removed slot. For length 3 and index 1, that
            // is element 0, then one element from position 2 into position 1.
            System.arraycopy(current, 0, updated, 0, index);
            System.arraycopy(current, index + 1, updated, index, length - index - 1);
         }
      } while(!this.m.compareAndSet(current, updated));

   }

   @Override
   public void onComplete() {
      Object current = this.m.get();
      a_2[] terminated = o;
      if(current != terminated) {
         // getAndSet lets only one caller obtain the live array, so concurrent onComplete calls
         // notify each observer once. The earlier get just skips the swap when the subject is
         // already terminated.
         current = this.m.getAndSet(terminated);
         int i = 0;

         for(a_2[] inners = (a_2[])current; i < inners.length; ++i) {
            a_2 inner = inners[i];
            inner.a();
         }
      }

   }

   @Override
   public void onSubscribe(Disposable disposable) {
      // An upstream subscription that arrives after termination is disposed at once, because
      // nothing would receive its events.
      if(this.m.get() == o) {
         disposable.dispose();
      }

   }

   @Override
   public void onNext(Object value) {
      ObjectHelper.requireNonNull(value, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
      // Emission walks a snapshot, so observers added or removed during it affect only later
      // values. After termination the snapshot is the empty terminal array, and nothing is
      // delivered.
      a_2[] inners = (a_2[])this.m.get();
      int i = 0;

      for(int count = inners.length; i < count; ++i) {
         inners[i].c(value);
      }

   }

   @Override
   public void onError(Throwable error) {
      ObjectHelper.requireNonNull(error, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
      Object current = this.m.get();
      a_2[] terminated = o;
      if(current != terminated) {
         // The error is stored before the swap, so any subscriber that sees the terminal array
         // also sees this error.
         this.n = error;
         current = this.m.getAndSet(terminated);
         int i = 0;

         for(a_2[] inners = (a_2[])current; i < inners.length; ++i) {
            a_2 inner = inners[i];
            inner.b(error);
         }
      } else {
         // A second error has no observers to receive it, so it goes to the global error handler
         // instead of being lost.
         RxJavaPlugins.onError(error);
      }

   }

   // Wraps one subscribed observer; the boolean value is its disposed flag.
   static final class a_2 extends AtomicBoolean implements Disposable {
      /**
       * The downstream observer and the subject this wrapper is registered with; the subject is
       * used to unregister on dispose.
       */
      final Observer m;
      final b_2 n;

      a_2(Observer observer, b_2 parent) {
         this.m = observer;
         this.n = parent;
      }

      public void a() {
         if(!this.get()) {
            this.m.onComplete();
         }

      }

      public void b(Throwable error) {
         // An error for a disposed observer cannot be delivered, so it goes to the global handler;
         // a disposed observer's completion is simply skipped.
         if(this.get()) {
            RxJavaPlugins.onError(error);
         } else {
            this.m.onError(error);
         }

      }

      public void c(Object value) {
         if(!this.get()) {
            this.m.onNext(value);
         }

      }

      @Override
      public boolean isDisposed() {
         return this.get();
      }

      @Override
      public void dispose() {
         // compareAndSet makes dispose idempotent: only the first call removes the observer from
         // the subject.
         if(this.compareAndSet(false, true)) {
            this.n.P(this);
         }

      }
   }
}
