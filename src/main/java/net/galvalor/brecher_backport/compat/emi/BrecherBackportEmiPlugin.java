/*
 * Connects the discovery visibility rules to EMI by giving EMI a stack-disabling predicate during
 * initialization. The hidden item and potion id sets are computed once from the catalog and the
 * current client feature state, and the predicate keeps them. It disables a stack when its key is
 * a hidden item or when the potion check hides its item stack.
 */
package net.galvalor.brecher_backport.compat.emi;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiInitRegistry;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.stack.EmiStack;

import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.compat.RecipeViewerVisibility;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.potion.PotionDiscovery;

/** EMI client adapter for Brecher-Backport-owned discovery content. */
@EmiEntrypoint
public final class BrecherBackportEmiPlugin implements EmiPlugin {
    @Override
    public void initialize(EmiInitRegistry registry) {
        Set<class_2960> hiddenIds = RecipeViewerVisibility.hiddenItemIds(
                ContentBootstrap.catalog(),
                ClientFeatureState.current());
        Set<class_2960> hiddenPotions = PotionDiscovery.hiddenIds(
                ContentBootstrap.catalog(),
                ClientFeatureState.current());
        // EMI disables every stack for which the predicate returns true.
        registry.disableStacks(disabledStackPredicate(hiddenIds, hiddenPotions));
        Constants.LOG.info(
                "EMI visibility adapter installed for {} disabled discovery-owned item id(s)",
                hiddenIds.size());
    }

    /**
     * No recipes or categories are added; the plugin only affects visibility.
     */
    @Override public void register(EmiRegistry registry) {}

    /**
     * Item-only variant: with an empty potion set, only the item-id check can match.
     */
    static Predicate<EmiStack> disabledStackPredicate(Set<class_2960> hiddenIds) {
        return disabledStackPredicate(hiddenIds, Set.of());
    }

    static Predicate<EmiStack> disabledStackPredicate(Set<class_2960> hiddenIds,
                                                      Set<class_2960> hiddenPotions) {
        // The item check reads the EMI stack key, while the potion check needs the underlying item
        // stack.
        return stack -> exposesHiddenItem(stack, hiddenIds)
                || PotionDiscovery.hides(stack.getItemStack(), hiddenPotions);
    }

    static boolean exposesHiddenItem(EmiStack stack, Set<class_2960> hiddenIds) {
        return exposesHiddenItemKey(stack.getKey(), hiddenIds);
    }

    /** True when the EMI stack key is an item whose registry id is hidden. */
    static boolean exposesHiddenItemKey(Object key, Set<class_2960> hiddenIds) {
        // Any key that is not an item never matches, so non-item EMI stacks stay visible.
        return key instanceof class_1792 item
                && hiddenIds.contains(class_7923.field_41178.method_10221(item));
    }
}
