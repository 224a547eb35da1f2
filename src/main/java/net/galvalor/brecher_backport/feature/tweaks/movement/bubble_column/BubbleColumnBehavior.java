/*
 * Computes how a bubble column changes an entity's vertical velocity each time apply is called
 * with a column block and an entity. apply reads whether the block above is open surface and
 * whether the column drags down, then sorts the entity into a CurrentMode. Suppressed entities are
 * skipped, and boats at the surface go to the entity's own method_5700. Any other entity may get a
 * new Y from verticalVelocity, but only if the side check allows it. Boat launches take a separate
 * path through applyBoatLaunch and the event id helpers. Package-private overloads take plain
 * booleans, which keeps each decision apart from world access.
 */
package net.galvalor.brecher_backport.feature.tweaks.movement.bubble_column;

import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1510;
import net.minecraft.class_1540;
import net.minecraft.class_1541;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_1684;
import net.minecraft.class_1690;
import net.minecraft.class_1937;
import net.minecraft.class_2258;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.mixin.impl.feature.tweaks.movement.bubble_column.BubbleColumnAbstractArrowAccess;

/** Applies bubble column currents to entities and boats. */
@SuppressWarnings("deprecation")
public final class BubbleColumnBehavior {
    /**
     * Public bound for the roll passed to shouldEmitBoatSurfaceEffect, which fires only on roll 0.
     */
    public static final int BOAT_SURFACE_EFFECT_DENOMINATOR = 100;
    /**
     * Per-call accelerations: surface values apply when the block above is open and inside values
     * otherwise; the caps bound only the GENERIC_CAPPED mode.
     */
    static final double SURFACE_DOWNWARD_ACCELERATION = -0.03d;
    static final double SURFACE_UPWARD_ACCELERATION = 0.1d;
    static final double INSIDE_DOWNWARD_ACCELERATION = -0.03d;
    static final double INSIDE_UPWARD_ACCELERATION = 0.06d;
    static final double SURFACE_DOWNWARD_CAP = -0.9d;
    static final double SURFACE_UPWARD_CAP = 1.8d;
    static final double INSIDE_DOWNWARD_CAP = -0.3d;
    static final double INSIDE_UPWARD_CAP = 0.7d;
    /**
     * Boat launch values: dragging down adds -0.7 to the current Y, while an upward column
     * replaces Y with 0.6.
     */
    static final double BOAT_DOWNWARD_ACCELERATION = -0.7d;
    static final double BOAT_UPWARD_VELOCITY = 0.6d;

    private BubbleColumnBehavior() {}

    /** Reads the feature state of the entity's logical side. */
    public static boolean featureEnabled(class_1297 entity) {
        // The level's field_9236 flag picks the state source: true reads ClientFeatureState, false
        // reads CommonInit's features, both for bubble_column_effect_filter.
        if (entity.method_37908().field_9236) {
            return ClientFeatureState.current().isEnabled("bubble_column_effect_filter");
        }
        return CommonInit.features().isEnabled("bubble_column_effect_filter");
    }

    /**
     * Boolean form of the same side choice that featureEnabled makes.
     */
    static boolean selectFeatureState(boolean clientSide, boolean serverEnabled, boolean clientEnabled) {
        return clientSide ? clientEnabled : serverEnabled;
    }

    public static void apply(class_2680 columnState, class_1937 level, class_2338 pos, class_1297 entity) {
        // The block above pos decides surface mode: the surface is open only when its collision
        // shape and its fluid state are both empty (see isOpenSurface).
        var surfaceState = level.method_8320(pos.method_10084());
        boolean surface = isOpenSurface(surfaceState.method_26220(level, pos).method_1110(),
                surfaceState.method_26227().method_15769());
        boolean dragDown = columnState.method_11654(class_2258.field_10680);

        // Only a player with field_7479 set, or an arrow whose in-ground accessor reports true, is
        // suppressed; currentMode sets the precedence.
        CurrentMode mode = currentMode(entity instanceof class_1657 player && player.method_31549().field_7479,
                entity instanceof class_1665 arrow && ((BubbleColumnAbstractArrowAccess) arrow)
                        .brecherBackport$isInGround(),
                entity instanceof class_1690,
                entity instanceof class_1676,
                entity instanceof class_1684);
        if (mode == CurrentMode.SUPPRESSED) return; // Flying players and grounded arrows ignore the current.

        // Open-surface boats are passed to method_5700 with the drag flag and skip the velocity,
        // particle and method_38785 steps below.
        if (surface && mode == CurrentMode.BOAT) {
            entity.method_5700(dragDown);
            return;
        }

        // Below the surface a boat uses the capped generic formula.
        CurrentMode effectiveMode = mode == CurrentMode.BOAT ? CurrentMode.GENERIC_CAPPED : mode;
        // Side gating: entities simulated on both sides always update; on the server a non-player
        // is skipped when a player controls it; on the client only an entity for which method_5787
        // is true updates.
        if (canSimulateCurrent(
                isServerAndClientSimulated(entity),
                entity.method_37908().field_9236,
                entity instanceof class_1657,
                entity.method_5642() instanceof class_1657,
                entity.method_5787())) {
            class_243 motion = entity.method_18798();
            entity.method_18800(motion.field_1352, verticalVelocity(effectiveMode, surface, dragDown, motion.field_1351), motion.field_1350);
        }

        // At the surface, particles are sent from the server level; otherwise method_38785 is
        // called on the entity instead.
        if (surface) {
            sendSurfaceParticles(level, pos);
        } else {
            entity.method_38785();
        }
    }

    static boolean isOpenSurface(boolean emptyCollision, boolean emptyFluid) {
        return emptyCollision && emptyFluid;
    }

    static CurrentMode currentMode(boolean flyingPlayer, boolean groundedArrow, boolean boat,
            boolean projectile, boolean enderPearl) {
        // Order matters: suppression wins over boat, and an ender pearl projectile falls through
        // to GENERIC_CAPPED rather than PROJECTILE_ADDITIVE.
        if (flyingPlayer || groundedArrow) return CurrentMode.SUPPRESSED;
        if (boat) return CurrentMode.BOAT;
        if (projectile && !enderPearl) return CurrentMode.PROJECTILE_ADDITIVE;
        return CurrentMode.GENERIC_CAPPED;
    }

    /**
     * Example: a generic entity inside a rising column at Y 0.68 becomes min(0.7, 0.74) = 0.7,
     * while a projectile at Y 0.68 becomes 0.74 with no cap. SUPPRESSED and BOAT return currentY
     * unchanged.
     */
    static double verticalVelocity(CurrentMode mode, boolean surface, boolean dragDown, double currentY) {
        if (mode == CurrentMode.PROJECTILE_ADDITIVE) {
            return currentY + (surface
                    ? dragDown ? SURFACE_DOWNWARD_ACCELERATION : SURFACE_UPWARD_ACCELERATION
                    : dragDown ? INSIDE_DOWNWARD_ACCELERATION : INSIDE_UPWARD_ACCELERATION);
        }
        if (mode != CurrentMode.GENERIC_CAPPED) return currentY;
        if (surface) {
            return dragDown ? Math.max(SURFACE_DOWNWARD_CAP, currentY + SURFACE_DOWNWARD_ACCELERATION)
                    : Math.min(SURFACE_UPWARD_CAP, currentY + SURFACE_UPWARD_ACCELERATION);
        }
        return dragDown ? Math.max(INSIDE_DOWNWARD_CAP, currentY + INSIDE_DOWNWARD_ACCELERATION)
                : Math.min(INSIDE_UPWARD_CAP, currentY + INSIDE_UPWARD_ACCELERATION);
    }

    static boolean canSimulateCurrent(boolean serverAndClient, boolean clientSide, boolean player,
            boolean playerControllingPassenger, boolean locallyAuthoritative) {
        if (serverAndClient) return true;
        // Server side: players always update, and other entities update unless their method_5642
        // result is a player.
        if (!clientSide) return player || !playerControllingPassenger;
        return locallyAuthoritative;
    }

    static boolean isServerAndClientSimulated(boolean projectile, boolean experienceOrb, boolean item,
            boolean primedTnt, boolean fallingBlock, boolean deadOrDyingDragon) {
        return projectile || experienceOrb || item || primedTnt || fallingBlock || deadOrDyingDragon;
    }

    /**
     * Any one flag is enough; the dragon counts only when method_29504 is true for it.
     */
    private static boolean isServerAndClientSimulated(class_1297 entity) {
        return isServerAndClientSimulated(entity instanceof class_1676, entity instanceof class_1303,
                entity instanceof class_1542, entity instanceof class_1541, entity instanceof class_1540,
                entity instanceof class_1510 dragon && dragon.method_29504());
    }

    /**
     * Emits only when not under water and only on roll 0.
     */
    public static boolean shouldEmitBoatSurfaceEffect(boolean underWater, int roll) {
        return !underWater && roll == 0;
    }

    public static void applyBoatLaunch(class_1690 boat, boolean dragDown) {
        // Only the locally authoritative side launches the boat.
        if (!boat.method_5787()) return;
        class_243 motion = boat.method_18798();
        boat.method_18800(motion.field_1352, boatVerticalVelocity(dragDown, motion.field_1351), motion.field_1350);
    }

    /**
     * Dragging down adds to the current Y, while rising ignores it: a Y of -0.2 becomes -0.9 going
     * down or 0.6 going up.
     */
    static double boatVerticalVelocity(boolean dragDown, double currentY) {
        return dragDown ? currentY + BOAT_DOWNWARD_ACCELERATION : BOAT_UPWARD_VELOCITY;
    }

    /** Entity event ids that signal a bubble column boat launch. */
    public static boolean isBoatLaunchEvent(byte id) {
        return id == 71 || id == 72;
    }

    /**
     * Id 71 means the column drags the boat down; 72, the other launch id, means it lifts.
     */
    public static boolean boatEventDragsDown(byte id) {
        return id == 71;
    }

    private static void sendSurfaceParticles(class_1937 level, class_2338 pos) {
        // Particles are sent only from a class_3218 level; any other level returns without
        // sending.
        if (!(level instanceof class_3218 server)) return;
        // Two rounds, each sending one field_11202 and one field_11247 particle at a random X/Z
        // within the block, one block above pos.
        for (int i = 0; i < 2; i++) {
            server.method_14199(class_2398.field_11202,
                    pos.method_10263() + level.field_9229.method_43058(), pos.method_10264() + 1.0d,
                    pos.method_10260() + level.field_9229.method_43058(), 1, 0.0d, 0.0d, 0.0d, 1.0d);
            server.method_14199(class_2398.field_11247,
                    pos.method_10263() + level.field_9229.method_43058(), pos.method_10264() + 1.0d,
                    pos.method_10260() + level.field_9229.method_43058(), 1, 0.0d, 0.01d, 0.0d, 0.2d);
        }
    }


    /**
     * Chosen by currentMode; only GENERIC_CAPPED and PROJECTILE_ADDITIVE change the velocity in
     * verticalVelocity.
     */
    enum CurrentMode { SUPPRESSED, BOAT, PROJECTILE_ADDITIVE, GENERIC_CAPPED }
}
