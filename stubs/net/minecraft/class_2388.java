// Stand-in for Minecraft 1.21.1's BlockStateParticleEffect (net.minecraft.particle.BlockStateParticleEffect, intermediary class_2388).
package net.minecraft;

public class class_2388 implements class_2394 {
    public class_2388(class_2396 arg0, class_2680 arg1) {}
    protected class_2388() {}
    public class_2680 method_10278() { return null; }  // getBlockState
}
