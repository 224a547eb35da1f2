// Stand-in for NeoForge's RecipesUpdatedEvent: posted on the client when the server sends recipes.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/** Posted on the game bus on the client after recipes arrive from the server. */
public class RecipesUpdatedEvent extends Event {
}
