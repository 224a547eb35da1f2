/*
 * Builds two game tests for salmon sizes, one expecting the feature forced on and one forced off,
 * and both share one lifecycle check. That check drives a salmon through hitbox sizing, spawn
 * selection, entity save and load, bucket capture and release, and stack-configured spawning. It
 * asserts the gate-dependent outcome at each stage, getting each salmon through create and
 * requireCarrier.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1462;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3730;
import net.minecraft.class_4516;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class SalmonSizeGameTestLogic {
	/**
	 * Test names, which the registrar's gate contract refers to through these same constants.
	 */
	static final String ACTIVE_TEST = "salmon_sizes_active";
	static final String INERT_TEST = "salmon_sizes_inert";

	private SalmonSizeGameTestLogic() {
	}

	static List<GameTestDescriptor> descriptors() {
		return List.of(descriptor(ACTIVE_TEST, true), descriptor(INERT_TEST, false));
	}

	/**
	 * The flag fills the descriptor's two complementary booleans and is also captured as the
	 * expectation inside lifecycle.
	 */
	private static GameTestDescriptor descriptor(String name, boolean enabled) {
		return new GameTestDescriptor(
			SalmonSizeRegistrar.FEATURE,
			name,
			GatePolicy.ACTIVE_MECHANICS,
			40,
			enabled,
			!enabled,
			helper -> lifecycle(helper, enabled)
		);
	}

	private static void lifecycle(class_4516 helper, boolean expectedEnabled) {
		// Checks the forced state first, since every later expectation depends on it.
		helper.method_46226(CommonInit.features().isEnabled(SalmonSizeRegistrar.FEATURE) == expectedEnabled,
			"salmon size test ran under the wrong forced feature state");
		class_1462 salmon = create(helper);
		SalmonVariantCarrier carrier = requireCarrier(helper, salmon);

		// After LARGE is set, the width must equal the type's base width times 1.5 when enabled
		// and times 1.0 when disabled, within 0.001.
		carrier.brecherBackport$setSalmonVariant(SalmonVariant.LARGE);
		salmon.method_18382();
		float expectedScale = expectedEnabled ? 1.5F : 1.0F;
		helper.method_46226(Math.abs(salmon.method_17681() - class_1299.field_6073.method_17685() * expectedScale) < 0.001F,
			"large salmon hitbox did not honor the feature gate");

		// LARGE is set again so the disabled case can prove that spawn initialization leaves the
		// stored size alone. The enabled case only needs one of the three sizes, because the roll
		// is random.
		carrier.brecherBackport$setSalmonVariant(SalmonVariant.LARGE);
		salmon.method_5943(helper.method_35943(), helper.method_35943().method_8404(salmon.method_24515()),
			class_3730.field_16459, null);
		if (expectedEnabled) {
			SalmonVariant selected = carrier.brecherBackport$getSalmonVariant();
			helper.method_46226(selected == SalmonVariant.SMALL || selected == SalmonVariant.MEDIUM || selected == SalmonVariant.LARGE,
				"enabled spawn did not select a valid weighted size");
		} else {
			helper.method_46226(carrier.brecherBackport$getSalmonVariant() == SalmonVariant.LARGE,
				"disabled spawn mutated the retained salmon identity");
		}

		// SMALL differs from the MEDIUM fallback, so a round trip that silently fell back to the
		// default would fail here. The save must hold both the vanilla "type" string and the
		// persistence schema marker.
		carrier.brecherBackport$setSalmonVariant(SalmonVariant.SMALL);
		class_2487 saved = new class_2487();
		salmon.method_5652(saved);
		helper.method_46226("small".equals(saved.method_10558("type")),
			"entity save omitted the vanilla salmon type field");
		helper.method_46226(VersionedTag.schemaOf(saved, "brecher_backport") == SalmonVariantPersistence.SCHEMA,
			"entity save omitted the salmon persistence schema");
		class_1462 loaded = create(helper);
		loaded.method_5749(saved);
		helper.method_46226(requireCarrier(helper, loaded).brecherBackport$getSalmonVariant() == SalmonVariant.SMALL,
			"small salmon identity did not survive entity save/load");

		// Bucket capture must store the size both as the component and as a "type" string in
		// custom data, and that tag then restores a fresh salmon.
		class_1799 bucket = new class_1799(class_1802.field_8714);
		salmon.method_6455(bucket);
		helper.method_46226(bucket.method_57824(SalmonVariantComponents.type()) == SalmonVariant.SMALL,
			"salmon bucket omitted the terminal size component");
		class_9279 bucketData = bucket.method_57825(class_9334.field_49610, class_9279.field_49302);
		helper.method_46226("small".equals(bucketData.method_57461().method_10558("type")),
			"salmon bucket omitted the origin-compatible type tag");
		class_1462 fromBucket = create(helper);
		fromBucket.method_35170(bucketData.method_57461());
		helper.method_46226(requireCarrier(helper, fromBucket).brecherBackport$getSalmonVariant() == SalmonVariant.SMALL,
			"small salmon identity did not survive bucket load");

		// A bucket carrying only the LARGE component checks stack-based creation. Both forced
		// states expect LARGE, so the component applies even with the feature off.
		class_1799 componentBucket = new class_1799(class_1802.field_8714);
		componentBucket.method_57379(SalmonVariantComponents.type(), SalmonVariant.LARGE);
		class_1462 componentSpawn = class_1299.field_6073.method_5894(helper.method_35943(), componentBucket,
			null, helper.method_36052(new class_2338(2, 2, 2)), class_3730.field_16473, false, false);
		helper.method_46226(componentSpawn != null, "component-bearing salmon bucket did not create an entity");
		helper.method_46226(requireCarrier(helper, componentSpawn).brecherBackport$getSalmonVariant() == SalmonVariant.LARGE,
			"salmon size component was not applied by stack-configured entity creation");
		helper.method_36036();
	}

	private static class_1462 create(class_4516 helper) {
		class_1462 salmon = class_1299.field_6073.method_5883(helper.method_35943());
		helper.method_46226(salmon != null, "salmon entity type did not create a test entity");
		salmon.method_5725(helper.method_36052(new class_2338(1, 2, 1)), 0.0F, 0.0F);
		return salmon;
	}

	private static SalmonVariantCarrier requireCarrier(class_4516 helper, class_1462 salmon) {
		// Fails the test with a message when the salmon lacks the size interface, before the cast
		// runs.
		helper.method_46226(salmon instanceof SalmonVariantCarrier, "salmon is missing its size lifecycle mixin");
		return (SalmonVariantCarrier) salmon;
	}
}
