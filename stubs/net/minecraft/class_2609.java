// Stand-in for Minecraft 1.21.1's AbstractFurnaceBlockEntity (net.minecraft.block.entity.AbstractFurnaceBlockEntity, intermediary class_2609).
package net.minecraft;

public class class_2609 extends class_2586 implements class_1263, class_3908 {
    public class_2609(class_2591 arg0, class_2338 arg1, class_2680 arg2, class_3956 arg3) {}
    protected class_2609() {}
    /**
     * Always false here; Minecraft checks the fuel time map.
     */
    public static boolean method_11195(class_1799 arg0) { return false; }  // canUseAsFuel
    public java.util.List method_27354(class_3218 arg0, class_243 arg1) { return null; }  // getRecipesUsedAndDropExperience
}
