// Stand-in for Minecraft 1.21.1's ChunkPos (net.minecraft.util.math.ChunkPos, intermediary class_1923).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class class_1923 {
    public final int field_9181;  // x
    public final int field_9180;  // z

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    public class_1923(class_2338 pos) {
        this(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    public class_1923(long packed) {
        this((int) packed, (int) (packed >> 32));
    }

    public static long method_8331(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }  // toLong
    public long method_8324() { return method_8331(field_9181, field_9180); }  // toLong
    public int method_8326() { return field_9181 << 4; }  // getStartX
    public int method_8328() { return field_9180 << 4; }  // getStartZ
    public int method_8327() { return (field_9181 << 4) + 15; }  // getEndX
    public int method_8329() { return (field_9180 << 4) + 15; }  // getEndZ

    public static Stream<class_1923> method_19280(class_1923 center, int radius) {  // stream
        List<class_1923> out = new ArrayList<>();
        for (int x = center.field_9181 - radius; x <= center.field_9181 + radius; x++) {
            // Steps z fastest within each x; the game's stream steps x fastest within each z.
            for (int z = center.field_9180 - radius; z <= center.field_9180 + radius; z++) {
                out.add(new class_1923(x, z));
            }
        }
        return out.stream();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1923 p && p.field_9181 == field_9181 && p.field_9180 == field_9180;
    }

    @Override
    public int hashCode() {
        // Hashes the packed long, so hash values differ from the game's.
        return Long.hashCode(method_8324());
    }

    @Override
    public String toString() {
        return "[" + field_9181 + ", " + field_9180 + "]";
    }
}
