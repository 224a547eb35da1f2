// Stand-in for Minecraft 1.21.1's AttributeModifierSlot (net.minecraft.component.type.AttributeModifierSlot, intermediary class_9274).
package net.minecraft;

public enum class_9274 implements class_3542 {
    field_49216, field_49217, field_49223, field_50127;
    public java.lang.String method_15434() { return name().toLowerCase(java.util.Locale.ROOT); }  // asString
    public boolean method_57286(class_1304 arg0) { return false; }  // matches
}
