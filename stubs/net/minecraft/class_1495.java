// Stand-in for Minecraft 1.21.1's DonkeyEntity (net.minecraft.entity.passive.DonkeyEntity, intermediary class_1495).
package net.minecraft;

public class class_1495 extends class_1492 {
    public class_1495(class_1299<? extends class_1495> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
