// Stand-in for Minecraft 1.21.1's NoteBlockInstrument (net.minecraft.block.enums.NoteBlockInstrument, intermediary class_2766).
package net.minecraft;

public enum class_2766 implements class_3542 {
    field_12647, field_12648, field_12651, field_12653, field_41325;
    public java.lang.String method_15434() { return name().toLowerCase(java.util.Locale.ROOT); }  // asString
}
