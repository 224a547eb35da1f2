// Stand-in for NeoForge's ModifyDefaultComponentsEvent: lets mods change the default components of items.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1935;
import net.minecraft.class_9326;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Posted on each mod bus once items are registered. Each {@link #modify} builds a patch of the
 * item's default components; the patches are kept in order in {@link #getPatches()}.
 */
public class ModifyDefaultComponentsEvent extends Event implements IModBusEvent {
    private final List<Map.Entry<class_1792, class_9326>> patches = new ArrayList<>();

    /** Patches the default components of one item; an empty patch changes nothing. */
    public void modify(class_1935 item, Consumer<class_9326.class_9327> patch) {
        class_9326.class_9327 builder = class_9326.method_57841();
        patch.accept(builder);
        class_9326 built = builder.method_57852();
        if (!built.method_57848()) {
            patches.add(Map.entry(item.method_8389(), built));
        }
    }

    /** Every non-empty patch, in the order given. */
    public List<Map.Entry<class_1792, class_9326>> getPatches() {
        return Collections.unmodifiableList(patches);
    }
}
