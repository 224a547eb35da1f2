// Stand-in for Minecraft 1.21.1's WitherEntity (net.minecraft.entity.boss.WitherEntity, intermediary class_1528).
package net.minecraft;

public class class_1528 extends class_1588 implements class_1603 {
    public class_1528(class_1299<? extends class_1528> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
