// Stand-in for Minecraft 1.21.1's ProjectileUtil (net.minecraft.entity.projectile.ProjectileUtil, intermediary class_1675).
package net.minecraft;

public class class_1675 {
    public static class_3966 method_37226(class_1937 arg0, class_1297 arg1, class_243 arg2, class_243 arg3, class_238 arg4, java.util.function.Predicate<class_1297> arg5, float arg6) { return null; }  // getEntityCollision
    public static class_239 method_49997(class_1297 arg0, java.util.function.Predicate<class_1297> arg1) { return null; }  // getCollision
}
