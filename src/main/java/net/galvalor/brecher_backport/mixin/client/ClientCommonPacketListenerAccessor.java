/*
 * Exposes the connection field of class_8673 through an accessor method that callers reach by
 * casting the listener to this interface.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_2535;
import net.minecraft.class_8673;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_8673.class)
public interface ClientCommonPacketListenerAccessor {
    @Accessor("connection")
    class_2535 brecherBackport$connection();
}
