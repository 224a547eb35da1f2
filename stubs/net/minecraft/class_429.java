// Stand-in for Minecraft 1.21.1's OptionsScreen (net.minecraft.client.gui.screen.option.OptionsScreen, intermediary class_429).
package net.minecraft;

/**
 * The options screen: a grid of buttons that open the settings screens (left out: no start opens
 * them), laid into the screen's contents.
 */
public class class_429 extends class_437 {
    private final class_437 parent;
    private final class_315 options;
    private final class_8132 layout = new class_8132(this, 61, 33);

    public class_429(class_437 parent, class_315 options) {
        super(class_2561.method_43471("options.title"));
        this.parent = parent;
        this.options = options;
    }

    @Override
    protected void method_25426() {  // init
        class_7845 grid = new class_7845(0, 0);
        this.layout.method_48999(grid);
        this.layout.method_48206(widget -> {
            class_339 ignored = this.method_37063(widget);
        });
    }
}
