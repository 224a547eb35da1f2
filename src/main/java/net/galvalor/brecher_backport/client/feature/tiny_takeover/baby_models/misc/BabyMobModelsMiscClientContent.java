/*
 * Gathers the misc baby-model declarations from the bee, chicken, sniffer, strider, piglin, zombie
 * and humanoid helpers into two lists for the client registrar. Each helper is handed its layer
 * constants from BabyMobModelsMiscModelLayers and returns its own declarations, which are
 * concatenated in a fixed order. Every model layer is declared for baking, but only the main body
 * layers get conditional entity-model entries.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc;

import java.util.ArrayList;
import java.util.List;

import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.bee.BabyBeeClientContent;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.chicken.BabyChickenClientContent;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid.BabyHumanoidClientContent;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.piglin.BabyPiglinClientContent;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.sniffer.BabySnifferClientContent;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.strider.BabyStriderClientContent;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.zombie.BabyZombieClientContent;

public final class BabyMobModelsMiscClientContent implements ClientContentRegistrar {
	@Override
	public String registrarId() {
		// The same literal is the key that BabyBeeTextures.enabled and BabyChickenTextures.enabled
		// pass to ClientFeatureState.isEnabled.
		return "baby_mob_models_misc";
	}

	@Override
	public List<ModelLayerDeclaration> modelLayers() {
		// The order of the addAll calls sets the result order: bee, chicken, snifflet, strider,
		// piglin, the zombie group, then elytra.
		List<ModelLayerDeclaration> declarations = new ArrayList<>();
		declarations.addAll(BabyBeeClientContent.modelLayers(BabyMobModelsMiscModelLayers.BEE));
		declarations.addAll(BabyChickenClientContent.modelLayers(BabyMobModelsMiscModelLayers.CHICKEN));
		declarations.addAll(BabySnifferClientContent.modelLayers(BabyMobModelsMiscModelLayers.SNIFFLET));
		declarations.addAll(BabyStriderClientContent.modelLayers(BabyMobModelsMiscModelLayers.STRIDER));
		// The piglin helper receives the main layer plus both armor layers. The zombie helper
		// below receives five layers shared between zombie and drowned.
		declarations.addAll(BabyPiglinClientContent.modelLayers(
			BabyMobModelsMiscModelLayers.PIGLIN,
			BabyMobModelsMiscModelLayers.PIGLIN_INNER_ARMOR,
			BabyMobModelsMiscModelLayers.PIGLIN_OUTER_ARMOR
		));
		declarations.addAll(BabyZombieClientContent.modelLayers(
			BabyMobModelsMiscModelLayers.ZOMBIE,
			BabyMobModelsMiscModelLayers.DROWNED,
			BabyMobModelsMiscModelLayers.ZOMBIE_INNER_ARMOR,
			BabyMobModelsMiscModelLayers.ZOMBIE_OUTER_ARMOR,
			BabyMobModelsMiscModelLayers.DROWNED_OUTER
		));
		declarations.addAll(BabyHumanoidClientContent.modelLayers(BabyMobModelsMiscModelLayers.ELYTRA));
		// List.copyOf returns an unmodifiable list and throws NullPointerException if any helper
		// supplied a null element.
		return List.copyOf(declarations);
	}

	@Override
	public List<ConditionalEntityModelDeclaration> conditionalEntityModels() {
		// Only main layers are passed here. The armor, drowned outer and elytra layers get no
		// conditional entry from this registrar.
		List<ConditionalEntityModelDeclaration> declarations = new ArrayList<>();
		declarations.addAll(BabyBeeClientContent.conditionalEntityModels(BabyMobModelsMiscModelLayers.BEE));
		declarations.addAll(BabyChickenClientContent.conditionalEntityModels(BabyMobModelsMiscModelLayers.CHICKEN));
		declarations.addAll(BabySnifferClientContent.conditionalEntityModels(BabyMobModelsMiscModelLayers.SNIFFLET));
		declarations.addAll(BabyStriderClientContent.conditionalEntityModels(BabyMobModelsMiscModelLayers.STRIDER));
		declarations.addAll(BabyPiglinClientContent.conditionalEntityModels(BabyMobModelsMiscModelLayers.PIGLIN));
		declarations.addAll(BabyZombieClientContent.conditionalEntityModels(
			BabyMobModelsMiscModelLayers.ZOMBIE,
			BabyMobModelsMiscModelLayers.DROWNED
		));
		// As in modelLayers, the copy is unmodifiable and rejects null elements.
		return List.copyOf(declarations);
	}
}
