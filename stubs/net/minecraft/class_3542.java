// Stand-in for Minecraft 1.21.1's StringIdentifiable (net.minecraft.util.StringIdentifiable, intermediary class_3542).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.function.Supplier;

public interface class_3542 {
    String method_15434();  // asString

    static <E extends Enum<E> & class_3542> class_3542.class_7292<E> method_28140(Supplier<E[]> values) {  // createCodec
        return new class_7292<>(values.get());
    }

    /** A codec for an enum that writes each constant as its {@code asString} name. */
    class class_7292<E extends Enum<E> & class_3542> implements Codec<E> {
        private final E[] values;
        private final Codec<E> base;

        public class_7292(E[] values) {
            this.values = values;
            // Handles names only, whereas Minecraft's enum codec also uses ordinals with
            // compressed ops.
            this.base = Codec.STRING.comapFlatMap(name -> {
                for (E e : values) {
                    if (e.method_15434().equals(name)) return DataResult.success(e);
                }
                return DataResult.error(() -> "Unknown element name: " + name);
            }, class_3542::method_15434);
        }

        public E method_42633(String name) {  // byId
            for (E e : values) {
                if (e.method_15434().equals(name)) return e;
            }
            return null;
        }

        @Override
        public <T> DataResult<com.mojang.datafixers.util.Pair<E, T>> decode(com.mojang.serialization.DynamicOps<T> ops, T input) {
            return base.decode(ops, input);
        }

        @Override
        public <T> DataResult<T> encode(E input, com.mojang.serialization.DynamicOps<T> ops, T prefix) {
            return base.encode(input, ops, prefix);
        }
    }
}
