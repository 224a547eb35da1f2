/*
 * At the end of addOptionalTasks in class_8610, queues a FabricFeatureSyncTask built for that same
 * listener through FabricServerConfigurationNetworkHandler.addTask.
 */
package net.galvalor.brecher_backport.mixin.fabric;

import net.fabricmc.fabric.api.networking.v1.FabricServerConfigurationNetworkHandler;
import net.minecraft.class_8610;
import net.galvalor.brecher_backport.network.FabricFeatureSyncTask;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_8610.class)
public abstract class ServerConfigurationTaskOrderMixin {
    /**
     * TAIL adds the task after the rest of the original method body has run.
     */
    @Inject(method = "addOptionalTasks", at = @At("TAIL"))
    private void brecherBackport$addFeatureSyncTask(CallbackInfo ci) {
        // The cast goes through Object because the compiler sees the mixin type. The second cast
        // relies on the runtime instance implementing FabricServerConfigurationNetworkHandler.
        class_8610 listener = (class_8610) (Object) this;
        ((FabricServerConfigurationNetworkHandler) listener).addTask(new FabricFeatureSyncTask(listener));
    }
}
