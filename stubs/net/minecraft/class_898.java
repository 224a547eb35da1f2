// Stand-in for Minecraft 1.21.1's EntityRenderDispatcher (net.minecraft.client.render.entity.EntityRenderDispatcher, intermediary class_898).
package net.minecraft;

public class class_898 {
    public class_1297 field_4678;  // targetedEntity
    public class_898(class_310 arg0, class_1060 arg1, class_918 arg2, class_776 arg3, class_327 arg4, class_315 arg5, class_5599 arg6) {}
    protected class_898() {}
    public double method_23168(class_1297 arg0) { return 0; }  // getSquaredDistanceToCamera
}
