// Stand-in for Minecraft 1.21.1's SignBlockEntity (net.minecraft.block.entity.SignBlockEntity, intermediary class_2625).
package net.minecraft;

public class class_2625 extends class_2586 {
    public class_2625(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }
    public class_2625(class_2338 pos, class_2680 state) { this(null, pos, state); }
    protected class_2625() {}
    /**
     * Null here; Minecraft builds a block entity update packet from this sign.
     */
    public class_2622 method_38249() { return null; }
    public int method_45469() { return 0; }  // getTextLineHeight
    public int method_45470() { return 0; }  // getMaxTextWidth
    public static void method_49837(class_1937 arg0, class_2338 arg1, class_2680 arg2, class_2625 arg3) {}  // tick
    public boolean method_49840(class_8242 arg0, boolean arg1) { return false; }  // setText
    public class_8242 method_49853() { return null; }  // getFrontText
    public class_3414 method_54303() { return null; }  // getInteractionFailSound
}
