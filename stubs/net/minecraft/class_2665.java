// Stand-in for Minecraft 1.21.1's PistonBlock (net.minecraft.block.PistonBlock, intermediary class_2665).
package net.minecraft;

public class class_2665 extends class_2318 {
    // EXTENDED, whose intermediary name the stand-in does not record.
    private static final class_2746 EXTENDED = class_2746.method_11825("extended");
    public class_2665(boolean arg0, class_4970.class_2251 arg1) {
        super(arg1);
        method_9590(field_10647.method_11664().method_11657(EXTENDED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10927, EXTENDED); }  // appendProperties
}
