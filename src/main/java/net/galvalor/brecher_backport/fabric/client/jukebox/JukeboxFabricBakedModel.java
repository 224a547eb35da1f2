package net.galvalor.brecher_backport.fabric.client.jukebox;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.client.model.feature_gated.FeatureGatedBakedModel;

/**
 * Fabric-rendered model that forwards block and item quad emission to whichever of its two wrapped
 * models the superclass's selected() currently picks from the selection supplier.
 */
public final class JukeboxFabricBakedModel extends FeatureGatedBakedModel implements FabricBakedModel {
    public JukeboxFabricBakedModel(
            class_1087 disabled,
            class_1087 enabled,
            BooleanSupplier selection
    ) {
        super(disabled, enabled, selection);
    }

    /**
     * Returning false makes the Fabric renderer call the emit methods below instead of reading
     * quads the vanilla way, so the choice between models is made at every emission.
     */
    @Override
    public boolean isVanillaAdapter() {
        return false;
    }

    @Override
    public void emitBlockQuads(
            class_1920 level,
            class_2680 state,
            class_2338 pos,
            Supplier<class_5819> random,
            RenderContext context
    ) {
        ((FabricBakedModel) selected()).emitBlockQuads(level, state, pos, random, context);
    }

    @Override
    public void emitItemQuads(class_1799 stack, Supplier<class_5819> random, RenderContext context) {
        ((FabricBakedModel) selected()).emitItemQuads(stack, random, context);
    }
}
