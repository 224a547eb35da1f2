// Stand-in for Minecraft 1.21.1's LastSeenMessageList (net.minecraft.network.message.LastSeenMessageList, intermediary class_7635).
package net.minecraft;

import java.util.List;

/** The messages a client acknowledged seeing; the stand-in signs nothing, so the list is kept only. */
public record class_7635(List<Object> comp_948) {  // entries
    public static final class_7635 field_39801 = new class_7635(List.of());  // EMPTY
}
