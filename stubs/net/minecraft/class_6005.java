// Stand-in for Minecraft 1.21.1's DataPool (net.minecraft.util.collection.DataPool, intermediary class_6005).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** A pool of weighted values. */
public class class_6005<E> extends class_6012<class_6008.class_6010<E>> {
    public class_6005(List<? extends class_6008.class_6010<E>> entries) {
        super(entries);
    }

    public static <E> class_6005.class_6006<E> method_34971() { return new class_6006<>(); }  // builder

    public static <E> class_6005<E> method_38061() { return new class_6005<>(List.of()); }  // empty

    public static <E> class_6005<E> method_39156(E value) { return new class_6005<>(List.of(class_6008.method_34980(value, 1))); }  // of

    public Optional<E> method_34973(class_5819 random) {  // getDataOrEmpty
        return method_34992(random).map(class_6008.class_6010::comp_2542);
    }

    /** Written as a list of {data, weight}; an empty list is allowed. */
    public static <E> Codec<class_6005<E>> method_39521(Codec<E> dataCodec) {  // createEmptyAllowedCodec
        Codec<class_6008.class_6010<E>> entry = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
                dataCodec.fieldOf("data").forGetter(class_6008.class_6010::comp_2542),
                Codec.INT.fieldOf("weight").forGetter(p -> p.comp_2543().method_34976())
        ).apply(i, (data, weight) -> new class_6008.class_6010<>(data, class_6007.method_34977(weight))));
        return entry.listOf().xmap(class_6005::new, class_6012::method_34994);
    }

    /** Builder. */
    public static class class_6006<E> {
        private final List<class_6008.class_6010<E>> entries = new ArrayList<>();

        public class_6005.class_6006<E> method_34975(E data, int weight) {  // add
            entries.add(class_6008.method_34980(data, weight));
            return this;
        }

        public class_6005<E> method_34974() { return new class_6005<>(entries); }  // build
    }
}
