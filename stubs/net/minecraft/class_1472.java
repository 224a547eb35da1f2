// Stand-in for Minecraft 1.21.1's SheepEntity (net.minecraft.entity.passive.SheepEntity, intermediary class_1472).
package net.minecraft;

public class class_1472 extends class_1429 implements class_5147 {
    public class_1472(class_1299<? extends class_1472> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    private boolean sheared;
    private class_1767 color = class_1767.field_7952;
    public float method_6628(float arg0) { return 0; }  // getNeckAngle
    public boolean method_6629() { return this.sheared; }  // isSheared
    /**
     * Null in this stub, while the game picks a random wool colour, mostly white.
     */
    public static class_1767 method_6632(class_5819 arg0) { return null; }  // generateDefaultColor
    public class_1767 method_6633() { return this.color; }  // getColor
    public static int method_6634(class_1767 arg0) { return 0; }  // getRgbColor
    public void method_6635(boolean sheared) { this.sheared = sheared; }  // setSheared
    public float method_6641(float arg0) { return 0; }  // getHeadAngle
}
