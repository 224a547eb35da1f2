// Stand-in for Minecraft 1.21.1's RegistryPair (net.minecraft.registry.RegistryPair, intermediary class_9791).
package net.minecraft;

import com.mojang.datafixers.util.Either;

/** A registry entry named by its key, or held directly. */
public record class_9791<T>(Either<class_5321<T>, class_6880<T>> comp_2833) {  // contents
    public class_9791(class_5321<T> key) {
        this(Either.left(key));
    }

    public class_9791(class_6880<T> entry) {
        this(Either.right(entry));
    }

    public class_5321<T> comp_2832() {  // key
        return comp_2833.map(k -> k, e -> e.method_40230().orElse(null));
    }
}
