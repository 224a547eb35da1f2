// Stand-in for Minecraft 1.21.1's CarvedPumpkinBlock (net.minecraft.block.CarvedPumpkinBlock, intermediary class_2276).
package net.minecraft;

public class class_2276 extends class_2383 {
    public static class_2753 field_10748;
    public class_2276(class_4970.class_2251 settings) { super(settings); }
    public boolean method_9733(class_4538 arg0, class_2338 arg1) { return false; }  // canDispense
}
