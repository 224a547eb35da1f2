/*
 * Supplies the ids offered as post-effect suggestions, with five built-in ids as the default.
 * install swaps the supplier, and the field is volatile so other threads see the new one.
 * available calls the supplier on each use, so every caller gets a new stream.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.class_2960;

public final class PostEffectSuggestions {

    private static final List<class_2960> BUILT_INS = List.of(
            class_2960.method_60656("blur"),
            class_2960.method_60656("creeper"),
            class_2960.method_60656("entity_outline"),
            class_2960.method_60656("invert"),
            class_2960.method_60656("spider")
    );
    private static volatile Supplier<Stream<class_2960>> source = BUILT_INS::stream;

    private PostEffectSuggestions() {
    }

    public static Stream<class_2960> available() {
        return source.get();
    }

    public static void install(Supplier<Stream<class_2960>> replacement) {
        source = Objects.requireNonNull(replacement, "replacement");
    }

    public static List<class_2960> builtIns() {
        return BUILT_INS;
    }
}
