// Stand-in for Minecraft 1.21.1's FlameParticle (net.minecraft.client.particle.FlameParticle, intermediary class_687).
package net.minecraft;

/** A flame particle. */
public class class_687 extends class_4003 {
    class_687(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.field_28786 = 0.96F;
        // The game's flame particle adds small random amounts to the given velocity and start
        // position; this stub uses the velocity exactly as given.
        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;
    }

    @Override
    public class_3999 method_18122() { return class_3999.field_17828; }  // getType

    /** Makes flame particles for simple particle types. */
    public static class class_688 implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public class_688(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world, double x, double y, double z, double vx, double vy, double vz) {  // createParticle
            class_687 particle = new class_687(world, x, y, z, vx, vy, vz);
            particle.method_18140(spriteProvider);
            return particle;
        }
    }
}
