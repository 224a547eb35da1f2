// Stand-in for Minecraft 1.21.1's SculkSensorPhase (net.minecraft.block.enums.SculkSensorPhase, intermediary class_5705).
package net.minecraft;

public enum class_5705 implements class_3542 {
    field_28122;
    public java.lang.String method_15434() { return name().toLowerCase(java.util.Locale.ROOT); }  // asString
}
