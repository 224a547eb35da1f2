// Replacement for DataFixerUpper's DSL: a small working version of the members this mod calls.
package com.mojang.datafixers;

/** Holds the data-fixer type names; only {@link TypeReference} is needed. */
public interface DSL {
    /** Names one kind of saved data, such as "saved_data". */
    interface TypeReference {
        String typeName();
    }
}
