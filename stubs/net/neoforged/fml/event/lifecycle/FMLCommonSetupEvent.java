// Stand-in for FML's FMLCommonSetupEvent: the setup event posted on both sides after registration.
package net.neoforged.fml.event.lifecycle;

/** Posted on each mod bus once registries are filled, on both sides. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
