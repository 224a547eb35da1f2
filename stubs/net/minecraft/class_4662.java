// Stand-in for Minecraft 1.21.1's TreeDecorator (net.minecraft.world.gen.treedecorator.TreeDecorator, intermediary class_4662).
package net.minecraft;

public class class_4662 {
    public static com.mojang.serialization.Codec field_24962;
    public void method_23469(class_4662.class_7402 arg0) {}  // generate
    public class_4663 method_28893() { return null; }  // getType
    public static class class_7402 {
        public class_7402(class_3746 arg0, java.util.function.BiConsumer arg1, class_5819 arg2, java.util.Set arg3, java.util.Set arg4, java.util.Set arg5) {}
        protected class_7402() {}
        public class_3746 method_43316() { return null; }  // getWorld
        public void method_43318(class_2338 arg0, class_2680 arg1) {}  // replace
        public class_5819 method_43320() { return null; }  // getRandom
        public it.unimi.dsi.fastutil.objects.ObjectArrayList method_43321() { return null; }  // getLogPositions
    }
}
