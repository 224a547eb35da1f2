// Stand-in for Minecraft 1.21.1's ThreePartsLayoutWidget (net.minecraft.client.gui.widget.ThreePartsLayoutWidget, intermediary class_8132).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Lays a screen out as a header, a body and a footer. */
public class class_8132 implements class_8133 {
    private final class_437 screen;
    private final List<class_8021> header = new ArrayList<>();
    private final List<class_8021> body = new ArrayList<>();
    private final List<class_8021> footer = new ArrayList<>();
    private int headerHeight;
    private int footerHeight;
    private int x;
    private int y;
    /**
     * Width and height are never set here, so both read 0, and refreshPositions is the interface
     * default that only recurses into nested layouts, whereas the game's sizes the layout to the
     * screen and places header, body and footer.
     */
    private int width;
    private int height;

    @Override
    public void method_46421(int x) { this.x = x; }  // setX

    @Override
    public void method_46419(int y) { this.y = y; }  // setY

    @Override
    public int method_46426() { return x; }  // getX

    @Override
    public int method_46427() { return y; }  // getY

    @Override
    public int method_25368() { return width; }  // getWidth

    @Override
    public int method_25364() { return height; }  // getHeight

    public class_8132(class_437 screen) {
        this(screen, 33);
    }

    public class_8132(class_437 screen, int headerFooterHeight) {
        this(screen, headerFooterHeight, headerFooterHeight);
    }

    public class_8132(class_437 screen, int headerHeight, int footerHeight) {
        this.screen = screen;
        this.headerHeight = headerHeight;
        this.footerHeight = footerHeight;
    }

    public <T extends class_8021> T method_48996(T widget) {  // addFooter
        footer.add(widget);
        return widget;
    }

    public <T extends class_8021> T method_48999(T widget) {  // addBody
        body.add(widget);
        return widget;
    }

    public void method_57726(class_2561 text, class_327 textRenderer) {  // addHeader
        header.add(new class_7842(text, textRenderer));
    }

    @Override
    public void method_48227(Consumer<class_8021> consumer) {  // forEachElement
        header.forEach(consumer);
        body.forEach(consumer);
        footer.forEach(consumer);
    }
}
