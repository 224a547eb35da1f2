// Stand-in for Minecraft 1.21.1's ToolComponent (net.minecraft.component.type.ToolComponent, intermediary class_9424).
package net.minecraft;

public record class_9424() {
    public float method_58425(class_2680 arg0) { return 0; }  // getSpeed
    public boolean method_58426(class_2680 arg0) { return false; }  // isCorrectForDrops
    public static class class_9425 {
        public static class_9424.class_9425 method_58428(class_6862 arg0, float arg1) { return null; }  // ofAlwaysDropping
    }
}
