/*
 * The hidden set is recomputed on every build from the content catalog and the effective feature
 * state, so a change in feature state takes effect on the next build. Stacks are matched by their
 * method_7909 item alone, so every stack of a hidden item is dropped whatever its other data.
 */
package net.galvalor.brecher_backport.mixin.impl;

import java.util.Collection;
import java.util.Set;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.creative.BackportCreativeTabs;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * After a creative tab builds its contents, hidden existing vanilla items are removed from the
 * tab's display and search collections so they are neither visible nor searchable.
 */
@Mixin(class_1761.class)
public abstract class CreativeModeTabDiscoveryMixin {
    @Shadow private Collection<class_1799> field_40859;
    @Shadow private Set<class_1799> field_40860;

    @Inject(method = "buildContents", at = @At("TAIL"))
    private void brecherBackport$gateExistingVanillaDiscovery(
        class_1761.class_8128 parameters,
        CallbackInfo callback
    ) {
        Set<class_1792> hidden = BackportCreativeTabs.hiddenExistingVanillaItems(
            ContentBootstrap.catalog(),
            FeatureStateAccess.effective()
        );
        // An empty set skips both passes over the collections.
        if (hidden.isEmpty()) {
            return;
        }
        // Both collections are filtered with the same predicate, keeping field_40859 and
        // field_40860 consistent with each other.
        field_40859.removeIf(stack -> hidden.contains(stack.method_7909()));
        field_40860.removeIf(stack -> hidden.contains(stack.method_7909()));
    }
}
