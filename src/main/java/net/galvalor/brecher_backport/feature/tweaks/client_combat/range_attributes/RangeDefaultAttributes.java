/*
 * Adds the range attributes to existing default-attribute suppliers. Each supplier's instance map
 * is swapped for an immutable copy that includes any missing attributes. install walks the
 * entity-type registry once and tracks suppliers by identity, because several types can share one
 * supplier. Every supplier it touches gains both name-distance attributes, and only suppliers
 * reached through a listed animal type also gain tempt range. After install, ensureSupplier can
 * augment later suppliers and addLivingDefaults can extend builders; the latter throws if install
 * has not run.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes;

import com.google.common.collect.ImmutableMap;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_5132;
import net.minecraft.class_5135;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.mixin.accessor.AttributeSupplierAccessor;

/**
 * Installs the range attribute defaults into every registered living
 * supplier, with an explicit animal allowlist for the tempt range.
 */
public final class RangeDefaultAttributes {
	/**
	 * Membership alone decides whether tempt range is added. A type missing from this set never
	 * gets it from install, even if it can be tempted.
	 */
	private static final Set<class_1299<?>> VANILLA_ANIMALS = Set.of(
			class_1299.field_47754, class_1299.field_28315, class_1299.field_20346,
			class_1299.field_40116, class_1299.field_16281, class_1299.field_6132,
			class_1299.field_6085, class_1299.field_6067, class_1299.field_17943,
			class_1299.field_37419, class_1299.field_30052, class_1299.field_21973,
			class_1299.field_6139, class_1299.field_6074, class_1299.field_6143,
			class_1299.field_6057, class_1299.field_6081, class_1299.field_6146,
			class_1299.field_6104, class_1299.field_6093, class_1299.field_6042,
			class_1299.field_6140, class_1299.field_6115, class_1299.field_6075,
			class_1299.field_42622, class_1299.field_23214, class_1299.field_17714,
			class_1299.field_6113, class_1299.field_6055, class_1299.field_6048);

	/**
	 * Written only inside the synchronized install, and it gates addLivingDefaults and
	 * ensureSupplier.
	 */
	private static boolean installed;

	private RangeDefaultAttributes() {
	}

	/** Applies defaults once to the supplier of every registered living entity type. */
	public static synchronized void install() {
		if (installed) {
			return;
		}
		// Identity keys make two types that share one supplier instance count as one entry,
		// whatever the supplier's equals does.
		Map<class_5132, Boolean> augmented = new IdentityHashMap<>();
		for (class_1299<?> type : class_7923.field_41177) {
			// Types without a default supplier are skipped, which makes the following cast to a
			// living type safe in practice.
			if (!class_5135.method_26875(type)) {
				continue;
			}
			@SuppressWarnings("unchecked")
			class_1299<? extends class_1309> living = (class_1299<? extends class_1309>) type;
			class_5132 supplier = class_5135.method_26873(living);
			boolean animal = VANILLA_ANIMALS.contains(type);
			// The first time a supplier is seen, its animal flag is stored and it is augmented.
			Boolean previous = augmented.putIfAbsent(supplier, animal);
			if (previous == null) {
				augment(supplier, animal);
			} else if (animal && !previous) {
				augment(supplier, true);
			}
		}
		installed = true;
	}

	/**
	 * Adds only the two name-distance defaults to the builder, never tempt range. The install
	 * check comes first so the holders are in place.
	 */
	public static class_5132.class_5133 addLivingDefaults(class_5132.class_5133 builder) {
		if (!installed) {
			throw new IllegalStateException("Range attributes must be installed first");
		}
		return builder
				.method_26868(RangeAttributeAccess.nameTagDistance(), RangeAttributes.NAME_TAG_DEFAULT)
				.method_26868(RangeAttributeAccess.belowNameDistance(), RangeAttributes.BELOW_NAME_DEFAULT);
	}

	/**
	 * Before install, or for a null supplier, this does nothing.
	 */
	public static synchronized void ensureSupplier(class_5132 supplier, boolean animal) {
		if (installed && supplier != null) {
			augment(supplier, animal);
		}
	}

	public static boolean isVanillaAnimal(class_1299<?> type) {
		return VANILLA_ANIMALS.contains(type);
	}

	/**
	 * Returns early when every required attribute is already present, so repeated calls leave the
	 * supplier's map untouched.
	 */
	private static void augment(class_5132 supplier, boolean animal) {
		if (supplier.method_27310(RangeAttributeAccess.nameTagDistance())
				&& supplier.method_27310(RangeAttributeAccess.belowNameDistance())
				&& (!animal || supplier.method_27310(RangeAttributeAccess.temptRange()))) {
			return;
		}
		AttributeSupplierAccessor accessor = (AttributeSupplierAccessor) supplier;
		// Copies into a LinkedHashMap to keep the existing order and append the new attributes at
		// the end.
		Map<class_6880<class_1320>, class_1324> instances = new LinkedHashMap<>(accessor.brecherBackport$getInstances());
		putIfAbsent(instances, RangeAttributeAccess.nameTagDistance(), RangeAttributes.NAME_TAG_DEFAULT);
		putIfAbsent(instances, RangeAttributeAccess.belowNameDistance(), RangeAttributes.BELOW_NAME_DEFAULT);
		if (animal) {
			putIfAbsent(instances, RangeAttributeAccess.temptRange(), RangeAttributes.TEMPT_DEFAULT);
		}
		// The supplier receives a fresh immutable map rather than being changed in place.
		accessor.brecherBackport$setInstances(ImmutableMap.copyOf(instances));
	}

	private static void putIfAbsent(
			Map<class_6880<class_1320>, class_1324> instances,
			class_6880<class_1320> attribute,
			double value) {
		// Only missing keys get a new instance, with a no-op callback and the default as its base
		// value. Existing instances keep their values.
		instances.computeIfAbsent(attribute, key -> {
			class_1324 instance = new class_1324(key, ignored -> {
			});
			instance.method_6192(value);
			return instance;
		});
	}
}
