// Stand-in for Minecraft 1.21.1's TrialSpawnerLogic (net.minecraft.block.spawner.TrialSpawnerLogic, intermediary class_8963).
package net.minecraft;

public class class_8963 {
    public class_8963(class_8963.class_8964 arg0, java.lang.Object arg1, java.lang.Object arg2) {}
    public class_8963(java.lang.Object arg0, java.lang.Object arg1, java.lang.Object arg2, int arg3, int arg4, class_8963.class_8964 arg5, java.lang.Object arg6, java.lang.Object arg7) {}
    protected class_8963() {}
    /**
     * Always false, unlike the game, which checks world settings.
     */
    public boolean method_55162(class_1937 arg0) { return false; }  // canActivate
    public static class class_8964 {
    }
}
