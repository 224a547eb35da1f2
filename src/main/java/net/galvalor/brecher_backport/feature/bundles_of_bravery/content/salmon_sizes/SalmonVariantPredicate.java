/*
 * Matches entities by salmon size in the predicate system. It decodes from a "variant" field
 * through the strict name codec, so unknown sizes fail to parse.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1297;
import net.minecraft.class_1462;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_7376;
import net.galvalor.brecher_backport.registry.ModContent;

import org.jetbrains.annotations.Nullable;

/** Entity sub-predicate matching a salmon's effective size. */
public record SalmonVariantPredicate(SalmonVariant variant) implements class_7376 {
	public static final MapCodec<SalmonVariantPredicate> CODEC =
			RecordCodecBuilder.mapCodec(instance -> instance.group(
					SalmonVariant.CODEC.fieldOf("variant").forGetter(SalmonVariantPredicate::variant)
			).apply(instance, SalmonVariantPredicate::new));

	/**
	 * Filled by the registrar's declareContent and returned as this predicate's codec, so it must
	 * be registered first.
	 */
	public static final ModContent.Holder<MapCodec<? extends class_7376>> TYPE =
			new ModContent.Holder<>("SALMON_VARIANT_PREDICATE");

	@Override
	public MapCodec<? extends class_7376> method_58152() {
		return TYPE.get();
	}

	@Override
	public boolean method_22497(class_1297 entity, class_3218 level, @Nullable class_243 itemOrigin) {
		// Non-salmon entities never match. With the feature disabled every salmon reports MEDIUM,
		// so only a MEDIUM predicate matches.
		return entity instanceof class_1462 && entity instanceof SalmonVariantCarrier carrier
				&& SalmonVariantHooks.effective(carrier) == this.variant;
	}
}
