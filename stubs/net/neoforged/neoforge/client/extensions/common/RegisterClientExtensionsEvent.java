// Stand-in for NeoForge's RegisterClientExtensionsEvent: registers client extensions of items.
package net.neoforged.neoforge.client.extensions.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Posted on each mod bus on the client; an item gets at most one extension. */
public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
    private final Map<class_1792, IClientItemExtensions> items = new LinkedHashMap<>();

    public void registerItem(IClientItemExtensions extensions, class_1792... items) {
        for (class_1792 item : items) {
            if (this.items.putIfAbsent(item, extensions) != null) {
                throw new IllegalStateException("Duplicate client extensions for item " + item);
            }
        }
    }

    /** The extension of each item, in order. */
    public Map<class_1792, IClientItemExtensions> getItemExtensions() {
        return Collections.unmodifiableMap(items);
    }
}
