// Stand-in for Minecraft 1.21.1's BannerPatternsComponent (net.minecraft.component.type.BannerPatternsComponent, intermediary class_9307).
package net.minecraft;

public record class_9307(java.util.List comp_2428) {
    public static class_9307 field_49404;
    public static class class_9308 {
        public class_6880 comp_2429;
        public class_1767 comp_2430;
        public class_6880 comp_2429() { return null; }
        public class_1767 comp_2430() { return null; }
    }
}
