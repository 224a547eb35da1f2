// Stand-in for Minecraft 1.21.1's AttributeModifiersComponent (net.minecraft.component.type.AttributeModifiersComponent, intermediary class_9285).
package net.minecraft;

public record class_9285(java.util.List comp_2393, boolean comp_2394) {
    public static class_9285 field_49326;
    public static class_9285.class_9286 method_57480() { return null; }  // builder
    public double method_57481(double arg0, class_1304 arg1) { return 0; }  // applyOperations
    public static class class_9286 {
        public class_9285 method_57486() { return null; }  // build
        public class_9285.class_9286 method_57487(class_6880 arg0, class_1322 arg1, class_9274 arg2) { return null; }  // add
    }
    public static class class_9287 {
        public class_6880 comp_2395;
        public class_1322 comp_2396;
        public class_9274 comp_2397;
        public class_6880 comp_2395() { return null; }
        public class_1322 comp_2396() { return null; }
        public class_9274 comp_2397() { return null; }
    }
}
