// Replacement for Brigadier's Suggestion: a small working version of the members this mod calls.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.context.StringRange;

import java.util.Objects;

/** One completion: the text that replaces a range of the input, with an optional tooltip. */
public class Suggestion implements Comparable<Suggestion> {
    private final StringRange range;
    private final String text;
    private final Message tooltip;

    public Suggestion(StringRange range, String text) {
        this(range, text, null);
    }

    public Suggestion(StringRange range, String text, Message tooltip) {
        this.range = range;
        this.text = text;
        this.tooltip = tooltip;
    }

    public StringRange getRange() {
        return range;
    }

    public String getText() {
        return text;
    }

    /** The input with this suggestion put in place of its range. */
    public String apply(String input) {
        return input.substring(0, range.getStart()) + text + input.substring(range.getEnd());
    }

    /**
     * The same suggestion widened to {@code wider}: the input around the old range is copied in,
     * so that suggestions from different start points can share one range.
     */
    public Suggestion expand(String command, StringRange wider) {
        if (wider.equals(range)) {
            return this;
        }
        String expanded = command.substring(wider.getStart(), range.getStart()) + text
                + command.substring(range.getEnd(), wider.getEnd());
        return new Suggestion(wider, expanded, tooltip);
    }

    @Override
    public int compareTo(Suggestion other) {
        return text.compareToIgnoreCase(other.text);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Suggestion suggestion && range.equals(suggestion.range)
                && text.equals(suggestion.text) && Objects.equals(tooltip, suggestion.tooltip);
    }

    @Override
    public int hashCode() {
        return Objects.hash(range, text, tooltip);
    }

    @Override
    public String toString() {
        return "Suggestion{" + text + " @" + range.getStart() + ".." + range.getEnd() + "}";
    }
}
