// Replacement for Brigadier's Message: a small working version of the members this mod calls.
package com.mojang.brigadier;

/** Text that a command error or a suggestion tooltip shows; game text components implement it. */
public interface Message {
    /** The plain text of this message. */
    String getString();
}
