// Stand-in for Minecraft 1.21.1's GameEventListener (net.minecraft.world.event.listener.GameEventListener, intermediary class_5714).
package net.minecraft;

/** Hears game events emitted within its range. */
public interface class_5714 {
    class_5716 method_32946();  // getPositionSource

    int method_32948();  // getRange

    boolean method_32947(class_3218 world, class_6880<class_5712> event, class_5712.class_7397 emitter, class_243 emitterPos);  // listen
}
