// Replacement for DataFixerUpper's App: a small working version of the members this mod calls.
package com.mojang.datafixers.kinds;

/** A container of the family {@code F} holding (or producing) a value of type {@code A}. */
public interface App<F extends K1, A> {
}
