/*
 * Removes hidden discovery content from JEI once the JEI runtime exists. It builds the hidden item
 * and potion id sets from the catalog and client feature state, filters every item stack JEI knows
 * through the shared visibility check, and removes the matches at runtime.
 */
package net.galvalor.brecher_backport.compat.jei;

import java.util.List;
import java.util.Set;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.compat.RecipeViewerVisibility;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.potion.PotionDiscovery;

/**
 * JEI client adapter for Brecher-Backport-owned discovery content.
 */
@JeiPlugin
public final class BrecherBackportJeiPlugin implements IModPlugin {
    /**
     * JEI identifies this plugin by this id.
     */
    public static final class_2960 UID = Constants.id("recipe_viewer_visibility");

    @Override
    public class_2960 getPluginUid() {
        return UID;
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime runtime) {
        Set<class_2960> hiddenIds = RecipeViewerVisibility.hiddenItemIds(
                ContentBootstrap.catalog(),
                ClientFeatureState.current());
        Set<class_2960> hiddenPotions = PotionDiscovery.hiddenIds(
                ContentBootstrap.catalog(),
                ClientFeatureState.current());
        IIngredientManager ingredients = runtime.getIngredientManager();
        // One item can have several registered stack variants, so this list can be longer than the
        // hidden id set.
        List<class_1799> hiddenStacks = ingredients.getAllItemStacks().stream()
                .filter(stack -> RecipeViewerVisibility.hides(stack, hiddenIds, hiddenPotions))
                .map(class_1799::method_7972)
                .toList();

        // The removal call is skipped when nothing matched.
        if (!hiddenStacks.isEmpty()) {
            ingredients.removeIngredientsAtRuntime(VanillaTypes.ITEM_STACK, hiddenStacks);
        }

        Constants.LOG.info(
                "JEI visibility adapter removed {} stack variant(s) for {} disabled discovery-owned item id(s)",
                hiddenStacks.size(),
                hiddenIds.size());
    }

}
