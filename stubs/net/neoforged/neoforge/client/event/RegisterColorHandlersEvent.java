// Stand-in for NeoForge's RegisterColorHandlersEvent: tint handlers of blocks and items.
package net.neoforged.neoforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_322;
import net.minecraft.class_326;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Events posted on each mod bus on the client to register tints: block colors (class_322) and item colors (class_326). */
public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {
    protected RegisterColorHandlersEvent() {}

    /** Registers block tints. */
    public static class Block extends RegisterColorHandlersEvent {
        private final Map<class_2248, class_322> colors = new LinkedHashMap<>();

        public void register(class_322 blockColor, class_2248... blocks) {
            for (class_2248 block : blocks) {
                colors.put(block, blockColor);
            }
        }

        public Map<class_2248, class_322> getColors() {
            return Collections.unmodifiableMap(colors);
        }
    }

    /** Registers item tints. */
    public static class Item extends RegisterColorHandlersEvent {
        private final Map<class_1935, class_326> colors = new LinkedHashMap<>();

        public void register(class_326 itemColor, class_1935... items) {
            for (class_1935 item : items) {
                colors.put(item, itemColor);
            }
        }

        public Map<class_1935, class_326> getColors() {
            return Collections.unmodifiableMap(colors);
        }
    }
}
