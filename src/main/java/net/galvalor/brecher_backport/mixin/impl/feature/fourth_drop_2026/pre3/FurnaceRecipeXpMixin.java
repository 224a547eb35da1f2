/*
 * Wraps the Optional.ifPresent call inside class_2609's getRecipesToAwardAndPopExperience, keyed
 * on "furnace_recipe_xp_guard". When the Optional holds a recipe whose comp_1933() is not a
 * class_1874, the recipe is appended straight to the method's awards list and the consumer passed
 * to ifPresent never runs. In every other case ifPresent runs as normal.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.pre3;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_1874;
import net.minecraft.class_2609;
import net.minecraft.class_8786;
import net.galvalor.brecher_backport.CommonInit;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2609.class)
abstract class FurnaceRecipeXpMixin {
    @WrapOperation(
            method = "getRecipesToAwardAndPopExperience",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/util/Optional;ifPresent(Ljava/util/function/Consumer;)V"
            ),
            require = 1
    )
    private void brecherBackport$guardCookingXp(
            Optional<class_8786<?>> recipe,
            Consumer<class_8786<?>> awardAndPayXp,
            Operation<Void> original,
            @Local List<class_8786<?>> awards) {
        // Non-cooking recipes are still awarded but pay no experience
        if (CommonInit.features().isEnabled("furnace_recipe_xp_guard")
                && recipe.isPresent()
                && !(recipe.get().comp_1933() instanceof class_1874)) {
            // This is the same recipe object ifPresent would have handed to the consumer.
            awards.add(recipe.get());
        } else {
            // Covers feature off, an empty Optional (ifPresent then does nothing) and recipes
            // whose comp_1933() is a class_1874.
            original.call(recipe, awardAndPayXp);
        }
    }
}
