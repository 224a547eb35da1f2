/*
 * Gates salmon size behavior on the feature state. It covers weighted selection at spawn, the size
 * other code should observe, and save, load and bucket transfers, which delegate storage to
 * SalmonVariantPersistence and the size component. Saving and loading ignore the gate, so a stored
 * size survives while the feature is off.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes;

import java.util.Objects;

import net.minecraft.class_1462;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_5819;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

/** Gate-aware selection and persistence behavior for salmon size. */
public final class SalmonVariantHooks {
	/**
	 * Must match SalmonSizeRegistrar.FEATURE, or the gate checks a different feature.
	 */
	public static final String FEATURE = "salmon_sizes";

	private SalmonVariantHooks() {
	}

	public static boolean enabled() {
		return FeatureStateAccess.effective().isEnabled(FEATURE);
	}

	/** Picks a weighted size from a roll in [0, 95). */
	public static SalmonVariant select(class_5819 random) {
		return selectRoll(random.method_43048(95));
	}

	static SalmonVariant selectRoll(int roll) {
		if (roll < 0 || roll >= 95) {
			throw new IllegalArgumentException("salmon size roll must be in [0, 95): " + roll);
		}
		// Weights are 30, 50 and 15 out of 95. Rolls 0 to 29 give SMALL, 30 to 79 give MEDIUM, and
		// 80 to 94 give LARGE, so a roll of 80 is the first LARGE.
		if (roll < 30) {
			return SalmonVariant.SMALL;
		}
		if (roll < 80) {
			return SalmonVariant.MEDIUM;
		}
		return SalmonVariant.LARGE;
	}

	public static void selectOnSpawn(class_1462 salmon) {
		// Does nothing when disabled, so the stored size stays as it was, which the inert game
		// test checks.
		if (enabled() && salmon instanceof SalmonVariantCarrier carrier) {
			carrier.brecherBackport$setSalmonVariant(select(salmon.method_59922()));
		}
	}

	/** Reports the default size while the feature is disabled. */
	public static SalmonVariant effective(SalmonVariantCarrier carrier) {
		return effective(carrier, enabled());
	}

	public static SalmonVariant effective(SalmonVariantCarrier carrier, boolean enabled) {
		// The stored size is read only when enabled; when disabled this yields MEDIUM regardless.
		return enabled ? carrier.brecherBackport$getSalmonVariant() : SalmonVariant.DEFAULT;
	}

	public static void save(SalmonVariantCarrier carrier, class_2487 root) {
		// A salmon that was never loaded has no payload, so a fresh one at the current schema is
		// used.
		VersionedTag.Payload payload = Objects.requireNonNullElseGet(
			carrier.brecherBackport$getSalmonVariantPayload(), () -> VersionedTag.fresh(SalmonVariantPersistence.SCHEMA));
		SalmonVariantPersistence.write(root, payload, carrier.brecherBackport$getSalmonVariant());
	}

	public static void load(SalmonVariantCarrier carrier, class_2487 root) {
		SalmonVariantPersistence.Loaded loaded = SalmonVariantPersistence.read(root);
		carrier.brecherBackport$setSalmonVariantPayload(loaded.payload());
		carrier.brecherBackport$setSalmonVariant(loaded.variant());
	}

	public static void saveToBucket(SalmonVariantCarrier carrier, class_1799 bucket) {
		// Writes the stored size, not the gated one, to both the component and the vanilla "type"
		// custom-data key.
		SalmonVariant variant = carrier.brecherBackport$getSalmonVariant();
		bucket.method_57379(SalmonVariantComponents.type(), variant);
		class_9279.method_57452(class_9334.field_49610, bucket,
				tag -> tag.method_10582(SalmonVariantPersistence.VANILLA_KEY, variant.method_15434()));
	}

	/** Absent vanilla type leaves the current variant unchanged. */
	public static void loadFromBucket(SalmonVariantCarrier carrier, class_2487 tag) {
		if (tag.method_10545(SalmonVariantPersistence.VANILLA_KEY)) {
			carrier.brecherBackport$setSalmonVariant(
				SalmonVariant.byName(tag.method_10558(SalmonVariantPersistence.VANILLA_KEY)));
		}
	}
}
