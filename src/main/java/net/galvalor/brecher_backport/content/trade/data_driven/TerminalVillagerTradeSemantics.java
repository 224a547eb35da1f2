/*
 * Recomputes price adjustments on all of a villager's offers for one player, from that player's
 * reputation and the field_18980 effect. If a player is currently trading, the menu is updated and
 * the refreshed offers are sent to that player.
 */
package net.galvalor.brecher_backport.content.trade.data_driven;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1728;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_3532;

/** Per-player price refresh and trading menu update for villagers. */
public final class TerminalVillagerTradeSemantics {
    private TerminalVillagerTradeSemantics() {
    }

    public static void refreshSpecialPrices(class_1646 villager, class_1657 player) {
        class_1916 offers = villager.method_8264();
        for (class_1914 offer : offers) {
            offer.method_19276();
        }

        int reputation = villager.method_20594(player);
        class_1293 hero = player.method_6112(class_1294.field_18980);
        // The discount is 0 without the effect, 0.3 at amplifier 0 and 0.3625 at amplifier 1.
        double discount = hero == null ? 0.0
                : 0.3F + 0.0625F * hero.method_5578();
        for (class_1914 offer : offers) {
            if (reputation != 0) {
                offer.method_8245(
                        -class_3532.method_15375(reputation * offer.method_19278()));
            }
            if (discount > 0.0) {
                // The reduction is floor(discount × count), at least 1; for example, count 10 at
                // 0.3 reduces by 3, and count 2 gives floor(0.6)=0, which is raised to 1.
                int reduce = (int) Math.floor(discount *
                        offer.method_8246().method_7947());
                offer.method_8245(-Math.max(reduce, 1));
            }
        }

        class_1657 tradingPlayer = villager.method_8257();
        // The loop still adjusts offers when nobody is trading; only the update sent to the player
        // is skipped.
        if (tradingPlayer == null || offers.isEmpty()) {
            return;
        }
        if (tradingPlayer.field_7512 instanceof class_1728 menu) {
            menu.method_7609(menu.method_7611(0).field_7871);
        }
        tradingPlayer.method_17354(
                tradingPlayer.field_7512.field_7763,
                offers,
                villager.method_7231().method_16925(),
                villager.method_19269(),
                villager.method_19270(),
                villager.method_20708());
    }
}
