/*
 * Freezing status effect. On each tick, on the server only, while freezing_effect is on and
 * method_32316 allows freezing, it adds a frozen tick through FreezingRules. On application it
 * plays FreezingContent.APPLY_SOUND unless the entity is silent. isActive lets other code ask
 * whether the effect is both present and enabled.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

public final class FreezingMobEffect extends class_1291 {
    public FreezingMobEffect() {
        // Uses colour 0x9EEEEE and FreezingContent.PARTICLE_TYPE as its particle.
        super(class_4081.field_18272, 0x9EEEEE, FreezingContent.PARTICLE_TYPE);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean method_5572(class_1309 entity, int amplifier) {
        // The level check (field_9236) skips the client side. The new value comes from
        // FreezingRules.addFrozenTick with the method_32315 value as the bound. The method returns
        // true whether or not a tick was added.
        if (!entity.method_37908().field_9236 && FeatureStateAccess.effective().isEnabled("freezing_effect")
                && entity.method_32316()) {
            entity.method_32317(FreezingRules.addFrozenTick(
                entity.method_32312(),
                entity.method_32315()
            ));
        }
        return true;
    }

    @Override
    public void method_58620(class_1309 entity, int amplifier) {
        // Silence blocks only the sound; the game test checks that the effect still lands on a
        // silent entity.
        if (!entity.method_5701() && FeatureStateAccess.effective().isEnabled("freezing_effect")) {
            // The null first argument is paired with a test expectation that both a nearby
            // observer and the affected player receive one packet.
            entity.method_37908().method_43128(
                null,
                entity.method_23317(),
                entity.method_23318(),
                entity.method_23321(),
                FreezingContent.APPLY_SOUND,
                entity.method_5634(),
                1.0F,
                1.0F
            );
        }
    }

    /**
     * Checks the switch and EFFECT.isSet() before resolving the effect, so an unregistered effect
     * yields false instead of calling FreezingContent.effect().
     */
    public static boolean isActive(class_1309 entity) {
        return FeatureStateAccess.effective().isEnabled("freezing_effect")
            && FreezingContent.EFFECT.isSet()
            && entity.method_6059(FreezingContent.effect());
    }
}
