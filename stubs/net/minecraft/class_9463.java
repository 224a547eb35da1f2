// Stand-in for Minecraft 1.21.1's ProjectileItem (net.minecraft.item.ProjectileItem, intermediary class_9463).
package net.minecraft;

public interface class_9463 {
    public default class_1676 method_58648(class_1937 arg0, class_2374 arg1, class_1799 arg2, class_2350 arg3) { return null; }  // createEntity
    public default class_9463.class_9464 method_58653() { return null; }  // getProjectileSettings
    public default void method_58654(class_1676 arg0, double arg1, double arg2, double arg3, float arg4, float arg5) {}  // initializeProjectile
    public static class class_9464 {
        public class_9463.class_9466 comp_2544;
        public float comp_2545;
        public float comp_2546;
        public class_9463.class_9466 comp_2544() { return null; }
        public float comp_2545() { return 0; }
        public float comp_2546() { return 0; }
    }
    public static class class_9466 {
    }
}
