// Stand-in for Minecraft 1.21.1's JukeboxBlock (net.minecraft.block.JukeboxBlock, intermediary class_2387).
package net.minecraft;

public class class_2387 extends class_2237 {
    public static final class_2746 field_11180 = class_2741.field_12544;  // HAS_RECORD

    public class_2387(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664().method_11657(field_11180, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {  // appendProperties
        builder.method_11667(field_11180);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2619(pos, state); }  // createBlockEntity
}
