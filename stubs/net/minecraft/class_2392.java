// Stand-in for Minecraft 1.21.1's ItemStackParticleEffect (net.minecraft.particle.ItemStackParticleEffect, intermediary class_2392).
package net.minecraft;

public class class_2392 implements class_2394 {
    public class_2392(class_2396 arg0, class_1799 arg1) {}
    protected class_2392() {}
}
