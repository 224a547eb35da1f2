/*
 * Wraps two models behind one and forwards each NeoForge rendering query to whichever model
 * selected(), inherited from FeatureGatedBakedModel, returns. The queries cover quads, ambient
 * occlusion, transforms, model data, particle icon, chunk and item render types, and render
 * passes. The constructor hands the disabled model, the enabled model and the BooleanSupplier to
 * the parent, which owns the choice. Every override asks selected() again, so this class keeps no
 * cached choice of its own.
 */
package net.galvalor.brecher_backport.neoforge.client.jukebox;

import net.minecraft.class_4587;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.class_1921;
import net.minecraft.class_777;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_5819;
import net.minecraft.class_811;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2680;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.common.util.TriState;
import net.galvalor.brecher_backport.client.model.feature_gated.FeatureGatedBakedModel;

public final class JukeboxNeoForgeBakedModel extends FeatureGatedBakedModel {

    public JukeboxNeoForgeBakedModel(class_1087 disabled, class_1087 enabled, BooleanSupplier selection) {
        super(disabled, enabled, selection);
    }

    @Override
    public List<class_777> getQuads(class_2680 state, class_2350 side, class_5819 random, ModelData data,
                                    class_1921 type) {
        // All arguments pass through untouched, so the caller sees exactly what the chosen model
        // makes of them.
        return selected().getQuads(state, side, random, data, type);
    }

    @Override
    public TriState useAmbientOcclusion(class_2680 state, ModelData data, class_1921 type) {
        return selected().useAmbientOcclusion(state, data, type);
    }

    @Override
    public class_1087 applyTransform(class_811 context, class_4587 stack, boolean applyLeftHand) {
        // The result is whatever the chosen model returns, which need not be this wrapper, so a
        // caller that keeps it may bypass the selection for later calls.
        return selected().applyTransform(context, stack, applyLeftHand);
    }

    @Override
    public ModelData getModelData(class_1920 level, class_2338 pos, class_2680 state, ModelData data) {
        return selected().getModelData(level, pos, state, data);
    }

    @Override
    public class_1058 getParticleIcon(ModelData data) {
        return selected().getParticleIcon(data);
    }

    @Override
    public ChunkRenderTypeSet getRenderTypes(class_2680 state, class_5819 random, ModelData data) {
        return selected().getRenderTypes(state, random, data);
    }

    @Override
    public List<class_1921> getRenderTypes(class_1799 stack, boolean fabulous) {
        return selected().getRenderTypes(stack, fabulous);
    }

    @Override
    public List<class_1087> getRenderPasses(class_1799 stack, boolean fabulous) {
        return selected().getRenderPasses(stack, fabulous);
    }
}
