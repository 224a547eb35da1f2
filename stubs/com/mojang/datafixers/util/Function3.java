// Replacement for DataFixerUpper's Function3: a small working version of the members this mod calls.
package com.mojang.datafixers.util;

/** A function of 3 arguments. */
@FunctionalInterface
public interface Function3<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3);
}
