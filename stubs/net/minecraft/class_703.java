// Stand-in for Minecraft 1.21.1's Particle (net.minecraft.client.particle.Particle, intermediary class_703).
package net.minecraft;

/** A particle: position, velocity, age and the world it moves in. */
public abstract class class_703 {
    protected final class_638 field_3851;  // world
    protected double field_3858;  // prevPosX
    protected double field_3838;  // prevPosY
    protected double field_3856;  // prevPosZ
    protected double field_3874;  // x
    protected double field_3854;  // y
    protected double field_3871;  // z
    protected double field_3852;  // velocityX
    protected double field_3869;  // velocityY
    protected double field_3850;  // velocityZ
    protected boolean field_3845;  // onGround
    protected boolean field_3862 = true;  // collidesWithWorld
    protected boolean field_3843 = true;  // alive
    protected int field_3866;  // age
    protected int field_3847;  // maxAge
    protected float field_3844;  // gravityStrength
    protected float field_3861 = 1.0F;  // red
    protected float field_3842 = 1.0F;  // green
    protected float field_3859 = 1.0F;  // blue
    protected float field_3841 = 1.0F;  // alpha
    protected float field_3839;  // angle
    protected float field_3857;  // prevAngle
    protected float field_28786 = 0.98F;  // velocityMultiplier
    protected final class_5819 field_3840 = class_5819.method_43047();  // random

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        method_3063(x, y, z);
        this.field_3858 = x;
        this.field_3838 = y;
        this.field_3856 = z;
        this.field_3847 = (int) (4.0F / (field_3840.method_43057() * 0.9F + 0.1F));
    }

    /**
     * Velocity is stored exactly as passed; the game's Particle constructor instead adds random
     * spread to the given velocity and rescales it.
     */
    public class_703(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this(world, x, y, z);
        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;
    }

    public void method_3063(double x, double y, double z) {  // setPos
        this.field_3874 = x;
        this.field_3854 = y;
        this.field_3871 = z;
    }

    public void method_34753(double velocityX, double velocityY, double velocityZ) {  // setVelocity
        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;
    }

    public void method_3084(float red, float green, float blue) {  // setColor
        this.field_3861 = red;
        this.field_3842 = green;
        this.field_3859 = blue;
    }

    protected void method_3083(float alpha) { this.field_3841 = alpha; }  // setAlpha

    public void method_3077(int maxAge) { this.field_3847 = maxAge; }  // setMaxAge

    public int method_3082() { return field_3847; }  // getMaxAge

    public void method_3070() {  // tick
        this.field_3858 = field_3874;
        this.field_3838 = field_3854;
        this.field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        this.field_3869 -= 0.04 * field_3844;
        method_3069(field_3852, field_3869, field_3850);
        // Unlike the game's tick, no extra friction is applied while on the ground; only the
        // multiplier scales velocity each tick.
        this.field_3852 *= field_28786;
        this.field_3869 *= field_28786;
        this.field_3850 *= field_28786;
    }

    /**
     * Adds the offset directly, with no block collision, so onGround never changes here, unlike
     * the game's move, which stops at blocks.
     */
    public void method_3069(double dx, double dy, double dz) {  // move
        method_3063(field_3874 + dx, field_3854 + dy, field_3871 + dz);
    }

    public abstract void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta);  // buildGeometry

    public abstract class_3999 method_18122();  // getType

    public void method_3085() { this.field_3843 = false; }  // markDead

    public boolean method_3086() { return field_3843; }  // isAlive

    public class_703 method_3087(float scale) { return this; }  // scale

    public class_703 method_3075(float speed) {  // move
        this.field_3852 *= speed;
        this.field_3869 = (field_3869 - 0.1F) * speed + 0.1F;
        this.field_3850 *= speed;
        return this;
    }

    /**
     * Returns one fixed value wherever the particle is, while the game reads the world's light at
     * the particle's position.
     */
    protected int method_3068(float tint) { return 0xF000F0; }  // getBrightness

    @Override
    public String toString() {
        return getClass().getSimpleName() + ", Pos (" + field_3874 + "," + field_3854 + "," + field_3871 + "), Age " + field_3866;
    }

    /** How a particle's alpha changes over its life. */
    public record class_9213(float comp_2325, float comp_2326, float comp_2327, float comp_2328) {
        public static final class_703.class_9213 field_48970 = new class_703.class_9213(1.0F, 1.0F, 0.0F, 1.0F);  // OPAQUE

        public float method_56830(int age, int maxAge, float tickDelta) {  // getAlpha
            float progress = (age + tickDelta) / maxAge;
            if (comp_2325 == comp_2326) {
                return comp_2325;
            }
            float t = Math.max(0.0F, Math.min(1.0F, (progress - comp_2327) / (comp_2328 - comp_2327)));
            return comp_2325 + (comp_2326 - comp_2325) * t;
        }
    }
}
