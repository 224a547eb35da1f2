/*
 * Gives each axolotl its own AxolotlBabyAnimationController, which is updated at the end of every
 * baseTick and exposed through BabyAxolotlAnimationAccess.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.aquatic;

import net.minecraft.class_5762;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.aquatic.AxolotlBabyAnimationController;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.aquatic.BabyAxolotlAnimationAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_5762.class)
abstract class BabyAxolotlAnimationStateMixin implements BabyAxolotlAnimationAccess {

    /**
     * Created once per axolotl instance and never replaced, so the accessor always returns the
     * same controller.
     */
    @Unique
    private final AxolotlBabyAnimationController brecherBackport$babyAxolotlAnimations = new AxolotlBabyAnimationController();

    @Inject(method = "baseTick", at = @At("TAIL"))
    private void brecherBackport$tickBabyAxolotlAnimations(CallbackInfo callback) {
        class_5762 axolotl = (class_5762) (Object) this;
        // The feature state is read fresh on every tick, so toggling baby_mob_models_aquatic takes
        // effect on the next baseTick.
        boolean enabled = ClientFeatureState.current().isEnabled("baby_mob_models_aquatic");
        // When the feature is off, the controller is stopped on every tick. When it is on, the
        // controller is ticked only while method_6109 is true; otherwise it is neither ticked nor
        // stopped.
        if (!enabled) {
            this.brecherBackport$babyAxolotlAnimations.stop();
        } else if (axolotl.method_6109()) {
            this.brecherBackport$babyAxolotlAnimations.tick(axolotl);
        }
    }

    @Override
    public AxolotlBabyAnimationController brecherBackport$babyAxolotlAnimations() {
        return brecherBackport$babyAxolotlAnimations;
    }
}
