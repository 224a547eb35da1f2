// Stand-in for Minecraft 1.21.1's RegistryEntryInfo (net.minecraft.registry.entry.RegistryEntryInfo, intermediary class_9248).
package net.minecraft;

import com.mojang.serialization.Lifecycle;
import java.util.Optional;

public record class_9248(Optional<Object> comp_2413, Lifecycle comp_2414) {  // knownPackInfo, lifecycle
    public static final class_9248 field_49136 = new class_9248(Optional.empty(), Lifecycle.stable());  // DEFAULT
}
