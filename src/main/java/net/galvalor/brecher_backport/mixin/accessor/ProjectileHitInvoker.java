package net.galvalor.brecher_backport.mixin.accessor;

import net.minecraft.class_1676;
import net.minecraft.class_239;
import net.minecraft.class_9109;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invokers for class_1676's onHit and hitTargetOrDeflectSelf, each taking a class_239; the second
 * returns the target's class_9109 result.
 */
@Mixin(class_1676.class)
public interface ProjectileHitInvoker {
    @Invoker("onHit")
    void brecherBackport$invokeOnHit(class_239 hitResult);

    @Invoker("hitTargetOrDeflectSelf")
    class_9109 brecherBackport$invokeHitTargetOrDeflectSelf(class_239 hitResult);
}
