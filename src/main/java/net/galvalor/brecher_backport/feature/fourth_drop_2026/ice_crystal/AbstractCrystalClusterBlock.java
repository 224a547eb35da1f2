/*
 * Provides a base block for crystal clusters that attach to one face of a supporting block, with
 * one box shape per direction built in the constructor from a height and a width. Placement sets
 * FACING to the clicked face and waterlogs the block when placed into still water. The support
 * check looks at the block behind that face, and a neighbour update from that side turns the
 * cluster into air once support is gone. The placement, support, neighbour-update and fluid
 * fill/drain overrides first ask the subclass's mechanicsEnabled; while it answers false, the
 * block accepts any position, ignores updates, refuses placement and neither takes nor gives
 * water.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_crystal;

import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * Directional, waterloggable crystal cluster. Support, placement, updates and
 * waterlogging only apply while {@link #mechanicsEnabled} allows them.
 */
public abstract class AbstractCrystalClusterBlock extends class_2248 implements class_3737 {
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    public static final class_2753 FACING = class_2741.field_12525;

    /**
     * Holds one outline shape per FACING value, keyed by the state's FACING in the outline
     * override; all six directions are present, so that lookup always finds a shape.
     */
    private final Map<class_2350, class_265> shapes;

    /**
     * Height is how far the cluster sticks out from its support, and width is its square
     * cross-section, both in sixteenths of a block; the default state points up and is dry.
     */
    protected AbstractCrystalClusterBlock(float height, float width, class_4970.class_2251 properties) {
        super(properties);
        this.method_9590(this.method_9564()
                .method_11657((class_2769) FACING, class_2350.field_11036)
                .method_11657((class_2769) WATERLOGGED, false));
        this.shapes = clusterShapes(height, width);
    }

    static Map<class_2350, class_265> clusterShapes(float height, float width) {
        // Edge insets the box equally on both sides to center it: height 7 and width 10 give edge
        // 3, so UP is (3,0,3)-(13,7,13) resting on the floor and DOWN is (3,9,3)-(13,16,13)
        // hanging from the ceiling; each box touches the face opposite its direction, where the
        // support block sits.
        double edge = (16.0f - width) / 2.0;
        return Map.of(
                class_2350.field_11036, class_2248.method_9541(edge, 0.0, edge, 16.0 - edge, height, 16.0 - edge),
                class_2350.field_11033, class_2248.method_9541(edge, 16.0f - height, edge, 16.0 - edge, 16.0, 16.0 - edge),
                class_2350.field_11043, class_2248.method_9541(edge, edge, 16.0f - height, 16.0 - edge, 16.0 - edge, 16.0),
                class_2350.field_11035, class_2248.method_9541(edge, edge, 0.0, 16.0 - edge, 16.0 - edge, height),
                class_2350.field_11034, class_2248.method_9541(0.0, edge, edge, height, 16.0 - edge, 16.0 - edge),
                class_2350.field_11039, class_2248.method_9541(16.0f - height, edge, edge, 16.0, 16.0 - edge, 16.0 - edge));
    }

    /** True while the owning feature may still affect cluster behaviour. */
    protected abstract boolean mechanicsEnabled(class_1922 level);

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return this.shapes.get(state.method_11654((class_2769) FACING));
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        // While the feature is off, every position counts as valid, so the cluster can never be
        // removed for lacking support.
        if (!this.mechanicsEnabled(level)) {
            return true;
        }
        class_2350 facing = (class_2350) state.method_11654((class_2769) FACING);
        // The support is the neighbour opposite FACING, so an UP cluster checks the block below;
        // that block's side facing the cluster must be a full solid square.
        class_2338 support = pos.method_10093(facing.method_10153());
        return level.method_8320(support).method_26206(level, support, facing);
    }

    @Override
    protected class_2680 method_9559(
            class_2680 state, class_2350 direction, class_2680 neighbor,
            class_1936 level, class_2338 pos, class_2338 neighborPos
    ) {
        if (!this.mechanicsEnabled(level)) {
            return state;
        }
        // A waterlogged cluster schedules a water tick at water's normal rate, so the water around
        // it keeps spreading after the update.
        if ((Boolean) state.method_11654((class_2769) WATERLOGGED)) {
            level.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));
        }
        // Only an update from the support side can remove the cluster, and only if the support
        // check now fails; returning air breaks the block.
        if (direction == ((class_2350) state.method_11654((class_2769) FACING)).method_10153() && !state.method_26184(level, pos)) {
            return class_2246.field_10124.method_9564();
        }
        return super.method_9559(state, direction, neighbor, level, pos, neighborPos);
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        if (!this.mechanicsEnabled(context.method_8045())) {
            // Returning null cancels the placement while the feature is off.
            return null;
        }
        // The fluid is read at the target position before placement; only still water sets
        // WATERLOGGED, so flowing water leaves the cluster dry.
        class_3610 fluid = context.method_8045().method_8316(context.method_8037());
        return this.method_9564()
                .method_11657((class_2769) FACING, context.method_8038())
                .method_11657((class_2769) WATERLOGGED, fluid.method_15772() == class_3612.field_15910 && fluid.method_15771());
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation only remaps FACING; the shape follows because it is looked up from FACING.
        return state.method_11657((class_2769) FACING, rotation.method_10503((class_2350) state.method_11654((class_2769) FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // The mirror is turned into the rotation that maps the current FACING, and that rotation
        // is applied to the state.
        return state.method_26186(mirror.method_10345((class_2350) state.method_11654((class_2769) FACING)));
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        // A waterlogged cluster reports still water, so it behaves as a water source for flow and
        // rendering.
        return (Boolean) state.method_11654((class_2769) WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here, or the setters in the constructor and in
        // placement would fail on an unknown property.
        builder.method_11667(new class_2769[]{(class_2769) FACING, (class_2769) WATERLOGGED});
    }

    @Override
    public boolean method_10310(@Nullable class_1657 player, class_1922 level, class_2338 pos, class_2680 state, class_3611 fluid) {
        // Filling needs the feature on as well as the usual dry-block rule, so water can't enter a
        // disabled cluster.
        return this.mechanicsEnabled(level) && class_3737.super.method_10310(player, level, pos, state, fluid);
    }

    @Override
    public boolean method_10311(class_1936 level, class_2338 pos, class_2680 state, class_3610 fluid) {
        return this.mechanicsEnabled(level) && class_3737.super.method_10311(level, pos, state, fluid);
    }

    @Override
    public class_1799 method_9700(@Nullable class_1657 player, class_1936 level, class_2338 pos, class_2680 state) {
        // Draining a disabled cluster yields an empty stack, so a bucket collects nothing and the
        // state stays unchanged.
        return this.mechanicsEnabled(level)
                ? class_3737.super.method_9700(player, level, pos, state)
                : class_1799.field_8037;
    }
}
