// Stand-in for NeoForge's IBakedModelExtension: what NeoForge adds to baked models (class_1087).
package net.neoforged.neoforge.client.extensions;

import java.util.List;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_811;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.common.util.TriState;

/**
 * Added to the game's baked model (class_1087), which extends this. Each default falls back to
 * the vanilla member of the model.
 */
public interface IBakedModelExtension {
    private class_1087 self() {
        return (class_1087) this;
    }

    /** The quads of one side, with model data and render layer. */
    default List<class_777> getQuads(class_2680 state, class_2350 side, class_5819 rand, ModelData data,
            class_1921 renderType) {
        return self().method_4707(state, side, rand);
    }

    /** Whether to use ambient occlusion: DEFAULT follows the game's setting. */
    default TriState useAmbientOcclusion(class_2680 state, ModelData data, class_1921 renderType) {
        return self().method_4708() ? TriState.DEFAULT : TriState.FALSE;
    }

    /** The model to draw in a display context, after applying its transform. */
    default class_1087 applyTransform(class_811 transformType, class_4587 poseStack, boolean applyLeftHandTransform) {
        return self();
    }

    /** The model data to use at a position. */
    default ModelData getModelData(class_1920 level, class_2338 pos, class_2680 state, ModelData modelData) {
        return modelData;
    }

    /** The particle sprite, with model data. */
    default class_1058 getParticleIcon(ModelData data) {
        return self().method_4711();
    }

    /** The chunk render layers of a block state. */
    default ChunkRenderTypeSet getRenderTypes(class_2680 state, class_5819 rand, ModelData data) {
        return ChunkRenderTypeSet.none();
    }

    /** The render layers of an item stack. */
    default List<class_1921> getRenderTypes(class_1799 itemStack, boolean fabulous) {
        return List.of();
    }

    /** The models to draw, in order, for an item stack. */
    default List<class_1087> getRenderPasses(class_1799 itemStack, boolean fabulous) {
        return List.of(self());
    }
}
