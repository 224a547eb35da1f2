// Stand-in for Minecraft 1.21.1's NetherFossilGenerator (net.minecraft.structure.NetherFossilGenerator, intermediary class_4787).
package net.minecraft;

public class class_4787 {
    public static class class_4788 {
        public class_4788(class_3485 arg0, class_2487 arg1) {}
        public class_4788(class_3485 arg0, class_2960 arg1, class_2338 arg2, class_2470 arg3) {}
        protected class_4788() {}
    }
}
