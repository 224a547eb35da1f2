/*
 * Mixin invoker exposing class_1496's eating method; cast an instance of that class to this
 * interface to call it.
 */
package net.galvalor.brecher_backport.mixin.accessor;

import net.minecraft.class_1496;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1496.class)
public interface AbstractHorseEatingInvoker {
    @Invoker("eating")
    void brecherBackport$eating();
}
