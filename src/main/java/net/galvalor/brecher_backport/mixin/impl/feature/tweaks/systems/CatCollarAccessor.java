/*
 * Exposes the target class's setCollarColor as an invoker, so CatCollarBlendMixin can set a
 * newborn's collar color from outside that class.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.systems;

import net.minecraft.class_1451;
import net.minecraft.class_1767;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1451.class)
public interface CatCollarAccessor {
    @Invoker("setCollarColor")
    void brecherBackport$setCollarColor(class_1767 color);
}
