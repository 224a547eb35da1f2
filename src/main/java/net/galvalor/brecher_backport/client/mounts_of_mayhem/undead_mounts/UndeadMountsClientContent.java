/*
 * Supplies the client-side declarations for the parched and camel husk mobs: one renderer
 * declaration per entity type and one item predicate per spawn egg, each keyed by a mod id built
 * through Constants.id. Both spawn-egg predicates share the predicate id from
 * SpawnEggIconsClientContent and read the client feature state each time they are evaluated.
 */
package net.galvalor.brecher_backport.client.mounts_of_mayhem.undead_mounts;

import java.util.List;

import net.minecraft.class_1792;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.EntityRendererDeclaration;
import net.galvalor.brecher_backport.client.ItemPredicateDeclaration;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts.UndeadMountsContent;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.spawn_egg_icons.backported.SpawnEggIconsClientContent;
import net.galvalor.brecher_backport.registry.ModContent;

public final class UndeadMountsClientContent implements ClientContentRegistrar {
    @Override
    public String registrarId() {
        return "undead_mounts";
    }

    @Override
    public List<EntityRendererDeclaration> entityRenderers() {
        // Each renderer is given as a constructor reference, so a new renderer is built from
        // whatever context the caller passes in.
        return List.of(
                new EntityRendererDeclaration(Constants.id("parched"), UndeadMountsContent.PARCHED, ParchedRenderer::new),
                new EntityRendererDeclaration(Constants.id("camel_husk"), UndeadMountsContent.CAMEL_HUSK, CamelHuskRenderer::new));
    }

    @Override
    public List<ItemPredicateDeclaration> itemPredicates() {
        return List.of(
                spawnEggPredicate("parched_spawn_egg", UndeadMountsContent.PARCHED_SPAWN_EGG),
                spawnEggPredicate("camel_husk_spawn_egg", UndeadMountsContent.CAMEL_HUSK_SPAWN_EGG));
    }

    /**
     * The predicate yields 1.0 while spawn_egg_icons is enabled and 0.0 otherwise. It ignores
     * stack, level, entity and seed, and it asks ClientFeatureState.current() on every evaluation,
     * so a changed feature state takes effect without registering anything again.
     */
    private static ItemPredicateDeclaration spawnEggPredicate(String path, ModContent.Holder<class_1792> item) {
        return new ItemPredicateDeclaration(
                Constants.id(path),
                item,
                SpawnEggIconsClientContent.PREDICATE,
                (stack, level, entity, seed) -> ClientFeatureState.current().isEnabled("spawn_egg_icons") ? 1.0F : 0.0F);
    }
}
