// Stand-in for Fabric API's DefaultItemComponentEvents: lets mods change items' default components.
package net.fabricmc.fabric.api.item.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1792;
import net.minecraft.class_9323;

/**
 * Fabric fires {@link #MODIFY} once items are registered, with a context that edits their
 * components; the hosts here do not (the stand-in items keep the components they were built with).
 */
public final class DefaultItemComponentEvents {
    private DefaultItemComponentEvents() {}

    public static final Event<ModifyCallback> MODIFY = EventFactory.createArrayBacked(ModifyCallback.class,
            listeners -> context -> {
                for (ModifyCallback listener : listeners) {
                    listener.modify(context);
                }
            });

    /** Edits the default components of items. */
    public interface ModifyContext {
        /** Calls {@code builderConsumer} with the builder of {@code item}'s default components. */
        void modify(class_1792 item, Consumer<class_9323.class_9324> builderConsumer);
    }

    @FunctionalInterface
    public interface ModifyCallback {
        void modify(ModifyContext context);
    }
}
