// Stand-in for Minecraft 1.21.1's AbstractDonkeyEntity (net.minecraft.entity.passive.AbstractDonkeyEntity, intermediary class_1492).
package net.minecraft;

public abstract class class_1492 extends class_1496 {
    protected class_1492(class_1299<? extends class_1492> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
