/*
 * Swaps a fixed set of mushroom placements for replacements whose modifier chains are built here,
 * but only while the mushroom_placement feature is enabled. placed() turns a Spec into a
 * class_6796 from configured() and placement(). At placement time, placeReplacement() finds the
 * registry key of the class_6796 being placed and maps it through BY_ORIGINAL. It then fetches the
 * entry registered under the Spec's replacementId() and runs it through placeInOriginalContext().
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.mushroom_placement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_3175;
import net.minecraft.class_3481;
import net.minecraft.class_4651;
import net.minecraft.class_5321;
import net.minecraft.class_5444;
import net.minecraft.class_5450;
import net.minecraft.class_5819;
import net.minecraft.class_5843;
import net.minecraft.class_5925;
import net.minecraft.class_6646;
import net.minecraft.class_6658;
import net.minecraft.class_6732;
import net.minecraft.class_6792;
import net.minecraft.class_6793;
import net.minecraft.class_6795;
import net.minecraft.class_6796;
import net.minecraft.class_6797;
import net.minecraft.class_6799;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.worldgen.below_heightmap.BelowHeightmapPredicate;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.worldgen.TrapezoidInt;

public final class MushroomPlacementWorldgen {
    private MushroomPlacementWorldgen() {
    }

    /**
     * color picks the block in configured(). count and rarity add modifiers only when they are not
     * 1. nether swaps the height step and drops the ground check in placement().
     */
    public record Spec(class_2960 originalId, String color, int count, int rarity, boolean nether) {
        public class_2960 replacementId() {
            // The id is mushroom_placement_ followed by originalId.method_12832(), so two
            // originals get distinct replacements only while those strings differ.
            return Constants.id("mushroom_placement_" + originalId.method_12832());
        }
    }

    /**
     * Eleven entries. spec() builds ten of them from a color and a biome, and the last uses a
     * Constants.id id with nether set to false.
     */
    public static final List<Spec> SPECS = List.of(spec("brown", "nether", 1, 2), spec("red", "nether", 1, 2),
            spec("brown", "normal", 1, 256), spec("red", "normal", 1, 512), spec("brown", "old_growth", 3, 4),
            spec("red", "old_growth", 1, 171), spec("brown", "swamp", 2, 1), spec("red", "swamp", 1, 64),
            spec("brown", "taiga", 1, 4), spec("red", "taiga", 1, 256),
            new Spec(Constants.id("brown_mushroom_dappled_forest"), "brown", 1, 2, false));
    /**
     * toUnmodifiableMap throws IllegalStateException on a repeated originalId, so a duplicate
     * entry in SPECS makes class initialization fail.
     */
    private static final Map<class_2960, Spec> BY_ORIGINAL = SPECS.stream()
            .collect(Collectors.toUnmodifiableMap(Spec::originalId, Function.identity()));

    private static Spec spec(String color, String biome, int count, int rarity) {
        // The id reads color_mushroom_biome, e.g. brown_mushroom_taiga, and nether is true only
        // for the exact biome string nether.
        return new Spec(class_2960.method_60656(color + "_mushroom_" + biome), color, count, rarity, biome.equals("nether"));
    }

    public static Spec replacementFor(boolean enabled, class_2960 original) {
        // Returns null both when disabled and when the id has no Spec, so callers cannot tell
        // these two cases apart.
        return enabled ? BY_ORIGINAL.get(original) : null;
    }

    /**
     * A null result means no replacement ran: the feature is off, self has no key in the registry,
     * or its key has no Spec. Otherwise the result comes from placeInOriginalContext. The boxed
     * return type is what lets null differ from false.
     */
    public static Boolean placeReplacement(class_6796 self, class_5444 context, class_5819 random, class_2338 pos) {
        if (!CommonInit.features().isEnabled("mushroom_placement")) return null;
        class_2378<class_6796> registry = context.method_34383().method_30349().method_30530(class_7924.field_41245);
        Optional<class_5321<class_6796>> key = registry.method_29113(self);
        Spec spec = key.map(k -> replacementFor(true, k.method_29177())).orElse(null);
        if (spec == null) return null;
        // The replacement comes from the same registry that supplied self's key, under the Spec's
        // replacementId().
        class_6796 replacement = registry.method_40290(class_5321.method_29179(class_7924.field_41245, spec.replacementId())).comp_349();
        return placeInOriginalContext(replacement, context, random, pos);
    }

    /**
     * Starts from origin alone and applies the modifiers of replacement in list order, each one
     * mapping every current position to the stream it returns. The feature is then tried at every
     * resulting position.
     */
    public static boolean placeInOriginalContext(class_6796 replacement, class_5444 context, class_5819 random, class_2338 origin) {
        Stream<class_2338> positions = Stream.of(origin);
        // The stream is lazy, so no modifier runs until forEach below consumes it.
        for (class_6797 modifier : replacement.comp_335()) positions = positions.flatMap(pos -> modifier.method_14452(context, random, pos));
        // A one-element array is used because the lambda cannot assign a local. Every position is
        // still attempted after a success. The result is true if any attempt returned true, and
        // false for an empty stream.
        boolean[] placed = {false};
        positions.forEach(pos -> {
            if (replacement.comp_334().comp_349().method_12862(context.method_34383(), context.method_39653(), random, pos)) placed[0] = true;
        });
        return placed[0];
    }

    public static List<class_6797> placement(Spec spec) {
        List<class_6797> modifiers = new ArrayList<>();
        // A count or rarity of 1 adds no step. For example, swamp brown (2, 1) adds only
        // method_39623(2), and normal red (1, 512) adds only method_39659(512).
        if (spec.count() != 1) modifiers.add(class_6793.method_39623(spec.count()));
        if (spec.rarity() != 1) modifiers.add(class_6799.method_39659(spec.rarity()));
        modifiers.add(class_5450.method_39639());
        modifiers.add(spec.nether()
                ? class_6795.method_39634(class_5843.method_33840(), class_5843.method_33845())
                : class_5925.method_39638(class_2902.class_2903.field_13197));
        // Every Spec shares the steps from here on: a fixed method_39623(96), a class_6732 step
        // from TrapezoidInt(-7, 7, 0) and TrapezoidInt(-3, 3, 0), and a final filter.
        modifiers.add(class_6792.method_39614());
        modifiers.add(class_6793.method_39623(96));
        modifiers.add(class_6732.method_39657(new TrapezoidInt(-7, 7, 0), new TrapezoidInt(-3, 3, 0)));
        class_6646 air = class_6646.method_39907(class_3481.field_51989);
        // Nether specs filter on air alone. The others combine air with a BelowHeightmapPredicate
        // on field_13197 and a method_39908 check against field_25739 at offset (0, -1, 0).
        modifiers.add(class_6658.method_39618(spec.nether() ? air : class_6646.method_38878(air, class_6646.method_38884(
                new BelowHeightmapPredicate(class_2902.class_2903.field_13197),
                class_6646.method_39908(new class_2338(0, -1, 0), class_3481.field_25739)))));
        // The copy is unmodifiable, so callers cannot change the list that placed() stores.
        return List.copyOf(modifiers);
    }

    public static class_2975<?, ?> configured(String color) {
        return new class_2975(class_3031.field_13518,
                new class_3175(class_4651.method_38432(color.equals("brown") ? class_2246.field_10251 : class_2246.field_10559)));
    }

    public static class_6796 placed(Spec spec) {
        // Each call builds a new configured value and a new modifier list; nothing is cached.
        return new class_6796(class_6880.method_40223(configured(spec.color())), placement(spec));
    }
}
