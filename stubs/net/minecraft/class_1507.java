// Stand-in for Minecraft 1.21.1's ZombieHorseEntity (net.minecraft.entity.mob.ZombieHorseEntity, intermediary class_1507).
package net.minecraft;

public class class_1507 extends class_1496 {
    public class_1507(class_1299<? extends class_1507> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
