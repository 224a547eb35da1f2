// Stand-in for Minecraft 1.21.1's ProjectileItem (net.minecraft.item.ProjectileItem, intermediary class_9463).
package net.minecraft;

public interface class_9463 {
    public default class_1676 method_58648(class_1937 arg0, class_2374 arg1, class_1799 arg2, class_2350 arg3) { return null; }  // createEntity
    public default class_9463.class_9464 method_58653() { return class_9464.DEFAULT; }  // getProjectileSettings

    public default void method_58654(class_1676 projectile, double x, double y, double z, float power, float uncertainty) {  // initializeProjectile
        projectile.method_7485(x, y, z, power, uncertainty);
    }

    /** How a dispenser fires the projectile: where it appears, its spread and its speed. */
    public record class_9464(class_9463.class_9466 comp_2544, float comp_2545, float comp_2546) {  // positionFunction, uncertainty, power
        public static final class_9464 DEFAULT = new class_9464(
                (pointer, facing) -> pointer.method_53906().method_1031(
                        0.7 * facing.method_10148(), 0.7 * facing.method_10164() + 0.1, 0.7 * facing.method_10165()),
                6.0F, 1.1F);
    }

    /** Where a dispenser puts the projectile it fires. */
    @FunctionalInterface
    public interface class_9466 {
        class_2374 getDispensePosition(class_2342 pointer, class_2350 facing);
    }
}
