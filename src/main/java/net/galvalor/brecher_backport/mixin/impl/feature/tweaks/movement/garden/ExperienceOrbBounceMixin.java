package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.movement.garden;

import net.minecraft.class_1303;
import net.galvalor.brecher_backport.feature.tweaks.movement.garden.MovementGardenBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * An experience orb that lands faster than one gravity step rebounds. The landing stops its fall
 * inside move, so the speed is read just before; the rebound is set at the end of the tick, after
 * vanilla's drag and ground damping, which would otherwise shrink it.
 */
@Mixin(class_1303.class)
abstract class ExperienceOrbBounceMixin {
    /** The vertical speed the orb moved with in this tick, gravity applied. */
    @Unique
    private double brecherBackport$fallSpeed;

    @Inject(method = "tick()V", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/ExperienceOrb;move(Lnet/minecraft/world/entity/MoverType;Lnet/minecraft/world/phys/Vec3;)V"))
    private void brecherBackport$recordFallSpeed(CallbackInfo callback) {
        brecherBackport$fallSpeed = ((class_1303) (Object) this).method_18798().field_1351;
    }

    @Inject(method = "tick()V", at = @At("TAIL"))
    private void brecherBackport$bounce(CallbackInfo callback) {
        class_1303 orb = (class_1303) (Object) this;
        if (MovementGardenBehavior.shouldApplyTerminalBounce(MovementGardenBehavior.xpOrbBounceEnabled(orb),
                orb.field_36331, brecherBackport$fallSpeed, orb.method_56989())) {
            orb.method_18800(orb.method_18798().field_1352,
                    MovementGardenBehavior.terminalOrbVerticalVelocity(brecherBackport$fallSpeed), orb.method_18798().field_1350);
        }
    }
}
