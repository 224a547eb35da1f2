/*
 * Defines the range limit and defaults for the locator transmit and receive attributes, the ids
 * they are registered under, and factories that build the two attribute objects. bounded is the
 * shared clamp that LocatorAttributeAccess uses when it reads entity values, and Declaration pairs
 * an id with living and player defaults that are checked the same way.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.Objects;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Attribute factories, IDs, and default policy for the locator range tunables.
 */
public final class LocatorAttributes {
    /**
     * MAX_RANGE is an int, while the player defaults are the same number written as doubles, so
     * players start at the upper limit.
     */
    public static final int MAX_RANGE = 60_000_000;
    public static final double PLAYER_TRANSMIT_DEFAULT = 6.0E7;
    public static final double PLAYER_RECEIVE_DEFAULT = 6.0E7;
    public static final double LIVING_TRANSMIT_DEFAULT = 0.0;

    public static final class_2960 TRANSMIT_RANGE_ID = Constants.id("waypoint_transmit_range");
    public static final class_2960 RECEIVE_RANGE_ID = Constants.id("waypoint_receive_range");

    public static final ModContent.Holder<class_1320> TRANSMIT_RANGE =
            new ModContent.Holder<>("WAYPOINT_TRANSMIT_RANGE");
    public static final ModContent.Holder<class_1320> RECEIVE_RANGE =
            new ModContent.Holder<>("WAYPOINT_RECEIVE_RANGE");

    private LocatorAttributes() {
    }

    /**
     * The default here is the living one (0.0); players get 6.0E7 through LocatorDefaultAttributes
     * instead.
     */
    public static class_1320 createTransmitRange() {
        return new class_1329(
                "attribute.name.waypoint_transmit_range",
                LIVING_TRANSMIT_DEFAULT,
                0.0,
                MAX_RANGE
        ).method_26829(true);
    }

    public static class_1320 createReceiveRange() {
        return new class_1329(
                "attribute.name.waypoint_receive_range",
                0.0,
                0.0,
                MAX_RANGE
        ).method_26829(true);
    }

    /**
     * Rejects NaN and infinities, then clamps to 0..MAX_RANGE, so 1.0E8 gives 6.0E7 and -3.0 gives
     * 0.0.
     */
    public static double bounded(double value) {
        if (!Double.isFinite(value)) {
            throw new IllegalArgumentException("Range must be finite");
        }
        return Math.max(0.0, Math.min(MAX_RANGE, value));
    }

    public record Declaration(class_2960 id, double livingDefault, double playerDefault) {
        /**
         * Only non-finite defaults are rejected; the clamped values are discarded, so the record
         * stores the defaults as given.
         */
        public Declaration {
            Objects.requireNonNull(id, "id");
            bounded(livingDefault);
            bounded(playerDefault);
        }
    }

    public static Declaration transmitDeclaration() {
        return new Declaration(TRANSMIT_RANGE_ID, LIVING_TRANSMIT_DEFAULT, PLAYER_TRANSMIT_DEFAULT);
    }

    public static Declaration receiveDeclaration() {
        return new Declaration(RECEIVE_RANGE_ID, LIVING_TRANSMIT_DEFAULT, PLAYER_RECEIVE_DEFAULT);
    }
}
