package net.galvalor.brecher_backport.content.component.attack;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.minecraft.class_3414;
import net.minecraft.class_5699;
import net.minecraft.class_6880;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The {@code kinetic_weapon} component: a charge while the item is in use. Once {@code delayTicks}
 * have passed, touching an entity can dismount, knock back or damage it, each while its own
 * {@link Condition} window lasts and the speeds are high enough; damage grows with the relative
 * speed times {@code damageMultiplier}. One target is touched at most once per
 * {@code contactCooldownTicks}.
 */
public record KineticWeapon(int contactCooldownTicks, int delayTicks,
                            Optional<Condition> dismountConditions, Optional<Condition> knockbackConditions,
                            Optional<Condition> damageConditions, float forwardMovement, float damageMultiplier,
                            Optional<class_6880<class_3414>> sound, Optional<class_6880<class_3414>> hitSound) {
    public static final Codec<KineticWeapon> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_5699.field_33441.optionalFieldOf("contact_cooldown_ticks", 10).forGetter(KineticWeapon::contactCooldownTicks),
            class_5699.field_33441.optionalFieldOf("delay_ticks", 0).forGetter(KineticWeapon::delayTicks),
            Condition.CODEC.optionalFieldOf("dismount_conditions").forGetter(KineticWeapon::dismountConditions),
            Condition.CODEC.optionalFieldOf("knockback_conditions").forGetter(KineticWeapon::knockbackConditions),
            Condition.CODEC.optionalFieldOf("damage_conditions").forGetter(KineticWeapon::damageConditions),
            Codec.FLOAT.optionalFieldOf("forward_movement", 0.0F).forGetter(KineticWeapon::forwardMovement),
            Codec.FLOAT.optionalFieldOf("damage_multiplier", 1.0F).forGetter(KineticWeapon::damageMultiplier),
            class_3414.field_41699.optionalFieldOf("sound").forGetter(KineticWeapon::sound),
            class_3414.field_41699.optionalFieldOf("hit_sound").forGetter(KineticWeapon::hitSound)
    ).apply(instance, KineticWeapon::new));

    private static final class_9139<ByteBuf, Optional<Condition>> OPTIONAL_CONDITION =
            class_9135.method_56382(Condition.STREAM_CODEC);

    private static final class_9139<class_9129, Optional<class_6880<class_3414>>> OPTIONAL_SOUND =
            class_9135.method_56382(class_3414.field_48279);

    /** Written in component order. */
    public static final class_9139<class_9129, KineticWeapon> STREAM_CODEC = class_9139.method_56437(
            (buffer, value) -> {
                class_9135.field_48550.encode(buffer, value.contactCooldownTicks());
                class_9135.field_48550.encode(buffer, value.delayTicks());
                OPTIONAL_CONDITION.encode(buffer, value.dismountConditions());
                OPTIONAL_CONDITION.encode(buffer, value.knockbackConditions());
                OPTIONAL_CONDITION.encode(buffer, value.damageConditions());
                class_9135.field_48552.encode(buffer, value.forwardMovement());
                class_9135.field_48552.encode(buffer, value.damageMultiplier());
                OPTIONAL_SOUND.encode(buffer, value.sound());
                OPTIONAL_SOUND.encode(buffer, value.hitSound());
            },
            buffer -> new KineticWeapon(class_9135.field_48550.decode(buffer), class_9135.field_48550.decode(buffer),
                    OPTIONAL_CONDITION.decode(buffer), OPTIONAL_CONDITION.decode(buffer), OPTIONAL_CONDITION.decode(buffer),
                    class_9135.field_48552.decode(buffer), class_9135.field_48552.decode(buffer),
                    OPTIONAL_SOUND.decode(buffer), OPTIONAL_SOUND.decode(buffer)));

    /**
     * How long a charge can deal damage: the delay, then the damage window. A mob holds its charge
     * this long; without a damage window it is the delay alone.
     */
    public int computeDamageUseDuration() {
        return delayTicks + damageConditions.map(Condition::maxDurationTicks).orElse(0);
    }

    /**
     * One effect window: it lasts {@code maxDurationTicks} after the delay, and needs the
     * attacker's speed along its aim to reach {@code minSpeed} and its speed relative to the
     * target to reach {@code minRelativeSpeed}.
     */
    public record Condition(int maxDurationTicks, float minSpeed, float minRelativeSpeed) {
        public static final Codec<Condition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                class_5699.field_33441.fieldOf("max_duration_ticks").forGetter(Condition::maxDurationTicks),
                Codec.FLOAT.optionalFieldOf("min_speed", 0.0F).forGetter(Condition::minSpeed),
                Codec.FLOAT.optionalFieldOf("min_relative_speed", 0.0F).forGetter(Condition::minRelativeSpeed)
        ).apply(instance, Condition::new));

        public static final class_9139<ByteBuf, Condition> STREAM_CODEC = class_9139.method_56436(
                class_9135.field_48550, Condition::maxDurationTicks,
                class_9135.field_48552, Condition::minSpeed,
                class_9135.field_48552, Condition::minRelativeSpeed,
                Condition::new);

        /**
         * Whether the window is open after {@code useTicks} past the delay. {@code entityFactor}
         * scales both thresholds, so a mob (factor 0.2) needs a fifth of a player's speed.
         */
        public boolean test(int useTicks, double selfSpeed, double relativeSpeed, double entityFactor) {
            return useTicks <= maxDurationTicks
                    && selfSpeed >= minSpeed * entityFactor
                    && relativeSpeed >= minRelativeSpeed * entityFactor;
        }

        /** A window that only asks the attacker to move at {@code speed}. */
        public static Optional<Condition> ofAttackerSpeed(int ticks, float speed) {
            return Optional.of(new Condition(ticks, speed, 0.0F));
        }

        /** A window that only asks the attacker to close on the target at {@code speed}. */
        public static Optional<Condition> ofRelativeSpeed(int ticks, float speed) {
            return Optional.of(new Condition(ticks, 0.0F, speed));
        }
    }
}
