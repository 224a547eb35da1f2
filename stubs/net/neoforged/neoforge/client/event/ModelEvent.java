// Stand-in for NeoForge's ModelEvent: model loading events (extra models, baked-model replacement).
package net.neoforged.neoforge.client.event;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Events posted on each mod bus while the client loads models. */
public abstract class ModelEvent extends Event {
    protected ModelEvent() {}

    /** Collects extra models to load. */
    public static class RegisterAdditional extends ModelEvent implements IModBusEvent {
        private final Set<class_1091> models;

        public RegisterAdditional(Set<class_1091> models) {
            this.models = models;
        }

        public RegisterAdditional() {
            this(new LinkedHashSet<>());
        }

        public void register(class_1091 model) {
            models.add(model);
        }

        /** The models registered, in order. */
        public Set<class_1091> getModels() {
            return Collections.unmodifiableSet(models);
        }
    }

    /** Lets mods replace baked models before they are used. */
    public static class ModifyBakingResult extends ModelEvent implements IModBusEvent {
        private final Map<class_1091, class_1087> models;

        public ModifyBakingResult(Map<class_1091, class_1087> models) {
            this.models = models;
        }

        /** The baked models by id; mutable. */
        public Map<class_1091, class_1087> getModels() {
            return models;
        }
    }
}
