/*
 * Describes one item cost of a data-driven trade as decoded data, and turns it into a concrete
 * item cost once a loot context rolls the count and an extra amount is added.
 */
package net.galvalor.brecher_backport.content.trade.data_driven;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3532;
import net.minecraft.class_44;
import net.minecraft.class_47;
import net.minecraft.class_5658;
import net.minecraft.class_5659;
import net.minecraft.class_6880;
import net.minecraft.class_9306;
import net.minecraft.class_9329;

public record BackportTradeCost(class_6880<class_1792> item, class_5658 count, class_9329 components) {
    /**
     * Only id is required; count defaults to a provider built from 1 and components to the
     * field_49597 default.
     */
    public static final Codec<BackportTradeCost> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        class_1799.field_47312.fieldOf("id").forGetter(BackportTradeCost::item),
        class_5659.field_45888.optionalFieldOf("count", class_44.method_32448(1)).forGetter(BackportTradeCost::count),
        class_9329.field_49595.optionalFieldOf("components", class_9329.field_49597).forGetter(BackportTradeCost::components)
    ).apply(instance, BackportTradeCost::new));

    public class_9306 toItemCost(class_47 context, int additionalCost) {
        // The rolled count plus additionalCost is clamped between 0 and the item's method_7882
        // value, so 3 + 2 gives 5 while 1 + (-4) gives 0.
        var resolved = class_3532.method_15340(
            count.method_366(context) + additionalCost,
            0,
            item.comp_349().method_7882()
        );
        return new class_9306(item, resolved, components);
    }
}
