/*
 * Locates the multi-noise biome source behind possibly wrapped biome sources. Implementors also
 * expose the ice caves parameter entries.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_4766;
import net.minecraft.class_6544;
import net.minecraft.class_6880;

public interface IceCavesClimateAccess {
    static class_4766 unwrap(class_1966 installed) {
        Set<class_1966> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        class_1966 current = installed;
        // Follows delegate accessors of wrapping biome sources until a multi-noise source is found.
        while (current != null && seen.add(current)) {
            if (current instanceof class_4766 multi) return multi;
            class_1966 next = null;
            // Only public methods with these names are found; any lookup, access or call failure
            // falls through to the next name.
            for (String name : List.of("directDelegate", "rootDelegate")) {
                try {
                    Method method = current.getClass().getMethod(name);
                    method.setAccessible(true);
                    Object delegate = method.invoke(current);
                    // A delegate identical to the current source is ignored, and the identity set
                    // ends the walk on any cycle.
                    if (delegate instanceof class_1966 source && source != current) { next = source; break; }
                } catch (ReflectiveOperationException | RuntimeException ignored) {}
            }
            current = next;
        }
        // Null when the chain ends, or loops, without reaching a multi-noise source.
        return null;
    }

    class_6544.class_6547<class_6880<class_1959>> brecherBackport$iceCavesParameters();
}
