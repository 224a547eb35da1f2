/*
 * Generated getter for the pools field of class_52.class_53. It returns the ImmutableList.Builder
 * object held in that field, so callers can read or add to the pools being collected.
 */
package net.galvalor.brecher_backport.mixin.fabric;

import com.google.common.collect.ImmutableList;

import net.minecraft.class_52;
import net.minecraft.class_55;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_52.class_53.class)
public interface LootTableBuilderPoolsAccessor {
    @Accessor("pools")
    ImmutableList.Builder<class_55> brecherBackport$getPools();
}
