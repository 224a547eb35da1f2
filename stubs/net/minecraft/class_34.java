// Stand-in for Minecraft 1.21.1's LevelSummary (net.minecraft.world.level.storage.LevelSummary, intermediary class_34).
package net.minecraft;

/**
 * Each flag is fixed false here; the game derives them from save data.
 */
public class class_34 {
    protected class_34() {}
    public boolean method_255() { return false; }  // requiresConversion
    public boolean method_27021() { return false; }  // isLocked
    public boolean method_38496() { return false; }  // isVersionAvailable
    public static class class_8578 {
        public class_8578(java.lang.String arg0, java.nio.file.Path arg1) {}
        protected class_8578() {}
    }
    public static class class_8896 {
        public class_8896(java.lang.String arg0, java.nio.file.Path arg1, long arg2) {}
        protected class_8896() {}
    }
}
