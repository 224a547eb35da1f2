/*
 * Gathers the cat, cat collar, ocelot and wolf model layers and the cat, ocelot and wolf
 * model-swap declarations into one registrar. It passes each feline and wolf helper the layer
 * constants it needs and joins their results. Callers get the two lists through modelLayers and
 * conditionalEntityModels, and each call builds new lists.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables;

import java.util.ArrayList;
import java.util.List;

import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables.feline.BabyFelineClientContent;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables.wolf.BabyWolfClientContent;

public final class BabyMobModelsTameablesClientContent implements ClientContentRegistrar {
    @Override
    public String registrarId() {
        // The selectors and texture helpers pass the same string to isEnabled when they check the
        // feature.
        return "baby_mob_models_tameables";
    }

    @Override
    public List<ModelLayerDeclaration> modelLayers() {
        List<ModelLayerDeclaration> declarations = new ArrayList<>();
        declarations.addAll(BabyFelineClientContent.modelLayers(
                BabyMobModelsTameablesModelLayers.CAT,
                BabyMobModelsTameablesModelLayers.CAT_COLLAR,
                BabyMobModelsTameablesModelLayers.OCELOT
        ));
        declarations.addAll(BabyWolfClientContent.modelLayers(BabyMobModelsTameablesModelLayers.WOLF));
        // List.copyOf returns an unmodifiable list, so callers cannot add to the collected
        // declarations.
        return List.copyOf(declarations);
    }

    @Override
    public List<ConditionalEntityModelDeclaration> conditionalEntityModels() {
        List<ConditionalEntityModelDeclaration> declarations = new ArrayList<>();
        declarations.addAll(BabyFelineClientContent.conditionalEntityModels(
                BabyMobModelsTameablesModelLayers.CAT,
                BabyMobModelsTameablesModelLayers.OCELOT
        ));
        declarations.addAll(BabyWolfClientContent.conditionalEntityModels(BabyMobModelsTameablesModelLayers.WOLF));
        return List.copyOf(declarations);
    }
}
