package net.galvalor.brecher_backport.client.particle;

import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;

/**
 * A leaf falling from leaves: it drops slowly with its fall speed capped, drifts sideways, spins,
 * and on the ground lies still for a moment, then goes. Subclasses choose how fast it falls and
 * spins and how it drifts.
 */
public abstract class DriftingLeafParticle extends class_4003 {
    private static final int GROUND_TICKS = 20;

    /** A random start in the drift's cycle, so that leaves falling together do not sway as one. */
    protected final float driftPhase;
    private final float spin;
    private final double maxFallSpeed;
    private int groundTicks;

    /**
     * @param spinRange the spin per tick is drawn evenly from half this range either way
     * @param maxFallSpeed the fastest the leaf falls, in blocks per tick
     */
    protected DriftingLeafParticle(class_638 level, double x, double y, double z, class_4002 sprites,
            int lifetime, float gravity, float spinRange, double maxFallSpeed) {
        super(level, x, y, z, 0.0, 0.0, 0.0);
        this.maxFallSpeed = maxFallSpeed;
        this.field_3847 = lifetime;
        this.field_3844 = gravity;
        this.field_28786 = 1.0F;
        // The random draws keep this order (phase, spin, roll, sprite) so a given seed gives the
        // same leaf as before the two leaf particles shared this class.
        this.driftPhase = this.field_3840.method_43057() * (float) Math.PI * 2.0F;
        this.spin = (this.field_3840.method_43057() - 0.5F) * spinRange;
        this.field_3839 = this.field_3840.method_43057() * (float) Math.PI * 2.0F;
        this.method_18141(sprites.method_18139(this.field_3840));
    }

    /** Sets the sideways velocity (x and z) for the current age while the leaf is airborne. */
    protected abstract void drift();

    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;
        if (this.field_3866++ >= this.field_3847 || this.field_3845 && ++this.groundTicks > GROUND_TICKS) {
            this.method_3085();
            return;
        }
        this.field_3857 = this.field_3839;
        if (!this.field_3845) {
            // Gravity is capped so the leaf drifts instead of dropping.
            this.field_3869 = Math.max(this.field_3869 - this.field_3844, -this.maxFallSpeed);
            this.drift();
            this.field_3839 += this.spin;
        } else {
            this.field_3852 = 0.0;
            this.field_3869 = 0.0;
            this.field_3850 = 0.0;
        }
        this.method_3069(this.field_3852, this.field_3869, this.field_3850);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17828;
    }
}
