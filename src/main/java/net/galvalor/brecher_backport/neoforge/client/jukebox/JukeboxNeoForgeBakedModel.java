package net.galvalor.brecher_backport.neoforge.client.jukebox;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.common.util.TriState;
import net.galvalor.brecher_backport.client.model.feature_gated.FeatureGatedBakedModel;

/**
 * Wraps two baked models and forwards every rendering query to whichever one selected() returns.
 * The quads, render types, particle and transforms therefore always come from the same model.
 */
public final class JukeboxNeoForgeBakedModel extends FeatureGatedBakedModel {

    public JukeboxNeoForgeBakedModel(BakedModel disabled, BakedModel enabled, BooleanSupplier selection) {
        super(disabled, enabled, selection);
    }

    @Override
    public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random, ModelData data,
                                    RenderType type) {
        // selected() is asked anew on each call rather than being stored, so each query follows
        // the current selection.
        return selected().getQuads(state, side, random, data, type);
    }

    @Override
    public TriState useAmbientOcclusion(BlockState state, ModelData data, RenderType type) {
        return selected().useAmbientOcclusion(state, data, type);
    }

    @Override
    public BakedModel applyTransform(ItemDisplayContext context, PoseStack stack, boolean applyLeftHand) {
        // Returns the selected model's result, not this wrapper.
        return selected().applyTransform(context, stack, applyLeftHand);
    }

    @Override
    public ModelData getModelData(BlockAndTintGetter level, BlockPos pos, BlockState state, ModelData data) {
        // The model data comes from the selected model, so it matches the model that later
        // receives it in getQuads.
        return selected().getModelData(level, pos, state, data);
    }

    @Override
    public TextureAtlasSprite getParticleIcon(ModelData data) {
        return selected().getParticleIcon(data);
    }

    @Override
    public ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource random, ModelData data) {
        // Block and item render types both come from the selected model, so the layers match the
        // quads actually drawn.
        return selected().getRenderTypes(state, random, data);
    }

    @Override
    public List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) {
        return selected().getRenderTypes(stack, fabulous);
    }

    @Override
    public List<BakedModel> getRenderPasses(ItemStack stack, boolean fabulous) {
        return selected().getRenderPasses(stack, fabulous);
    }
}
