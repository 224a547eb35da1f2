// Stand-in for NeoForge's RegisterMenuScreensEvent: the screen factory of each menu type.
package net.neoforged.neoforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_3936;
import net.minecraft.class_437;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Posted on each mod bus on the client; a menu type gets at most one screen factory. */
public class RegisterMenuScreensEvent extends Event implements IModBusEvent {
    private final Map<class_3917<?>, class_3929.class_3930<?, ?>> screens = new LinkedHashMap<>();

    /**
     * Sets the screen factory of a menu type. The menu type is taken as {@code class_3917<?>}, as
     * holders hand it out; the factory must fit the menus of that type.
     */
    public <M extends class_1703, U extends class_437 & class_3936<M>> void register(class_3917<?> menuType,
            class_3929.class_3930<M, U> screenConstructor) {
        if (screens.putIfAbsent(menuType, screenConstructor) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for menu type " + menuType);
        }
    }

    /** Every menu type's factory, in order. */
    public Map<class_3917<?>, class_3929.class_3930<?, ?>> getScreens() {
        return Collections.unmodifiableMap(screens);
    }
}
