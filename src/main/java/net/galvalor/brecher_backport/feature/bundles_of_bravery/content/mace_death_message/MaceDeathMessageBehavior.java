package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.mace_death_message;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.minecraft.class_9362;
import net.galvalor.brecher_backport.CommonInit;

public final class MaceDeathMessageBehavior {
    private MaceDeathMessageBehavior() {
    }

    public static boolean enabled() {
        return CommonInit.features().isEnabled(MaceDeathMessageRegistrar.FEATURE);
    }

    /**
     * Selects the attack's damage source. While the feature is enabled and the attacker
     * holds a mace that can perform a smash attack, a source of the dedicated mace-smash
     * damage type is returned.
     *
     * @param fallback vanilla's selected source
     * @param attacker the attacking living entity
     * @return the dedicated source while active, otherwise {@code fallback}
     */
    public static class_1282 selectDamageSource(
            class_1282 fallback,
            class_1309 attacker) {
        // This is checked first, so while the feature is disabled the attacker is never inspected.
        if (!enabled()) {
            return fallback;
        }
        // Both checks must pass; otherwise vanilla's source stands, so a held mace without a smash
        // keeps the ordinary player or mob death message.
        if (attacker.method_59958().method_31574(class_1802.field_49814)
                && class_9362.method_58659(attacker)) {
            // The damage type is looked up from the attacker's world registries on each call,
            // because it is declared as data rather than as registered content.
            class_2378<class_8110> types = attacker.method_37908()
                    .method_30349()
                    .method_30530(class_7924.field_42534);
            return new class_1282(types.method_40290(MaceDeathMessageRegistrar.MACE_SMASH), attacker);
        }
        return fallback;
    }
}
