// Stand-in for Minecraft 1.21.1's PersistentStateManager (net.minecraft.world.PersistentStateManager, intermediary class_26).
package net.minecraft;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Keeps a level's saved data by name, making each state the first time it is asked for. */
public class class_26 {
    private final Map<String, class_18> loadedStates = new HashMap<>();
    private final File directory;
    private final class_7225.class_7874 registries;

    public class_26(File directory, Object dataFixer, class_7225.class_7874 registries) {
        this.directory = directory;
        this.registries = registries;
    }

    /** A manager without a save folder, for levels that live in memory only. */
    public class_26() {
        this(null, null, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {  // getOrCreate
        class_18 state = loadedStates.get(id);
        if (state == null) {
            state = type.constructor().get();
            loadedStates.put(id, state);
        }
        return (T) state;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_20786(class_18.class_8645<T> type, String id) {  // get
        return (T) loadedStates.get(id);
    }

    public void method_123(String id, class_18 state) {  // set
        loadedStates.put(id, state);
    }
}
