// Replacement for Brigadier's StringRange: a small working version of the members this mod calls.
package com.mojang.brigadier.context;

import com.mojang.brigadier.ImmutableStringReader;

/** A span of the input, start inclusive and end exclusive. */
public final class StringRange {
    private final int start;
    private final int end;

    public StringRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public static StringRange at(int pos) {
        return new StringRange(pos, pos);
    }

    public static StringRange between(int start, int end) {
        return new StringRange(start, end);
    }

    /** The smallest range covering both. */
    public static StringRange encompassing(StringRange a, StringRange b) {
        return new StringRange(Math.min(a.start, b.start), Math.max(a.end, b.end));
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String get(ImmutableStringReader reader) {
        return get(reader.getString());
    }

    public String get(String string) {
        return string.substring(start, end);
    }

    public boolean isEmpty() {
        return start == end;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StringRange range && range.start == start && range.end == end;
    }

    @Override
    public int hashCode() {
        return 31 * start + end;
    }

    @Override
    public String toString() {
        return "StringRange{start=" + start + ", end=" + end + "}";
    }
}
