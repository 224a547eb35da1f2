// Replacement for Brigadier's ParsedArgument: a small working version of the members this mod calls.
package com.mojang.brigadier.context;

/** The value an argument node read, and where in the input it stood. */
public class ParsedArgument<S, T> {
    private final StringRange range;
    private final T result;

    public ParsedArgument(int start, int end, T result) {
        this.range = StringRange.between(start, end);
        this.result = result;
    }

    public StringRange getRange() {
        return range;
    }

    public T getResult() {
        return result;
    }
}
