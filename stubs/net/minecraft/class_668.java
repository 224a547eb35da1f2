// Stand-in for Minecraft 1.21.1's ConnectionParticle (net.minecraft.client.particle.ConnectionParticle, intermediary class_668).
package net.minecraft;

/** A particle that flies from a point towards a block, like the enchanting glyphs. */
public class class_668 extends class_4003 {
    private final double startX;
    private final double startY;
    private final double startZ;
    private final boolean fullBrightness;
    private final class_703.class_9213 alpha;

    public class_668(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ,
            boolean fullBrightness, class_703.class_9213 alpha) {
        super(world, x, y, z);
        this.fullBrightness = fullBrightness;
        this.alpha = alpha;
        method_3083(alpha.comp_2325());
        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;
        // The game's particle starts at the given point plus its velocity and flies back toward
        // this start point each tick; this stub stays at x, y, z and never moves.
        this.startX = x;
        this.startY = y;
        this.startZ = z;
        this.field_3847 = (int) (field_3840.method_43057() * 10.0F) + 30;
    }

    @Override
    public class_3999 method_18122() { return class_3999.field_17829; }  // getType

    /** Makes connection particles for simple particle types. */
    public static class class_669 implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public class_669(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world, double x, double y, double z, double vx, double vy, double vz) {  // createParticle
            class_668 particle = new class_668(world, x, y, z, vx, vy, vz, false, class_703.class_9213.field_48970);
            particle.method_18140(spriteProvider);
            return particle;
        }
    }
}
