package net.galvalor.brecher_backport.content.component.item_use;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The {@code tooltip_display} component: whether the item shows a tooltip at all, and which data
 * components, by type id, leave their lines out of it.
 */
public record TooltipDisplay(boolean hideTooltip, List<class_2960> hiddenComponents) {
    public static final Codec<TooltipDisplay> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.optionalFieldOf("hide_tooltip", false).forGetter(TooltipDisplay::hideTooltip),
            class_2960.field_25139.listOf().optionalFieldOf("hidden_components", List.of()).forGetter(TooltipDisplay::hiddenComponents)
    ).apply(instance, TooltipDisplay::new));

    public static final class_9139<ByteBuf, TooltipDisplay> STREAM_CODEC = class_9139.method_56435(
            class_9135.field_48547, TooltipDisplay::hideTooltip,
            class_2960.field_48267.method_56433(class_9135.method_56363()), TooltipDisplay::hiddenComponents,
            TooltipDisplay::new);

    /** Copied without repeats, in the order given, so each hidden type is listed once. */
    public TooltipDisplay {
        hiddenComponents = hiddenComponents.stream().distinct().toList();
    }
}
