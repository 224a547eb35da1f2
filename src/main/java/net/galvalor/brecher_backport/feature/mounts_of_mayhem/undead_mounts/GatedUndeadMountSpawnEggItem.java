/*
 * A spawn egg that does nothing unless the feature id given at construction is enabled. Both the
 * block-use and the held-use paths return a pass result when the gate is off, leaving the stack
 * untouched. Colours come from BackportedSpawnEggIcons, which is given both inherited layer
 * colours.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts;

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
import net.galvalor.brecher_backport.feature.spring_to_life.animals.spawn_egg_icons.backported.BackportedSpawnEggIcons;

final class GatedUndeadMountSpawnEggItem extends class_1826 {
    private final String featureId;
    GatedUndeadMountSpawnEggItem(class_1299<? extends class_1308> type, int background, int highlight,
            String featureId, class_1792.class_1793 properties) {
        super(type, background, highlight, properties);
        this.featureId = featureId;
    }

    @Override public int method_8016(int tintIndex) {
        // super is asked for layers 0 and 1 regardless of tintIndex, so the helper always receives
        // both colours and chooses itself.
        return BackportedSpawnEggIcons.tint(tintIndex, super.method_8016(0), super.method_8016(1));
    }

    @Override public class_1269 method_7884(class_1838 context) {
        return enabled() ? super.method_7884(context) : class_1269.field_5811;
    }

    @Override public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // A pass carrying the current held stack means nothing is consumed and no mob is spawned.
        return enabled() ? super.method_7836(level, player, hand) : class_1271.method_22430(player.method_5998(hand));
    }

    /**
     * Looked up on each use, so toggling the feature takes effect on eggs already held.
     */
    private boolean enabled() { return FeatureStateAccess.effective().isEnabled(featureId); }
}
