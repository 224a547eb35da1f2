/*
 * Setter for the overrides list of class_793; @Mutable allows replacing the field, which the
 * bakery mixin does after composing.
 */
package net.galvalor.brecher_backport.mixin.client;

import java.util.List;

import net.minecraft.class_793;
import net.minecraft.class_799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_793.class)
public interface AccessibleDyeBlockModelAccessor {
    @Accessor("overrides")
    @Mutable
    void brecherBackport$setAccessibleDyeOverrides(List<class_799> overrides);
}
