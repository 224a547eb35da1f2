// Stand-in for Minecraft 1.21.1's SpriteProvider (net.minecraft.client.particle.SpriteProvider, intermediary class_4002).
package net.minecraft;

/** Picks a sprite for a particle. */
public interface class_4002 {
    class_1058 method_18138(int age, int maxAge);  // getSprite

    class_1058 method_18139(class_5819 random);  // getSprite
}
