/*
 * Declares the five ice tweak feature ids and four tag keys, and answers each registrar hook from
 * them. The hooks are feature descriptions, gate contracts, sound event content, tag and language
 * data, and the game tests from IceTweaksGameTestLogic. Tag entries and sound events are declared
 * under the id of the feature that owns them. IceTweaksBehavior reads the same tag keys at run
 * time.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_tweaks;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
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

/** Registers the ice tweak features with their tags, sounds, data and game tests. */
public final class IceTweaksRegistrar implements ContentRegistrar {
	public static final String KNOCKBACK = "snowball_player_knockback";
	public static final String SNOW = "snow_on_packed_ice";
	public static final String CULLING = "ice_face_culling";
	public static final String SOUNDS = "ice_block_sounds";
	public static final String VIBRATIONS = "frosted_ice_vibrations";
	/**
	 * gateContracts iterates this list, so an id left out of it gets no contract.
	 */
	public static final List<String> FEATURES = List.of(
			KNOCKBACK, SNOW, CULLING, SOUNDS, VIBRATIONS);
	/**
	 * An item tag, filled by declareData with the snowball, that allowsZeroDamageItem checks.
	 */
	public static final class_6862<class_1792> ZERO_DAMAGE_KNOCKBACK = class_6862.method_40092(
			class_7924.field_41197, class_2960.method_60656("knocks_back_players_even_with_zero_damage"));
	/**
	 * cannotSupportSnow uses this tag in place of the stock snow-refusing tag while SNOW is on.
	 */
	public static final class_6862<class_2248> CANNOT_SUPPORT_SNOW = class_6862.method_40092(
			class_7924.field_41254, class_2960.method_60656("cannot_support_snow_layer"));
	public static final class_6862<class_2248> FACE_OCCLUDING_ICE = class_6862.method_40092(
			class_7924.field_41254, class_2960.method_60656("face_occluding_ice_blocks"));
	/**
	 * For shouldPlayAmbient to pass, every block from 1 to 8 out horizontally must carry this tag.
	 */
	public static final class_6862<class_2248> AMBIENT_ICE = class_6862.method_40092(
			class_7924.field_41254, class_2960.method_60656("triggers_ambient_ice_block_sounds"));

	@Override public String registrarId() { return "ice_tweaks"; }

	@Override public List<BackportFeature> features() {
		return List.of(
				feature(KNOCKBACK, "Snowball hits knock players back without dealing damage."),
				feature(SNOW, "Snow layers can rest on packed ice."),
				feature(CULLING, "Ice hides shared faces against face-occluding ice blocks."),
				feature(SOUNDS, "Ice blocks use distinct sounds and ice can resonate."),
				feature(VIBRATIONS, "Frosted ice emits vibrations as it cracks and melts."));
	}

	private static BackportFeature feature(String id, String description) {
		return BackportFeature.builder(id, GameDrop.FOURTH_DROP_2026, FeatureCategory.MECHANICS)
				.description(description).build();
	}

	/**
	 * Each id gets ACTIVE_MECHANICS and the behaviour test named by testName. Every id except
	 * VIBRATIONS also declares its tag as vanilla-mirrored.
	 */
	@Override public List<GateContract> gateContracts() {
		return FEATURES.stream().map(id -> {
			GateContract.Builder builder = GateContract.builder(id)
					.policy(GatePolicy.ACTIVE_MECHANICS)
					.behaviorTest(IceTweaksGameTestLogic.testName(id));
			if (id.equals(KNOCKBACK)) builder.vanillaMirroredTag(ZERO_DAMAGE_KNOCKBACK);
			if (id.equals(SNOW)) builder.vanillaMirroredTag(CANNOT_SUPPORT_SNOW);
			if (id.equals(SOUNDS)) builder.vanillaMirroredTag(AMBIENT_ICE);
			if (id.equals(CULLING)) builder.vanillaMirroredTag(FACE_OCCLUDING_ICE);
			return builder.build();
		}).toList();
	}

	@Override public void declareContent(ContentSink sink) {
		// Sound events are declared under SOUNDS, yet the sounds game test expects them to be
		// registered even with SOUNDS off.
		for (IceTweaksSounds.Event event : IceTweaksSounds.EVENTS) {
			sink.add(class_7924.field_41225, event.path(), SOUNDS, event::sound, event.holder());
		}
	}

	@Override public void declareData(DataFragmentSink sink) {
		// Each tag entry names its owning feature. The brittle ice entry uses the mod namespace
		// through Constants.id, while the other entries use method_60656.
		sink.tag(SOUNDS, AMBIENT_ICE, class_2960.method_60656("ice"));
		sink.tag(KNOCKBACK, ZERO_DAMAGE_KNOCKBACK, class_2960.method_60656("snowball"));
		for (String block : List.of("ice", "barrier"))
			sink.tag(SNOW, CANNOT_SUPPORT_SNOW, class_2960.method_60656(block));
		for (String block : List.of("ice", "frosted_ice"))
			sink.tag(CULLING, FACE_OCCLUDING_ICE, class_2960.method_60656(block));
		sink.tag(CULLING, FACE_OCCLUDING_ICE, Constants.id("brittle_ice"));
		// The language entry takes no feature id, unlike the tag entries above.
		sink.lang("subtitles.block.ice.ambient", "Ice resonates");
	}

	@Override public List<GameTestDescriptor> gameTests() { return IceTweaksGameTestLogic.descriptors(); }
}
