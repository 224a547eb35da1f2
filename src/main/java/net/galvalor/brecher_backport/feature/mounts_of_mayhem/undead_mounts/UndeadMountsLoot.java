/*
 * Builds loot entries and one pool for the undead mounts. It makes weighted spear entries chosen
 * from SpearContent.ITEMS by index, plus two enchanted variants of the entry at index 5. The pool
 * rolls once and usually yields nothing, otherwise one of four nautilus armor items.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts;

import java.util.List;

import net.minecraft.class_106;
import net.minecraft.class_109;
import net.minecraft.class_141;
import net.minecraft.class_149;
import net.minecraft.class_1792;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_5662;
import net.minecraft.class_73;
import net.minecraft.class_77;
import net.minecraft.class_79;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.NautilusIntegrationHooks;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearContent;

final class UndeadMountsLoot {
    private UndeadMountsLoot() {}

    static class_79 spear(int tierIndex, int weight) {
        // tierIndex must be a valid index into SpearContent.ITEMS, or get() throws.
        return class_77.method_411(SpearContent.ITEMS.get(tierIndex).holder().get())
                .method_437(weight).method_419();
    }

    static class_79 damagedEnchantedDiamondSpear() {
        // Weight 6, damage set from a uniform 0.8 to 1.0 range, then a random enchantment.
        return class_77.method_411(SpearContent.ITEMS.get(5).holder().get())
                .method_437(6)
                .method_438(class_149.method_633(class_5662.method_32462(0.8F, 1.0F)))
                .method_438(class_109.method_35520())
                .method_419();
    }

    static class_79 enchantedDiamondSpear() {
        // Weight 3, enchanted at a level drawn uniformly from 20 to 39.
        return class_77.method_411(SpearContent.ITEMS.get(5).holder().get())
                .method_437(3)
                .method_438(new class_106.class_107(class_5662.method_32462(20.0F, 39.0F)))
                .method_419();
    }

    static class_55 nautilusArmorPool() {
        class_55.class_56 pool = class_55.method_347()
                .method_352(class_44.method_32448(1.0F))
                .method_351(class_73.method_401().method_437(148));
        int[] weights = { 20, 10, 5, 2 };
        // Must hold at least four items, since the loop reads indexes 0 to 3; extra items are
        // ignored.
        List<class_1792> armor = NautilusIntegrationHooks.armorLootItems();
        for (int index = 0; index < weights.length; index++) {
            pool.method_351(class_77.method_411(armor.get(index)).method_437(weights[index])
                    .method_438(class_141.method_621(class_44.method_32448(1.0F))));
        }
        return pool.method_355();
    }
}
