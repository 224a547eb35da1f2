// Stand-in for Minecraft 1.21.1's ServerPlayerInteractionManager (net.minecraft.server.network.ServerPlayerInteractionManager, intermediary class_3225).
package net.minecraft;

public class class_3225 {
    protected final class_3222 field_14008;  // player
    private class_1934 gameMode = class_1934.field_9215;
    private class_1934 previousGameMode;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    public class_1934 method_14257() { return gameMode; }  // getGameMode
    public class_1934 method_30119() { return previousGameMode; }  // getPreviousGameMode

    public boolean method_30118(class_1934 mode) {  // changeGameMode
        if (mode == gameMode) return false;
        previousGameMode = gameMode;
        gameMode = mode;
        mode.method_8382(field_14008.method_31549());
        return true;
    }

    /**
     * Skips the game's checks for adventure mode, operator-only blocks and the held tool, and its
     * break hooks; it only removes the block, dropping items unless the player is in creative.
     */
    public boolean method_14266(class_2338 pos) {  // tryBreakBlock
        class_3218 world = field_14008.method_51469();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215() || gameMode == class_1934.field_9219) return false;
        return world.method_22352(pos, !field_14008.method_7337());
    }

    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {  // interactItem
        if (gameMode == class_1934.field_9219 || stack.method_7960()) return class_1269.field_5811;
        class_1271<class_1799> result = stack.method_7913(world, player, hand);
        class_1799 after = result.method_5466();
        if (after != null && after != stack) player.method_6122(hand, after);
        return result.method_5467();
    }

    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {  // interactBlock
        class_2680 state = world.method_8320(hit.method_17777());
        if (gameMode == class_1934.field_9219) return class_1269.field_5811;
        boolean skipBlock = player.method_21823() && !(player.method_6047().method_7960() && player.method_6079().method_7960());
        if (!skipBlock) {
            class_9062 itemResult = state.method_55780(stack, world, player, hand, hit);
            if (itemResult.method_55643()) return itemResult.method_55645();
            if (itemResult == class_9062.field_47731 && hand == class_1268.field_5808) {
                class_1269 blockResult = state.method_55781(world, player, hit);
                if (blockResult.method_23665()) return blockResult;
            }
        }
        if (stack.method_7960()) return class_1269.field_5811;
        return stack.method_7981(new class_1838(player, hand, hit));
    }
}
