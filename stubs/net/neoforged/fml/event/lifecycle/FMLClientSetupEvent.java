// Stand-in for FML's FMLClientSetupEvent: the setup event posted on the client after common setup.
package net.neoforged.fml.event.lifecycle;

/** Posted on each mod bus on the client, after common setup. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
