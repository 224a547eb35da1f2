// Stand-in for Minecraft 1.21.1's LunarWorldView (net.minecraft.world.LunarWorldView, intermediary class_5424).
package net.minecraft;

public interface class_5424 extends class_4538 {
    long method_30271();  // getLunarTime

    default int method_30273() {  // getMoonPhase
        return (int) ((method_30271() / 24000L % 8L + 8L) % 8L);
    }

    default float method_30272() {  // getMoonSize
        return class_2874.field_24752[method_30273()];
    }
}
