/*
 * Poplar sapling that grows one of three configured poplar features chosen at random, in place of
 * the tree grower handed to its parent. The feature flag "poplar_trees" and the presence of all
 * three feature keys in the level's registry gate the boolean check, the random-tick path and
 * growth. Growth takes two steps: a call at stage 0 only advances the stage property, and a later
 * call removes the sapling, tries to place the tree and puts the sapling back if placement fails.
 * The boolean check also requires room above for the red poplar's trunk base height.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.poplar;

import java.util.Optional;
import java.util.OptionalInt;

import net.minecraft.class_2338;
import net.minecraft.class_2473;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2975;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_4643;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5539;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8813;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree.PoplarTrunkPlacer;

public final class PoplarSaplingBlock extends class_2473 {
    public static final class_5321<class_2975<?, ?>> RED_POPLAR = class_5321.method_29179(
        class_7924.field_41239, Constants.id("red_poplar")
    );
    public static final class_5321<class_2975<?, ?>> ORANGE_POPLAR = class_5321.method_29179(
        class_7924.field_41239, Constants.id("orange_poplar")
    );
    public static final class_5321<class_2975<?, ?>> YELLOW_POPLAR = class_5321.method_29179(
        class_7924.field_41239, Constants.id("yellow_poplar")
    );
    // Empty tree grower; the actual tree is picked from the configured poplar keys in method_10507.
    private static final class_8813 PLACEHOLDER = new class_8813(
        "brecher_backport_poplar_placeholder", Optional.empty(), Optional.empty(), Optional.empty()
    );

    /**
     * The placeholder grower goes to the parent only because its constructor needs one;
     * method_10507 does not use it.
     */
    public PoplarSaplingBlock(class_4970.class_2251 properties) {
        super(PLACEHOLDER, properties);
    }

    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
        // Both conditions short-circuit, so the registry is not queried while the feature is
        // disabled.
        if (!enabled() || !configuredTreesPresent(level)) {
            return false;
        }

        // With no trunk-placer base height available, 0 is used, which only tests the sapling's
        // own position.
        int minimumHeight = minimumTreeHeight(level).orElse(0);
        return fitsMinimumHeight(level, pos, minimumHeight);
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // The parent's random tick runs only when the feature is on and all three trees resolve;
        // otherwise the tick does nothing.
        if (!enabled() || !configuredTreesPresent(level)) {
            return;
        }

        super.method_9514(state, level, pos, random);
    }

    @Override
    public void method_10507(class_3218 level, class_2338 pos, class_2680 state, class_5819 random) {
        if (!enabled()) {
            return;
        }

        // At stage 0 the integer property is cycled and the method returns, so a tree is tried
        // only on a call that finds a nonzero stage.
        if (state.method_11654((class_2769<Integer>) field_11476) == 0) {
            level.method_8652(pos, state.method_28493((class_2769<Integer>) field_11476), 260);
            return;
        }

        // A missing key for the randomly chosen colour leaves the sapling unchanged even though
        // the other two may exist.
        class_6880<class_2975<?, ?>> tree = configuredTree(level, selectConfiguredKey(random)).orElse(null);
        if (tree == null) {
            return;
        }

        // The sapling is replaced with the block form of the fluid state at pos before placement,
        // so the feature sees the spot cleared.
        class_2680 replacement = level.method_8316(pos).method_15759();
        level.method_8652(pos, replacement, 260);
        // On failed placement the original sapling state is restored with the same flags used to
        // clear it.
        if (!tree.comp_349().method_12862(level, level.method_14178().method_12129(), random, pos)) {
            level.method_8652(pos, state, 260);
        } else if (level.method_8320(pos) == replacement) {
            level.method_8413(pos, state, replacement, 2);
        }
    }

    public static class_5321<class_2975<?, ?>> selectConfiguredKey(class_5819 random) {
        // method_43048(3) yields 0, 1 or 2, giving each colour a one-in-three chance; for example
        // 2 selects YELLOW_POPLAR.
        return switch (random.method_43048(3)) {
            case 0 -> RED_POPLAR;
            case 1 -> ORANGE_POPLAR;
            default -> YELLOW_POPLAR;
        };
    }

    /**
     * Tests the position minimumHeight blocks above pos with method_31606 and negates it; for
     * example pos at y 64 with height 8 tests y 72.
     */
    public static boolean fitsMinimumHeight(class_5539 level, class_2338 pos, int minimumHeight) {
        return !level.method_31606(pos.method_10086(minimumHeight));
    }

    /**
     * Empty when the configured-feature registry is absent from the level's registry access or has
     * no entry for the key.
     */
    private static java.util.Optional<class_6880.class_6883<class_2975<?, ?>>> configuredTree(
        class_4538 level,
        class_5321<class_2975<?, ?>> key
    ) {
        return level.method_30349()
            .method_33310(class_7924.field_41239)
            .flatMap(registry -> registry.method_40264(key));
    }

    /**
     * Requires all three colours; a single missing key disables both the check and growth.
     */
    private static boolean configuredTreesPresent(class_4538 level) {
        return configuredTree(level, RED_POPLAR).isPresent()
            && configuredTree(level, ORANGE_POPLAR).isPresent()
            && configuredTree(level, YELLOW_POPLAR).isPresent();
    }

    /**
     * Reads only the red poplar's configuration, and is empty unless that configuration is a
     * class_4643 whose trunk placer field is a PoplarTrunkPlacer; the other colours are assumed to
     * share its base height.
     */
    static OptionalInt minimumTreeHeight(class_4538 level) {
        return configuredTree(level, RED_POPLAR)
            .map(class_6880::comp_349)
            .map(class_2975::comp_333)
            .filter(class_4643.class::isInstance)
            .map(class_4643.class::cast)
            .map(configuration -> configuration.field_24136)
            .filter(PoplarTrunkPlacer.class::isInstance)
            .map(PoplarTrunkPlacer.class::cast)
            .stream()
            .mapToInt(PoplarTrunkPlacer::baseHeight)
            .findFirst();
    }

    /**
     * The flag is read on every call, so toggling it takes effect without rebuilding the block.
     */
    private static boolean enabled() {
        return CommonInit.features().isEnabled("poplar_trees");
    }
}
