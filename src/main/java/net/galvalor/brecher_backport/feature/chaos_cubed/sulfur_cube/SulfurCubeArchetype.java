/*
 * Immutable description of one cube profile: its id, the item tag that selects it, movement,
 * knockback and buoyancy numbers, an optional explosion, hot-contact flag, sound settings and
 * location-based effects. The compact constructors reject null reference components, and the
 * effect list is copied so later changes to the caller's list do not reach the record.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_9698;
import net.minecraft.class_9722;

public record SulfurCubeArchetype(
        class_2960 id,
        class_6862<class_1792> items,
        float knockbackResistanceDelta,
        float bounciness,
        float friction,
        float airDrag,
        boolean buoyant,
        Optional<ExplosionData> explosion,
        boolean hotContactDamage,
        KnockbackModifiers knockback,
        SoundSettings sounds,
        List<class_9698<class_9722>> locationBasedEffects
) {
    public SulfurCubeArchetype {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(items, "items");
        Objects.requireNonNull(explosion, "explosion");
        Objects.requireNonNull(knockback, "knockback");
        Objects.requireNonNull(sounds, "sounds");
        // List.copyOf also throws NullPointerException for a null list or null element.
        locationBasedEffects = List.copyOf(locationBasedEffects);
    }

    public record KnockbackModifiers(float horizontalPower, float verticalPower) {
    }

    /**
     * A power of 0 is accepted but a fuse must be at least 1; the explosive profile's 3 and 120
     * pass.
     */
    public record ExplosionData(int power, boolean causesFire, int fuse) {
        public ExplosionData {
            if (power < 0 || fuse <= 0) throw new IllegalArgumentException("invalid explosion");
        }
    }

    public record SoundSettings(class_2960 hit, class_2960 push, float pushImpulseThreshold, float pushCooldownSeconds) {
        public SoundSettings {
            Objects.requireNonNull(hit, "hit");
            Objects.requireNonNull(push, "push");
        }
    }
}
