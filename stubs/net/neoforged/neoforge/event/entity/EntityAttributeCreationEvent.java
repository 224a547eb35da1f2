// Stand-in for NeoForge's EntityAttributeCreationEvent: collects the default attributes of new entity types.
package net.neoforged.neoforge.event.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Posted on each mod bus; mods give the default attributes of their living entity types. */
public class EntityAttributeCreationEvent extends Event implements IModBusEvent {
    private final Map<class_1299<? extends class_1309>, class_5132> map;

    public EntityAttributeCreationEvent(Map<class_1299<? extends class_1309>, class_5132> map) {
        this.map = map;
    }

    public EntityAttributeCreationEvent() {
        this(new LinkedHashMap<>());
    }

    /** Sets the default attributes of a type; a type may be given once. */
    public void put(class_1299<? extends class_1309> entity, class_5132 map) {
        if (this.map.putIfAbsent(entity, map) != null) {
            throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity);
        }
    }

    /** Everything put, in order. */
    public Map<class_1299<? extends class_1309>, class_5132> getAttributes() {
        return Collections.unmodifiableMap(map);
    }
}
