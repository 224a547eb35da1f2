package net.galvalor.brecher_backport.content.potion;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.ContentEntry;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

/**
 * Which potions a disabled feature keeps hidden.
 *
 * <p>Keyed on the resulting potion, and derived from each feature's gate contract: a potion
 * owned by a feature that declares {@link GatePolicy#DISCOVERY} is hidden while that feature
 * is off.
 */
public final class PotionDiscovery {

	private PotionDiscovery() {}

	/** The ids of potions the given state hides. */
	public static Set<class_2960> hiddenIds(ContentCatalog catalog, FeatureState state) {
		// A LinkedHashSet keeps catalog order and drops duplicate ids.
		Set<class_2960> hidden = new LinkedHashSet<>();
		for (ContentEntry<class_1842> entry : catalog.entriesFor(class_7924.field_41215)) {
			GateContract contract = catalog.gateContract(entry.owner().id());
			// A potion is hidden only when a feature owns it, that feature's contract declares
			// DISCOVERY, and the feature is off. A null contract never hides anything.
			if (entry.owner().isFeature()
				&& contract != null && contract.declares(GatePolicy.DISCOVERY)
				&& !state.isEnabled(entry.owner().id())) {
				hidden.add(entry.id());
			}
		}
		// Callers get a read-only view and cannot add ids to it.
		return Collections.unmodifiableSet(hidden);
	}

	/** Whether {@code stack} currently carries a potion the given ids say to hide. */
	public static boolean hides(class_1799 stack, Set<class_2960> hiddenIds) {
		// If the stack has no potion, or its holder has no key, the result is false, so the stack
		// is never hidden.
		return stack.method_57825(class_9334.field_49651, class_1844.field_49274)
			.comp_2378().flatMap(class_6880::method_40230)
			.map(key -> hiddenIds.contains(key.method_29177()))
			.orElse(false);
	}
}
