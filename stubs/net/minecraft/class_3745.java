// Stand-in for Minecraft 1.21.1's CrossbowUser (net.minecraft.entity.CrossbowUser, intermediary class_3745).
package net.minecraft;

/** A mob that shoots with a crossbow. */
public interface class_3745 extends class_1603 {
    class_1309 method_5968();  // getTarget
}
