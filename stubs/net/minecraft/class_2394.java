// Stand-in for Minecraft 1.21.1's ParticleEffect (net.minecraft.particle.ParticleEffect, intermediary class_2394).
package net.minecraft;

public interface class_2394 {
    public default class_2396 method_10295() { return null; }  // getType
}
