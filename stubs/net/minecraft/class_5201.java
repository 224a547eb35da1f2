// Stand-in for Minecraft 1.21.1's FeatureSize (net.minecraft.world.gen.feature.size.FeatureSize, intermediary class_5201).
package net.minecraft;

/** The room a tree needs around its trunk, by height. */
public abstract class class_5201 {
}
