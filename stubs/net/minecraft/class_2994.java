// Stand-in for Minecraft 1.21.1's DedicatedServer (net.minecraft.server.dedicated.DedicatedServer, intermediary class_2994).
package net.minecraft;

public interface class_2994 {
    class_3806 method_16705();  // getProperties
}
