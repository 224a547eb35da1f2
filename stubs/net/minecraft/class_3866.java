// Stand-in for Minecraft 1.21.1's FurnaceBlockEntity (net.minecraft.block.entity.FurnaceBlockEntity, intermediary class_3866).
package net.minecraft;

public class class_3866 extends class_2609 {
    public class_3866(class_2338 arg0, class_2680 arg1) {}
    protected class_3866() {}
}
