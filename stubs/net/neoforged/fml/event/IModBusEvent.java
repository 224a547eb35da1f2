// Stand-in for FML's IModBusEvent: marks events posted on mod buses rather than the game bus.
package net.neoforged.fml.event;

/** An event posted on each mod's own bus. */
public interface IModBusEvent {
}
