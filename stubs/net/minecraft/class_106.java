// Stand-in for Minecraft 1.21.1's EnchantWithLevelsLootFunction (net.minecraft.loot.function.EnchantWithLevelsLootFunction, intermediary class_106).
package net.minecraft;

public class class_106 extends class_120 {
    public class_106(java.util.List arg0, class_5658 arg1, java.util.Optional arg2) {}
    protected class_106() {}
    public static class class_107 {
        public class_107(class_5658 arg0) {}
        protected class_107() {}
    }
}
