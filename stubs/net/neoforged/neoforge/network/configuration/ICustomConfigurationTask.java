// Stand-in for NeoForge's ICustomConfigurationTask: a configuration task that sends payloads, not packets.
package net.neoforged.neoforge.network.configuration;

import java.util.function.Consumer;

import net.minecraft.class_2596;
import net.minecraft.class_8605;
import net.minecraft.class_8710;

/** A configuration task run with a payload sender. */
public interface ICustomConfigurationTask extends class_8605 {
    /** Runs the task; {@code sender} sends payloads to the client. */
    void run(Consumer<class_8710> sender);

    /** Not used: the configuration listener calls {@link #run} instead. */
    @Override
    default void method_52376(Consumer<class_2596<?>> sender) {
        throw new UnsupportedOperationException("Cannot start a custom configuration task directly");
    }
}
