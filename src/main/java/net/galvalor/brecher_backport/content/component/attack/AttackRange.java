package net.galvalor.brecher_backport.content.component.attack;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The {@code attack_range} component: the reach window of an attack, with its own bounds for
 * creative players. A mob's bounds are the survival ones scaled by {@code mobFactor}, and a target
 * counts while its hitbox, grown by {@code hitboxMargin}, touches the window.
 */
public record AttackRange(float minReach, float maxReach, float minCreativeReach, float maxCreativeReach,
                          float hitboxMargin, float mobFactor) {
    /** Missing fields decode as a plain melee reach: from 0 to 3, or 5 in creative. */
    public static final Codec<AttackRange> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.floatRange(0.0F, 64.0F).optionalFieldOf("min_reach", 0.0F).forGetter(AttackRange::minReach),
            Codec.floatRange(0.0F, 64.0F).optionalFieldOf("max_reach", 3.0F).forGetter(AttackRange::maxReach),
            Codec.floatRange(0.0F, 64.0F).optionalFieldOf("min_creative_reach", 0.0F).forGetter(AttackRange::minCreativeReach),
            Codec.floatRange(0.0F, 64.0F).optionalFieldOf("max_creative_reach", 5.0F).forGetter(AttackRange::maxCreativeReach),
            Codec.floatRange(0.0F, 1.0F).optionalFieldOf("hitbox_margin", 0.3F).forGetter(AttackRange::hitboxMargin),
            Codec.floatRange(0.0F, 2.0F).optionalFieldOf("mob_factor", 1.0F).forGetter(AttackRange::mobFactor)
    ).apply(instance, AttackRange::new));

    /** Written in component order. */
    public static final class_9139<ByteBuf, AttackRange> STREAM_CODEC = class_9139.method_56437(
            (buffer, value) -> {
                class_9135.field_48552.encode(buffer, value.minReach());
                class_9135.field_48552.encode(buffer, value.maxReach());
                class_9135.field_48552.encode(buffer, value.minCreativeReach());
                class_9135.field_48552.encode(buffer, value.maxCreativeReach());
                class_9135.field_48552.encode(buffer, value.hitboxMargin());
                class_9135.field_48552.encode(buffer, value.mobFactor());
            },
            buffer -> new AttackRange(class_9135.field_48552.decode(buffer), class_9135.field_48552.decode(buffer),
                    class_9135.field_48552.decode(buffer), class_9135.field_48552.decode(buffer),
                    class_9135.field_48552.decode(buffer), class_9135.field_48552.decode(buffer)));

    /** The nearest distance {@code user} reaches with this range. */
    public float effectiveMinRange(class_1309 user) {
        if (user instanceof class_1657 player) {
            return player.method_7337() ? minCreativeReach : minReach;
        }
        return minReach * mobFactor;
    }

    /** The farthest distance {@code user} reaches with this range. */
    public float effectiveMaxRange(class_1309 user) {
        if (user instanceof class_1657 player) {
            return player.method_7337() ? maxCreativeReach : maxReach;
        }
        return maxReach * mobFactor;
    }

    /**
     * The range of an item without the component: a player's entity interaction range (which
     * already holds the creative bonus), or the default 3 for a mob, with no margin.
     */
    public static AttackRange defaultFor(class_1309 user) {
        float reach = user instanceof class_1657 player ? (float) player.method_55755() : 3.0F;
        return new AttackRange(0.0F, reach, 0.0F, reach, 0.0F, 1.0F);
    }
}
