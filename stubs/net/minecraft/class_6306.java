// Stand-in for Minecraft 1.21.1's TestServer (net.minecraft.test.TestServer, intermediary class_6306).
package net.minecraft;

import java.util.Collection;
import java.util.List;
import net.minecraft.server.MinecraftServer;

/** The server that runs game tests: a level with the tests placed around {@code pos}. */
public class class_6306 extends MinecraftServer {
    private final List<Object> batches;
    private final class_2338 pos;

    public class_6306(Thread serverThread, Collection<?> batches, class_2338 pos) {
        super(serverThread);
        this.batches = List.copyOf(batches);
        this.pos = pos;
    }

    @Override
    public boolean method_3823() {  // setupServer
        method_3735();
        method_30002().method_8554(pos, 0.0F);
        return true;
    }
}
