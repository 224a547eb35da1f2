// Stand-in for Minecraft 1.21.1's SaddledComponent (net.minecraft.entity.SaddledComponent, intermediary class_4980).
package net.minecraft;

public class class_4980 {
    public boolean field_23215;  // boosted
    public int field_23216;  // boostedTime
    public class_2945 field_23218;  // dataTracker
    public class_2940 field_23219;  // boostTime
    public class_4980(class_2945 arg0, class_2940 arg1, class_2940 arg2) {}
    protected class_4980() {}
    public void method_26310(boolean arg0) {}  // setSaddled
}
