// Stand-in for Minecraft 1.21.1's ChunkSerializer (net.minecraft.world.ChunkSerializer, intermediary class_2852).
package net.minecraft;

/** Writes chunks to compounds and reads them back. The stand-in writes a chunk's position and reads it into a fresh proto chunk. */
public class class_2852 {
    public static class_2839 method_12395(class_3218 world, Object poiStorage, class_9240 key, class_1923 chunkPos, class_2487 nbt) {  // deserialize
        class_2839 chunk = new class_2839(chunkPos, class_2843.field_12950, (class_5539) (Object) world, null, null);
        return chunk;
    }

    public static class_2487 method_12410(class_3218 world, class_2791 chunk) {  // serialize
        class_2487 nbt = new class_2487();
        nbt.method_10569("xPos", chunk.method_12004().field_9181);
        nbt.method_10569("zPos", chunk.method_12004().field_9180);
        return nbt;
    }
}
