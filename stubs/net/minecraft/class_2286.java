// Stand-in for Minecraft 1.21.1's ComparatorBlock (net.minecraft.block.ComparatorBlock, intermediary class_2286).
package net.minecraft;

public class class_2286 extends class_2383 implements class_2343 {
    /**
     * Returns null here; Minecraft creates a comparator block entity.
     */
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return null; }  // createBlockEntity

    public class_2286(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(class_2741.field_12484, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11177, class_2741.field_12484); }  // appendProperties
}
