/*
 * Gives the targeted entity class a synced integer data slot holding a SalmonVariant, exposed
 * through the SalmonVariantCarrier and SalmonVariantDataInitializer methods. It also keeps a
 * VersionedTag.Payload per instance. The accessor is created once for the class, and the enum
 * field converts between variants and sync ids with SalmonVariant.DEFAULT as the fallback.
 * defineSalmonSize seeds the default id into the data builder. get and set both read the entity's
 * data through method_5841, so a defined slot must exist before they are used.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1299;
import net.minecraft.class_1462;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.galvalor.brecher_backport.content.entity.SynchedEnumField;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes.SalmonVariant;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes.SalmonVariantCarrier;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes.SalmonVariantDataInitializer;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1462.class)
abstract class SalmonSizeMixin
		implements SalmonVariantCarrier, SalmonVariantDataInitializer, AppliedMixinMarkers.SalmonSize {
	/**
	 * Static, so the accessor is created while the class initialises, before any instance defines
	 * its data. It uses the class_2943.field_13327 serializer.
	 */
	@Unique
	private static final class_2940<Integer> BRECHER_BACKPORT$SALMON_SIZE_ACCESSOR = class_2945.method_12791(
			class_1462.class,
			class_2943.field_13327
	);

	/**
	 * Translates between SalmonVariant values and the synced integer with syncId, with DEFAULT as
	 * the declared fallback.
	 */
	@Unique
	private static final SynchedEnumField<SalmonVariant> BRECHER_BACKPORT$SALMON_SIZE_FIELD =
			SynchedEnumField.of(
					BRECHER_BACKPORT$SALMON_SIZE_ACCESSOR,
					SalmonVariant.class,
					SalmonVariant::syncId,
					SalmonVariant.DEFAULT
			);

	/**
	 * Every new instance starts from VersionedTag.fresh(1) until setSalmonVariantPayload replaces
	 * it.
	 */
	@Unique
	private VersionedTag.Payload brecherBackport$salmonSizePayload =
			VersionedTag.fresh(1);

	/**
	 * TAIL runs after the whole constructor, so method_18382 is called once the entity's data
	 * entries have been defined.
	 */
	@Inject(method = "<init>", at = @At("TAIL"))
	private void brecherBackport$refreshInitialDimensions(
			class_1299<? extends class_1462> type,
			class_1937 level,
			CallbackInfo callback
	) {
		((class_1462) (Object) this).method_18382();
	}

	@Override
	public void brecherBackport$defineSalmonSize(class_2945.class_9222 builder) {
		// The slot starts at the DEFAULT variant's sync id, not at zero.
		builder.method_56912(
				BRECHER_BACKPORT$SALMON_SIZE_ACCESSOR,
				BRECHER_BACKPORT$SALMON_SIZE_FIELD.defaultSyncId()
		);
	}

	@Override
	public SalmonVariant brecherBackport$getSalmonVariant() {
		return BRECHER_BACKPORT$SALMON_SIZE_FIELD.get(
				((class_1462) (Object) this).method_5841()
		);
	}

	@Override
	public void brecherBackport$setSalmonVariant(SalmonVariant variant) {
		BRECHER_BACKPORT$SALMON_SIZE_FIELD.set(
				((class_1462) (Object) this).method_5841(),
				variant
		);
	}

	@Override
	public boolean brecherBackport$isSalmonVariantAccessor(class_2940<?> accessor) {
		// equals against the static accessor means only this slot matches, whatever other synced
		// entries the entity has.
		return BRECHER_BACKPORT$SALMON_SIZE_ACCESSOR.equals(accessor);
	}

	@Override
	public VersionedTag.Payload brecherBackport$getSalmonVariantPayload() {
		return brecherBackport$salmonSizePayload;
	}

	@Override
	public void brecherBackport$setSalmonVariantPayload(
			VersionedTag.Payload payload
	) {
		brecherBackport$salmonSizePayload = payload;
	}
}
