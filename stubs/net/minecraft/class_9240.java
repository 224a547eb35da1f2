// Stand-in for Minecraft 1.21.1's StorageKey (net.minecraft.world.storage.StorageKey, intermediary class_9240).
package net.minecraft;

/** Names a level's storage: the save folder, the dimension and the kind of data. */
public record class_9240(String level, class_5321<class_1937> dimension, String type) {
}
