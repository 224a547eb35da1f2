/*
 * An integer that is either a literal or an id looked up at use time. It mirrors EconomyFloatValue
 * but uses an int codec and OptionalInt resolution.
 */
package net.galvalor.brecher_backport.content.component.economy;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.OptionalInt;
import java.util.function.Function;

import net.minecraft.class_2960;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public sealed interface EconomyIntValue permits EconomyIntValue.Constant, EconomyIntValue.Reference {
    /**
     * Codec.either tries the integer first, so 4 becomes Constant(4) and an id string becomes a
     * Reference. When encoding, wrap maps each variant back to its side.
     */
    Codec<EconomyIntValue> CODEC = Codec.either(Codec.INT, class_2960.field_25139)
        .xmap(either -> either.map(Constant::new, Reference::new), EconomyIntValue::wrap);

    /**
     * Uses the same tagged wire format as EconomyFloatValue: a boolean true comes before a
     * Constant's int, and false comes before a Reference's id. The reader branches on that
     * boolean.
     */
    class_9139<ByteBuf, EconomyIntValue> STREAM_CODEC = class_9139.method_56437((buffer, value) -> {
        if (value instanceof Constant constant) {
            buffer.writeBoolean(true);
            class_9135.field_49675.encode(buffer, constant.value());
        } else if (value instanceof Reference reference) {
            buffer.writeBoolean(false);
            class_2960.field_48267.encode(buffer, reference.id());
        }
    }, buffer -> buffer.readBoolean()
        ? new Constant(class_9135.field_49675.decode(buffer))
        : new Reference(class_2960.field_48267.decode(buffer)));

    int resolve(Function<class_2960, OptionalInt> resolver, int fallback);

    private static Either<Integer, class_2960> wrap(final EconomyIntValue value) {
        return switch (value) {
            case Constant constant -> Either.left(constant.value());
            case Reference reference -> Either.right(reference.id());
        };
    }

    record Constant(int value) implements EconomyIntValue {
        @Override
        public int resolve(final Function<class_2960, OptionalInt> resolver, final int fallback) {
            // The resolver and the fallback are ignored, so a literal always wins.
            return value;
        }
    }

    record Reference(class_2960 id) implements EconomyIntValue {
        @Override
        public int resolve(final Function<class_2960, OptionalInt> resolver, final int fallback) {
            // An empty OptionalInt from the resolver gives the fallback: for example, a fallback
            // of 3 yields 3.
            return resolver.apply(id).orElse(fallback);
        }
    }
}
