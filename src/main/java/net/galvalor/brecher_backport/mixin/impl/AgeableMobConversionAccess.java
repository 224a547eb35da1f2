/*
 * Mixin generates getter and setter bodies for the forcedAge and forcedAgeTimer fields of
 * class_1296, reached by casting an instance to this interface.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1296;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

// Exposes the forced-age fields of ageable mobs.
@Mixin(class_1296.class)
public interface AgeableMobConversionAccess {
    /**
     * Accessors read and write the field directly, so no logic around those fields in the target
     * class runs.
     */
    @Accessor("forcedAge")
    int brecherBackport$getForcedAge();

    @Accessor("forcedAge")
    void brecherBackport$setForcedAge(int forcedAge);

    @Accessor("forcedAgeTimer")
    int brecherBackport$getForcedAgeTimer();

    @Accessor("forcedAgeTimer")
    void brecherBackport$setForcedAgeTimer(int forcedAgeTimer);
}
