package net.galvalor.brecher_backport.client.feature.copper_age.mannequin;

import net.minecraft.class_591;
import net.minecraft.class_759;
import net.minecraft.class_989;
import net.galvalor.brecher_backport.feature.copper_age.mannequin.Mannequin;

/**
 * Draws what a mannequin holds in each hand. The held-item layer asks its renderer for the context
 * model on every draw, and MannequinRenderer swaps that model between wide and slim per frame, so
 * the items always sit on the arms actually drawn; the arm poses come from the renderer's
 * setModelProperties.
 */
public final class MannequinItemInHandLayer extends class_989<Mannequin, class_591<Mannequin>> {
    public MannequinItemInHandLayer(MannequinRenderer renderer, class_759 heldItemRenderer) {
        super(renderer, heldItemRenderer);
    }
}
