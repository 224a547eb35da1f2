// Replacement for Brigadier's LiteralMessage: a small working version of the members this mod calls.
package com.mojang.brigadier;

/** A message that is a fixed string, used by the built-in errors. */
public class LiteralMessage implements Message {
    private final String string;

    public LiteralMessage(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }

    @Override
    public String toString() {
        return string;
    }
}
