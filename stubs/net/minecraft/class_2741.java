// Stand-in for Minecraft 1.21.1's Properties (net.minecraft.state.property.Properties, intermediary class_2741).
package net.minecraft;

/** The shared block-state properties the sources use. */
public class class_2741 {
    private class_2741() {}

    public static final class_2746 field_12493 = class_2746.method_11825("attached");  // ATTACHED
    public static final class_2746 field_12484 = class_2746.method_11825("powered");  // POWERED
    public static final class_2746 field_12544 = class_2746.method_11825("has_record");  // HAS_RECORD
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");  // WATERLOGGED
    public static final class_2758 field_12521 = class_2758.method_11867("age", 0, 1);  // AGE_1
    public static final class_2758 field_12497 = class_2758.method_11867("age", 0, 3);  // AGE_3
    public static final class_2758 field_12511 = class_2758.method_11867("power", 0, 15);  // POWER
    public static final class_2753 field_12525 = class_2753.method_11845("facing",  // FACING
            class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039, class_2350.field_11036, class_2350.field_11033);
    /**
     * Values run north, south, west, east here, while Minecraft's horizontal facing runs north,
     * east, south, west, so cycling and state order differ.
     */
    public static final class_2753 field_12481 = class_2753.method_11845("facing",  // HORIZONTAL_FACING
            class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);
    public static final class_2753 field_28062 = class_2753.method_11845("vertical_direction",  // VERTICAL_DIRECTION
            class_2350.field_11036, class_2350.field_11033);
    public static final class_2754<class_2350.class_2351> field_12496 = class_2754.method_11850("axis", class_2350.class_2351.class);  // AXIS
    public static final class_2754<class_2760> field_12518 = class_2754.method_11850("half", class_2760.class);  // BLOCK_HALF
    public static final class_2754<class_2756> field_12533 = class_2754.method_11850("half", class_2756.class);  // DOUBLE_BLOCK_HALF
    public static final class_2754<class_2771> field_12485 = class_2754.method_11850("type", class_2771.class);  // SLAB_TYPE
    public static final class_2754<class_5691> field_28063 = class_2754.method_11850("thickness", class_5691.class);  // THICKNESS
}
