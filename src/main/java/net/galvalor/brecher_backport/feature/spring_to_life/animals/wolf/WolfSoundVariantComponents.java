/*
 * Defines the item data component that stores a wolf sound variant, with a save codec by name and
 * a network codec by sync id, and copies a component value from an item stack onto a wolf.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.class_1297;
import net.minecraft.class_1493;
import net.minecraft.class_1799;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.registry.ModContent;

public final class WolfSoundVariantComponents {
    public static final ModContent.Holder<class_9331<?>> WOLF_SOUND_VARIANT =
            new ModContent.Holder<>("WOLF_SOUND_VARIANT");

    /**
     * Unlike byName, decoding rejects unknown names with an error instead of quietly yielding
     * CLASSIC.
     */
    public static final Codec<WolfSoundVariant> CODEC = Codec.STRING
            .comapFlatMap(WolfSoundVariantComponents::decode, WolfSoundVariant::method_15434);
    /** Writes the variant's sync id as a var-int. */
    public static final class_9139<class_9129, WolfSoundVariant> STREAM_CODEC = class_9139.method_56437(
            (buffer, value) -> buffer.method_10804(value.syncId()),
            buffer -> WolfSoundVariant.bySyncId(buffer.method_10816()));

    private WolfSoundVariantComponents() {}

    @SuppressWarnings("unchecked")
    public static class_9331<WolfSoundVariant> type() {
        return (class_9331<WolfSoundVariant>) WOLF_SOUND_VARIANT.get();
    }

    /**
     * Acts only on a wolf that implements the carrier; a stack without the component leaves the
     * variant untouched, and there is no feature-gate check here.
     */
    public static void applyFromStack(class_1297 entity, class_1799 stack) {
        if (!(entity instanceof class_1493 && entity instanceof WolfSoundVariantCarrier carrier)) {
            return;
        }
        WolfSoundVariant variant = stack.method_57824(type());
        if (variant != null) {
            carrier.brecherBackport$setWolfSoundVariant(variant);
        }
    }

    private static DataResult<WolfSoundVariant> decode(String value) {
        String normalized = value != null && value.startsWith("minecraft:")
                ? value.substring("minecraft:".length())
                : value;
        WolfSoundVariant variant = WolfSoundVariant.byName(value);
        // byName also returns CLASSIC for unmatched input, so CLASSIC counts as success only when
        // the stripped text is literally "classic": "minecraft:classic" decodes, while "husky" or
        // null gives an error.
        return variant == WolfSoundVariant.CLASSIC && !"classic".equals(normalized)
                ? DataResult.error(() -> "Unknown wolf sound variant '" + value + "'")
                : DataResult.success(variant);
    }
}
