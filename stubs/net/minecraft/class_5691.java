// Stand-in for Minecraft 1.21.1's Thickness (net.minecraft.block.enums.Thickness, intermediary class_5691).
package net.minecraft;

public enum class_5691 implements class_3542 {
    field_28064, field_28065, field_28066, field_28067, field_28068;
    public java.lang.String method_15434() { return name().toLowerCase(java.util.Locale.ROOT); }  // asString
}
