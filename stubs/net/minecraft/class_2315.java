// Stand-in for Minecraft 1.21.1's DispenserBlock (net.minecraft.block.DispenserBlock, intermediary class_2315).
package net.minecraft;

public class class_2315 extends class_2237 {
    public static class_2753 field_10918;
    public static java.util.Map field_10919;
    public class_2315(class_4970.class_2251 settings) { super(settings); }
    public static void method_10009(class_1935 arg0, class_2357 arg1) {}  // registerBehavior
    public static void method_58681(class_1935 arg0) {}  // registerProjectileBehavior
}
