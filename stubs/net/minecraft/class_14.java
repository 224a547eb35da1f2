// Stand-in for Minecraft 1.21.1's LandPathNodeMaker (net.minecraft.entity.ai.pathing.LandPathNodeMaker, intermediary class_14).
package net.minecraft;

public class class_14 extends class_8 {
    public class_7 method_58(class_1922 arg0, class_2338 arg1) { return null; }  // getCommonNodeType
}
