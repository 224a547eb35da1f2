/*
 * Holds the fixed layer identifiers for the misc baby models, each built once at class load from a
 * mod-namespaced id and a part name.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc;

import net.minecraft.class_5601;
import net.galvalor.brecher_backport.Constants;

public final class BabyMobModelsMiscModelLayers {
	/**
	 * Several constants share an id and differ only in part: "piglin_baby" appears with main,
	 * inner_armor and outer_armor. Each id and part pair must stay distinct.
	 */
	public static final class_5601 BEE = layer("bee_baby", "main");
	public static final class_5601 CHICKEN = layer("chicken_baby", "main");
	public static final class_5601 SNIFFLET = layer("snifflet", "main");
	public static final class_5601 STRIDER = layer("strider_baby", "main");
	public static final class_5601 PIGLIN = layer("piglin_baby", "main");
	public static final class_5601 PIGLIN_INNER_ARMOR = layer("piglin_baby", "inner_armor");
	public static final class_5601 PIGLIN_OUTER_ARMOR = layer("piglin_baby", "outer_armor");
	public static final class_5601 ZOMBIE = layer("zombie_baby", "main");
	public static final class_5601 DROWNED = layer("drowned_baby", "main");
	public static final class_5601 ZOMBIE_INNER_ARMOR = layer("zombie_baby", "inner_armor");
	public static final class_5601 ZOMBIE_OUTER_ARMOR = layer("zombie_baby", "outer_armor");
	public static final class_5601 DROWNED_OUTER = layer("drowned_baby", "outer");
	public static final class_5601 ELYTRA = layer("elytra_baby", "main");

	private BabyMobModelsMiscModelLayers() {
	}

	/**
	 * The id goes through Constants.id, and the part string is passed unchanged to the class_5601
	 * constructor.
	 */
	private static class_5601 layer(String id, String part) {
		return new class_5601(Constants.id(id), part);
	}
}
