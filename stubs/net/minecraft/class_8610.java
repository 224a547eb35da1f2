// Stand-in for Minecraft 1.21.1's ServerConfigurationNetworkHandler (net.minecraft.server.network.ServerConfigurationNetworkHandler, intermediary class_8610).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import net.fabricmc.fabric.api.networking.v1.FabricServerConfigurationNetworkHandler;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;
import net.neoforged.neoforge.network.configuration.ICustomConfigurationTask;

/**
 * The configuration phase of a connection: runs its configuration tasks one after another, each
 * until it is completed. Fabric's and NeoForge's interfaces are implemented here, as the loaders
 * add them to this class.
 */
public class class_8610 extends class_8609 implements FabricServerConfigurationNetworkHandler, ICommonPacketListener {
    private final Queue<class_8605> tasks = new ArrayDeque<>();
    private class_8605 currentTask;

    public class_8610(MinecraftServer server, class_2535 connection, class_8792 clientData) {
        super(server, connection, clientData);
    }

    /**
     * startConfiguration (readable name; the API table records no intermediary name for it): queues
     * the optional tasks, then {@code joinWorld}, the game's last task, which tells the client to
     * enter play.
     */
    public void startConfiguration(class_8605 joinWorld) {
        addOptionalTasks();
        addTask(joinWorld);
    }

    /**
     * addOptionalTasks, named as the mod's mixin names it (no intermediary name is recorded): the game
     * queues its resource-pack task here; the stand-in server has none, and mods add theirs at its end.
     */
    private void addOptionalTasks() {
    }

    /** Queues a task; it starts when every task before it has been completed. */
    @Override
    public void addTask(class_8605 task) {
        tasks.add(task);
        pollTask();
    }

    /** Completes the running task, which must have this key, and starts the next one. */
    @Override
    public void completeTask(class_8605.class_8606 key) {
        if (currentTask == null || !currentTask.method_52375().equals(key)) {
            throw new IllegalStateException("Unexpected request for task finish, current task: "
                    + (currentTask == null ? null : currentTask.method_52375()) + ", requested: " + key);
        }
        currentTask = null;
        pollTask();
    }

    @Override
    public class_2535 getConnection() { return field_45013; }

    private void pollTask() {
        if (currentTask != null) return;
        currentTask = tasks.poll();
        // NeoForge's tasks send payloads rather than packets (it patches this listener so).
        if (currentTask instanceof ICustomConfigurationTask custom) custom.run(this::send);
        else if (currentTask != null) currentTask.method_52376(this::method_14364);
    }
}
