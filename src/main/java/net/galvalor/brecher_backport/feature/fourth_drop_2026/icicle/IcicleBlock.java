package net.galvalor.brecher_backport.feature.fourth_drop_2026.icicle;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1297;
import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5691;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.chaos_cubed.block.SpeleothemBlock;

import org.jetbrains.annotations.Nullable;

/**
 * The icicle: a speleothem that grows under packed ice and melts near heat. Unlike the sulfur
 * spike it only grows downward, stops at five pieces and never joins an opposing tip. Pieces melt
 * in ultrawarm dimensions, over a block that melts icicles one or two blocks below, or in bright
 * block light; a hanging piece falls as it melts, a standing one is simply removed, and the root
 * held by a non-icicle block never melts. Every such mechanic follows the icicle feature.
 */
public class IcicleBlock extends SpeleothemBlock {
    public static final MapCodec<IcicleBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_2680.field_24734.fieldOf("base_state").forGetter(IcicleBlock::baseState),
            method_54096()).apply(instance, IcicleBlock::new));

    /** True exactly on the root piece, the one held by a block that is not an icicle. */
    public static final class_2746 ATTACHED = class_2741.field_12493;

    private static final int MAX_COLUMN_LENGTH = 5;
    /** Ice melts above this block light, and so do icicles. */
    private static final int MELT_LIGHT_LEVEL = 11;
    /** How far below a piece a block in MELTS_ICICLE_ABOVE still melts it. */
    private static final int MELT_SOURCE_REACH = 2;
    /** Landing on an icicle tip counts from half a block higher than on a stalagmite. */
    private static final double TIP_LANDING_EXTRA_DISTANCE = 2.5;
    private static final float TIP_LANDING_DAMAGE_MODIFIER = 2.0F;

    public IcicleBlock(class_2680 baseState, class_4970.class_2251 settings) {
        super(baseState, settings);
        this.method_9590(this.method_9564().method_11657(ATTACHED, false));
    }

    @Override
    protected MapCodec<IcicleBlock> method_53969() {
        return CODEC;
    }

    @Override
    protected boolean mechanicsEnabled() {
        return CommonInit.features().isEnabled(IcicleRegistrar.FEATURE);
    }

    @Override
    protected int maxColumnLength() {
        return MAX_COLUMN_LENGTH;
    }

    @Override
    protected boolean canMergeTips() {
        return false;
    }

    @Override
    protected boolean growsStalagmites() {
        return false;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(ATTACHED);
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        class_2680 state = super.method_9605(context);
        return state == null ? null : state.method_11657(ATTACHED, this.isAttached(context.method_8045(), context.method_8037(), state));
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState,
            class_1936 level, class_2338 pos, class_2338 neighborPos) {
        class_2680 updated = super.method_9559(state, direction, neighborState, level, pos, neighborPos);
        if (direction != class_2350.field_11036 && direction != class_2350.field_11033) {
            return updated;
        }
        // The support behind a piece may have changed, which decides whether it is the root.
        return updated.method_11657(ATTACHED, this.isAttached(level, pos, updated));
    }

    /**
     * Melting comes before growth: a piece that would melt (and is not the root) melts and does
     * not grow on the same tick.
     */
    @Override
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (!this.mechanicsEnabled()) {
            return;
        }
        if (!this.isAttached(level, pos, state) && this.wouldMelt(level, pos)) {
            this.melt(state, level, pos);
            return;
        }
        super.method_9514(state, level, pos, random);
    }

    /**
     * Landing on a standing tip hurts from the fall plus two and a half blocks at double rate.
     * The distance is handed to IcicleFallDamage unrounded, so the entity's fall damage is worked
     * out from the exact value rather than from its float.
     */
    @Override
    public void method_9554(class_1937 level, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
        if (this.mechanicsEnabled() && state.method_11654(TIP_DIRECTION) == class_2350.field_11036
                && state.method_11654(THICKNESS) == class_5691.field_28065) {
            double distance = fallDistance + TIP_LANDING_EXTRA_DISTANCE;
            IcicleFallDamage.duringLanding(entity, distance, () -> entity.method_5747(
                    (float) distance, TIP_LANDING_DAMAGE_MODIFIER, stalagmiteDamage(level)));
        } else {
            // Anything else is an ordinary landing: the speleothem's own stalagmite rule only
            // covers standing tips while the feature is on, which this branch never sees.
            super.method_9554(level, state, pos, entity, fallDistance);
        }
    }

    /**
     * Whether the piece at {@code pos} melts: always in an ultrawarm dimension, otherwise over a
     * block that melts icicles one or two blocks below, or in block light above 11.
     */
    public boolean wouldMelt(class_3218 level, class_2338 pos) {
        if (level.method_8597().comp_644()) {
            return true;
        }
        for (int below = 1; below <= MELT_SOURCE_REACH; below++) {
            if (level.method_8320(pos.method_10087(below)).method_26164(IcicleRegistrar.MELTS_ICICLE_ABOVE)) {
                return true;
            }
        }
        return level.method_8314(class_1944.field_9282, pos) > MELT_LIGHT_LEVEL;
    }

    /** A hanging piece falls with everything below it; a standing piece is removed. */
    private void melt(class_2680 state, class_3218 level, class_2338 pos) {
        if (state.method_11654(TIP_DIRECTION) == class_2350.field_11033) {
            this.spawnFallingStalactite(state, level, pos);
        } else {
            level.method_8650(pos, false);
        }
    }

    /** The root is the piece whose support, behind it, is not another icicle pointing the same way. */
    private boolean isAttached(class_1936 level, class_2338 pos, class_2680 state) {
        class_2350 direction = state.method_11654(TIP_DIRECTION);
        return !this.isPointedWithDirection(level.method_8320(pos.method_10093(direction.method_10153())), direction);
    }
}
