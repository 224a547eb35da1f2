// Stand-in for Minecraft 1.21.1's WallHangingSignBlock (net.minecraft.block.WallHangingSignBlock, intermediary class_7715).
package net.minecraft;

public class class_7715 extends class_2508 {
    public class_7715(class_4719 woodType, class_4970.class_2251 settings) { super(woodType, settings); }
}
