/*
 * Hooks the start of pickBlock on class_310. When class_437.method_25441() is true, the mannequin
 * feature is enabled, and the shadowed hit result is a class_3966 whose entity is a class_1657 or
 * a Mannequin, it sends the server a MannequinPickPayload with that entity's method_5628() value
 * and true. The hook never cancels, so the vanilla pick runs afterwards in every case.
 */
package net.galvalor.brecher_backport.mixin.client.feature.copper_age.mannequin;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.copper_age.mannequin.Mannequin;
import net.galvalor.brecher_backport.feature.copper_age.mannequin.MannequinPickPayload;
import net.galvalor.brecher_backport.platform.Services;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
abstract class MinecraftMannequinPickMixin {
    /**
     * Only read here; a null value or any result that isn't a class_3966 ends the hook early.
     */
    @Shadow
    @Nullable
    public class_239 field_1765;

    @Inject(method = "pickBlock()V", at = @At("HEAD"), require = 1)
    private void brecherBackport$sendMannequinProfilePick(CallbackInfo callback) {
        // A control-held pick on a player or mannequin also asks the server for a profile pick.
        if (!class_437.method_25441() || !ClientFeatureState.current().isEnabled("mannequin")
                || !(field_1765 instanceof class_3966 entityHit)) {
            return;
        }
        class_1297 entity = entityHit.method_17782();
        if (entity instanceof class_1657 || entity instanceof Mannequin) {
            Services.clientPlayNetwork().sendToServer(new MannequinPickPayload(entity.method_5628(), true));
        }
    }
}
