/*
 * Adds a powder-snow conversion timer to supported zombie types and runs it after the vanilla
 * monster tick. PowderSnowConversionState counts progress and decides when to convert, and
 * PowderSnowTracking sends the shaking state through the network service; each instance has its
 * own of both. Supported types save and load the timer with the entity, and loading resets the
 * sent shaking state to false.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.powder_snow_conversions;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_2487;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.frostbite.FrostbiteContent;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.powder_snow_conversions.PowderSnowConversionState;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.powder_snow_conversions.PowderSnowConversions;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.powder_snow_conversions.PowderSnowTracking;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;
import net.galvalor.brecher_backport.platform.Services;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1642.class)
abstract class PowderSnowZombieMixin
        implements PowderSnowConversions.Access, AppliedMixinMarkers.PowderSnowZombie {
    /**
     * Per-entity tracking whose shaking() value also answers
     * brecherBackport$isPowderSnowConverting for other code.
     */
    @Unique
    private final PowderSnowTracking brecherBackport$powderSnowTracking =
            new PowderSnowTracking();

    @Unique
    private final PowderSnowConversionState brecherBackport$powderSnowClock =
            new PowderSnowConversionState();

    /**
     * The vanilla conversion method, called with the chosen outcome type once the clock allows it.
     */
    @Shadow protected abstract void method_7200(class_1299<? extends class_1642> type);

    @Override
    public boolean brecherBackport$isPowderSnowConverting() {
        return brecherBackport$powderSnowTracking.shaking();
    }

    @Override
    public PowderSnowTracking brecherBackport$powderSnowTracking() {
        return brecherBackport$powderSnowTracking;
    }

    @WrapOperation(
            method = "tick",
            at =
                    @At(
                            value = "INVOKE",
                            target =
                                    "Lnet/minecraft/world/entity/monster/Monster;"
                                            + "tick()V"),
            require = 1,
            allow = 1)
    private void brecherBackport$tickPowderSnowConversion(
            class_1642 instance, Operation<Void> original) {
        // The vanilla monster tick runs first, so the conversion logic sees this tick's result;
        // allow = 1 restricts the wrap to that one super tick call.
        original.call(instance);
        final class_1642 zombie = (class_1642) (Object) this;
        // Returns early when the level's field_9236 flag is set or the type is unsupported, so the
        // clock only advances where that flag is false.
        if (zombie.method_37908().field_9236 || !PowderSnowConversions.supports(zombie.method_5864())) {
            return;
        }

        final boolean enabled = PowderSnowConversions.enabled();
        // The clock receives the feature switch, whether the zombie is method_5805 and not
        // method_5987, and PowderSnowConversions.afflicted, and returns whether to convert now.
        final boolean convert =
                brecherBackport$powderSnowClock.tick(
                        enabled,
                        zombie.method_5805() && !zombie.method_5987(),
                        PowderSnowConversions.afflicted(zombie));
        // Updated on every tick before the conversion check, so watchers get the current shaking
        // state, keyed by entity id, even on ticks that do not convert.
        brecherBackport$powderSnowTracking.update(
                zombie.method_5628(),
                brecherBackport$powderSnowClock.shaking(enabled),
                enabled,
                Services.network());
        if (!convert) {
            return;
        }
        // Zombies become the frostbite type; every other supported type turns back into a zombie.
        final class_1299<? extends class_1642> outcome =
                zombie.method_5864() == class_1299.field_6051
                        ? FrostbiteContent.entityType()
                        : class_1299.field_6051;
        // The platform service gets one more veto with the outcome type, so a conversion can be
        // blocked even after the clock said to convert.
        if (!brecherBackport$powderSnowClock.canConvert(
                Services.platform(), zombie, outcome)) {
            return;
        }

        this.method_7200(outcome);
        // The level event from PowderSnowConversions.conversionEvent for the new type fires at the
        // block position, with 0 as its data, only when method_31481 is true and method_5701 is
        // false.
        if (zombie.method_31481() && !zombie.method_5701()) {
            zombie.method_37908()
                    .method_8444(
                            null,
                            PowderSnowConversions.conversionEvent(zombie.method_5864()),
                            zombie.method_24515(),
                            0);
        }
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"), require = 1)
    private void brecherBackport$savePowderSnowConversion(class_2487 tag, CallbackInfo ci) {
        final class_1642 zombie = (class_1642) (Object) this;
        // Unsupported types write nothing; supported types write the clock with the current
        // feature switch and affliction.
        if (PowderSnowConversions.supports(zombie.method_5864())) {
            brecherBackport$powderSnowClock.write(
                    tag,
                    PowderSnowConversions.enabled(),
                    PowderSnowConversions.afflicted(zombie));
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"), require = 1)
    private void brecherBackport$loadPowderSnowConversion(
            class_2487 tag, CallbackInfo ci) {
        final class_1642 zombie = (class_1642) (Object) this;
        if (!PowderSnowConversions.supports(zombie.method_5864())) {
            return;
        }
        brecherBackport$powderSnowClock.read(tag);
        // After the clock is read, tracking is reset with shaking set to false where field_9236 is
        // false, so no stale shaking state is sent before the next tick recomputes it.
        if (!zombie.method_37908().field_9236) {
            brecherBackport$powderSnowTracking.update(
                    zombie.method_5628(),
                    false,
                    PowderSnowConversions.enabled(),
                    Services.network());
        }
    }
}
