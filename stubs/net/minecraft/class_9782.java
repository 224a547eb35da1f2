// Stand-in for Minecraft 1.21.1's ServerLinks (net.minecraft.server.ServerLinks, intermediary class_9782).
package net.minecraft;

import java.net.URI;
import java.util.List;

/** Links a server shows to its players. */
public record class_9782(List<class_9782.class_9783> comp_2826) {  // entries
    public static final class_9782 field_51977 = new class_9782(List.of());  // EMPTY

    /** Entry: a link with its text. */
    public record class_9783(class_2561 comp_2827, URI comp_2828) {  // text, link
        public class_2561 method_60662() { return comp_2827; }  // getText
    }
}
