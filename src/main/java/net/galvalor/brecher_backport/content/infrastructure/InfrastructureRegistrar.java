/*
 * Declares a content owner with the id infrastructure that adds no features or gate contracts and
 * offers a single capability. Its declareContent hands the sink one capability registration, which
 * pairs the capability id with a TransmuteRecipeSerializer factory and the ModContent serializer
 * holder.
 */
package net.galvalor.brecher_backport.content.infrastructure;

import java.util.List;

import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.recipe.TransmuteRecipeSerializer;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * The infrastructure owner. It declares no features or gates of its own: it only exposes the
 * {@code crafting_transmute} capability, which registers the
 * {@link ModContent#CRAFTING_TRANSMUTE_SERIALIZER} recipe serializer.
 */
public final class InfrastructureRegistrar implements ContentRegistrar {

    /**
     * This one constant is both the advertised capability id and the key passed to the sink, so
     * the two always match.
     */
    public static final String CRAFTING_TRANSMUTE = "crafting_transmute";

    @Override
    public String registrarId() {
        return "infrastructure";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of();
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of();
    }

    @Override
    public List<String> capabilities() {
        return List.of(CRAFTING_TRANSMUTE);
    }

    @Override
    public void declareContent(ContentSink sink) {
        // The second argument is the capability key listed by capabilities(). The third argument
        // is a separate literal with the same text, so changing one does not change the other.
        sink.addCapability(class_7924.field_41216, CRAFTING_TRANSMUTE,
                "crafting_transmute", TransmuteRecipeSerializer::new,
                ModContent.CRAFTING_TRANSMUTE_SERIALIZER);
    }
}
