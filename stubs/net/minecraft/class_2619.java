// Stand-in for Minecraft 1.21.1's JukeboxBlockEntity (net.minecraft.block.entity.JukeboxBlockEntity, intermediary class_2619).
package net.minecraft;

public class class_2619 extends class_2586 implements class_8181 {
    public class_2619(class_2338 pos, class_2680 state) { super(class_2591.field_11907, pos, state); }
    protected class_2619() {}
    public void method_49213() {}  // dropRecord
    public class_9794 method_60784() { return null; }  // getManager
    public void method_60785() {}  // onManagerChange
    public int method_60992() { return 0; }  // getComparatorOutput
}
