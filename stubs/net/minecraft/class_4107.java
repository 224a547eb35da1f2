// Stand-in for Minecraft 1.21.1's OpenDoorsTask (net.minecraft.entity.ai.brain.task.OpenDoorsTask, intermediary class_4107).
package net.minecraft;

public class class_4107 {
    public static class_7893 method_46964() { return null; }  // create
}
