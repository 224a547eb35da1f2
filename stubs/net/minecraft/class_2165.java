// Stand-in for Minecraft 1.21.1's CommandOutput (net.minecraft.server.command.CommandOutput, intermediary class_2165).
package net.minecraft;

/** Where command feedback goes. Each method defaults to a silent output. */
public interface class_2165 {
    class_2165 field_17395 = new class_2165() {  // DUMMY
    };

    default void method_43496(class_2561 message) {  // sendMessage
    }

    default boolean method_9200() { return false; }  // shouldReceiveFeedback

    default boolean method_9202() { return false; }  // shouldTrackOutput

    default boolean method_9201() { return false; }  // shouldBroadcastConsoleToOps

    default boolean method_36320() { return false; }  // cannotBeSilenced
}
