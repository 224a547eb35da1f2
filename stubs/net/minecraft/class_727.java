// Stand-in for Minecraft 1.21.1's BlockDustParticle (net.minecraft.client.particle.BlockDustParticle, intermediary class_727).
package net.minecraft;

/** A particle showing a piece of a block. */
public class class_727 extends class_4003 {
    private final class_2338 blockPos;

    public class_727(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, class_2680 state) {
        this(world, x, y, z, velocityX, velocityY, velocityZ, state, class_2338.method_49637(x, y, z));
    }

    /**
     * state is ignored; the game sets the sprite and tint from the block.
     */
    public class_727(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, class_2680 state, class_2338 blockPos) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.blockPos = blockPos;
        this.field_3844 = 1.0F;
        this.field_3861 = 0.6F;
        this.field_3842 = 0.6F;
        this.field_3859 = 0.6F;
        this.field_17867 /= 2.0F;
    }

    @Override
    public class_3999 method_18122() { return class_3999.field_17827; }  // getType
}
