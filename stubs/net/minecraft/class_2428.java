// Stand-in for Minecraft 1.21.1's NoteBlock (net.minecraft.block.NoteBlock, intermediary class_2428).
package net.minecraft;

public class class_2428 extends class_2248 {
    public static class_2758 field_11324;
    public static final class_2754<class_2766> field_11325 = class_2754.method_11850("instrument", class_2766.class);  // INSTRUMENT
    public class_2428(class_4970.class_2251 settings) { super(settings); }
}
