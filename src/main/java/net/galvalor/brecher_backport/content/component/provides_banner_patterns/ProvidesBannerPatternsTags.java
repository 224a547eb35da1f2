package net.galvalor.brecher_backport.content.component.provides_banner_patterns;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;

/**
 * The {@code #minecraft:loom_patterns} item tag and the members this mod declares for it.
 */
public final class ProvidesBannerPatternsTags {

	/**
	 * An item tag in the default namespace, so it matches #minecraft:loom_patterns.
	 */
	public static final class_6862<class_1792> LOOM_PATTERNS = class_6862.method_40092(
			class_7924.field_41197,
			class_2960.method_60656("loom_patterns")
	);

	/** Vanilla banner pattern items added as required tag members. */
	public static final List<class_2960> TARGET_MEMBERS = List.of(
			vanilla("flower_banner_pattern"),
			vanilla("creeper_banner_pattern"),
			vanilla("skull_banner_pattern"),
			vanilla("mojang_banner_pattern"),
			vanilla("globe_banner_pattern"),
			vanilla("piglin_banner_pattern"),
			vanilla("flow_banner_pattern"),
			vanilla("guster_banner_pattern")
	);

	/** Backport pattern items added as optional tag members. */
	public static final List<class_2960> FUTURE_MEMBERS = List.of(
			Constants.id("field_masoned_banner_pattern"),
			Constants.id("bordure_indented_banner_pattern")
	);

	private ProvidesBannerPatternsTags() {
	}

	/**
	 * Uses the default namespace; FUTURE_MEMBERS use the mod namespace through Constants.id.
	 */
	private static class_2960 vanilla(String path) {
		return class_2960.method_60656(path);
	}
}
