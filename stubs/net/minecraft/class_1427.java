// Stand-in for Minecraft 1.21.1's GolemEntity (net.minecraft.entity.passive.GolemEntity, intermediary class_1427).
package net.minecraft;

public abstract class class_1427 extends class_1314 {
    protected class_1427(class_1299<? extends class_1427> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
