// Stand-in for Minecraft 1.21.1's AbstractPiglinEntity (net.minecraft.entity.mob.AbstractPiglinEntity, intermediary class_5418).
package net.minecraft;

public abstract class class_5418 extends class_1588 {
    protected class_5418(class_1299<? extends class_5418> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_4837 method_24705() { return null; }  // getActivity
    public boolean method_30236() { return false; }  // isAdult
}
