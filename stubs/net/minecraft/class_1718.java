// Stand-in for Minecraft 1.21.1's EnchantmentScreenHandler (net.minecraft.screen.EnchantmentScreenHandler, intermediary class_1718).
package net.minecraft;

public class class_1718 extends class_1703 {
    public int[] field_7808;  // enchantmentPower
    public class_1718(int arg0, class_1661 arg1) {}
    public class_1718(int arg0, class_1661 arg1, class_3914 arg2) {}
    protected class_1718() {}
    public int method_7638() { return 0; }  // getLapisCount
}
