/*
 * Spawn egg bound to a named feature flag: both use paths query FeatureStateAccess on every call,
 * so toggling the flag takes effect without re-registering the item.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

public final class GatedNautilusSpawnEggItem extends class_1826 {
    /**
     * The feature key checked on each use; it is fixed at construction.
     */
    private final String feature;

    public GatedNautilusSpawnEggItem(class_1299<? extends class_1308> type, int backgroundColor, int dotColor, String feature, class_1792.class_1793 properties) {
        super(type, backgroundColor, dotColor, properties);
        this.feature = feature;
    }

    public boolean featureEnabled() {
        return FeatureStateAccess.effective().isEnabled(this.feature);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // When the feature is off, block use returns class_1269.field_5811 without calling super.
        return this.featureEnabled() ? super.method_7884(context) : class_1269.field_5811;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // When the feature is off, the held stack is returned unchanged through
        // class_1271.method_22430, so nothing is spawned or consumed.
        return this.featureEnabled() ? super.method_7836(level, player, hand) : class_1271.method_22430(player.method_5998(hand));
    }
}
