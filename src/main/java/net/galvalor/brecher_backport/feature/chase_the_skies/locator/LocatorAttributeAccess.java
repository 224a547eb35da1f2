/*
 * Holds the two range attribute holders once registration supplies them, and turns them into
 * clamped per-entity ranges. install must run before transmitHolder or receiveHolder, which throw
 * until then, while transmitRange and receiveRange fall back to the defaults in LocatorAttributes
 * as long as nothing is installed. Both fields are volatile, so a value written by install is seen
 * by readers on other threads.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.Objects;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_6880;

/** Late-bound access crossing the independently initialized registry/feature boundary. */
public final class LocatorAttributeAccess {
    private static volatile class_6880<class_1320> transmitRange;
    private static volatile class_6880<class_1320> receiveRange;

    private LocatorAttributeAccess() {}

    /**
     * Installing the same holders again is accepted, but a different holder throws. Both checks
     * run before either write, so a rejected call leaves both fields unchanged.
     */
    public static void install(
            class_6880<class_1320> transmitRangeHolder,
            class_6880<class_1320> receiveRangeHolder) {
        class_6880<class_1320> transmit =
                Objects.requireNonNull(transmitRangeHolder, "transmitRangeHolder");
        class_6880<class_1320> receive =
                Objects.requireNonNull(receiveRangeHolder, "receiveRangeHolder");
        if (transmitRange != null && transmitRange != transmit) {
            throw new IllegalStateException("Locator transmit attribute was installed twice");
        }
        if (receiveRange != null && receiveRange != receive) {
            throw new IllegalStateException("Locator receive attribute was installed twice");
        }
        transmitRange = transmit;
        receiveRange = receive;
    }

    public static class_6880<class_1320> transmitHolder() {
        // Reads the volatile field once, so the null check and the return see the same value.
        class_6880<class_1320> installed = transmitRange;
        if (installed == null) {
            throw new IllegalStateException("Locator transmit attribute is not installed");
        }
        return installed;
    }

    public static class_6880<class_1320> receiveHolder() {
        class_6880<class_1320> installed = receiveRange;
        if (installed == null) {
            throw new IllegalStateException("Locator receive attribute is not installed");
        }
        return installed;
    }

    public static double transmitRange(class_1309 entity) {
        Objects.requireNonNull(entity, "entity");
        // Players fall back to 6.0E7, which equals MAX_RANGE, and other entities fall back to 0.0.
        return value(
                entity,
                transmitRange,
                entity instanceof class_1657
                        ? LocatorAttributes.PLAYER_TRANSMIT_DEFAULT
                        : LocatorAttributes.LIVING_TRANSMIT_DEFAULT);
    }

    public static double receiveRange(class_1309 entity) {
        Objects.requireNonNull(entity, "entity");
        return value(
                entity, receiveRange,
                entity instanceof class_1657
                        ? LocatorAttributes.PLAYER_RECEIVE_DEFAULT
                        : LocatorAttributes.LIVING_TRANSMIT_DEFAULT);
    }

    /**
     * With no holder installed, the fallback is returned as it is. Otherwise a missing instance
     * also falls back, and the result is clamped: 7.0E7 becomes 6.0E7, -5 becomes 0, and NaN
     * throws from bounded.
     */
    private static double value(
            class_1309 entity,
            class_6880<class_1320> attribute,
            double fallback) {
        if (attribute == null) {
            return fallback;
        }
        class_1324 instance = entity.method_5996(attribute);
        return LocatorAttributes.bounded(instance == null ? fallback : instance.method_6194());
    }
}
