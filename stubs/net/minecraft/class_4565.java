// Stand-in for Minecraft 1.21.1's DataCommandStorage (net.minecraft.command.DataCommandStorage, intermediary class_4565).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/** The server's command storage: one NBT compound per id, kept in memory. */
public class class_4565 {
    private final Map<class_2960, class_2487> storage = new LinkedHashMap<>();

    public class_4565(class_26 stateManager) {
    }

    public class_2487 method_22546(class_2960 id) {  // get
        class_2487 nbt = storage.get(id);
        return nbt != null ? nbt.method_10553() : new class_2487();
    }

    public void method_22547(class_2960 id, class_2487 nbt) {  // set
        if (nbt.method_33133()) storage.remove(id);
        else storage.put(id, nbt.method_10553());
    }

    public Stream<class_2960> method_22542() { return storage.keySet().stream(); }  // getIds
}
