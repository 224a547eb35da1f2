/*
 * Reads and replaces the instances map of class_5132, keyed by attribute holder. The setter
 * carries @Mutable, which lets the mixin assign a field that is final in the target class.
 */
package net.galvalor.brecher_backport.mixin.accessor;

import java.util.Map;

import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_5132;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5132.class)
public interface AttributeSupplierAccessor {
    @Accessor("instances")
    Map<class_6880<class_1320>, class_1324> brecherBackport$getInstances();

    @Accessor("instances")
    @Mutable
    void brecherBackport$setInstances(Map<class_6880<class_1320>, class_1324> instances);
}
