// Stand-in for Minecraft 1.21.1's GameEventDispatcher (net.minecraft.world.event.listener.GameEventDispatcher, intermediary class_5713).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The game-event listeners registered in one chunk section. */
public interface class_5713 {
    void method_32944(class_5714 listener);  // addListener

    void method_32945(class_5714 listener);  // removeListener

    /** Listeners in registration order (the stand-in's way to dispatch). */
    List<class_5714> listeners();

    /** A dispatcher that keeps its listeners in a list. */
    static class_5713 simple() {
        List<class_5714> listeners = new ArrayList<>();
        return new class_5713() {
            @Override public void method_32944(class_5714 listener) { listeners.add(listener); }
            @Override public void method_32945(class_5714 listener) { listeners.remove(listener); }
            @Override public List<class_5714> listeners() { return List.copyOf(listeners); }
        };
    }
}
