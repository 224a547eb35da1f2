// Stand-in for Minecraft 1.21.1's GameVersion (net.minecraft.GameVersion, intermediary class_6489).
package net.minecraft;

import java.util.Date;

/** What a running game tells about its own version. */
public interface class_6489 {
    class_6595 method_37912();  // getSaveVersion
    String method_48018();  // getId
    String method_48019();  // getName
    int method_48020();  // getProtocolVersion
    int method_48017(class_3264 type);  // getResourceVersion
    Date method_48021();  // getBuildTime
    boolean method_48022();  // isStable
}
