package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_9276;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle.BundleSelectionAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Persistent bundle selection is stored on the immutable backing object.
 * Mutable bundle wrappers copy this value around usage and commit it back
 * through BundleContentsMutableMixin.
 */
@Mixin(class_9276.class)
public abstract class BundleContentsMixin implements BundleSelectionAccess {
    /**
     * -1 means no selection; every instance starts that way, even one never built through a
     * mutable wrapper.
     */
    @Unique
    private int brecherBackport$selectedItem = -1;

    @Override
    public int brecherBackport$selectedItem() {
        return brecherBackport$selectedItem;
    }

    @Override
    public void brecherBackport$selectedItem(int index) {
        // Not bounds-checked here; BundleContentsMutableMixin checks the range before using it.
        brecherBackport$selectedItem = index;
    }
}
