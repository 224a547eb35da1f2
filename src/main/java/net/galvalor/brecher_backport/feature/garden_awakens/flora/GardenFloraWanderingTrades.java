/*
 * Defines three wandering-trader trades for the garden flora through one helper. declarations()
 * returns the static instances that GardenFloraRegistrar forwards, and the registrar compares them
 * by identity to choose the owning feature.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.flora;

import java.util.List;

import net.minecraft.class_1792;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.trade.WanderingTradeContribution;
import net.galvalor.brecher_backport.feature.garden_awakens.trade.GardenAwakensWanderingTrades;
import net.galvalor.brecher_backport.registry.ModContent;

public final class GardenFloraWanderingTrades {
    private GardenFloraWanderingTrades() {
    }

    /**
     * One open eyeblossom for up to 7 uses, three hanging moss for 4, two moss blocks for 5.
     */
    public static final GardenAwakensWanderingTrades.Declaration OPEN_EYEBLOSSOM = declaration(
            "emerald_open_eyeblossom", ModContent.OPEN_EYEBLOSSOM_ITEM, 1, 7);
    public static final GardenAwakensWanderingTrades.Declaration PALE_HANGING_MOSS = declaration(
            "emerald_pale_hanging_moss", ModContent.PALE_HANGING_MOSS_ITEM, 3, 4);
    public static final GardenAwakensWanderingTrades.Declaration PALE_MOSS_BLOCK = declaration(
            "emerald_pale_moss_block", ModContent.PALE_MOSS_BLOCK_ITEM, 2, 5);

    public static List<GardenAwakensWanderingTrades.Declaration> declarations() {
        return List.of(OPEN_EYEBLOSSOM, PALE_HANGING_MOSS, PALE_MOSS_BLOCK);
    }

    private static GardenAwakensWanderingTrades.Declaration declaration(
            String path,
            ModContent.Holder<class_1792> result,
            int resultCount,
            int maxUses
    ) {
        // Ids become wandering_trader/<path>. Every trade uses the COMMON pool and the fixed 1, 1
        // and 0.05F terms, so only result, resultCount and maxUses vary.
        return new GardenAwakensWanderingTrades.Declaration(
                Constants.id("wandering_trader/" + path),
                WanderingTradeContribution.Pool.COMMON,
                result,
                1,
                resultCount,
                maxUses,
                1,
                0.05F
        );
    }
}
