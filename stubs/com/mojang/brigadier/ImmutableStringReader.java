// Replacement for Brigadier's ImmutableStringReader: a small working version of the members this mod calls.
package com.mojang.brigadier;

/** Read-only view of a {@link StringReader}: the input and where reading has got to. */
public interface ImmutableStringReader {
    String getString();

    int getCursor();

    /** Characters left after the cursor. */
    int getRemainingLength();

    int getTotalLength();

    /** The part of the input before the cursor. */
    String getRead();

    /** The part of the input from the cursor on. */
    String getRemaining();

    boolean canRead(int length);

    boolean canRead();

    char peek();

    char peek(int offset);
}
