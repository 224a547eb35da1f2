// Stand-in for Minecraft 1.21.1's TurtleEntity (net.minecraft.entity.passive.TurtleEntity, intermediary class_1481).
package net.minecraft;

public class class_1481 extends class_1429 {
    public class_1481(class_1299<? extends class_1481> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public static final java.util.function.Predicate<class_1309> field_6921 = entity -> entity.method_6109() && !entity.method_5799();  // BABY_TURTLE_ON_LAND_FILTER
    public boolean method_6679() { return false; }  // hasEgg
    public boolean method_6695() { return false; }  // isDiggingSand
}
