/*
 * Builds the attack data-component types and keeps one ModContent.Holder per type. Each public
 * factory pairs a persistent codec with a network stream codec and hands both to type(), which
 * decides whether to apply the extra builder step controlled by cacheEncoding.
 * AttackComponentRegistrar passes these factories and holders to a ContentSink. The holders are
 * created at class load with upper-case names, which are separate from the lower-case registration
 * ids.
 */
package net.galvalor.brecher_backport.content.component.attack;

import com.mojang.serialization.Codec;

import net.minecraft.class_6880;
import net.minecraft.class_8110;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.registry.ModContent;

/** Attack, weapon, and combat-presentation data-component type builders. */
public final class AttackComponents {
    public static final ModContent.Holder<class_9331<?>> ATTACK_RANGE = holder("ATTACK_RANGE");

    public static final ModContent.Holder<class_9331<?>> DAMAGE_TYPE = holder("DAMAGE_TYPE");

    public static final ModContent.Holder<class_9331<?>> KINETIC_WEAPON = holder("KINETIC_WEAPON");

    public static final ModContent.Holder<class_9331<?>> MINIMUM_ATTACK_CHARGE = holder("MINIMUM_ATTACK_CHARGE");

    public static final ModContent.Holder<class_9331<?>> PIERCING_WEAPON = holder("PIERCING_WEAPON");

    public static final ModContent.Holder<class_9331<?>> ATTACK_ANIMATION = holder("ATTACK_ANIMATION");

    public static final ModContent.Holder<class_9331<?>> USE_EFFECTS = holder("USE_EFFECTS");

    public static final ModContent.Holder<class_9331<?>> WEAPON = holder("WEAPON");

    private AttackComponents() {}

    private static ModContent.Holder<class_9331<?>> holder(final String name) {
        return new ModContent.Holder<>(name);
    }

    public static class_9331<AttackRange> attackRangeType() {
        return type(AttackRange.CODEC, AttackRange.STREAM_CODEC, true);
    }

    public static class_9331<class_6880<class_8110>> damageType() {
        return type(class_8110.field_51565, class_8110.field_51932, false);
    }

    public static class_9331<KineticWeapon> kineticWeaponType() {
        return type(KineticWeapon.CODEC, KineticWeapon.STREAM_CODEC, true);
    }

    /**
     * Persistent decoding rejects charges outside 0.0 to 1.0: for example, 1.2 fails while 0.5
     * loads.
     */
    public static class_9331<Float> minimumAttackChargeType() {
        return type(Codec.floatRange(0.0F, 1.0F), class_9135.field_48552, false);
    }

    public static class_9331<PiercingWeapon> piercingWeaponType() {
        return type(PiercingWeapon.CODEC, PiercingWeapon.STREAM_CODEC, true);
    }

    public static class_9331<SwingAnimation> attackAnimationType() {
        return type(SwingAnimation.CODEC, SwingAnimation.STREAM_CODEC, false);
    }

    public static class_9331<UseEffects> useEffectsType() {
        return type(UseEffects.CODEC, UseEffects.STREAM_CODEC, false);
    }

    public static class_9331<Weapon> weaponType() {
        return type(Weapon.CODEC, Weapon.STREAM_CODEC, true);
    }

    /**
     * The order matters: codec and stream codec are set on a fresh builder before the optional
     * step, and method_57880 produces the finished type. The cacheEncoding flag is true only for
     * attack range, kinetic weapon, piercing weapon and weapon.
     */
    private static <T> class_9331<T> type(final Codec<T> codec, final class_9139<? super class_9129, T> streamCodec, final boolean cacheEncoding) {
        final class_9331.class_9332<T> builder = class_9331.<T>method_57873().method_57881(codec).method_57882(streamCodec);
        if (cacheEncoding) {
            builder.method_59871();
        }
        return builder.method_57880();
    }
}
