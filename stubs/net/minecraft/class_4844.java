// Stand-in for Minecraft 1.21.1's Uuids (net.minecraft.util.Uuids, intermediary class_4844).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import io.netty.buffer.ByteBuf;
import java.util.UUID;

public final class class_4844 {
    /**
     * This stub builds the codec on Codec.INT.listOf(), unlike Minecraft, which uses
     * Codec.INT_STREAM; a list not of four ints still fails.
     */
    public static final Codec<UUID> field_25122 = Codec.INT.listOf().comapFlatMap(list -> list.size() == 4
            ? DataResult.success(method_26276(new int[] {list.get(0), list.get(1), list.get(2), list.get(3)}))
            : DataResult.error(() -> "Input is not a list of 4 ints"), uuid -> {
                int[] a = method_26275(uuid);
                return java.util.List.of(a[0], a[1], a[2], a[3]);
            });  // INT_STREAM_CODEC
    public static final class_9139<ByteBuf, UUID> field_48453 = class_9139.method_56437(
            (buf, uuid) -> new class_2540(buf).method_10797(uuid), buf -> new class_2540(buf).method_10790());  // PACKET_CODEC

    private class_4844() {
    }

    public static int[] method_26275(UUID uuid) {  // toIntArray
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        return new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least};
    }

    public static UUID method_26276(int[] array) {  // toUuid
        return new UUID((long) array[0] << 32 | (long) array[1] & 0xFFFFFFFFL, (long) array[2] << 32 | (long) array[3] & 0xFFFFFFFFL);
    }
}
