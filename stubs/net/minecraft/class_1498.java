// Stand-in for Minecraft 1.21.1's HorseEntity (net.minecraft.entity.passive.HorseEntity, intermediary class_1498).
package net.minecraft;

public class class_1498 extends class_1496 implements class_7988<class_5149> {
    public class_1498(class_1299<? extends class_1498> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_5148 method_27078() { return null; }  // getMarking
}
