package net.galvalor.brecher_backport.mixin.client.feature.tweaks.spawn_egg_tab_organization;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import java.util.Collection;
import java.util.Set;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.galvalor.brecher_backport.client.feature.tweaks.spawn_egg_tab_organization.SpawnEggTabOrganization;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * While the feature is on, the vanilla Spawn Eggs tab lists its entries in the feature's mob order
 * and shows the feature's icon.
 */
@Mixin(class_1761.class)
abstract class SpawnEggTabOrganizationMixin {
    @Shadow private Collection<class_1799> field_40859;
    @Shadow private Set<class_1799> field_40860;

    @Inject(method = "buildContents", at = @At("TAIL"), require = 1)
    private void brecherBackport$organizeSpawnEggs(class_1761.class_8128 parameters, CallbackInfo callback) {
        if (!SpawnEggTabOrganization.enabled() || !SpawnEggTabOrganization.isSpawnEggTab((class_1761) (Object) this)) return;
        // Both the tab's list and its search entries are rebuilt here, so both take the order.
        SpawnEggTabOrganization.reorderStacksInPlace(field_40859);
        SpawnEggTabOrganization.reorderStacksInPlace(field_40860);
    }

    @ModifyReturnValue(method = "getIconItem", at = @At("RETURN"), require = 1)
    private class_1799 brecherBackport$spawnEggTabIcon(class_1799 icon) {
        return SpawnEggTabOrganization.enabled() && SpawnEggTabOrganization.isSpawnEggTab((class_1761) (Object) this)
                ? SpawnEggTabOrganization.enabledIcon() : icon;
    }
}
