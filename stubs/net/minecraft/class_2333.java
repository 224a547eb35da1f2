// Stand-in for Minecraft 1.21.1's EndPortalFrameBlock (net.minecraft.block.EndPortalFrameBlock, intermediary class_2333).
package net.minecraft;

/**
 * Unlike the game's, placement ignores the placer's facing and gives no comparator signal.
 */
public class class_2333 extends class_2248 {
    public static final class_2753 field_10954 = class_2383.field_11177;  // FACING
    public static final class_2746 field_10958 = class_2746.method_11825("eye");  // EYE
    public class_2333(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_10958, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10954, field_10958); }  // appendProperties
}
