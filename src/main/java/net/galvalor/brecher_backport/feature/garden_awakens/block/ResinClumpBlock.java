package net.galvalor.brecher_backport.feature.garden_awakens.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3737;
import net.minecraft.class_4970;
import net.minecraft.class_5778;
import net.minecraft.class_7118;

/**
 * Resin clump: a multiface block that covers any face of its neighbours, like glow lichen without
 * the bonemeal spreading. It carries the shared WATERLOGGED property, which the multiface
 * placement sets when, and only when, the target holds source water.
 */
public final class ResinClumpBlock extends class_5778 implements class_3737 {
    public static final MapCodec<ResinClumpBlock> CODEC = method_54094(ResinClumpBlock::new);
    /**
     * Must be the shared property: the multiface placement looks for exactly this one when it
     * decides whether a new clump may keep the water it is placed in.
     */
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /** Resin does not spread, but the multiface base still asks for a grower. */
    private final class_7118 grower = new class_7118(this);

    public ResinClumpBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564().method_11657(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<ResinClumpBlock> method_53969() {
        return CODEC;
    }

    @Override
    public class_7118 method_41432() {
        return this.grower;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(WATERLOGGED);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbour,
            class_1936 level, class_2338 pos, class_2338 neighbourPos) {
        // Water held by the clump keeps flowing into its neighbours.
        if (state.method_11654(WATERLOGGED)) {
            level.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));
        }
        return super.method_9559(state, direction, neighbour, level, pos, neighbourPos);
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    protected boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        // Light passes a dry clump; a waterlogged one filters it like the water it holds.
        return state.method_26227().method_15769();
    }
}
