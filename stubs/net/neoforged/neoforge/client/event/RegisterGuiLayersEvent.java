// Stand-in for NeoForge's RegisterGuiLayersEvent: adds HUD layers, ordered against the vanilla ones.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_9080;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Posted on each mod bus on the client; keeps the layers added and where. */
public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    /** One added layer: drawn right above {@code other}. */
    public record Registration(class_2960 other, class_2960 id, class_9080.class_9081 layer) {}

    private final List<Registration> layers = new ArrayList<>();

    /** Adds a layer drawn right above the layer {@code other}. */
    public void registerAbove(class_2960 other, class_2960 id, class_9080.class_9081 layer) {
        for (Registration existing : layers) {
            if (existing.id().equals(id)) {
                throw new IllegalArgumentException("Layer already registered: " + id);
            }
        }
        layers.add(new Registration(other, id, layer));
    }

    /** The layers added, in order. */
    public List<Registration> getLayers() {
        return Collections.unmodifiableList(layers);
    }
}
