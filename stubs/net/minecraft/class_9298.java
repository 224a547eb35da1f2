// Stand-in for Minecraft 1.21.1's SuspiciousStewEffectsComponent (net.minecraft.component.type.SuspiciousStewEffectsComponent, intermediary class_9298).
package net.minecraft;

public record class_9298(java.util.List comp_2416) {
    public static class class_8751 {
        public class_6880 comp_1838;
        public int comp_1839;
        public class_6880 comp_1838() { return null; }
        public int comp_1839() { return 0; }
    }
}
