/*
 * Holds the salmon size data component and its network codec, and copies a stack's size component
 * onto a salmon.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes;

import net.minecraft.class_1297;
import net.minecraft.class_1462;
import net.minecraft.class_1799;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.registry.ModContent;

/** The salmon size data-component family. */
public final class SalmonVariantComponents {
	public static final ModContent.Holder<class_9331<?>> SALMON_SIZE =
		new ModContent.Holder<>("SALMON_SIZE");
	/**
	 * Sends only the sync id, so an unknown id on receipt decodes to MEDIUM through bySyncId.
	 */
	public static final class_9139<class_9129, SalmonVariant> STREAM_CODEC =
			class_9139.method_56437((buf, variant) -> buf.method_10804(variant.syncId()),
					buf -> SalmonVariant.bySyncId(buf.method_10816()));

	private SalmonVariantComponents() {
	}

	@SuppressWarnings("unchecked")
	public static class_9331<SalmonVariant> type() {
		// SALMON_SIZE must be filled by the registrar before this is called.
		return (class_9331<SalmonVariant>) (class_9331<?>) SALMON_SIZE.get();
	}

	public static void applyFromStack(class_1297 entity, class_1799 stack) {
		// Not gated: any salmon carrier takes the stack's size, which the game test expects in
		// both forced states.
		if (!(entity instanceof class_1462) || !(entity instanceof SalmonVariantCarrier carrier)) {
			return;
		}

		// Absent component leaves vanilla's spawn-selected variant untouched.
		SalmonVariant variant = stack.method_57824(type());
		if (variant != null) {
			carrier.brecherBackport$setSalmonVariant(variant);
		}
	}
}
