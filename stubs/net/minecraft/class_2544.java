// Stand-in for Minecraft 1.21.1's WallBlock (net.minecraft.block.WallBlock, intermediary class_2544).
package net.minecraft;

public class class_2544 extends class_2248 implements class_3737 {
    public static final class_2746 field_11717 = class_2746.method_11825("up");  // UP
    public static final class_2754<class_4778> field_22157 = class_2754.method_11850("north", class_4778.class);  // NORTH_SHAPE
    public static final class_2754<class_4778> field_22158 = class_2754.method_11850("south", class_4778.class);  // SOUTH_SHAPE
    // The east and west shapes, whose intermediary names the stand-in does not record.
    private static final class_2754<class_4778> EAST_SHAPE = class_2754.method_11850("east", class_4778.class);
    private static final class_2754<class_4778> WEST_SHAPE = class_2754.method_11850("west", class_4778.class);
    public class_2544(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {  // appendProperties
        builder.method_11667(field_11717, field_22157, EAST_SHAPE, WEST_SHAPE, field_22158, class_2741.field_12508);
    }
}
