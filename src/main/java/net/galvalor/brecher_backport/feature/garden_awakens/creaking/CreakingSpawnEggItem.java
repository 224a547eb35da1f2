/*
 * A spawn egg for the creaking, with colours drawn by BackportedSpawnEggIcons, that works only
 * while the creaking feature is enabled. When the feature is off, use on a target returns
 * class_1269.field_5811, and use in the air returns the held stack through method_22430, without
 * calling the superclass.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.creaking;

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

final class CreakingSpawnEggItem extends class_1826 {
    CreakingSpawnEggItem(class_1299<? extends class_1308> type, class_1792.class_1793 properties) {
        // 0x5f5f5f and 0xfc7812 are the two base tints that method_8016 later reads back from the
        // superclass.
        super(type, 0x5f5f5f, 0xfc7812, properties);
    }

    @Override
    public int method_8016(int tintIndex) {
        // Both base tints are fetched at indices 0 and 1 no matter which tintIndex is asked for,
        // and BackportedSpawnEggIcons then picks the result.
        return BackportedSpawnEggIcons.tint(tintIndex, super.method_8016(0), super.method_8016(1));
    }
    @Override public class_1269 method_7884(class_1838 context) { return enabled() ? super.method_7884(context) : class_1269.field_5811; }
    @Override public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        return enabled() ? super.method_7836(level, player, hand) : class_1271.method_22430(player.method_5998(hand));
    }

    /**
     * The effective feature state is read on every call, not cached when the item is built.
     */
    static boolean enabled() {
        return FeatureStateAccess.effective().isEnabled("creaking");
    }
}
