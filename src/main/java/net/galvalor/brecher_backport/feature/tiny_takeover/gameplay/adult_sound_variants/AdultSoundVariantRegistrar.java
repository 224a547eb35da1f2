/*
 * Turns each adult sound species into its own feature and declares the content that feature owns.
 * Each species value gets a feature in the same drop and category, and a gate contract that points
 * at that species' behavior test. Sound events are declared from the precomputed
 * AdultSoundVariantSounds.REGISTRATIONS list. Each species also gets one data component type.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_3414;
import net.minecraft.class_7924;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class AdultSoundVariantRegistrar implements ContentRegistrar {
	public static final String ID = "adult_sound_variants";

	@Override
	public String registrarId() {
		return ID;
	}

	@Override
	public List<BackportFeature> features() {
		// Features are derived from AdultSoundSpecies.values(), so adding a species adds a feature
		// with its path spliced into the description.
		return Arrays.stream(AdultSoundSpecies.values())
			.map(species -> BackportFeature.builder(species.feature(), GameDrop.TINY_TAKEOVER, FeatureCategory.MOBS)
				.description("Adds selectable, persistent " + species.path() + " sound personalities.").build())
			.toList();
	}

	@Override
	public List<GateContract> gateContracts() {
		// These contracts match the features one to one, using species.feature() as the key, and
		// AdultSoundVariantGameTestLogic.name derives each behavior test name from the species.
		return Arrays.stream(AdultSoundSpecies.values())
			.map(species -> GateContract.builder(species.feature()).policy(GatePolicy.ACTIVE_MECHANICS)
				.behaviorTest(AdultSoundVariantGameTestLogic.name(species)).build())
			.toList();
	}

	@Override
	public void declareContent(ContentSink sink) {
		for (var sound : AdultSoundVariantSounds.REGISTRATIONS) {
			// Each sound is declared under its own species' feature; the supplier builds the event
			// from the registration path only when the sink calls it, and the result goes into
			// that registration's holder.
			sink.add(class_7924.field_41225, sound.path(), sound.species().feature(), () -> class_3414.method_47908(Constants.id(sound.path())), sound.holder());
		}
		for (var species : AdultSoundSpecies.values()) {
			// The component type for each species uses that species' codec and stream codec and is
			// stored at componentPath in the holder from AdultSoundVariantComponents.holder.
			sink.add(class_7924.field_49659, species.componentPath(), species.feature(), () -> class_9331.<AdultSoundVariant>method_57873().method_57881(AdultSoundVariantComponents.codec(species)).method_57882(AdultSoundVariantComponents.streamCodec(species)).method_59871().method_57880(), AdultSoundVariantComponents.holder(species));
		}
	}

	@Override
	public void declareData(DataFragmentSink sink) {
		// This subtitle belongs to the pig EAT sound, which is registered even for the classic
		// variant.
		sink.lang("subtitles.entity.pig.eat", "Pig eats");
	}

	@Override
	public List<GameTestDescriptor> gameTests() {
		return AdultSoundVariantGameTestLogic.descriptors();
	}
}
