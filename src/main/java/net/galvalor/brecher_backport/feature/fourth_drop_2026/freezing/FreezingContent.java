/*
 * Holds the shared handles for freezing: named holders for the effect, particle and sound, a
 * particle type, the application sound event, and a lookup that turns the registered effect into
 * the entry form that effect calls take.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing;

import net.minecraft.class_1291;
import net.minecraft.class_2396;
import net.minecraft.class_3414;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.particle.BackportParticleType;
import net.galvalor.brecher_backport.registry.ModContent;

public final class FreezingContent {
    public static final ModContent.Holder<class_1291> EFFECT = new ModContent.Holder<>("FREEZING_EFFECT");
    public static final ModContent.Holder<class_2396<?>> PARTICLE = new ModContent.Holder<>("FREEZING_PARTICLE");
    public static final ModContent.Holder<class_3414> SOUND = new ModContent.Holder<>("FREEZING_SOUND");
    public static final BackportParticleType PARTICLE_TYPE = new BackportParticleType(false);
    /**
     * The sound FreezingMobEffect plays on application; the game test's packet capture matches it
     * by identity.
     */
    public static final class_3414 APPLY_SOUND = class_3414.method_47908(Constants.id("event.mob_effect.freezing"));

    /**
     * Resolves EFFECT.get() on every call; FreezingMobEffect.isActive checks EFFECT.isSet() before
     * reaching this.
     */
    public static class_6880<class_1291> effect() {
        return class_7923.field_41174.method_47983(EFFECT.get());
    }

    private FreezingContent() {}
}
