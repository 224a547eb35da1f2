// Stand-in for Minecraft 1.21.1's VillagerDataContainer (net.minecraft.village.VillagerDataContainer, intermediary class_3851).
package net.minecraft;

public interface class_3851 {
    public default void method_7195(class_3850 arg0) {}  // setVillagerData
    public default class_3850 method_7231() { return null; }  // getVillagerData
}
