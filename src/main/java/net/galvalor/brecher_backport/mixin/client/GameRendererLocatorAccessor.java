/*
 * Exposes the getFov method of class_757 as brecherBackport$invokeGetFov, so callers that cast an
 * instance to this interface can call it with a camera, tick delta and the changingFov flag.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_757.class)
public interface GameRendererLocatorAccessor {
    @Invoker("getFov")
    double brecherBackport$invokeGetFov(class_4184 camera, float tickDelta, boolean changingFov);
}
