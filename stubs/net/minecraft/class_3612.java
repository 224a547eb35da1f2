// Stand-in for Minecraft 1.21.1's Fluids (net.minecraft.fluid.Fluids, intermediary class_3612).
package net.minecraft;

public class class_3612 {
    public static class_3611 field_15906 = new class_3611();  // EMPTY
    public static class_3609 field_15908;
    public static class_3609 field_15909;
    public static class_3609 field_15910;
}
