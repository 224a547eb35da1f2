/*
 * Gives read and write access to the lastHurtByPlayerTime field of class_1309 through a generated
 * getter and setter.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1309.class)
public interface LivingEntityConversionAccess {
    @Accessor("lastHurtByPlayerTime")
    int brecherBackport$getLastHurtByPlayerTime();

    @Accessor("lastHurtByPlayerTime")
    void brecherBackport$setLastHurtByPlayerTime(int value);
}
