/*
 * Makes the dyed bundle item hand each inventory-click, use and fill-bar hook to
 * BundleFeatureLogic. The click, use, use-tick and tooltip hooks check
 * BundleFeatureLogic.enabled() first, so with the feature off the click overrides return false,
 * use ticks do nothing and the superclass tooltip is kept. Bar colour and width are passed on
 * whatever the flag says.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5536;
import net.minecraft.class_5537;
import net.minecraft.class_5630;

/**
 * Item facade owning only vanilla-required hooks. Complete bundle rules live in
 * {@link BundleFeatureLogic}.
 */
public final class BackportBundleItem extends class_5537 {
    public BackportBundleItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * The && short-circuits, so with the feature off BundleFeatureLogic is never reached and false
     * is returned.
     */
    @Override
    public boolean method_31565(class_1799 bundle, class_1735 slot, class_5536 action, class_1657 player) {
        return BundleFeatureLogic.enabled()
                && BundleFeatureLogic.overrideStackedOnOther(bundle, slot, action, player);
    }

    @Override
    public boolean method_31566(class_1799 bundle, class_1799 other, class_1735 slot,
            class_5536 action, class_1657 player, class_5630 carried) {
        // Uses the same gating as the hook above; the carried-stack access is passed through so
        // that a removal can put the removed stack on it.
        return BundleFeatureLogic.enabled()
                && BundleFeatureLogic.overrideOtherStackedOnMe(bundle, other, slot, action, player, carried);
    }

    /**
     * When the feature is off, method_22431 is returned. Otherwise both sides start using the item
     * (method_6019); the client returns method_22428 and the server method_22427.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!BundleFeatureLogic.enabled()) return class_1271.method_22431(stack);
        // Use has to start here for the tick hook below to receive ticks, and that hook drives the
        // hold-to-drop behaviour.
        player.method_6019(hand);
        if (level.method_8608()) return class_1271.method_22428(stack);
        return class_1271.method_22427(stack);
    }

    @Override
    public void method_7852(class_1937 level, class_1309 entity, class_1799 stack, int remainingUseDuration) {
        if (BundleFeatureLogic.enabled())
            BundleFeatureLogic.onUseTick(level, entity, stack, remainingUseDuration);
    }

    /**
     * The 200 here must stay equal to the first-tick value that BundleFeatureLogic.onUseTick
     * compares remainingUseDuration against; changing only one of them shifts or skips the first
     * drop.
     */
    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        return 200;
    }

    /**
     * Bar colour and width are not gated on the feature flag; they read the contents component, or
     * its empty default when it is missing.
     */
    @Override
    public int method_31571(class_1799 stack) {
        return BundleFeatureLogic.barColor(stack);
    }

    @Override
    public int method_31569(class_1799 stack) {
        return BundleFeatureLogic.barWidth(stack);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> lines, class_1836 flag) {
        // With the feature on, this hook adds no tooltip lines at all.
        if (!BundleFeatureLogic.enabled()) super.method_7851(stack, context, lines, flag);
    }
}
