// Stand-in for Minecraft 1.21.1's PlayerModelPart (net.minecraft.entity.player.PlayerModelPart, intermediary class_1664).
package net.minecraft;

public enum class_1664 {
    field_7559, field_7563, field_7564, field_7565, field_7566, field_7568, field_7570;
    public java.lang.String method_7429() { return null; }  // getName
    public int method_7430() { return 0; }  // getBitFlag
}
