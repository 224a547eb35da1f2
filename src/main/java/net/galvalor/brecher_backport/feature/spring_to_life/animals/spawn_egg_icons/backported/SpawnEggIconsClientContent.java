/*
 * Declares client item predicates for four spawn eggs tied to the spawn_egg_icons feature. Each
 * declaration pairs an id built from the egg name, the egg's item holder and the shared PREDICATE
 * id with a function. That function returns 1.0F while ClientFeatureState.current() reports the
 * feature enabled and 0.0F otherwise.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.spawn_egg_icons.backported;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.ItemPredicateDeclaration;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeContent;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhastContent;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolemContent;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingContent;
import net.galvalor.brecher_backport.registry.ModContent;

/** Client-dist declaration owner; separate from the common-safe registrar it completes. */
public final class SpawnEggIconsClientContent implements ClientContentRegistrar {
	/**
	 * One predicate id, derived from the feature name, is shared by all four declarations.
	 */
	public static final class_2960 PREDICATE = Constants.id(SpawnEggIconsRegistrar.FEATURE);

	@Override
	public String registrarId() {
		return SpawnEggIconsRegistrar.FEATURE;
	}

	@Override
	public List<ItemPredicateDeclaration> itemPredicates() {
		return List.of(
			declaration("creaking_spawn_egg", CreakingContent.SPAWN_EGG),
			declaration("copper_golem_spawn_egg", CopperGolemContent.SPAWN_EGG),
			declaration("sulfur_cube_spawn_egg", SulfurCubeContent.SPAWN_EGG),
			declaration("happy_ghast_spawn_egg", HappyGhastContent.SPAWN_EGG)
		);
	}

	/**
	 * The predicate function ignores stack, level, entity and seed, and reads client feature state
	 * on every call, so a state change is reflected without re-declaring.
	 */
	private static ItemPredicateDeclaration declaration(String path, ModContent.Holder<class_1792> item) {
		return new ItemPredicateDeclaration(
			Constants.id(path),
			item,
			PREDICATE,
			(stack, level, entity, seed) -> ClientFeatureState.current()
				.isEnabled(SpawnEggIconsRegistrar.FEATURE) ? 1.0F : 0.0F
		);
	}
}
