// Stand-in for Minecraft 1.21.1's RangedAttackMob (net.minecraft.entity.ai.RangedAttackMob, intermediary class_1603).
package net.minecraft;

public interface class_1603 {
    public default void method_7105(class_1309 arg0, float arg1) {}  // shootAt
}
