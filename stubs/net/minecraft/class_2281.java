// Stand-in for Minecraft 1.21.1's ChestBlock (net.minecraft.block.ChestBlock, intermediary class_2281).
package net.minecraft;

public class class_2281 extends class_4739<class_2595> implements class_3737 {
    public class_2281(class_4970.class_2251 settings, java.util.function.Supplier<class_2591<? extends class_2595>> entityTypeSupplier) { super(settings, entityTypeSupplier); }
    public static class_2753 field_10768;
    public static class_2754 field_10770;
    public static class_1263 method_17458(class_2281 arg0, class_2680 arg1, class_1937 arg2, class_2338 arg3, boolean arg4) { return null; }  // getInventory
    public static class_4732.class_3923 method_24166(java.lang.Object arg0) { return null; }  // getAnimationProgressRetriever
    public static class_4732.class_4733 method_24169(class_2680 arg0) { return null; }  // getDoubleBlockType
    public static boolean method_9756(class_1936 arg0, class_2338 arg1) { return false; }  // isChestBlocked
    public static class_2350 method_9758(class_2680 arg0) { return null; }  // getFacing
}
