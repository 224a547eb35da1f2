/*
 * Registers four model layers and four conditional model swaps for baby equines. Each swap is
 * keyed by a renderer class. Its factory builds one baby model from the layer that
 * context.method_32167 returns and wraps it in a selector. Per entity, the selector returns that
 * baby model when the entity has the expected type and enabledBaby(method_6109()) is true.
 * Otherwise it returns the model already in use.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.equine;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1492;
import net.minecraft.class_1496;
import net.minecraft.class_1498;
import net.minecraft.class_1501;
import net.minecraft.class_583;
import net.minecraft.class_883;
import net.minecraft.class_910;
import net.minecraft.class_921;
import net.minecraft.class_961;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyMobModelsQuadrupedsTextures;

public final class BabyMobModelsQuadrupedsEquineClientContent implements ClientContentRegistrar {
    @Override
    public String registrarId() {
        return "baby_mob_models_quadrupeds";
    }

    @Override
    public List<ModelLayerDeclaration> modelLayers() {
        // BabyLlamaModel contributes two layers, body and decor. The undead declaration reuses
        // BabyHorseModel.LAYER, so it needs no layer of its own.
        return List.of(
                new ModelLayerDeclaration(BabyHorseModel.LAYER, BabyHorseModel::createBodyLayer),
                new ModelLayerDeclaration(BabyDonkeyModel.LAYER, BabyDonkeyModel::createBodyLayer),
                new ModelLayerDeclaration(BabyLlamaModel.LAYER, BabyLlamaModel::createBodyLayer),
                new ModelLayerDeclaration(BabyLlamaModel.DECOR_LAYER, BabyLlamaModel::createDecorLayer));
    }

    @Override
    public List<ConditionalEntityModelDeclaration> conditionalEntityModels() {
        return List.of(horseDeclaration(), chestedHorseDeclaration(), undeadHorseDeclaration(), llamaDeclaration());
    }

    /**
     * True only when both flags are true, the same rule BabyEquineLayerRules applies to llama
     * decor.
     */
    static boolean useDedicatedModel(boolean enabled, boolean baby) {
        return enabled && baby;
    }

    private static ConditionalEntityModelDeclaration horseDeclaration() {
        return new ConditionalEntityModelDeclaration(class_910.class, (context, vanillaModel) -> {
            // Built once per factory call and shared by every entity the returned selector
            // handles.
            var baby = new BabyHorseModel<class_1498>(context.method_32167(BabyHorseModel.LAYER));
            return (entity, currentModel) -> selectHorse(baby, entity, currentModel);
        });
    }

    private static ConditionalEntityModelDeclaration chestedHorseDeclaration() {
        return new ConditionalEntityModelDeclaration(class_883.class, (context, vanillaModel) -> {
            var baby = new BabyDonkeyModel<class_1492>(context.method_32167(BabyDonkeyModel.LAYER));
            return (entity, currentModel) -> selectChestedHorse(baby, entity, currentModel);
        });
    }

    private static ConditionalEntityModelDeclaration undeadHorseDeclaration() {
        return new ConditionalEntityModelDeclaration(class_961.class, (context, vanillaModel) -> {
            // Typed with class_1496, the bound that AbstractBabyEquineModel accepts, and built
            // from the horse layer.
            var baby = new BabyHorseModel<class_1496>(context.method_32167(BabyHorseModel.LAYER));
            return (entity, currentModel) -> selectUndeadHorse(baby, entity, currentModel);
        });
    }

    private static ConditionalEntityModelDeclaration llamaDeclaration() {
        return new ConditionalEntityModelDeclaration(class_921.class, (context, vanillaModel) -> {
            // Only the body layer is baked into this model.
            var baby = new BabyLlamaModel(context.method_32167(BabyLlamaModel.LAYER));
            return (entity, currentModel) -> selectLlama(baby, entity, currentModel);
        });
    }

    private static class_583<?> selectHorse(BabyHorseModel<class_1498> baby, class_1309 entity, class_583<?> currentModel) {
        // If the pattern check fails, or enabledBaby returns false for that horse, the renderer
        // keeps currentModel unchanged.
        return entity instanceof class_1498 horse && BabyMobModelsQuadrupedsTextures.enabledBaby(horse.method_6109()) ? baby : currentModel;
    }

    private static class_583<?> selectChestedHorse(BabyDonkeyModel<class_1492> baby, class_1309 entity, class_583<?> currentModel) {
        // Same rule for class_1492 entities: the donkey model is used only for enabled babies.
        return entity instanceof class_1492 horse && BabyMobModelsQuadrupedsTextures.enabledBaby(horse.method_6109()) ? baby : currentModel;
    }

    private static class_583<?> selectUndeadHorse(BabyHorseModel<class_1496> baby, class_1309 entity, class_583<?> currentModel) {
        return entity instanceof class_1496 horse && BabyMobModelsQuadrupedsTextures.enabledBaby(horse.method_6109()) ? baby : currentModel;
    }

    private static class_583<?> selectLlama(BabyLlamaModel baby, class_1309 entity, class_583<?> currentModel) {
        // Non-llama entities, or llamas for which enabledBaby is false, fall back to currentModel.
        return entity instanceof class_1501 llama && BabyMobModelsQuadrupedsTextures.enabledBaby(llama.method_6109()) ? baby : currentModel;
    }
}
