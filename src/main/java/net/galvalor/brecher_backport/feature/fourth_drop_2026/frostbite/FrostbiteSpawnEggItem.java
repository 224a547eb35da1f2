package net.galvalor.brecher_backport.feature.fourth_drop_2026.frostbite;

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

/**
 * Frostbite spawn egg. While the frostbite feature is off, both use paths pass and leave the held
 * stack unchanged, so a dormant egg spawns nothing.
 */
public final class FrostbiteSpawnEggItem extends class_1826 {
    public FrostbiteSpawnEggItem(class_1299<? extends class_1308> type, class_1792.class_1793 properties) {
        // Frosted blue shell with dark teal spots; method_8016 reads them back as indices 0 and 1.
        super(type, 0xA9D6E5, 0x2F5F6B, properties);
    }

    @Override
    public int method_8016(int tintIndex) {
        return BackportedSpawnEggIcons.tint(tintIndex, super.method_8016(0), super.method_8016(1));
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return Frostbite.enabled() ? super.method_7884(context) : class_1269.field_5811;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        return Frostbite.enabled()
                ? super.method_7836(level, player, hand)
                : class_1271.method_22430(player.method_5998(hand));
    }
}
