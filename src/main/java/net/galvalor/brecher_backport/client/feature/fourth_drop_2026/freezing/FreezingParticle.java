/*
 * Animates a freezing particle that drifts slowly, spins with a decaying roll rate and gains
 * downward speed each tick up to a cap. The constructor draws motion, lifetime, spin and sprite
 * from one random source, and each tick advances age, roll and position. The first time field_3845
 * becomes true, the particle's remaining life is reset to 20 ticks. The nested Provider creates
 * particles only while the freezing_effect client feature is enabled.
 */
package net.galvalor.brecher_backport.client.feature.fourth_drop_2026.freezing;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.galvalor.brecher_backport.client.ClientFeatureState;

public final class FreezingParticle extends class_4003 {

    /**
     * Spin rate in [-0.05, 0.05), drawn once. The starting roll is five times this value.
     */
    private final float rotSpeed;
    /**
     * Ensures the lifetime reset after field_3845 happens at most once.
     */
    private boolean landed;

    private FreezingParticle(class_638 level, double x, double y, double z, double xa, double ya, double za, class_4002 sprites) {
        this(level, x, y, z, xa, ya, za, sprites, null);
    }

    FreezingParticle(class_638 level, double x, double y, double z, double xa, double ya, double za, class_4002 sprites, class_5819 initialRandom) {
        super(level, x, y, z, xa, ya, za);
        // A supplied random lets callers fix every drawn value; otherwise the particle's own
        // field_3840 is used.
        var source = initialRandom == null ? field_3840 : initialRandom;

        // The first and third components lie in [-0.01, 0.01), and the middle one spans a quarter
        // of that range.
        field_3852 = (source.method_43057() * 2.0F - 1.0F) * 0.01F;
        field_3869 = (source.method_43057() * 2.0F - 1.0F) * 0.01F * 0.25F;
        field_3850 = (source.method_43057() * 2.0F - 1.0F) * 0.01F;

        field_3844 = 0.125F;
        field_28786 = 1.0F;
        field_17867 *= 0.80999994F;

        // The divisor lies in [0.2, 1.0), so the base runs from 32 to 160 ticks. For a draw of
        // 0.5, the base is 32 / 0.6 = 53, and 53 * 0.9 = 47.7 truncates to 47.
        int baseLifetime = (int) (32.0 / (source.method_43057() * 0.8 + 0.2));
        field_3847 = (int) Math.max(baseLifetime * 0.9F, 10.0F);

        rotSpeed = (source.method_43057() - 0.5F) * 0.1F;
        field_3839 = rotSpeed * 5.0F;

        method_18141(sprites.method_18139(source));
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17828;
    }

    @Override
    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;

        // The age before incrementing is compared, so a lifetime of 47 removes the particle after
        // 47 full updates.
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }

        // The previous roll is saved before the roll advances.
        field_3857 = field_3839;
        // Each roll step is scaled by exp(-age/8): at age 8 it is about 37 percent of the first
        // step, and by age 32 it is under 2 percent.
        field_3839 += (float)Math.PI * rotSpeed * 2.0F * (float)Math.exp(field_3866 / -8.0F);
        if (field_3845 && !landed) {
            // Sets the end to 20 ticks after the current age, which can lengthen or shorten the
            // randomly drawn lifetime.
            field_3847 = field_3866 + 20;
            landed = true;
        }
        method_3069(field_3852, field_3869, field_3850);
        // Vertical speed drops by 0.003 per tick and is clamped at -0.14; starting from 0, it
        // reaches the cap after about 47 ticks.
        field_3869 -= 0.003F;
        field_3869 = Math.max(field_3869, -0.14F);
    }

    public static final class Provider implements class_707<class_2400> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z, double xa, double ya, double za) {
            // Returning null means this provider creates no particle while the freezing_effect
            // feature is off.
            if (!ClientFeatureState.current().isEnabled("freezing_effect")) {
                return null;
            }
            return new FreezingParticle(level, x, y, z, xa, ya, za, sprites);
        }
    }
}
