// Stand-in for Minecraft 1.21.1's SpawnReason (net.minecraft.entity.SpawnReason, intermediary class_3730).
package net.minecraft;

public enum class_3730 {
    field_16459, field_16460, field_16462, field_16463, field_16465, field_16469, field_16471, field_16473, field_16474, field_47245;
    public static boolean method_54986(class_3730 arg0) { return false; }  // isAnySpawner
    public static boolean method_54987(class_3730 arg0) { return false; }  // isTrialSpawner
}
