// Stand-in for Minecraft 1.21.1's PaintingVariant (net.minecraft.entity.decoration.painting.PaintingVariant, intermediary class_1535).
package net.minecraft;

public class class_1535 {
    public int comp_2670;
    public int comp_2671;
    public static com.mojang.serialization.Codec field_51596;
    public class_1535(int arg0, int arg1, class_2960 arg2) {}
    protected class_1535() {}
    public int comp_2670() { return 0; }
    public int comp_2671() { return 0; }
}
