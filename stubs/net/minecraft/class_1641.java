// Stand-in for Minecraft 1.21.1's ZombieVillagerEntity (net.minecraft.entity.mob.ZombieVillagerEntity, intermediary class_1641).
package net.minecraft;

public class class_1641 extends class_1642 {
    public class_1641(class_1299<? extends class_1641> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
