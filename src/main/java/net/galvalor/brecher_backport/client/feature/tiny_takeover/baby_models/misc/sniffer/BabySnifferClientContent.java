/*
 * Declares the snifflet body layer and a conditional model swap for renderers of type class_8190.
 * The returned selector gives the shared BabySnifferModel to baby class_8153 entities drawn with a
 * class_8185 model while the feature is on.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.sniffer;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_5601;
import net.minecraft.class_583;
import net.minecraft.class_8153;
import net.minecraft.class_8185;
import net.minecraft.class_8190;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;

public final class BabySnifferClientContent {
    private BabySnifferClientContent() {
    }

    public static List<ModelLayerDeclaration> modelLayers(class_5601 sniffer) {
        return List.of(new ModelLayerDeclaration(sniffer, BabySnifferModel::createBodyLayer));
    }

    public static List<ConditionalEntityModelDeclaration> conditionalEntityModels(
            class_5601 sniffer
    ) {
        return List.of(new ConditionalEntityModelDeclaration(
                class_8190.class,
                (context, vanillaModel) -> {
                    // Built once per factory run and reused for every entity the returned selector
                    // sees.
                    BabySnifferModel baby = new BabySnifferModel(context.method_32167(sniffer));
                    return (entity, currentModel) -> select(baby, entity, currentModel);
                }
        ));
    }

    public static boolean useDedicatedModel(boolean enabled, boolean baby) {
        return enabled && baby;
    }

    private static class_583<?> select(
            BabySnifferModel baby,
            class_1309 entity,
            class_583<?> currentModel
    ) {
        // Unlike the piglin selector, there is no entity-type comparison. The instanceof tests run
        // first, so the feature flag is read only when both pass.
        return entity instanceof class_8153 sniffer
                && currentModel instanceof class_8185
                && useDedicatedModel(BabySnifferTextures.enabled(), sniffer.method_6109())
                ? baby
                : currentModel;
    }
}
