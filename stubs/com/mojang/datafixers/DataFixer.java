// Replacement for DataFixerUpper's DataFixer: a small working version of the members this mod calls.
package com.mojang.datafixers;

/** Upgrades saved data between game versions. Only passed around here; nothing is upgraded. */
public interface DataFixer {
}
