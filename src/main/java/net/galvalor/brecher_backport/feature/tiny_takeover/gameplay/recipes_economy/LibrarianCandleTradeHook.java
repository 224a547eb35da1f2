package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.recipes_economy;

import net.minecraft.class_1646;
import net.minecraft.class_3218;
import net.minecraft.class_3852;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.trade.data_driven.DataDrivenTradeManager;

/**
 * Fills a master Librarian's offers from the data-driven level 5 trade set when the candle trade
 * feature is enabled.
 */
public final class LibrarianCandleTradeHook {
    private LibrarianCandleTradeHook() {
    }

    /**
     * Returns true when the data-driven trade set supplied the offers. Otherwise the caller fills the
     * offers as usual.
     */
    public static boolean tryReplaceMasterOffers(class_1646 villager) {
        // Any failed guard returns false, so the caller's usual fill runs. The level must be a
        // class_3218 because addOffers takes it in that form.
        if (!CommonInit.features().isEnabled("librarian_candle_trades")
            || !isMasterLibrarian(villager) || !(villager.method_37908() instanceof class_3218 level)) {
            return false;
        }
        // If no trade set with this id is loaded, the hook adds nothing.
        var snapshot = DataDrivenTradeManager.current();
        if (!snapshot.containsSet(TinyRecipesEconomyData.LIBRARIAN_LEVEL_5_SET)) {
            // No loaded trade set: leave the fill to the caller.
            return false;
        }

        // A true return means the data-driven set filled method_8264(). The caller relies on this
        // and does not add its own offers.
        snapshot.addOffers(TinyRecipesEconomyData.LIBRARIAN_LEVEL_5_SET, level, villager, villager.method_8264());
        return true;
    }

    static boolean isMasterLibrarian(class_1646 villager) {
        return isMasterLibrarian(villager.method_7231().method_16924(), villager.method_7231().method_16925());
    }

    /**
     * Only profession class_3852.field_17060 at exactly level 5 counts. Every other profession or
     * level returns false.
     */
    static boolean isMasterLibrarian(class_3852 profession, int level) {
        return profession == class_3852.field_17060 && level == 5;
    }
}
