/*
 * Happy Ghast spawn egg that does nothing while the feature is disabled and otherwise behaves as
 * the vanilla spawn egg, with its colors routed through BackportedSpawnEggIcons.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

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
import net.galvalor.brecher_backport.feature.spring_to_life.animals.spawn_egg_icons.backported.BackportedSpawnEggIcons;

final class HappyGhastSpawnEggItem extends class_1826 {
    HappyGhastSpawnEggItem(class_1299<? extends class_1308> type, class_1792.class_1793 properties) {
        super(type, 0xF2D3A7, 0x8C5B43, properties);
    }

    @Override
    public int method_8016(int tintIndex) {
        // Reads the two base colors from super at indices 0 and 1 and lets BackportedSpawnEggIcons
        // choose the color for the requested index.
        return BackportedSpawnEggIcons.tint(tintIndex,
                super.method_8016(0),
                super.method_8016(1));
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // When disabled, use on a block returns a pass result, so no mob spawns.
        return HappyGhast.featureEnabled() ? super.method_7884(context) : class_1269.field_5811;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // When disabled, the held stack is returned untouched in a pass result, so nothing spawns
        // and nothing is consumed.
        return HappyGhast.featureEnabled()
                ? super.method_7836(level, player, hand)
                : class_1271.method_22430(player.method_5998(hand));
    }
}
