/*
 * Builds active and inert game tests for the portal cooldown feature. verifyDelays creates an
 * arrow, a minecart, a boat and a zombie through their entity types and reads each one's portal
 * cooldown. With the feature on it expects 2 for the arrow and 10 for the vehicles, matching
 * PROJECTILE_DELAY and VEHICLE_DELAY in PortalCooldownBehavior; with it off it expects 300 for all
 * three. The zombie must read 300 in both states. The test then mounts a mock server player on the
 * boat, expects the occupied boat to report 10, and removes the player from the player list in a
 * finally block.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.portal_cooldown_vehicles;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_3222;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class PortalCooldownGameTestLogic {
    static final String ACTIVE_TEST = "portal_cooldown_vehicles_active";
    static final String INERT_TEST = "portal_cooldown_vehicles_inert";

    private PortalCooldownGameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(ACTIVE_TEST, true),
                descriptor(INERT_TEST, false));
    }

    private static GameTestDescriptor descriptor(String name, boolean enabled) {
        return new GameTestDescriptor(
                PortalCooldownRegistrar.FEATURE,
                name,
                GatePolicy.ACTIVE_MECHANICS,
                20,
                enabled,
                !enabled,
                helper -> verifyDelays(helper, enabled));
    }

    private static void verifyDelays(class_4516 helper, boolean expectedEnabled) {
        helper.method_46226(PortalCooldownBehavior.enabled() == expectedEnabled,
                "portal-cooldown descriptor ran under the wrong feature state");
        // require only reports a creation failure and still returns null, so the null check below
        // stops the run before any cooldown is read.
        class_1297 arrow = require(helper,
                class_1299.field_6122.method_5883(helper.method_35943()),
                "arrow");
        class_1297 minecart = require(helper,
                class_1299.field_6096.method_5883(helper.method_35943()),
                "minecart");
        class_1297 boat = require(helper,
                class_1299.field_6121.method_5883(helper.method_35943()),
                "boat");
        class_1297 zombie = require(helper,
                class_1299.field_6051.method_5883(helper.method_35943()),
                "zombie");
        if (arrow == null || minecart == null || boat == null || zombie == null) {
            return;
        }

        // 300 is also the value the zombie must keep, since it matches neither branch of
        // terminalDelay. The inert case therefore expects that same value for projectiles and
        // vehicles.
        int projectileDelay = expectedEnabled ? 2 : 300;
        int vehicleDelay = expectedEnabled ? 10 : 300;
        helper.method_46226(arrow.method_5806() == projectileDelay,
                "projectile portal cooldown disagreed");
        helper.method_46226(minecart.method_5806() == vehicleDelay,
                "minecart portal cooldown disagreed");
        helper.method_46226(boat.method_5806() == vehicleDelay,
                "boat portal cooldown disagreed");
        helper.method_46226(zombie.method_5806() == 300,
                "unrelated entity portal cooldown changed");
        class_3222 player = helper.method_51891();
        try {
            // A boat ridden by a player must keep the player's 10-tick delay.
            helper.method_46226(player.method_5806() == 10,
                    "player portal cooldown changed");
            // Mounting must succeed and the player must be the first passenger; otherwise the
            // occupied-boat check would be reading an empty boat. The same 10 is expected with the
            // feature on or off.
            helper.method_46226(player.method_5804(boat),
                    "server-player portal-cooldown probe could not mount the boat");
            helper.method_46226(boat.method_31483() == player,
                    "server-player portal-cooldown probe was not the boat's first passenger");
            helper.method_46226(boat.method_5806() == 10,
                    "occupied boat portal cooldown did not preserve the 10-tick player delay");
        } finally {
            // Remove the mock server player from the player list again.
            helper.method_35943().method_8503().method_3760().method_14611(player);
        }
        helper.method_36036();
    }

    private static class_1297 require(
            class_4516 helper, class_1297 entity, String kind) {
        if (entity == null) {
            helper.method_35995("could not create " + kind + " portal-cooldown probe");
        }
        return entity;
    }
}
