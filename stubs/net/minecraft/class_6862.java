// Stand-in for Minecraft 1.21.1's TagKey (net.minecraft.registry.tag.TagKey, intermediary class_6862).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {  // registry, id
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {  // of
        // The game interns tag keys so that equal keys are one object; this stub makes a new
        // record on each call, which still compares equal by value.
        return new class_6862<>(registry, id);
    }

    public static <T> Codec<class_6862<T>> method_40090(class_5321<? extends class_2378<T>> registry) {  // unprefixedCodec
        return class_2960.field_25139.xmap(id -> method_40092(registry, id), class_6862::comp_327);
    }

    /** CODEC: the tag's id after a "#". */
    public static <T> Codec<class_6862<T>> method_40093(class_5321<? extends class_2378<T>> registry) {  // codec
        return Codec.STRING.comapFlatMap(string -> {
            class_2960 id = string.startsWith("#") ? class_2960.method_12829(string.substring(1)) : null;
            return id == null ? com.mojang.serialization.DataResult.error(() -> "Not a tag id: " + string)
                    : com.mojang.serialization.DataResult.success(method_40092(registry, id));
        }, tag -> "#" + tag.comp_327());
    }

    public boolean method_39753(class_5321<? extends class_2378<?>> registry) {  // isOf
        return comp_326.equals(registry);
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<class_6862<E>> method_40095(class_5321<? extends class_2378<E>> registry) {  // tryCast
        return method_39753(registry) ? Optional.of((class_6862<E>) this) : Optional.empty();
    }

    @Override
    public String toString() { return "TagKey[" + comp_326.method_29177() + " / " + comp_327 + "]"; }
}
