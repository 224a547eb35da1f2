// Stand-in for Minecraft 1.21.1's TickableSoundInstance (net.minecraft.client.sound.TickableSoundInstance, intermediary class_1117).
package net.minecraft;

/** A sound that changes every tick. */
public interface class_1117 extends class_1113 {
    boolean method_4793();  // isDone

    void method_16896();  // tick
}
