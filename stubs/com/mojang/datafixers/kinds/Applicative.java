// Replacement for DataFixerUpper's Applicative: a small working version of the members this mod calls.
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

/** Combines several containers of one family into one; what {@code Products} apply through. */
public interface Applicative<F extends K1> {
    /** A container that always holds {@code value}. */
    <A> App<F, A> point(A value);

    /**
     * A container holding {@code combiner} applied to the values of {@code parts}, passed in the
     * same order as the parts.
     */
    <R> App<F, R> lift(List<? extends App<F, ?>> parts, Function<List<Object>, R> combiner);
}
