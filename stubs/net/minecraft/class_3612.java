// Stand-in for Minecraft 1.21.1's Fluids (net.minecraft.fluid.Fluids, intermediary class_3612).
package net.minecraft;

public class class_3612 {
    public static class_3611 field_15906 = new class_3611();  // EMPTY
    public static class_3609 field_15908 = new class_3616();  // LAVA
    public static class_3609 field_15909 = new class_3621();  // FLOWING_WATER
    public static class_3609 field_15910 = new class_3621();  // WATER
}
