// Stand-in for Minecraft 1.21.1's SpawnEggItem (net.minecraft.item.SpawnEggItem, intermediary class_1826).
package net.minecraft;

public class class_1826 extends class_1792 {
    public class_1826(class_1299 arg0, int arg1, int arg2, class_1792.class_1793 arg3) { super(arg3); }
    public java.util.Optional method_24793(class_1657 arg0, class_1308 arg1, class_1299 arg2, class_3218 arg3, class_243 arg4, class_1799 arg5) { return null; }  // spawnBaby
    public class_1299 method_8015(class_1799 arg0) { return null; }  // getEntityType
    public int method_8016(int arg0) { return 0; }  // getColor
}
