// Stand-in for Minecraft 1.21.1's BreezeShootTask (net.minecraft.entity.ai.brain.task.BreezeShootTask, intermediary class_8953).
package net.minecraft;

public class class_8953 extends class_4097<class_8949> {
    public class_8953() {
        super(com.google.common.collect.ImmutableMap.of(), 60, 60);
    }
}
