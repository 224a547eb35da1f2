/*
 * Registers the client End flash feature with its metadata, an active-mechanics gate contract, one
 * sound built from SOUND_PATH and linked to EndFlashContent.WEATHER_END_FLASH, and an English
 * subtitle line for that sound. The single SOUND_PATH string serves as the registry path, the
 * content key given to the sink, and the suffix of the subtitle translation key.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_combat.end_flash;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3414;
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

public final class EndFlashRegistrar implements ContentRegistrar {
	/**
	 * The registrar id and the feature id are the same string, so the gate contract and the
	 * content entry share one name.
	 */
	public static final String REGISTRAR_ID = "end_flash";
	public static final String FEATURE = "end_flash";
	public static final String SOUND_PATH = "weather.end_flash";

	@Override
	public String registrarId() {
		return REGISTRAR_ID;
	}

	@Override
	public List<BackportFeature> features() {
		return List.of(BackportFeature.builder(FEATURE, GameDrop.COPPER_AGE, FeatureCategory.CLIENT)
				.description("Adds deterministic purple flashes and directional rumbles to the End.").build());
	}

	@Override
	public List<GateContract> gateContracts() {
		return List.of(GateContract.builder(FEATURE)
				.policy(GatePolicy.ACTIVE_MECHANICS)
				.justify(
						GatePolicy.ACTIVE_MECHANICS,
						"Client-only state, rendering, lightmap, and sound behavior has focused deterministic tests plus mandatory two-loader focus-free live qualification; it has no dedicated-server GameTest surface."
				)
				.build());
	}

	@Override
	public void declareContent(ContentSink sink) {
		// The id is built once, outside the supplier, so the lambda captures it. The sink gets the
		// supplier instead of a finished sound, along with the holder the result is linked to.
		class_2960 id = Constants.id(SOUND_PATH);
		sink.add(class_7924.field_41225, SOUND_PATH, FEATURE, () -> class_3414.method_47908(id),
				EndFlashContent.WEATHER_END_FLASH);
	}

	@Override
	public void declareData(DataFragmentSink sink) {
		// The key comes out as subtitles.weather.end_flash, which matches the sound path declared
		// above.
		sink.lang("subtitles." + EndFlashRegistrar.SOUND_PATH, "End Flash rumbles");
	}
}
