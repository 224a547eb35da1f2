/*
 * Models a dried-ghast block whose HYDRATION_LEVEL property, from 0 to MAX_HYDRATION_LEVEL, rises
 * by one per method_9588 call while WATERLOGGED is true and falls by one while it is false. When a
 * waterlogged block already at 3 gets another call and the "ghastling" flag is on, the block is
 * cleared and a baby HappyGhast is spawned at pos, turned to the block's field_11177 direction.
 * method_9514 passes the block and HYDRATION_TICK_DELAY to method_39279. Ticks, display effects
 * and sounds first check enabled(), which reads the "dried_ghast" flag from
 * FeatureStateAccess.effective(); shape, fluid and placement-state logic run regardless.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;
import net.minecraft.class_5712;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

import org.jetbrains.annotations.Nullable;

/**
 * Adds a hydration counter and a waterlogged flag to the facing property field_11177 inherited
 * from class_2383, and overrides class_3737's method_10311 below.
 */
public final class DriedGhastBlock extends class_2383 implements class_3737 {
    public static final MapCodec<DriedGhastBlock> CODEC = method_54094(DriedGhastBlock::new);
    public static final int MAX_HYDRATION_LEVEL = 3;
    public static final int HYDRATION_TICK_DELAY = 5_000;
    /**
     * Values stay within 0..3 because tickWaterlogged only increments below MAX_HYDRATION_LEVEL
     * and method_9588 only decrements above 0.
     */
    public static final class_2758 HYDRATION_LEVEL = class_2758.method_11867("hydration", 0, MAX_HYDRATION_LEVEL);
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * A box 10 units wide on x and z with a 3-unit margin on each side, and 10 units tall from the
     * base.
     */
    private static final class_265 SHAPE = class_2248.method_9541(3.0, 0.0, 3.0, 13.0, 10.0, 13.0);

    public DriedGhastBlock(class_4970.class_2251 properties) {
        super(properties);
        // Default state faces field_11043, with hydration 0 and no water.
        method_9590(field_10647.method_11664()
                .method_11657(field_11177, class_2350.field_11043)
                .method_11657(HYDRATION_LEVEL, 0)
                .method_11657(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Every property set in the constructor and in the methods below has to be registered
        // here.
        builder.method_11667(field_11177, HYDRATION_LEVEL, WATERLOGGED);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbor, class_1936 level, class_2338 pos, class_2338 neighborPos) {
        // For a waterlogged block, each neighbour change passes water and its method_15789 delay
        // to method_39281 before the superclass handles the change.
        if (state.method_11654(WATERLOGGED)) {
            level.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));
        }

        return super.method_9559(state, direction, neighbor, level, pos, neighborPos);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    public int getHydrationLevel(class_2680 state) {
        return state.method_11654(HYDRATION_LEVEL);
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // With the flag off, hydration stays frozen at its current level.
        if (!enabled()) {
            return;
        }

        if (state.method_11654(WATERLOGGED)) {
            tickWaterlogged(state, level, pos);
        } else {
            // A dry block loses one level per call and stops at 0, e.g. 2 goes to 1, then 0, then
            // stays.
            int hydration = getHydrationLevel(state);
            if (hydration > 0) {
                updateHydration(level, pos, state, hydration - 1);
            }
        }
    }

    private void tickWaterlogged(class_2680 state, class_3218 level, class_2338 pos) {
        int hydration = getHydrationLevel(state);

        // Example: at 2 the transition sound plays and the level becomes 3; at 3, with "ghastling"
        // off, nothing changes and no sound plays.
        if (hydration < MAX_HYDRATION_LEVEL) {
            level.method_8396(null, pos, HappyGhastContent.sound("block.dried_ghast.transition"), class_3419.field_15245, 1.0F, 1.0F);
            updateHydration(level, pos, state, hydration + 1);
        } else if (FeatureStateAccess.effective().isEnabled("ghastling")) {
            spawnGhastling(level, pos, state);
        }
    }

    private static void updateHydration(class_3218 level, class_2338 pos, class_2680 state, int hydration) {
        // Flag 2 is passed here, unlike the 3 in method_10311; the event that follows is built
        // from the state before the change.
        level.method_8652(pos, state.method_11657(HYDRATION_LEVEL, hydration), 2);
        level.method_43276(class_5712.field_28733, pos, class_5712.class_7397.method_43287(state));
    }

    private static void spawnGhastling(class_3218 level, class_2338 pos, class_2680 state) {
        // The block is cleared before the entity is created, so if method_5883 returns null the
        // block is gone and no ghastling appears.
        level.method_8650(pos, false);
        class_1299<HappyGhast> type = (class_1299<HappyGhast>) HappyGhastContent.ENTITY_TYPE.get();
        HappyGhast ghastling = type.method_5883(level);
        if (ghastling == null) {
            return;
        }

        class_243 spawnAt = class_243.method_24955(pos);
        ghastling.method_7217(true); // baby
        // The same rotation goes to method_5847 and as the yaw argument of method_5808, with pitch
        // 0.
        float rotation = state.method_11654(field_11177).method_10144();
        ghastling.method_5847(rotation);
        ghastling.method_5808(spawnAt.field_1352, spawnAt.field_1351, spawnAt.field_1350, rotation, 0.0F);
        level.method_8649(ghastling);
        level.method_43129(null, ghastling, HappyGhastContent.sound("entity.ghastling.spawn"), class_3419.field_15245, 1.0F, 1.0F);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        if (!enabled()) {
            return;
        }

        // All three coordinates point to the middle of the block, offset 0.5 from pos.
        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264() + 0.5;
        double z = pos.method_10260() + 0.5;

        if (!state.method_11654(WATERLOGGED)) {
            // The dry ambient sound needs both a 1-in-40 roll and a block below tagged
            // TRIGGERS_AMBIENT_DRIED_GHAST_SOUNDS; particles come on a separate 1-in-6 roll.
            if (random.method_43048(40) == 0 && level.method_8320(pos.method_10074()).method_26164(HappyGhastRegistrar.TRIGGERS_AMBIENT_DRIED_GHAST_SOUNDS)) {
                level.method_8486(x, y, z, HappyGhastContent.sound("block.dried_ghast.ambient"), class_3419.field_15245, 1.0F, 1.0F, false);
            }

            if (random.method_43048(6) == 0) {
                level.method_8406(class_2398.field_46911, x, y, z, 0.0, 0.02, 0.0);
            }
        } else {
            if (random.method_43048(40) == 0) {
                level.method_8486(x, y, z, HappyGhastContent.sound("block.dried_ghast.ambient_water"), class_3419.field_15245, 1.0F, 1.0F, false);
            }

            if (random.method_43048(6) == 0) {
                // Each horizontal offset is (r*2-1)/3 for a value r from method_43057; for example
                // r = 0.75 gives (1.5-1)/3 ≈ 0.167. The vertical speed is a third random value.
                level.method_8406(
                        class_2398.field_11211,
                        x + (random.method_43057() * 2.0F - 1.0F) / 3.0F,
                        y + 0.4,
                        z + (random.method_43057() * 2.0F - 1.0F) / 3.0F,
                        0.0,
                        random.method_43057(),
                        0.0
                );
            }
        }
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (enabled()) {
            // Only waterlogged or partly hydrated blocks are passed on; a dry block at 0 is left
            // alone, and the method_8674 check stops a second request for the same pos.
            if ((state.method_11654(WATERLOGGED) || state.method_11654(HYDRATION_LEVEL) > 0)
                    && !level.method_14196().method_8674(pos, this)) {
                level.method_39279(pos, this, HYDRATION_TICK_DELAY);
            }
        }
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // The new state is waterlogged only if the fluid already at the target position is water,
        // and it faces opposite to method_8042.
        class_3610 fluid = context.method_8045().method_8316(context.method_8037());
        boolean water = fluid.method_15772() == class_3612.field_15910;
        return method_9564()
                .method_11657(WATERLOGGED, water)
                .method_11657(field_11177, context.method_8042().method_10153());
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        // A waterlogged state reports water from method_15729(false); any other state defers to
        // the superclass.
        return state.method_11654(WATERLOGGED)
                ? class_3612.field_15910.method_15729(false)
                : super.method_9545(state);
    }

    @Override
    public boolean method_10311(class_1936 level, class_2338 pos, class_2680 state, class_3610 fluid) {
        // Returns false if the block is already waterlogged or the fluid is not water. Otherwise
        // it returns true, but when method_8608 is true the state is left unchanged.
        if (state.method_11654(WATERLOGGED) || fluid.method_15772() != class_3612.field_15910) {
            return false;
        } else {
            if (!level.method_8608()) {
                level.method_8652(pos, state.method_11657(WATERLOGGED, true), 3);
                level.method_39281(pos, fluid.method_15772(), fluid.method_15772().method_15789(level));

                if (enabled()) {
                    // Only the sound is gated; the waterlogging above happens even with the flag
                    // off.
                    level.method_8396(null, pos, HappyGhastContent.sound("block.dried_ghast.place_in_water"), class_3419.field_15245, 1.0F, 1.0F);
                }
            }

            return true;
        }
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        // The superclass runs first, then the sound is picked from WATERLOGGED: "place_in_water"
        // if wet, "place" if dry.
        super.method_9567(level, pos, state, placer, stack);

        if (!enabled()) {
            return;
        }

        level.method_8396(
                null,
                pos,
                HappyGhastContent.sound(state.method_11654(WATERLOGGED) ? "block.dried_ghast.place_in_water" : "block.dried_ghast.place"),
                class_3419.field_15245,
                1.0F,
                1.0F
        );
    }

    @Override
    protected boolean method_9516(class_2680 state, class_10 type) {
        // Returns false for every class_10 type given.
        return false;
    }

    /**
     * Package-private, so other code in this package can read the same "dried_ghast" flag.
     */
    static boolean enabled() {
        return FeatureStateAccess.effective().isEnabled("dried_ghast");
    }
}
