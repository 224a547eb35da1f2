/*
 * Defines a bed block that is a low pad with a raised half at its head and that creates no block
 * entity. Landing applies fall damage through entity.method_5747 with a 1.0F multiplier and then
 * clears vertical speed. When "straw_bed" is on, a server-side use first resolves the complete
 * bed. If the class_2244.method_27352 result is false, both halves break with a sound and a level
 * event; otherwise the use goes to the superclass. The static helpers accept either half because
 * headPosition resolves both.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed;

import java.util.Map;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.registry.ModContent;

import org.jetbrains.annotations.Nullable;

public final class StrawBedBlock extends class_2244 {
    /**
     * The foot shape is a full-width slab 4 units tall.
     */
    private static final class_265 BASE = method_9541(0.0, 0.0, 0.0, 16.0, 4.0, 16.0);
    /**
     * The head shape is BASE plus a 5-unit-tall half block on the facing side, for example z 0 to
     * 8 for field_11043.
     */
    private static final Map<class_2350, class_265> HEAD_SHAPES = Map.of(
        class_2350.field_11043, class_259.method_1084(BASE, method_9541(0.0, 0.0, 0.0, 16.0, 5.0, 8.0)),
        class_2350.field_11035, class_259.method_1084(BASE, method_9541(0.0, 0.0, 8.0, 16.0, 5.0, 16.0)),
        class_2350.field_11039, class_259.method_1084(BASE, method_9541(0.0, 0.0, 0.0, 8.0, 5.0, 16.0)),
        class_2350.field_11034, class_259.method_1084(BASE, method_9541(8.0, 0.0, 0.0, 16.0, 5.0, 16.0))
    );

    public StrawBedBlock(class_4970.class_2251 properties) {
        super(class_1767.field_7947, properties);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return null;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return shapeFor(state.method_11654(field_9967), state.method_11654(field_11177));
    }

    static class_265 shapeFor(class_2742 part, class_2350 facing) {
        // The foot uses BASE whatever its facing; the head looks up its facing in HEAD_SHAPES.
        return part == class_2742.field_12557 ? BASE : HEAD_SHAPES.get(facing);
    }

    @Override
    public void method_9554(class_1937 level, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
        // Damage is taken with a 1.0F multiplier, and the superclass handler is not called.
        entity.method_5747(fallDistance, 1.0F, entity.method_48923().method_48827());
    }

    @Override
    public void method_9502(class_1922 level, class_1297 entity) {
        var velocity = entity.method_18798();
        // Vertical speed is zeroed while horizontal speed is kept, so (0.2, -0.5, 0.1) becomes
        // (0.2, 0.0, 0.1).
        entity.method_18799(velocity.method_18805(1.0, 0.0, 1.0));
    }

    @Override
    protected class_1269 method_55766(
        class_2680 state,
        class_1937 level,
        class_2338 pos,
        class_1657 player,
        class_3965 hit
    ) {
        // The feature flag is checked first, then the client side returns field_21466 before any
        // world change, so only the server breaks the bed or passes the use on.
        var enabled = FeatureStateAccess.effective().isEnabled(StrawBedContent.FEATURE);
        if (!enabled) {
            return class_1269.field_5811;
        } else if (level.field_9236) {
            return class_1269.field_21466;
        }

        var headPos = headPosition(level, pos, state);
        // A half whose partner is missing or mismatched cannot be used.
        if (headPos == null) {
            return class_1269.field_21466;
        }
        // Here enabled is true, so only the canSetSpawn value decides between breaking the bed and
        // a normal use.
        if (destroyForEnvironment(level, headPos, enabled, class_2244.method_27352(level))) {
            return class_1269.field_5812;
        }
        return super.method_55766(state, level, pos, player, hit);
    }

    public static boolean destroyForEnvironment(class_1937 level, class_2338 pos, boolean enabled, boolean canSetSpawn) {
        // The bed is broken only on DESTROY, which needs enabled true and canSetSpawn false;
        // returning true makes method_55766 answer field_5812.
        if (StrawBedSleepHooks.useAction(enabled, canSetSpawn) != StrawBedSleepHooks.UseAction.DESTROY) {
            return false;
        }
        destroyBoth(level, pos);
        return true;
    }

    public static void destroyBoth(class_1937 level, class_2338 sleepingPos) {
        var state = level.method_8320(sleepingPos);
        // sleepingPos may be either half; an incomplete bed is left untouched and no sound plays.
        var headPos = headPosition(level, sleepingPos, state);
        if (headPos == null) {
            return;
        }
        var head = level.method_8320(headPos);
        var facing = head.method_11654(field_11177);
        var footPos = headPos.method_10093(facing.method_10153());
        var foot = level.method_8320(footPos);

        level.method_8396(null, headPos, ModContent.STRAW_BED_BREAK_LEAVE_SOUND.get(), class_3419.field_15245, 1.0F, 1.0F);
        level.method_20290(2014, headPos, method_9507(head));
        // The head is cleared first with flags 35. The foot state was read before that, so the
        // check below tests the bed as it stood.
        level.method_8652(headPos, class_2246.field_10124.method_9564(), 35);
        if (foot.method_27852(head.method_26204())
            && foot.method_11654(field_9967) == class_2742.field_12557
            && foot.method_11654(field_11177) == facing) {
            level.method_8652(footPos, class_2246.field_10124.method_9564(), 35);
        }
    }

    // Head position of a complete straw bed containing pos, or null if either half is missing.
    @Nullable
    private static class_2338 headPosition(class_1937 level, class_2338 pos, class_2680 state) {
        if (!(state.method_26204() instanceof StrawBedBlock)) {
            return null;
        }
        // A head half is valid only if the block one step against its facing is the same block, is
        // a foot and has the same facing.
        if (state.method_11654(field_9967) == class_2742.field_12560) {
            var foot = pos.method_10093(state.method_11654(field_11177).method_10153());
            var footState = level.method_8320(foot);
            return footState.method_27852(state.method_26204())
                && footState.method_11654(field_9967) == class_2742.field_12557
                && footState.method_11654(field_11177) == state.method_11654(field_11177)
                ? pos
                : null;
        }
        // For a foot half, the head lies one step along the facing and must match in the same way.
        var head = pos.method_10093(state.method_11654(field_11177));
        var headState = level.method_8320(head);
        return headState.method_27852(state.method_26204())
            && headState.method_11654(field_9967) == class_2742.field_12560
            && headState.method_11654(field_11177) == state.method_11654(field_11177)
            ? head
            : null;
    }
}
