// Stand-in for Minecraft 1.21.1's RegistryByteBuf (net.minecraft.network.RegistryByteBuf, intermediary class_9129).
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.function.Function;

public class class_9129 extends class_2540 {
    private final class_5455 registryManager;

    public class_9129(ByteBuf buf, class_5455 registryManager) {
        super(buf);
        this.registryManager = registryManager;
    }

    public class_5455 method_56349() { return registryManager; }  // getRegistryManager

    public static Function<ByteBuf, class_9129> method_56350(class_5455 registryManager) {  // makeFactory
        return buf -> new class_9129(buf, registryManager);
    }
}
