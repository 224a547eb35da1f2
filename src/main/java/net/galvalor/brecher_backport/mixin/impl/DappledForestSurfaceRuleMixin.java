/*
 * Hooks the overworldLike method of class_6725 so that the surface rule tree it builds gains extra
 * biome rules. While the method runs, three STORE points rewrite local variables before they are
 * used further. Local 25 gets dappled forest, ice caves and sulfur caves surface rules prepended.
 * Locals 29 and 31 get sulfur caves then ice caves underground rules appended, with the last flag
 * false and true respectively. At return, the result is handed to BiomeSurfaceCompatibility. Every
 * injector uses require = 1, so loading fails if a target point is not found.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_6686;
import net.minecraft.class_6725;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.SulfurCavesSurfaceRules;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves.IceCavesSurfaceRules;
import net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.biome.DappledForestSurfaceRules;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;
import net.galvalor.brecher_backport.worldgen.surface.BiomeSurfaceCompatibility;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Inserts custom surfaces into vanilla's overworld-wide SurfaceRules tree. */
@Mixin(class_6725.class)
abstract class DappledForestSurfaceRuleMixin
		implements AppliedMixinMarkers.DappledForestSurfaceRule {

	/** Remembers the rule tree returned by overworldLike. */
	@Inject(method = "overworldLike", at = @At("RETURN"), require = 1)
	private static void brecherBackport$rememberVanillaSurface(final boolean usePreliminarySurface,
			final boolean bedrockRoof, final boolean bedrockFloor,
			final CallbackInfoReturnable<class_6686.class_6708> callback) {
		// Captures the return value as it stands at RETURN, which is after every STORE rewrite in
		// this class has run for this call.
		BiomeSurfaceCompatibility.rememberVanilla(callback.getReturnValue());
	}

	/**
	 * Index 25 names a local slot by position in the target's bytecode, so this hook relies on the
	 * local variable layout of overworldLike.
	 */
	@ModifyVariable(method = "overworldLike(ZZZ)Lnet/minecraft/world/level/levelgen/SurfaceRules$RuleSource;",
			at = @At("STORE"), index = 25, require = 1)
	private static class_6686.class_6708 brecherBackport$insertDappledForestSurface(
			final class_6686.class_6708 rules) {
		// Nesting sets the order: dappled forest rules are prepended first, ice caves then works
		// on that result, and the sulfur caves call sees a tree already carrying the other two.
		return SulfurCavesSurfaceRules.prependSurface(
				IceCavesSurfaceRules.prependSurface(DappledForestSurfaceRules.prepend(rules)));
	}

	@ModifyVariable(method = "overworldLike(ZZZ)Lnet/minecraft/world/level/levelgen/SurfaceRules$RuleSource;",
			at = @At("STORE"), index = 29, require = 1)
	private static class_6686.class_6708
			brecherBackport$insertSulfurUndergroundWithoutPreliminary(final class_6686.class_6708 rules,
					final boolean usePreliminarySurface, final boolean bedrockRoof, final boolean bedrockFloor) {
		// usePreliminarySurface comes from the target's own arguments, which ModifyVariable allows
		// after the modified value; this slot-29 hook passes false as the final flag.
		final class_6686.class_6708 withSulfur = SulfurCavesSurfaceRules.appendUndergroundForSelectedLocal(
				rules, usePreliminarySurface, false);
		// Ice caves rules are appended to the output of the sulfur step, not to the original
		// local.
		return IceCavesSurfaceRules.appendUndergroundForSelectedLocal(withSulfur, usePreliminarySurface, false);
	}

	@ModifyVariable(method = "overworldLike(ZZZ)Lnet/minecraft/world/level/levelgen/SurfaceRules$RuleSource;",
			at = @At("STORE"), index = 31, require = 1)
	private static class_6686.class_6708
			brecherBackport$insertSulfurUndergroundWithPreliminary(final class_6686.class_6708 rules,
					final boolean usePreliminarySurface, final boolean bedrockRoof, final boolean bedrockFloor) {
		// Same two-step append as the slot-29 hook, but with true as the final flag.
		final class_6686.class_6708 withSulfur = SulfurCavesSurfaceRules.appendUndergroundForSelectedLocal(
				rules, usePreliminarySurface, true);
		return IceCavesSurfaceRules.appendUndergroundForSelectedLocal(withSulfur, usePreliminarySurface, true);
	}
}
