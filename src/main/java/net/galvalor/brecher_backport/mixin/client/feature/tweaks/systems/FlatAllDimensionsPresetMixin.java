/*
 * When the client feature flat_all_dimensions_preset is disabled, this strips every entry whose
 * key equals FlatAllDimensionsPreset.KEY from both preset lists of class_8100, after
 * updatePresetLists returns. It also moves the selection off that preset if it was the one chosen.
 * With the feature enabled, the lists are left exactly as built.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.systems;

import java.util.List;

import net.minecraft.class_8100;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.tweaks.systems.FlatAllDimensionsPreset;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_8100.class)
abstract class FlatAllDimensionsPresetMixin {
    @Shadow private List<class_8100.class_8101> field_42221;
    @Shadow private List<class_8100.class_8101> field_42222;
    @Shadow private class_8100.class_8101 field_42220;

    /**
     * Injecting at RETURN filters the lists the original method just built, so the filter repeats
     * on every rebuild.
     */
    @Inject(method = "updatePresetLists", at = @At("RETURN"))
    private void brecherBackport$filterDisabledPreset(CallbackInfo ci) {
        if (ClientFeatureState.current().isEnabled("flat_all_dimensions_preset")) {
            return;
        }

        // Removal is done in place with removeIf, so the target keeps the same list objects; a
        // matching element in an unmodifiable list would throw UnsupportedOperationException.
        this.field_42221.removeIf(FlatAllDimensionsPresetMixin::brecherBackport$isFlatAllDimensions);
        this.field_42222.removeIf(FlatAllDimensionsPresetMixin::brecherBackport$isFlatAllDimensions);

        // Fall back to the first remaining preset if the removed one was selected
        if (brecherBackport$isFlatAllDimensions(this.field_42220) && !this.field_42221.isEmpty()) {
            // If field_42221 is empty after filtering, the selection is left unchanged.
            this.field_42220 = this.field_42221.getFirst();
        }
    }

    private static boolean brecherBackport$isFlatAllDimensions(class_8100.class_8101 entry) {
        // A null comp_1238() never matches; otherwise method_40230() must yield a present value
        // equal to KEY, so an empty Optional also counts as no match.
        return entry.comp_1238() != null && entry.comp_1238().method_40230().filter(FlatAllDimensionsPreset.KEY::equals).isPresent();
    }
}
