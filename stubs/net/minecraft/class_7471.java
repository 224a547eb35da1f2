// Stand-in for Minecraft 1.21.1's SignedMessage (net.minecraft.network.message.SignedMessage, intermediary class_7471).
package net.minecraft;

import java.util.UUID;

/** A chat message (the stand-in keeps its sender and text, and signs nothing). */
public record class_7471(UUID comp_2538, String comp_2539, class_2561 comp_2540) {  // sender, content, unsignedContent
    public class_7471 method_44607() { return new class_7471(comp_2538, comp_2539, null); }  // withoutUnsigned

    public String method_46291() { return comp_2539; }  // getSignedContent
}
