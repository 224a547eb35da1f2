// Stand-in for Minecraft 1.21.1's SharedConstants (net.minecraft.SharedConstants, intermediary class_155).
package net.minecraft;

import java.time.Instant;
import java.util.Date;

/** The game's version constants; {@link #method_16673()} describes Minecraft 1.21.1. */
public final class class_155 {
    private static final class_6489 GAME_VERSION = new Version(
            "1.21.1", "1.21.1", new class_6595(3955, "main"), 767, 34, 48,
            Date.from(Instant.parse("2024-08-08T12:24:45Z")), true);

    private class_155() {
    }

    /**
     * Gives a fixed record in this stub; the game builds it from its bundled version data.
     */
    public static class_6489 method_16673() { return GAME_VERSION; }  // getGameVersion

    private record Version(String id, String name, class_6595 saveVersion, int protocol, int resourcePackVersion,
                           int dataPackVersion, Date buildTime, boolean stable) implements class_6489 {
        @Override public class_6595 method_37912() { return saveVersion; }
        @Override public String method_48018() { return id; }
        @Override public String method_48019() { return name; }
        @Override public int method_48020() { return protocol; }
        @Override public int method_48017(class_3264 type) {
            return type == class_3264.field_14188 ? resourcePackVersion : dataPackVersion;
        }
        @Override public Date method_48021() { return new Date(buildTime.getTime()); }
        @Override public boolean method_48022() { return stable; }
    }
}
