// Stand-in for Minecraft 1.21.1's ArmorMaterial (net.minecraft.item.ArmorMaterial, intermediary class_1741).
package net.minecraft;

public record class_1741() {
    public static class class_9196 {
        public class_9196(class_2960 arg0) {}
        public class_9196(class_2960 arg0, java.lang.String arg1, boolean arg2) {}
        protected class_9196() {}
    }
}
