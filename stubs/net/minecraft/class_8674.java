// Stand-in for Minecraft 1.21.1's ClientConfigurationNetworkHandler (net.minecraft.client.network.ClientConfigurationNetworkHandler, intermediary class_8674).
package net.minecraft;

/** The client's side of a connection during the configuration phase. */
public class class_8674 extends class_8673 {
    public class_8674(class_310 client, class_2535 connection, class_8675 connectionState) {
        super(client, connection, connectionState);
    }
}
