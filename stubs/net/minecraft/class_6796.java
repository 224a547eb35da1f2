// Stand-in for Minecraft 1.21.1's PlacedFeature (net.minecraft.world.gen.feature.PlacedFeature, intermediary class_6796).
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

/** A configured feature and the placement modifiers that pick where it goes. */
public record class_6796(class_6880<class_2975<?, ?>> comp_334, List<class_6797> comp_335) {  // feature, placementModifiers
    /** CODEC: the configured feature (by id or inline) under "feature" and the placement modifiers under "placement". */
    public static final com.mojang.serialization.Codec<class_6796> field_35729 = com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(
            class_2975.field_25834.fieldOf("feature").forGetter(class_6796::comp_334),
            class_6797.field_35726.listOf().fieldOf("placement").forGetter(class_6796::comp_335)
    ).apply(instance, class_6796::new));
    /** ENTRY_CODEC: a placed feature of the placed feature registry by id, or inline once {@link #field_35729} is set. */
    public static final com.mojang.serialization.Codec<class_6880<class_6796>> field_35730 = class_6895.entry(class_7924.field_41245, inline());
    /** LIST_CODEC: "#tag", one placed feature, or a list of them. */
    public static final com.mojang.serialization.Codec<class_6885<class_6796>> field_35731 = class_6895.entryList(class_7924.field_41245, inline());

    public Stream<class_2975<?, ?>> method_39643() {  // getDecoratedFeatures
        return Stream.of(comp_334.comp_349());
    }

    public boolean method_39644(class_5281 world, class_2794 generator, class_5819 random, class_2338 pos) {  // generateUnregistered
        return generate(new class_5444(world, generator, java.util.Optional.empty()), random, pos);
    }

    public boolean method_39650(class_5281 world, class_2794 generator, class_5819 random, class_2338 pos) {  // generate
        return generate(new class_5444(world, generator, java.util.Optional.of(this)), random, pos);
    }

    /** Reads and writes inline placed features through {@link #field_35729}, when it is set. */
    private static com.mojang.serialization.Codec<class_6796> inline() {
        return new com.mojang.serialization.Codec<>() {
            @Override
            public <T> com.mojang.serialization.DataResult<T> encode(class_6796 input, com.mojang.serialization.DynamicOps<T> ops, T prefix) {
                return field_35729.encode(input, ops, prefix);
            }

            @Override
            public <T> com.mojang.serialization.DataResult<com.mojang.datafixers.util.Pair<class_6796, T>> decode(com.mojang.serialization.DynamicOps<T> ops, T input) {
                return field_35729.decode(ops, input);
            }
        };
    }

    private boolean generate(class_5444 context, class_5819 random, class_2338 pos) {
        Stream<class_2338> positions = Stream.of(pos);
        for (class_6797 modifier : comp_335) {
            positions = positions.flatMap(p -> modifier.method_14452(context, random, p));
        }
        class_2975<?, ?> feature = comp_334.comp_349();
        boolean[] placed = {false};
        positions.forEach(p -> placed[0] |= feature.method_12862(context.method_34383(), context.method_39653(), random, p));
        return placed[0];
    }
}
