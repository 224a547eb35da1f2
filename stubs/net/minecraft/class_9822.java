// Stand-in for Minecraft 1.21.1's StructureLiquidSettings (net.minecraft.structure.StructureLiquidSettings, intermediary class_9822).
package net.minecraft;

public class class_9822 {
    public static class_9822 field_52237;
    public static class_9822 field_52238;
    public class_9822(java.lang.String arg0, int arg1, java.lang.String arg2) {}
    protected class_9822() {}
}
