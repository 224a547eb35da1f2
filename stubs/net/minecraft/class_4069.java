// Stand-in for Minecraft 1.21.1's ParentElement (net.minecraft.client.gui.ParentElement, intermediary class_4069).
package net.minecraft;

import java.util.List;
import java.util.Optional;

/** An element made of child elements, one of which has the focus. */
public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396();  // children

    default Optional<class_364> method_19355(double mouseX, double mouseY) {  // hoveredElement
        for (class_364 element : method_25396()) {
            if (element.method_25405(mouseX, mouseY)) {
                return Optional.of(element);
            }
        }
        return Optional.empty();
    }

    @Override
    default boolean method_25402(double mouseX, double mouseY, int button) {  // mouseClicked
        for (class_364 element : method_25396()) {
            if (element.method_25402(mouseX, mouseY, button)) {
                method_25395(element);
                if (button == 0) {
                    method_25398(true);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean method_25406(double mouseX, double mouseY, int button) {  // mouseReleased
        method_25398(false);
        return method_19355(mouseX, mouseY).filter(element -> element.method_25406(mouseX, mouseY, button)).isPresent();
    }

    @Override
    default boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {  // mouseScrolled
        return method_19355(mouseX, mouseY).filter(element -> element.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount)).isPresent();
    }

    @Override
    default boolean method_25404(int keyCode, int scanCode, int modifiers) {  // keyPressed
        return method_25399() != null && method_25399().method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    default boolean method_25400(char chr, int modifiers) {  // charTyped
        return method_25399() != null && method_25399().method_25400(chr, modifiers);
    }

    @Override
    default void method_25365(boolean focused) {  // setFocused
        if (!focused) {
            method_25395(null);
        }
    }

    @Override
    default boolean method_25370() { return method_25399() != null; }  // isFocused

    /**
     * This stub declares no drag handling. Minecraft's ParentElement sends a left-button drag to
     * the focused child while this flag is set; here the flag is only set by mouseClicked and
     * cleared by mouseReleased.
     */
    boolean method_25397();  // isDragging

    void method_25398(boolean dragging);  // setDragging

    class_364 method_25399();  // getFocused

    void method_25395(class_364 focused);  // setFocused
}
