// Stand-in for Minecraft 1.21.1's WallSignBlock (net.minecraft.block.WallSignBlock, intermediary class_2551).
package net.minecraft;

public class class_2551 extends class_2508 {
    public class_2551(class_4719 woodType, class_4970.class_2251 settings) { super(woodType, settings); }
}
