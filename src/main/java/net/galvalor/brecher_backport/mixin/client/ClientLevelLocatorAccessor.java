/*
 * Exposes class_638's getEntities method through an invoker, returning its class_5577 of
 * class_1297 to callers that cast the level.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1297;
import net.minecraft.class_5577;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_638.class)
public interface ClientLevelLocatorAccessor {
    @Invoker("getEntities")
    class_5577<class_1297> brecherBackport$invokeGetEntities();
}
