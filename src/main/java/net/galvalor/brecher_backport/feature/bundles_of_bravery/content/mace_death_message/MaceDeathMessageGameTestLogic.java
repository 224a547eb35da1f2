/*
 * Builds the active and inert game tests for the mace death message feature. Both tests run the
 * same check, with the expected feature state flipped. verifyAttackSources first confirms the live
 * feature state. It then arms a player and a mob with a mace and has each strike a freshly spawned
 * target. Each target goes to assertSource, which reads the target's recorded damage source and
 * the translation key of its death message. Every check goes through the helper's condition
 * method, with a message naming the failing case.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.mace_death_message;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class MaceDeathMessageGameTestLogic {
    static final String ACTIVE_TEST = "mace_death_message_active";
    static final String INERT_TEST = "mace_death_message_inert";

    private MaceDeathMessageGameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(ACTIVE_TEST, true),
                descriptor(INERT_TEST, false));
    }

    /**
     * The two flags are the expected state and its negation, so the active descriptor (true,
     * false) and the inert one (false, true) mirror each other. The lambda closes over enabled, so
     * the verifier knows which outcome to demand.
     */
    private static GameTestDescriptor descriptor(String name, boolean enabled) {
        return new GameTestDescriptor(
                MaceDeathMessageRegistrar.FEATURE,
                name,
                GatePolicy.ACTIVE_MECHANICS,
                20,
                enabled,
                !enabled,
                helper -> verifyAttackSources(helper, enabled));
    }

    private static void verifyAttackSources(class_4516 helper, boolean expectedEnabled) {
        helper.method_46226(MaceDeathMessageBehavior.enabled() == expectedEnabled,
                "mace-death-message descriptor ran under the wrong feature state");

        class_1657 player = helper.method_36021(class_1934.field_9215);
        equipForSmash(player);
        class_1309 playerTarget = helper.method_35962(
                class_1299.field_6051, 2, 2, 2);
        player.method_7324(playerTarget);
        assertSource(helper, playerTarget, expectedEnabled, "player");

        class_1308 mob = helper.method_35962(
                class_1299.field_6051, 4, 2, 4);
        equipForSmash(mob);
        class_1309 mobTarget = helper.method_35962(
                class_1299.field_6051, 6, 2, 6);
        // The mob path also checks the boolean its attack returns, while the player path relies
        // only on a source being recorded on the target.
        helper.method_46226(mob.method_6121(mobTarget),
                "mace-equipped mob attack dealt no damage");
        assertSource(helper, mobTarget, expectedEnabled, "mob");

        helper.method_36036();
    }

    /**
     * Puts the mace in the attacker's main-hand slot and sets field_6017 to 2.0F. This is the
     * setup that the two conditions in selectDamageSource, the held-item match and the class_9362
     * check, are applied to.
     */
    private static void equipForSmash(class_1309 attacker) {
        attacker.method_5673(class_1304.field_6173, new class_1799(class_1802.field_49814));
        attacker.field_6017 = 2.0F;
    }

    private static void assertSource(
            class_4516 helper, class_1309 target, boolean expectedEnabled, String kind) {
        class_1282 source = target.method_6081();
        helper.method_46226(source != null,
                kind + " mace attack did not record a damage source");
        helper.method_46226(
                source.method_49708(MaceDeathMessageRegistrar.MACE_SMASH) == expectedEnabled,
                kind + " mace attack selected the wrong damage type for the feature state");
        class_2561 message = source.method_5506(target);
        helper.method_46226(message.method_10851() instanceof class_2588,
                kind + " mace death message was not translatable");
        String key = ((class_2588) message.method_10851()).method_11022();
        // With the feature on, both attackers must yield death.attack.mace_smash. With it off, the
        // key depends on the attacker: "player" expects death.attack.player and "mob" expects
        // death.attack.mob.
        String expected = expectedEnabled
                ? "death.attack.mace_smash"
                : kind.equals("player") ? "death.attack.player" : "death.attack.mob";
        helper.method_46226(key.equals(expected),
                kind + " mace death-message key disagreed: " + key);
    }
}
