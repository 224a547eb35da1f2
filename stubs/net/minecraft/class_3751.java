// Stand-in for Minecraft 1.21.1's JigsawBlockEntity (net.minecraft.block.entity.JigsawBlockEntity, intermediary class_3751).
package net.minecraft;

public class class_3751 extends class_2586 {
    public class_2960 field_16552;  // target
    public class_5321 field_23327;  // pool
    public class_3751(class_2338 pos, class_2680 state) { super(null, pos, state); }
    protected class_3751() {}
    public void method_16378(class_2960 arg0) {}  // setTarget
    public void method_26398(class_5321 arg0) {}  // setPool
    public void method_27191(class_3218 arg0, int arg1, boolean arg2) {}  // generate
}
