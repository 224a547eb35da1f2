// Stand-in for Minecraft 1.21.1's WalkTarget (net.minecraft.entity.ai.brain.WalkTarget, intermediary class_4142).
package net.minecraft;

public class class_4142 {
    /**
     * The stub drops every argument; the game's walk target keeps the look target, speed and
     * completion range.
     */
    public class_4142(class_1297 arg0, float arg1, int arg2) {}
    public class_4142(class_2338 arg0, float arg1, int arg2) {}
    public class_4142(class_243 arg0, float arg1, int arg2) {}
    public class_4142(class_4115 arg0, float arg1, int arg2) {}
    protected class_4142() {}
}
