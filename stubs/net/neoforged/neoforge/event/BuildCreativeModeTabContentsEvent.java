// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: posted while a creative tab's items are built.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_5321;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Posted on each mod bus once per creative tab as its contents are built; listeners add stacks.
 * NeoForge's event is the tab's output (class_1761.class_7704); here it has that output's
 * method_45420 (add) itself.
 */
public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    private final class_5321<class_1761> tabKey;
    private final List<class_1799> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(class_1761 tab, class_5321<class_1761> tabKey) {
        this.tabKey = tabKey;
    }

    public class_5321<class_1761> getTabKey() {
        return tabKey;
    }

    /** Adds a stack at the end of the tab. */
    public void method_45420(class_1799 stack) {  // add
        entries.add(stack);
    }

    /** The stacks added, in order. */
    public List<class_1799> getEntries() {
        return Collections.unmodifiableList(entries);
    }
}
