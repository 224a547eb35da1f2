// Stand-in for NeoForge's RegisterBrewingRecipesEvent: posted when the game builds its potion brewing recipes.
package net.neoforged.neoforge.event.brewing;

import net.minecraft.class_1845;
import net.neoforged.bus.api.Event;

/** Posted on the game bus each time the brewing recipes are built; listeners add mixes to the builder. */
public class RegisterBrewingRecipesEvent extends Event {
    private final class_1845.class_9665 builder;

    public RegisterBrewingRecipesEvent(class_1845.class_9665 builder) {
        this.builder = builder;
    }

    /** The builder of the brewing recipes being built. */
    public class_1845.class_9665 getBuilder() {
        return builder;
    }
}
