// Replacement for DataFixerUpper's Type: a small working version of the members this mod calls.
package com.mojang.datafixers.types;

/**
 * The data-fixer schema type of a value. Only passed around (block entity types take one, usually
 * null); no data fixing happens here.
 */
public abstract class Type<A> {
    protected Type() {
    }
}
