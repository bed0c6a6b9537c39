/*
 * Serializable holder of two values in final fields, with value equality on both components
 * through Intrinsics.areEqual. It supports component-style access alongside the getters.
 */
package app.result;

import app.jvm.Intrinsics;

import java.io.Serializable;

public final class Pair implements Serializable {
    private final Object first;
    private final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public final Object getFirst() {
        return this.first;
    }

    public final Object getSecond() {
        return this.second;
    }

    public final Object component1() {
        return this.first;
    }

    public final Object component2() {
        return this.second;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) other;
        if (!Intrinsics.areEqual(this.first, pair.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.second, pair.second)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.first == null ? 0 : this.first.hashCode();
        // Null components hash as 0. For example, a first component hashing to 2 and a null second
        // give 2 * 31 + 0 = 62.
        return (result * 31) + (this.second != null ? this.second.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        String strValueOf = String.valueOf(this.first);
        // String.valueOf prints null as "null", so a pair of 1 and null reads (1, null).
        return sb.append('(' + strValueOf + ", ").append(String.valueOf(this.second)).append(')').toString();
    }
}
