/*
 * Models a moss carpet as a block state holding a floor flag and a NONE, LOW or TALL level for
 * each of the four horizontal walls, and draws its outline from those values. Placement, neighbour
 * updates and bonemeal all run through getUpdatedState, which derives each wall's level from the
 * solid faces beside it and from carpets directly above and below. Neighbour updates turn the
 * block into air once it can no longer stand or covers nothing. Bonemeal grows a wall-only topper
 * in the cell above through createTopper, which builds a fresh non-base state at that position.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_moss;

import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4778;
import net.minecraft.class_4970;
import net.minecraft.class_5778;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;

import org.jetbrains.annotations.Nullable;

/**
 * Pale moss carpet. A BASE carpet lies on the ground and may climb the solid walls beside it; a
 * topper (BASE false) stands on a base carpet and only covers walls. Each side is NONE, LOW or,
 * when the carpet above continues up that wall, TALL. Bonemeal on a base carpet grows a topper.
 */
public final class PaleMossCarpetBlock extends class_2248 implements class_2256 {
    public static final MapCodec<PaleMossCarpetBlock> CODEC = method_54094(PaleMossCarpetBlock::new);
    /**
     * The state property is serialized as "bottom", so block state files and commands must use
     * that name, not BASE.
     */
    public static final class_2746 BASE = class_2746.method_11825("bottom");
    public static final class_2754<class_4778> NORTH = class_2754.method_11850("north", class_4778.class);
    public static final class_2754<class_4778> EAST = class_2754.method_11850("east", class_4778.class);
    public static final class_2754<class_4778> SOUTH = class_2754.method_11850("south", class_4778.class);
    public static final class_2754<class_4778> WEST = class_2754.method_11850("west", class_4778.class);
    /**
     * Only the four horizontal directions have a property. getUpdatedState walks the horizontal
     * directions itself and the shape code only unions, so this map's iteration order never
     * changes a result.
     */
    private static final Map<class_2350, class_2754<class_4778>> PROPERTY_BY_DIRECTION = Map.of(
            class_2350.field_11043, NORTH, class_2350.field_11034, EAST,
            class_2350.field_11035, SOUTH, class_2350.field_11039, WEST);

    /**
     * The floor part is one pixel thick across the whole cell.
     */
    private static final class_265 BASE_SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 1.0, 16.0);
    /** One-pixel panels against each wall: LOW reaches 10 pixels up, TALL the full block. */
    private static final Map<class_2350, class_265> LOW_SHAPES = Map.of(
            class_2350.field_11043, class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 10.0, 1.0),
            class_2350.field_11034, class_2248.method_9541(15.0, 0.0, 0.0, 16.0, 10.0, 16.0),
            class_2350.field_11035, class_2248.method_9541(0.0, 0.0, 15.0, 16.0, 10.0, 16.0),
            class_2350.field_11039, class_2248.method_9541(0.0, 0.0, 0.0, 1.0, 10.0, 16.0));
    private static final Map<class_2350, class_265> TALL_SHAPES = Map.of(
            class_2350.field_11043, class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 16.0, 1.0),
            class_2350.field_11034, class_2248.method_9541(15.0, 0.0, 0.0, 16.0, 16.0, 16.0),
            class_2350.field_11035, class_2248.method_9541(0.0, 0.0, 15.0, 16.0, 16.0, 16.0),
            class_2350.field_11039, class_2248.method_9541(0.0, 0.0, 0.0, 1.0, 16.0, 16.0));

    public PaleMossCarpetBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default state is a floor carpet that covers no wall, and placement and bonemeal both
        // start from it.
        this.method_9590(this.method_9564()
                .method_11657(BASE, true)
                .method_11657(NORTH, class_4778.field_22178)
                .method_11657(EAST, class_4778.field_22178)
                .method_11657(SOUTH, class_4778.field_22178)
                .method_11657(WEST, class_4778.field_22178));
    }

    @Override
    protected MapCodec<PaleMossCarpetBlock> method_53969() {
        return CODEC;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // A topper has no floor, so its outline is only the union of its wall panels.
        class_265 shape = state.method_11654(BASE) ? BASE_SHAPE : null;
        for (Map.Entry<class_2350, class_2754<class_4778>> side : PROPERTY_BY_DIRECTION.entrySet()) {
            class_4778 wall = state.method_11654(side.getValue());
            class_265 panel = wall == class_4778.field_22179 ? LOW_SHAPES.get(side.getKey())
                    : wall == class_4778.field_22180 ? TALL_SHAPES.get(side.getKey()) : null;
            if (panel != null) {
                // The first panel found becomes the shape, and each later panel is merged into it.
                shape = shape == null ? panel : class_259.method_1084(shape, panel);
            }
        }
        // A state with no faces is removed by the neighbour update, so this fallback is never
        // seen for long.
        return shape == null ? BASE_SHAPE : shape;
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        // The floor carpet only needs something that is not air below it, which need not be solid.
        // A topper stands only on a floor carpet of this block, so a topper cannot rest on another
        // topper.
        class_2680 below = level.method_8320(pos.method_10074());
        if (state.method_11654(BASE)) {
            return !below.method_26215();
        }
        return below.method_27852(this) && below.method_11654(BASE);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Placement always yields a floor carpet, and createSides is true, so every supported wall
        // starts at LOW.
        return getUpdatedState(this.method_9564(), context.method_8045(), context.method_8037(), true);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbour,
            class_1936 level, class_2338 pos, class_2338 neighbourPos) {
        // Losing support wins over everything else: the carpet becomes air before any side is
        // recomputed.
        if (!state.method_26184(level, pos)) {
            return class_2246.field_10124.method_9564();
        }
        // Passing false only matters for toppers, because a floor carpet forces creation anyway. A
        // topper therefore never gains a wall it did not already cover.
        class_2680 updated = getUpdatedState(state, level, pos, false);
        // A topper whose last wall went to NONE has no faces left and becomes air.
        return hasFaces(updated) ? updated : class_2246.field_10124.method_9564();
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(BASE, NORTH, EAST, SOUTH, WEST);
    }

    /**
     * Recomputes every wall side from the neighbours. With createSides (always for a base carpet)
     * each supported side becomes at least LOW; otherwise a side keeps its value only while it is
     * still supported. A LOW side turns TALL under a topper on the same wall, and a topper's side
     * disappears when the carpet below does not cover that wall.
     */
    public static class_2680 getUpdatedState(class_2680 state, class_1922 level, class_2338 pos, boolean createSides) {
        // Trace: a floor carpet with stone to the north and a topper above that covers north.
        // North starts at LOW because the wall supports it, then becomes TALL. A topper's north
        // wall instead drops to NONE if the floor carpet below leaves north at NONE. Both checks
        // run only on a LOW value, so a topper that already has a supported TALL side keeps it.
        boolean create = createSides || state.method_11654(BASE);
        class_2680 above = null;
        class_2680 below = null;
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2754<class_4778> property = PROPERTY_BY_DIRECTION.get(direction);
            class_4778 side = canSupportAtFace(level, pos, direction)
                    ? (create ? class_4778.field_22179 : state.method_11654(property))
                    : class_4778.field_22178;
            if (side == class_4778.field_22179) {
                // The cells above and below are read lazily, at most once each per call, and only
                // when some side is LOW.
                if (above == null) {
                    above = level.method_8320(pos.method_10084());
                }
                // The wall grows to full height only when the block above is a topper of this
                // block that covers the same wall. A floor carpet above does not count.
                if (above.method_27852(state.method_26204()) && above.method_11654(property) != class_4778.field_22178
                        && !above.method_11654(BASE)) {
                    side = class_4778.field_22180;
                }
                if (!state.method_11654(BASE)) {
                    if (below == null) {
                        below = level.method_8320(pos.method_10074());
                    }
                    if (below.method_27852(state.method_26204()) && below.method_11654(property) == class_4778.field_22178) {
                        side = class_4778.field_22178;
                    }
                }
            }
            state = state.method_11657(property, side);
        }
        return state;
    }

    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
        // A topper can grow only from a floor carpet, and only when createTopper finds room above
        // and at least one wall to cover. Because the supplier always returns true, every wall the
        // topper could cover is kept.
        return enabled() && state.method_11654(BASE) && !createTopper(level, pos, () -> true).method_26215();
    }

    @Override
    public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) {
        // Each bonemeal use succeeds while the feature is on.
        return enabled();
    }

    @Override
    public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
        if (!enabled()) {
            return;
        }
        class_2680 topper = createTopper(level, pos, () -> true);
        if (!topper.method_26215()) {
            // Flag 3 notifies neighbours and sends the change to clients, so the carpet below and
            // the walls see the new topper.
            level.method_8652(pos.method_10084(), topper, 3);
        }
    }

    @Override
    public class_2256.class_9077 method_55770() {
        return class_2256.class_9077.field_47834;
    }

    /**
     * The topper that would grow above the carpet at pos, each side kept while keepSide says so,
     * or air when there is no room or it would cover no wall.
     */
    private static class_2680 createTopper(class_1922 level, class_2338 pos, BooleanSupplier keepSide) {
        class_2338 abovePos = pos.method_10084();
        class_2680 above = level.method_8320(abovePos);
        class_2248 carpet = level.method_8320(pos).method_26204();
        boolean carpetAbove = above.method_27852(carpet);
        // Growth needs the cell above to be air or a topper of this block. A floor carpet or any
        // other block there blocks it.
        if ((carpetAbove && above.method_11654(BASE)) || (!carpetAbove && !above.method_26215())) {
            return class_2246.field_10124.method_9564();
        }
        // The topper is computed at the upper position with createSides true, so each wall
        // supported there starts LOW. The carpet at pos then strips any wall it does not itself
        // cover.
        class_2680 topper = getUpdatedState(carpet.method_9564().method_11657(BASE, false), level, abovePos, true);
        for (class_2754<class_4778> property : PROPERTY_BY_DIRECTION.values()) {
            if (topper.method_11654(property) != class_4778.field_22178 && !keepSide.getAsBoolean()) {
                topper = topper.method_11657(property, class_4778.field_22178);
            }
        }
        // Block states are shared instances, so an identity check is enough to detect a topper
        // that already matches. In that case air is returned, so bonemeal on that carpet is
        // refused.
        return hasFaces(topper) && topper != above ? topper : class_2246.field_10124.method_9564();
    }

    private static boolean hasFaces(class_2680 state) {
        // A floor carpet always counts as having a face, even with no walls.
        if (state.method_11654(BASE)) {
            return true;
        }
        for (class_2754<class_4778> property : PROPERTY_BY_DIRECTION.values()) {
            if (state.method_11654(property) != class_4778.field_22178) {
                return true;
            }
        }
        return false;
    }

    /** Carpets climb the sides of neighbours whose facing side is a full square. */
    private static boolean canSupportAtFace(class_1922 level, class_2338 pos, class_2350 direction) {
        class_2338 neighbour = pos.method_10093(direction);
        return class_5778.method_33358(level, direction, neighbour, level.method_8320(neighbour));
    }

    private static boolean enabled() {
        // Only the three bonemeal methods check this flag. Placement, shape and neighbour updates
        // run whether the feature is on or not.
        return CommonInit.features().isEnabled("pale_moss");
    }
}
