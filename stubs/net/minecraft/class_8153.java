// Stand-in for Minecraft 1.21.1's SnifferEntity (net.minecraft.entity.passive.SnifferEntity, intermediary class_8153).
package net.minecraft;

public class class_8153 extends class_1429 {
    public class_8153(class_1299<? extends class_8153> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
