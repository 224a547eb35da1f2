/*
 * Decides whether map scaling is blocked: only when the abandoned camp map feature is enabled and
 * the map data carries the checked flag, with null map data never blocking. The overloads that
 * take plain booleans let callers supply the inputs directly.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.abandoned_camp.map;

import net.minecraft.class_22;
import net.galvalor.brecher_backport.CommonInit;

public final class ExplorerMapMarker {

	private ExplorerMapMarker() {}

	public static boolean isExplorerMap(class_22 mapData) {
		return mapData != null && mapData.method_32372();
	}

	public static boolean blocksScaling(class_22 mapData) {
		return blocksScaling(CommonInit.features().isEnabled(AbandonedCampMapRegistrar.FEATURE),
				mapData);
	}

	public static boolean blocksScaling(boolean enabled, class_22 mapData) {
		return enabled && isExplorerMap(mapData);
	}

	public static boolean blocksScaling(boolean enabled, boolean explorationDecorationPresent) {
		return enabled && explorationDecorationPresent;
	}
}
