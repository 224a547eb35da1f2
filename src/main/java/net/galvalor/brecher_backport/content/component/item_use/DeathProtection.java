package net.galvalor.brecher_backport.content.component.item_use;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The {@code death_protection} component: held in a hand, the item saves its holder from death, as
 * a totem does, and then runs {@code deathEffects} on the holder.
 */
public record DeathProtection(List<ConsumeEffect> deathEffects) {
    public static final Codec<DeathProtection> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ConsumeEffect.CODEC.listOf().optionalFieldOf("death_effects", List.of()).forGetter(DeathProtection::deathEffects)
    ).apply(instance, DeathProtection::new));

    public static final class_9139<class_9129, DeathProtection> STREAM_CODEC = ConsumeEffect.STREAM_CODEC
            .method_56433(class_9135.method_56363()).method_56432(DeathProtection::new, DeathProtection::deathEffects);

    /** Copied, so a decoded or built value never shares a caller's list. */
    public DeathProtection {
        deathEffects = List.copyOf(deathEffects);
    }
}
