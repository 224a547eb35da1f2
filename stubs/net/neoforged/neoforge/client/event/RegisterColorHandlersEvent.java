// Stand-in for NeoForge's RegisterColorHandlersEvent: tint handlers of blocks and items.
package net.neoforged.neoforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Events posted on each mod bus on the client to register tints. The handler types stand for
 * the game's BlockColor (class_322) and ItemColor (class_326), which the Minecraft stand-in does
 * not have.
 */
public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {
    protected RegisterColorHandlersEvent() {}

    /** The tint of a block. */
    @FunctionalInterface
    public interface BlockColor {
        int getColor(class_2680 state, class_1920 level, class_2338 pos, int tintIndex);
    }

    /** The tint of an item stack. */
    @FunctionalInterface
    public interface ItemColor {
        int getColor(class_1799 stack, int tintIndex);
    }

    /** Registers block tints. */
    public static class Block extends RegisterColorHandlersEvent {
        private final Map<class_2248, BlockColor> colors = new LinkedHashMap<>();

        public void register(BlockColor blockColor, class_2248... blocks) {
            for (class_2248 block : blocks) {
                colors.put(block, blockColor);
            }
        }

        public Map<class_2248, BlockColor> getColors() {
            return Collections.unmodifiableMap(colors);
        }
    }

    /** Registers item tints. */
    public static class Item extends RegisterColorHandlersEvent {
        private final Map<class_1935, ItemColor> colors = new LinkedHashMap<>();

        public void register(ItemColor itemColor, class_1935... items) {
            for (class_1935 item : items) {
                colors.put(item, itemColor);
            }
        }

        public Map<class_1935, ItemColor> getColors() {
            return Collections.unmodifiableMap(colors);
        }
    }
}
