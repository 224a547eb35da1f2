// Stand-in for Minecraft 1.21.1's ServerPlayerConfigurationTask (net.minecraft.server.network.ServerPlayerConfigurationTask, intermediary class_8605).
package net.minecraft;

import java.util.function.Consumer;

public interface class_8605 {
    void method_52376(Consumer<class_2596<?>> sender);  // sendPacket

    class_8605.class_8606 method_52375();  // getKey

    /** Key. */
    record class_8606(String comp_1584) {  // id
        @Override
        public String toString() { return comp_1584; }
    }
}
