// Stand-in for Minecraft 1.21.1's RandomFeature (net.minecraft.world.gen.feature.RandomFeature, intermediary class_3150).
package net.minecraft;

public class class_3150 {
}
