// Stand-in for Minecraft 1.21.1's SpawnLocation (net.minecraft.entity.SpawnLocation, intermediary class_9168).
package net.minecraft;

/** Whether a place suits a spawn (on the ground, in water, ...). */
@FunctionalInterface
public interface class_9168 {
    boolean isSpawnPositionOk(class_4538 world, class_2338 pos, class_1299<?> entityType);

    default class_2338 method_56547(class_4538 world, class_2338 pos) { return pos; }  // adjustPosition
}
