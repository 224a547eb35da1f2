// Stand-in for Minecraft 1.21.1's SynchronizeRecipesS2CPacket (net.minecraft.network.packet.s2c.play.SynchronizeRecipesS2CPacket, intermediary class_2788).
package net.minecraft;

import java.util.Collection;
import java.util.List;

public class class_2788 implements class_2596<Object> {
    private final List<class_8786<?>> recipes;

    public class_2788(Collection<class_8786<?>> recipes) {
        this.recipes = List.copyOf(recipes);
    }

    public List<class_8786<?>> method_11998() { return recipes; }  // getRecipes

    /**
     * Empty in this stub, where the game hands the packet to its listener.
     */
    @Override
    public void method_11054(Object listener) {
    }
}
