// Stand-in for Minecraft 1.21.1's  (, intermediary class_9383).
package net.minecraft;

public class class_9383 {
    public static class class_9385 {
        public class_9385(class_5455.class_6890 arg0) {}
        protected class_9385() {}
        public class_52 method_58295(class_5321 arg0) { return null; }  // getLootTable
    }
}
