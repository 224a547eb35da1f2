/*
 * Adds golem open and close calls to class_2595 by forwarding them to its field_27209 counter. At
 * runtime that counter is cast to GolemContainerOpenersCounter, which the counter mixin supplies.
 * Both methods use the same guard: the chest's method_11015 and the golem's method_7325 must both
 * be false, and the level must be non-null. Otherwise the call is silently ignored. The counter
 * receives the golem, the level, the chest's method_11016 position and its method_11010 state.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1937;
import net.minecraft.class_2595;
import net.minecraft.class_5561;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolem;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.GolemChestOpeners;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.GolemContainerOpenersCounter;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_2595.class)
abstract class ChestBlockEntityGolemMixin implements GolemChestOpeners {
    @Shadow @Final private class_5561 field_27209;

    @Override
    public void brecherBackport$startOpenByGolem(CopperGolem golem) {
        class_2595 chest = (class_2595) (Object) this;
        class_1937 level = chest.method_10997();
        // The null check keeps a null level from ever reaching the counter, which passes the level
        // on to its own calls.
        if (!chest.method_11015() && !golem.method_7325() && level != null) {
            ((GolemContainerOpenersCounter) field_27209)
                .brecherBackport$incrementGolem(golem, level, chest.method_11016(), chest.method_11010());
        }
    }

    @Override
    public void brecherBackport$stopOpenByGolem(CopperGolem golem) {
        class_2595 chest = (class_2595) (Object) this;
        class_1937 level = chest.method_10997();
        // The stop guard mirrors the start guard. A stop that is blocked here while its start went
        // through leaves that golem recorded in the counter.
        if (!chest.method_11015() && !golem.method_7325() && level != null) {
            ((GolemContainerOpenersCounter) field_27209)
                .brecherBackport$decrementGolem(golem, level, chest.method_11016(), chest.method_11010());
        }
    }
}
