// Stand-in for Minecraft 1.21.1's LavaFluid (net.minecraft.fluid.LavaFluid, intermediary class_3616).
package net.minecraft;

public class class_3616 extends class_3609 {
}
