/*
 * At the end of handleUpdateRecipes in class_634, calls ClientCacheRebuild.rebuildIfDirty with
 * class_310.method_1551(), so the rebuild check follows every recipe update packet.
 */
package net.galvalor.brecher_backport.mixin.fabric;

import net.minecraft.class_2788;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.galvalor.brecher_backport.client.ClientCacheRebuild;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public abstract class ClientRecipeSyncMixin {
    /**
     * TAIL runs the check only after the rest of the handler body has finished.
     */
    @Inject(method = "handleUpdateRecipes", at = @At("TAIL"))
    private void brecherBackport$rebuildAfterRecipeSync(class_2788 packet, CallbackInfo ci) {
        ClientCacheRebuild.rebuildIfDirty(class_310.method_1551());
    }
}
