// Replacement for DataFixerUpper's Codec.recursive: a small working version of the members this mod calls.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.function.Function;

/**
 * {@code Codec.recursive}: a codec that can contain itself. The wrapped codec is built on first
 * use, once this codec exists to be handed in.
 */
public final class RecursiveCodec<A> implements Codec<A> {
    private final String name;
    private final Function<Codec<A>, Codec<A>> wrap;
    private volatile Codec<A> wrapped;

    public RecursiveCodec(String name, Function<Codec<A>, Codec<A>> wrap) {
        this.name = name;
        this.wrap = wrap;
    }

    private Codec<A> wrapped() {
        Codec<A> codec = wrapped;
        if (codec == null) {
            synchronized (this) {
                if (wrapped == null) {
                    wrapped = wrap.apply(this);
                }
                codec = wrapped;
            }
        }
        return codec;
    }

    @Override
    public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
        return wrapped().encode(input, ops, prefix);
    }

    @Override
    public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
        return wrapped().decode(ops, input);
    }

    @Override
    public String toString() {
        return "Recursive[" + name + "]";
    }
}
