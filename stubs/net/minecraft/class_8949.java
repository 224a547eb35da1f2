// Stand-in for Minecraft 1.21.1's BreezeEntity (net.minecraft.entity.mob.BreezeEntity, intermediary class_8949).
package net.minecraft;

public class class_8949 extends class_1588 {
    public class_8949(class_1299<? extends class_8949> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
