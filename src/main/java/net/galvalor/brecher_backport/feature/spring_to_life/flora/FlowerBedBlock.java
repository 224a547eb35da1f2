/*
 * Keeps a bed's segment count in the AMOUNT property and its direction in FACING. Adding to a bed
 * by hand takes two steps: method_9616 first lets the held item replace a bed that has room, and
 * then method_9605 reads that bed and raises its count. The bonemeal hooks all check the
 * wildflowers flag; placing by hand does not.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.flora;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;

import org.jetbrains.annotations.Nullable;

/**
 * Wildflowers: a flower bed of one to four segments, like pink petals. Placing the item on a bed
 * adds a segment, and bonemeal adds one too or, on a full bed, drops an extra item.
 */
public final class FlowerBedBlock extends class_2261 implements class_2256 {
    public static final MapCodec<FlowerBedBlock> CODEC = method_54094(FlowerBedBlock::new);
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * MAX_AMOUNT must stay equal to this upper bound of 4. Setting a value outside 1 to 4 on a
     * state throws, and the clamp and comparisons below rely on that cap.
     */
    public static final class_2758 AMOUNT = class_2758.method_11867("flower_amount", 1, 4);
    private static final int MAX_AMOUNT = 4;
    /**
     * Full width and 3 pixels tall, the same for every segment count.
     */
    private static final class_265 SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 3.0, 16.0);

    public FlowerBedBlock(class_4970.class_2251 settings) {
        super(settings);
        // A new bed faces north and has one segment.
        this.method_9590(this.method_9564().method_11657(FACING, class_2350.field_11043).method_11657(AMOUNT, 1));
    }

    @Override
    protected MapCodec<FlowerBedBlock> method_53969() {
        return CODEC;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation turns only the facing, so the segment count is kept.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Mirroring is turned into a rotation taken from the current facing.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    /** The item may be placed into a bed that still has room, unless the player sneaks. */
    @Override
    protected boolean method_9616(class_2680 state, class_1750 context) {
        // Without a player, as in placement by a dispenser, the placement counts as not sneaking.
        boolean sneaking = context.method_8036() != null && context.method_8036().method_5715();
        // For example, a bed of 3 with this item in hand can be replaced, and method_9605 then
        // makes it 4. A bed of 4 falls back to the parent's rule.
        if (!sneaking && context.method_8041().method_31574(this.method_8389()) && state.method_11654(AMOUNT) < MAX_AMOUNT) {
            return true;
        }
        return super.method_9616(state, context);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2680 existing = context.method_8045().method_8320(context.method_8037());
        if (existing.method_27852(this)) {
            // Math.min keeps the count at 4 or below even if this is reached with a full bed.
            return existing.method_11657(AMOUNT, Math.min(MAX_AMOUNT, existing.method_11654(AMOUNT) + 1));
        }
        // A new bed faces opposite the context's horizontal direction.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, AMOUNT);
    }

    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
        return enabled();
    }

    @Override
    public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) {
        return enabled();
    }

    @Override
    public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
        // Checked again here, so growing does nothing whenever the flag is off, whatever the
        // caller checked before.
        if (!enabled()) {
            return;
        }
        int amount = state.method_11654(AMOUNT);
        if (amount < MAX_AMOUNT) {
            // For example, 2 becomes 3. Flag 2 sends the change to clients.
            level.method_8652(pos, state.method_11657(AMOUNT, amount + 1), 2);
        } else {
            // A full bed stays at 4 and drops one item of this block at its position instead.
            class_2248.method_9577(level, pos, new class_1799(this));
        }
    }

    private static boolean enabled() {
        return CommonInit.features().isEnabled(SpringFloraRegistrar.WILDFLOWERS);
    }
}
