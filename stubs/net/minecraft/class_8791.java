// Stand-in for Minecraft 1.21.1's SyncedClientOptions (net.minecraft.network.packet.c2s.common.SyncedClientOptions, intermediary class_8791).
package net.minecraft;

public record class_8791(String comp_1951, int comp_1952, class_1659 comp_1953, boolean comp_1954, int comp_1955, class_1306 comp_1956,
        boolean comp_1957, boolean comp_1958) {  // language, viewDistance, chatVisibility, chatColorsEnabled, playerModelParts, mainArm, filtersText, allowsServerListing
    public class_8791(class_2540 buf) {
        this(buf.method_10800(16), buf.readByte(), class_1659.values()[buf.method_10816()], buf.readBoolean(), buf.readUnsignedByte(),
                class_1306.values()[buf.method_10816()], buf.readBoolean(), buf.readBoolean());
    }

    public static class_8791 method_53821() {  // createDefault
        return new class_8791("en_us", 2, class_1659.field_7538, true, 0, class_1306.field_6183, false, false);
    }
}
