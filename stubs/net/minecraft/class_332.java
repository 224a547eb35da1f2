// Stand-in for Minecraft 1.21.1's DrawContext (net.minecraft.client.gui.DrawContext, intermediary class_332).
package net.minecraft;

/** Draws GUI elements; with no window to draw into, only the matrices and scissor state are kept. */
public class class_332 {
    /**
     * Keeps only matrices and a scissor stack: the fill, text, item, tooltip and texture calls
     * draw nothing, unlike the game's DrawContext.
     */
    private final class_310 client;
    private final class_4587 matrices;
    private final class_4597 vertexConsumers;
    private final java.util.Deque<int[]> scissors = new java.util.ArrayDeque<>();

    public class_332(class_310 client, class_4587 matrices, class_4597 vertexConsumers) {
        this.client = client;
        this.matrices = matrices;
        this.vertexConsumers = vertexConsumers;
    }

    public class_332(class_310 client, class_4597 vertexConsumers) {
        this(client, new class_4587(), vertexConsumers);
    }

    public class_4587 method_51448() { return matrices; }  // getMatrices
    public int method_51421() { return client == null || client.method_22683() == null ? 0 : client.method_22683().method_4486(); }  // getScaledWindowWidth
    public int method_51443() { return client == null || client.method_22683() == null ? 0 : client.method_22683().method_4502(); }  // getScaledWindowHeight
    /**
     * Pushes the raw corners, where the game intersects them with the enclosing scissor and
     * applies the result to the screen.
     */
    public void method_44379(int x1, int y1, int x2, int y2) { scissors.push(new int[] {x1, y1, x2, y2}); }  // enableScissor
    /**
     * An empty stack throws NoSuchElementException here, where the game throws
     * IllegalStateException.
     */
    public void method_44380() { scissors.pop(); }  // disableScissor
    public void method_51422(float red, float green, float blue, float alpha) {  // setShaderColor
        com.mojang.blaze3d.systems.RenderSystem.setShaderColor(red, green, blue, alpha);
    }
    public void method_25294(int x1, int y1, int x2, int y2, int color) {}  // fill
    public void method_49601(int x, int y, int width, int height, int color) {}  // drawBorder
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {}  // drawCenteredTextWithShadow
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {}  // drawCenteredTextWithShadow
    /**
     * Returns x, not the end x of the drawn text as the game's method does.
     */
    public int method_35720(class_327 textRenderer, class_5481 text, int x, int y, int color) { return x; }  // drawTextWithShadow
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {  // drawText
        return x + (textRenderer == null ? 0 : textRenderer.method_27525(text));
    }
    public void method_51440(class_327 textRenderer, class_5348 text, int x, int y, int width, int color) {}  // drawTextWrapped
    public void method_51427(class_1799 item, int x, int y) {}  // drawItem
    public void method_51428(class_1799 item, int x, int y, int seed) {}  // drawItem
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {}  // drawItemInSlot
    public void method_51437(class_327 textRenderer, java.util.List<class_2561> text, java.util.Optional<?> data, int x, int y) {}  // drawTooltip
    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {}  // drawTooltip
    public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {}  // drawItemTooltip
    public void method_51447(class_327 textRenderer, java.util.List<? extends class_5481> text, int x, int y) {}  // drawOrderedTooltip
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {}  // drawTexture
    public void method_52706(class_2960 texture, int x, int y, int width, int height) {}  // drawGuiTexture
    public void method_52709(class_2960 texture, int textureWidth, int textureHeight, int u, int v, int x, int y, int width, int height, int z) {}  // drawGuiTexture
}
