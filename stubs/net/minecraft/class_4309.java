// Stand-in for Minecraft 1.21.1's JsonDataLoader (net.minecraft.resource.JsonDataLoader, intermediary class_4309).
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/** Reads every JSON file of one data directory into a map by entry id. */
public abstract class class_4309 extends class_4080<Map<class_2960, JsonElement>> {
    private final Gson gson;
    private final String dataType;

    public class_4309(Gson gson, String dataType) {
        this.gson = gson;
        this.dataType = dataType;
    }

    protected Map<class_2960, JsonElement> method_20731(class_3300 manager, class_3695 profiler) {  // prepare
        Map<class_2960, JsonElement> map = new HashMap<>();
        method_51148(manager, dataType, gson, map);
        return map;
    }

    @Override
    protected Map<class_2960, JsonElement> method_18789(class_3300 manager, class_3695 profiler) {
        return method_20731(manager, profiler);
    }

    public static void method_51148(class_3300 manager, String dataType, Gson gson, Map<class_2960, JsonElement> results) {  // load
        class_7654 finder = class_7654.method_45114(dataType);
        for (Map.Entry<class_2960, class_3298> entry : finder.method_45113(manager).entrySet()) {
            class_2960 file = entry.getKey();
            class_2960 id = finder.method_45115(file);
            try (Reader reader = entry.getValue().method_43039()) {
                JsonElement json = gson.fromJson(reader, JsonElement.class);
                if (results.putIfAbsent(id, json) != null) throw new IllegalStateException("Duplicate data file ignored with ID " + id);
            } catch (IOException | JsonParseException | IllegalArgumentException e) {
                // Prints to standard error in this stub, where Minecraft reports the failure
                // through its logger.
                System.err.println("Couldn't parse data file " + id + " from " + file + ": " + e);
            }
        }
    }
}
