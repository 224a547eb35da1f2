// Stand-in for Minecraft 1.21.1's NoteBlock (net.minecraft.block.NoteBlock, intermediary class_2428).
package net.minecraft;

public class class_2428 extends class_2248 {
    public static final class_2758 field_11324 = class_2758.method_11867("note", 0, 24);  // NOTE
    public static final class_2754<class_2766> field_11325 = class_2754.method_11850("instrument", class_2766.class);  // INSTRUMENT
    public class_2428(class_4970.class_2251 settings) {
        super(settings);
        // Only the powered flag is set here; Minecraft also sets instrument harp and note 0.
        method_9590(field_10647.method_11664().method_11657(class_2741.field_12484, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11325, class_2741.field_12484, field_11324); }  // appendProperties
}
