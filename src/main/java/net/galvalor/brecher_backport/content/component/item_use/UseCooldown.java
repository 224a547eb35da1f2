package net.galvalor.brecher_backport.content.component.item_use;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5699;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The {@code use_cooldown} component: using the item starts a cooldown of {@code seconds} on its
 * group. Items that share a group share the cooldown; without a group the item is its own group.
 */
public record UseCooldown(float seconds, Optional<class_2960> cooldownGroup) {
    public static final Codec<UseCooldown> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_5699.field_34387.fieldOf("seconds").forGetter(UseCooldown::seconds),
            class_2960.field_25139.optionalFieldOf("cooldown_group").forGetter(UseCooldown::cooldownGroup)
    ).apply(instance, UseCooldown::new));

    public static final class_9139<ByteBuf, UseCooldown> STREAM_CODEC = class_9139.method_56435(
            class_9135.field_48552, UseCooldown::seconds,
            class_9135.method_56382(class_2960.field_48267), UseCooldown::cooldownGroup,
            UseCooldown::new);

    /** A cooldown in the item's own group. */
    public UseCooldown(float seconds) {
        this(seconds, Optional.empty());
    }

    /** The cooldown in game ticks, 20 a second, truncated: 0.5 seconds is 10 ticks. */
    public int ticks() {
        return (int) (seconds * 20.0F);
    }

    /** The group the cooldown applies to: the declared group, or else the id of the stack's item. */
    public class_2960 groupFor(class_1799 stack) {
        return cooldownGroup.orElseGet(() -> class_7923.field_41178.method_10221(stack.method_7909()));
    }
}
