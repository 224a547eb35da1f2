package net.galvalor.brecher_backport.content.component.item_use;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1792;
import net.minecraft.class_6885;
import net.minecraft.class_6895;
import net.minecraft.class_7924;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * The {@code repairable} component: the items (a tag or a list) that repair this one in an anvil.
 */
public record Repairable(class_6885<class_1792> items) {
    public static final Codec<Repairable> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_6895.method_40340(class_7924.field_41197).fieldOf("items").forGetter(Repairable::items)
    ).apply(instance, Repairable::new));

    public static final class_9139<class_9129, Repairable> STREAM_CODEC =
            HolderSetStreamCodec.create(class_7924.field_41197).method_56432(Repairable::new, Repairable::items);
}
