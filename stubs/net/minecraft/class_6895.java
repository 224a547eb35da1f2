// Stand-in for Minecraft 1.21.1's RegistryCodecs (net.minecraft.registry.RegistryCodecs, intermediary class_6895).
package net.minecraft;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import java.util.List;

public final class class_6895 {
    private class_6895() {
    }

    /**
     * A list of entries of a built-in registry: "#tag", an id, or a list of ids. (The game reads
     * the registry from the ops' lookup; the stand-in reads it from the built-in registries.)
     */
    @SuppressWarnings("unchecked")
    public static <E> Codec<class_6885<E>> method_40340(class_5321<? extends class_2378<E>> registryRef) {  // entryList
        return Codec.either(Codec.STRING, Codec.STRING.listOf()).xmap(e -> {
            class_2378<E> registry = (class_2378<E>) class_7923.field_41167.method_10223(registryRef.method_29177());
            return e.map(s -> s.startsWith("#")
                            ? registry.method_40260(class_6862.method_40092(registryRef, class_2960.method_60654(s.substring(1))))
                            : class_6885.method_40246(registry.method_40290(class_5321.method_29179(registryRef, class_2960.method_60654(s)))),
                    ids -> class_6885.method_40242(ids.stream().map(id -> (class_6880<E>) registry.method_40290(class_5321.method_29179(registryRef, class_2960.method_60654(id)))).toList()));
        }, list -> list.method_45925().<Either<String, List<String>>>map(tag -> Either.left("#" + tag.comp_327()))
                .orElseGet(() -> Either.right(list.method_40239().map(e -> e.method_40230().map(k -> k.method_29177().toString()).orElse("")).toList())));
    }
}
