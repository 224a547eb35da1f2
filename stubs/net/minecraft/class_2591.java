// Stand-in for Minecraft 1.21.1's BlockEntityType (net.minecraft.block.entity.BlockEntityType, intermediary class_2591).
package net.minecraft;

public class class_2591<T extends class_2586> {
    public static class_2591 field_11907;
    public class_2591(class_2591.class_5559 arg0, java.util.Set arg1, com.mojang.datafixers.types.Type arg2) {}
    protected class_2591() {}
    public static class_2960 method_11033(class_2591 arg0) { return null; }  // getId
    public static class class_2592 {
        public class_2592(class_2591.class_5559 arg0, java.util.Set arg1) {}
        protected class_2592() {}
        public class_2591 method_11034(com.mojang.datafixers.types.Type arg0) { return null; }  // build
        public static class_2591.class_2592 method_20528(class_2591.class_5559 arg0, class_2248[] arg1) { return null; }  // create
    }
    public static class class_5559 {
    }
}
