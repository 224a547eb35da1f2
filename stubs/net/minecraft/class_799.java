// Stand-in for Minecraft 1.21.1's ModelOverride (net.minecraft.client.render.model.json.ModelOverride, intermediary class_799).
package net.minecraft;

public class class_799 {
    public class_799(class_2960 arg0, java.util.List arg1) {}
    protected class_799() {}
    public java.util.stream.Stream method_33690() { return null; }  // streamConditions
    public class_2960 method_3472() { return null; }  // getModelId
    public static class class_5826 {
        public class_2960 method_33692() { return null; }  // getType
        public float method_33693() { return 0; }  // getThreshold
    }
}
