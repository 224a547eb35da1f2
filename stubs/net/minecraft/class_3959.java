// Stand-in for Minecraft 1.21.1's RaycastContext (net.minecraft.world.RaycastContext, intermediary class_3959).
package net.minecraft;

/** A ray between two points, and which blocks and fluids stop it. */
public class class_3959 {
    private final class_243 start;
    private final class_243 end;
    final class_3959.class_3960 shapeType;
    final class_3959.class_242 fluid;

    public class_3959(class_243 start, class_243 end, class_3959.class_3960 shapeType, class_3959.class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
        this.fluid = fluidHandling;
    }

    public class_3959(class_243 start, class_243 end, class_3959.class_3960 shapeType, class_3959.class_242 fluidHandling, class_3726 shapeContext) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
        this.fluid = fluidHandling;
    }

    public class_243 method_17750() { return start; }  // getStart

    public class_243 method_17747() { return end; }  // getEnd

    /** Which fluids stop the ray. */
    public enum class_242 {
        field_1348,  // NONE
        field_1345,  // SOURCE_ONLY
        field_1347,  // ANY
        field_36338  // WATER
    }

    /** Which block shape stops the ray. */
    public enum class_3960 {
        field_17558,  // COLLIDER
        field_17559,  // OUTLINE
        field_17560,  // VISUAL
        field_23142   // FALLDAMAGE_RESETTING
    }
}
