/*
 * Builds the economy data-component types and keeps one ModContent.Holder per type for
 * EconomyRegistrar to hand to a ContentSink. Each factory pairs a persistent codec with a stream
 * codec and routes both through type(), which applies the extra builder step only when
 * cacheEncoding is true. The record-based types take their codecs from BrewingFuel, Compostable,
 * CookingFuel and VillagerFood. The other types reuse codecs from the game classes or build a
 * float range.
 */
package net.galvalor.brecher_backport.content.component.economy;

import com.mojang.serialization.Codec;

import net.minecraft.class_3414;
import net.minecraft.class_3902;
import net.minecraft.class_6880;
import net.minecraft.class_8054;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.registry.ModContent;

/** Break-sound, fuel, trade, and scaling data-component type builders. */
public final class EconomyComponents {
    public static final ModContent.Holder<class_9331<?>> BREAK_SOUND = holder("BREAK_SOUND");

    public static final ModContent.Holder<class_9331<?>> BREWING_FUEL = holder("BREWING_FUEL");

    public static final ModContent.Holder<class_9331<?>> COMPOSTABLE = holder("COMPOSTABLE");

    public static final ModContent.Holder<class_9331<?>> COOKING_FUEL = holder("COOKING_FUEL");

    public static final ModContent.Holder<class_9331<?>> POTION_DURATION_SCALE = holder("POTION_DURATION_SCALE");

    public static final ModContent.Holder<class_9331<?>> PROVIDES_TRIM_MATERIAL = holder("PROVIDES_TRIM_MATERIAL");

    public static final ModContent.Holder<class_9331<?>> VILLAGER_FOOD = holder("VILLAGER_FOOD");

    public static final ModContent.Holder<class_9331<?>> WAXED = holder("WAXED");

    private EconomyComponents() {}

    private static ModContent.Holder<class_9331<?>> holder(final String name) {
        return new ModContent.Holder<>(name);
    }

    public static class_9331<class_6880<class_3414>> breakSoundType() {
        return type(class_3414.field_41699, class_3414.field_48279, true);
    }

    public static class_9331<BrewingFuel> brewingFuelType() {
        return type(BrewingFuel.CODEC, BrewingFuel.STREAM_CODEC, false);
    }

    public static class_9331<Compostable> compostableType() {
        return type(Compostable.CODEC, Compostable.STREAM_CODEC, false);
    }

    public static class_9331<CookingFuel> cookingFuelType() {
        return type(CookingFuel.CODEC, CookingFuel.STREAM_CODEC, false);
    }

    public static class_9331<Float> potionDurationScaleType() {
        // Decoding rejects negative values: for example, -0.5 fails while 0 and 2.5 load. The
        // upper limit is Float.MAX_VALUE, so no finite positive value is refused.
        return type(Codec.floatRange(0.0F, Float.MAX_VALUE), class_9135.field_48552, true);
    }

    public static class_9331<class_6880<class_8054>> providesTrimMaterialType() {
        return type(class_8054.field_42003, class_8054.field_49281, true);
    }

    public static class_9331<VillagerFood> villagerFoodType() {
        return type(VillagerFood.CODEC, VillagerFood.STREAM_CODEC, false);
    }

    public static class_9331<class_3902> waxedType() {
        // The stream codec is built by method_56431 from the single constant
        // class_3902.field_17274, not from a field codec.
        return type(class_3902.field_51563, class_9139.method_56431(class_3902.field_17274), false);
    }

    /**
     * Uses the same steps as AttackComponents.type: set the codec, then the stream codec,
     * optionally apply the cacheEncoding step, then build. Here the flag is true only for break
     * sound, potion duration scale and trim material.
     */
    private static <T> class_9331<T> type(final Codec<T> codec, final class_9139<? super class_9129, T> streamCodec, final boolean cacheEncoding) {
        final class_9331.class_9332<T> builder = class_9331.<T>method_57873().method_57881(codec).method_57882(streamCodec);
        if (cacheEncoding) {
            builder.method_59871();
        }
        return builder.method_57880();
    }
}
