/*
 * Gates pale oak sapling growth on the pale_oak_trees feature flag and on the PALE_OAK_BONEMEAL
 * configured feature existing in the level's registries. A placeholder generator satisfies the
 * parent constructor, and method_10507 does the growing itself. The first call only advances the
 * stage. A later call finds a complete square containing this sapling, snapshots and clears it,
 * and places the configured tree at the square's northwest corner. Fertilizing, random ticks and
 * growth all check the flag and the registry entry first.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.block;

import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_2473;
import net.minecraft.class_2680;
import net.minecraft.class_2975;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8813;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.worldgen.tree.PaleOakTreesRegistrar;

/**
 * Pale oak sapling that only grows from a 2x2 square using the configured bonemeal tree. The saplings are
 * removed before placement and restored if the tree cannot be placed.
 */
public class PaleOakSaplingBlock extends class_2473 {
    public static final class_5321<class_2975<?, ?>> PALE_OAK_BONEMEAL =
            PaleOakTreesRegistrar.PALE_OAK_BONEMEAL;

    /**
     * Every Optional is empty, so this generator names no tree; growth goes through the overridden
     * method_10507 instead.
     */
    private static final class_8813 PLACEHOLDER = new class_8813(
            "brecher_backport_pale_oak_placeholder", Optional.empty(), Optional.empty(), Optional.empty());

    public PaleOakSaplingBlock(class_4970.class_2251 properties) {
        super(PLACEHOLDER, properties);
    }

    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
        // Bonemeal is accepted only when a complete square exists, so a lone sapling cannot be
        // fertilized.
        return enabled() && configuredTree(level).isPresent() && hasTwoByTwo(level, pos, state);
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // When the flag is off or the tree is missing, the sapling stays as it is; otherwise the
        // inherited random tick runs.
        if (!enabled() || configuredTree(level).isEmpty()) { return; }
        super.method_9514(state, level, pos, random);
    }

    @Override
    public void method_10507(class_3218 level, class_2338 pos, class_2680 state, class_5819 random) {
        if (!enabled()) { return; }
        class_6880<class_2975<?, ?>> tree = configuredTree(level).orElse(null);
        if (tree == null) { return; }
        // Stage 0 only advances to the next stage, and the tree is attempted on a later call.
        if (state.method_11654(field_11476) == 0) {
            level.method_8652(pos, state.method_28493(field_11476), 260);
            return;
        }
        // Tries squares with this sapling at the northwest, southwest, northeast and then
        // southeast corner, and uses only the first complete one. For example, with saplings at
        // x/z (9,10), (10,10), (9,11) and (10,11), growing at (10,10) matches offset (-1,0),
        // giving origin (9,10). If no square matches, nothing changes.
        for (int xOffset = 0; xOffset >= -1; --xOffset) {
            for (int zOffset = 0; zOffset >= -1; --zOffset) {
                if (!isTwoByTwo(level, pos, state, xOffset, zOffset)) { continue; }
                SaplingState[] saplings = square(level, pos, xOffset, zOffset);
                // The saplings are cleared before generation so the tree can occupy their blocks.
                removeSaplings(level, saplings);
                class_2338 origin = pos.method_10069(xOffset, 0, zOffset);
                // Generates with the level's chunk generator at the square's northwest corner.
                boolean placed = tree.comp_349()
                        .method_12862(level, level.method_14178().method_12129(), random, origin);
                if (!placed) {
                    // A failed placement puts back the four snapshotted states, stage included;
                    // the method returns either way.
                    restoreSaplings(level, saplings);
                }
                return;
            }
        }
    }

    /**
     * Looks up the configured feature registry, then the bonemeal key inside it; if either is
     * missing, the result is empty.
     */
    private static Optional<class_6880.class_6883<class_2975<?, ?>>> configuredTree(class_4538 level) {
        return level.method_30349().method_33310(class_7924.field_41239)
                .flatMap(registry -> registry.method_40264(PALE_OAK_BONEMEAL));
    }

    /**
     * True if any of the four squares this sapling could belong to is complete.
     */
    private static boolean hasTwoByTwo(class_4538 level, class_2338 pos, class_2680 state) {
        for (int xOffset = 0; xOffset >= -1; --xOffset) {
            for (int zOffset = 0; zOffset >= -1; --zOffset) {
                if (isTwoByTwo(level, pos, state, xOffset, zOffset)) { return true; }
            }
        }
        return false;
    }

    private static boolean isTwoByTwo(
            class_4538 level, class_2338 pos, class_2680 state, int xOffset, int zOffset) {
        // Compares blocks only, so saplings at any stage count toward the square.
        return level.method_8320(pos.method_10069(xOffset, 0, zOffset)).method_27852(state.method_26204())
                && level.method_8320(pos.method_10069(xOffset + 1, 0, zOffset)).method_27852(state.method_26204())
                && level.method_8320(pos.method_10069(xOffset, 0, zOffset + 1)).method_27852(state.method_26204())
                && level.method_8320(pos.method_10069(xOffset + 1, 0, zOffset + 1))
                        .method_27852(state.method_26204());
    }

    /**
     * Entries are northwest, east, south and southeast of the origin; restoring uses each entry's
     * own position, not this order.
     */
    private static SaplingState[] square(class_3218 level, class_2338 pos, int xOffset, int zOffset) {
        class_2338 northwest = pos.method_10069(xOffset, 0, zOffset);
        return new SaplingState[] {
            snapshot(level, northwest),
            snapshot(level, northwest.method_10078()),
            snapshot(level, northwest.method_10072()),
            snapshot(level, northwest.method_10078().method_10072())
        };
    }

    private static SaplingState snapshot(class_3218 level, class_2338 pos) {
        return new SaplingState(pos.method_10062(), level.method_8320(pos));
    }

    private static void removeSaplings(class_3218 level, SaplingState[] saplings) {
        for (SaplingState sapling : saplings) {
            // Sets each position to the block form of whatever fluid is there, so a fluid at the
            // sapling survives the removal.
            level.method_8652(
                    sapling.pos(),
                    level.method_8316(sapling.pos()).method_15759(),
                    260);
        }
    }

    private static void restoreSaplings(class_3218 level, SaplingState[] saplings) {
        for (SaplingState sapling : saplings) {
            level.method_8652(
                    sapling.pos(), sapling.state(), 260);
        }
    }

    private static boolean enabled() {
        // Reads the pale_oak_trees flag through CommonInit on every call.
        return CommonInit.features().isEnabled("pale_oak_trees");
    }

    /**
     * Position and block state captured before removal, used only to undo it.
     */
    private record SaplingState(class_2338 pos, class_2680 state) {}
}
