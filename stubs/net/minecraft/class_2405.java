// Stand-in for Minecraft 1.21.1's DataProvider (net.minecraft.data.DataProvider, intermediary class_2405).
package net.minecraft;

import java.util.concurrent.CompletableFuture;

public interface class_2405 {
    CompletableFuture<?> method_10319(class_7403 writer);  // run

    String method_10321();  // getName

    /** Factory: makes a provider for an output. */
    @FunctionalInterface
    interface class_7857<T extends class_2405> {
        T create(class_7784 output);
    }
}
