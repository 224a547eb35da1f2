// Stand-in for Minecraft 1.21.1's WallShape (net.minecraft.block.enums.WallShape, intermediary class_4778).
package net.minecraft;

public enum class_4778 implements class_3542 {
    field_22179, field_22180;
    public java.lang.String method_15434() { return name().toLowerCase(java.util.Locale.ROOT); }  // asString
}
