package net.galvalor.brecher_backport.feature.garden_awakens.creaking;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2465;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.garden_awakens.eyeblossom.EyeblossomNight;
import net.galvalor.brecher_backport.feature.garden_awakens.flora.GardenFloraRegistrar;

import org.jetbrains.annotations.Nullable;

/**
 * The Creaking Heart. Placed between two pale oak logs of its own axis it is rooted: DORMANT by
 * day and AWAKE at natural night, when its block entity may spawn a protecting Creaking. Without
 * the logs, and without a protector still linked, it is UPROOTED and does nothing. All of this
 * runs only while "creaking_heart" is enabled; otherwise the heart keeps whatever state it has.
 */
public final class CreakingHeartBlock extends class_2237 {
    public static final MapCodec<CreakingHeartBlock> CODEC = method_54094(CreakingHeartBlock::new);
    /** The pillar axis, shared with the logs so the two can be compared directly. */
    public static final class_2754<class_2350.class_2351> AXIS = class_2465.field_11459;
    public static final class_2754<CreakingHeartState> STATE =
            class_2754.method_11850("creaking_heart_state", CreakingHeartState.class);
    /** True only for hearts placed by worldgen; CreakingHeartTreeDecorator sets it. */
    public static final class_2746 NATURAL = class_2746.method_11825("natural");

    /** Index of block.creaking_heart.idle in CreakingContent.HEART_SOUND_PATHS. */
    private static final int IDLE_SOUND = 4;

    public CreakingHeartBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564()
                .method_11657(AXIS, class_2350.class_2351.field_11052)
                .method_11657(STATE, CreakingHeartState.UPROOTED)
                .method_11657(NATURAL, false));
    }

    @Override
    protected MapCodec<CreakingHeartBlock> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CreakingHeartBlockEntity(pos, state);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        // BlockWithEntity renders nothing by default; the heart is an ordinary model block.
        return class_2464.field_11458;
    }

    /**
     * An uprooted heart has nothing to do, so it gets no ticker; the chunk asks again when the
     * state changes.
     */
    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        if (level.method_8608() || state.method_11654(STATE) == CreakingHeartState.UPROOTED) {
            return null;
        }
        return method_31618(type, CreakingContent.HEART_BLOCK_ENTITY.get(), CreakingHeartBlockEntity::serverTick);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2680 state = this.method_9564().method_11657(AXIS, context.method_8038().method_10166());
        if (!enabled()) {
            return state;
        }
        // A fresh heart has no protector yet, so only its logs decide whether it is rooted.
        return updateState(state, context.method_8045(), context.method_8037(), false);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbour,
            class_1936 level, class_2338 pos, class_2338 neighbourPos) {
        // The state is recomputed a tick later, when the block entity can tell whether a protector
        // still holds the heart in place.
        level.method_39279(pos, this, 1);
        return super.method_9559(state, direction, neighbour, level, pos, neighbourPos);
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (!enabled()) {
            return;
        }
        boolean linked = level.method_8321(pos) instanceof CreakingHeartBlockEntity heart && heart.hasProtector();
        class_2680 updated = updateState(state, level, pos, linked);
        if (updated != state) {
            level.method_8652(pos, updated, 3);
        }
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        if (!FeatureStateAccess.effective().isEnabled(CreakingContent.CREAKING_HEART)) {
            return;
        }
        if (state.method_11654(STATE) != CreakingHeartState.UPROOTED && isNaturalNight(level)
                && random.method_43048(16) == 0 && isSurroundedByLogs(level, pos)) {
            level.method_8486(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                    CreakingContent.HEART_SOUNDS.get(IDLE_SOUND).get(), class_3419.field_15245, 1.0F, 1.0F, false);
        }
    }

    @Override
    protected boolean method_9498(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9572(class_2680 state, class_1937 level, class_2338 pos) {
        return level.method_8321(pos) instanceof CreakingHeartBlockEntity heart ? heart.comparatorSignal() : 0;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AXIS, STATE, NATURAL);
    }

    /**
     * The state the heart should have now: rooted by its logs or by a linked protector, and then
     * AWAKE at natural night or DORMANT otherwise. Every other property is kept.
     */
    public static class_2680 updateState(class_2680 state, class_1937 level, class_2338 pos, boolean hasProtectorLink) {
        return state.method_11657(STATE, CreakingHeartBehavior.state(
                hasRequiredLogs(state, level, pos), isNaturalNight(level), hasProtectorLink));
    }

    /** Both neighbours along the heart's axis must be pale oak logs lying on that same axis. */
    static boolean hasRequiredLogs(class_2680 state, class_4538 level, class_2338 pos) {
        class_2350.class_2351 axis = state.method_11654(AXIS);
        for (class_2350 direction : class_2350.values()) {
            if (direction.method_10166() != axis) {
                continue;
            }
            class_2680 neighbour = level.method_8320(pos.method_10093(direction));
            if (!neighbour.method_26164(GardenFloraRegistrar.PALE_OAK_LOGS)
                    || !neighbour.method_28498(AXIS) || neighbour.method_11654(AXIS) != axis) {
                return false;
            }
        }
        return true;
    }

    static boolean isNaturalNight(class_1937 level) {
        return EyeblossomNight.isNaturalNight(level);
    }

    private static boolean isSurroundedByLogs(class_1937 level, class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            if (!level.method_8320(pos.method_10093(direction)).method_26164(GardenFloraRegistrar.PALE_OAK_LOGS)) {
                return false;
            }
        }
        return true;
    }

    private static boolean enabled() {
        return CommonInit.features().isEnabled(CreakingContent.CREAKING_HEART);
    }
}
