/*
 * Reads and writes the salmon size in an entity tag, both as the vanilla "type" string and inside
 * the brecher_backport versioned payload. The payload is returned with the size so it can be
 * reused on the next write.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes;

import net.minecraft.class_2487;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/** Entity payload schema bridging vanilla and the reserved Brecher envelope. */
public final class SalmonVariantPersistence {
	public static final int SCHEMA = 1;
	public static final String VANILLA_KEY = "type";
	public static final String PAYLOAD_KEY = "salmon_size";

	private SalmonVariantPersistence() {
	}

	/** Existing vanilla salmon type fields remain authoritative for old save data. */
	public static Loaded read(class_2487 root) {
		VersionedTag.Payload payload = VersionedTag.read(root, "brecher_backport", SCHEMA,
			VersionedTag.NO_MIGRATION);
		// Precedence is a string "type" at the root first, then the payload's "salmon_size", and
		// MEDIUM otherwise.
		SalmonVariant variant;
		// 8 is the string tag type id
		if (root.method_10573(VANILLA_KEY, 8)) {
			variant = SalmonVariant.byName(root.method_10558(VANILLA_KEY));
		} else if (payload.tag().method_10573(PAYLOAD_KEY, 8)) {
			variant = SalmonVariant.byName(payload.tag().method_10558(PAYLOAD_KEY));
		} else {
			variant = SalmonVariant.DEFAULT;
		}
		return new Loaded(variant, payload);
	}

	public static void write(class_2487 root, VersionedTag.Payload base, SalmonVariant variant) {
		root.method_10582(VANILLA_KEY, variant.method_15434());
		class_2487 data = base.tag();
		data.method_10582(PAYLOAD_KEY, variant.method_15434());
		// A payload from a newer schema keeps its own number, so the write does not mark it as
		// older. Otherwise the current SCHEMA, 1, is stamped.
		int schema = base.fromFuture() ? base.schema() : SCHEMA;
		VersionedTag.write(root, "brecher_backport", new VersionedTag.Payload(data, schema, base.fromFuture()));
	}

	public record Loaded(SalmonVariant variant, VersionedTag.Payload payload) {
	}
}
