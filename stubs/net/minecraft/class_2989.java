// Stand-in for Minecraft 1.21.1's ServerAdvancementLoader (net.minecraft.server.ServerAdvancementLoader, intermediary class_2989).
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** The server's advancements by id. */
public class class_2989 {
    private final class_7225.class_7874 registryLookup;
    private final Map<class_2960, class_8779> advancements = new LinkedHashMap<>();

    public class_2989(class_7225.class_7874 registryLookup) {
        this.registryLookup = registryLookup;
    }

    public class_8779 method_12896(class_2960 id) { return advancements.get(id); }  // get

    public Collection<class_8779> method_12893() { return advancements.values(); }  // getAdvancements
}
