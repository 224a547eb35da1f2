// Stand-in for Minecraft 1.21.1's BundleContentsComponent (net.minecraft.component.type.BundleContentsComponent, intermediary class_9276).
package net.minecraft;

public class class_9276 {
    public static class_9276 field_49289;
    public static com.mojang.serialization.Codec field_49290;
    public class_9276(java.util.List arg0) {}
    public class_9276(java.util.List arg0, org.apache.commons.lang3.math.Fraction arg1) {}
    protected class_9276() {}
    public class_1799 method_57422(int arg0) { return null; }  // get
    public int method_57426() { return 0; }  // size
    public org.apache.commons.lang3.math.Fraction method_57428() { return null; }  // getOccupancy
    public boolean method_57429() { return false; }  // isEmpty
    public java.util.stream.Stream method_59707() { return null; }  // stream
    public static class class_9277 {
        public java.util.List field_49296;  // stacks
        public class_9277(class_9276 arg0) {}
        protected class_9277() {}
        public class_1799 method_57430() { return null; }  // removeFirst
        public int method_57431(class_1735 arg0, class_1657 arg1) { return 0; }  // add
        public int method_57432(class_1799 arg0) { return 0; }  // add
        public class_9276 method_57435() { return null; }  // build
    }
}
