// Stand-in for Minecraft 1.21.1's WaterFluid (net.minecraft.fluid.WaterFluid, intermediary class_3621).
package net.minecraft;

public class class_3621 extends class_3609 {
}
