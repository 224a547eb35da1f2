// Stand-in for Minecraft 1.21.1's TestFunction (net.minecraft.test.TestFunction, intermediary class_4529).
package net.minecraft;

import java.util.function.Consumer;

/** One game test: its batch, name, structure, limits and body. */
public record class_4529(String comp_1785, String comp_1786, String comp_1787, class_2470 comp_1788, int comp_1789, long comp_1790, boolean comp_1791,
        boolean comp_1792, int comp_1793, int comp_1794, boolean comp_1795, Consumer<class_4516> comp_1796) {
    // batchId, templatePath, templateName, rotation, tickLimit, setupTicks, required, manualOnly, maxAttempts, requiredSuccesses, skyAccess, starter

    public class_4529(String batchId, String templatePath, String templateName, int tickLimit, long setupTicks, boolean required, Consumer<class_4516> starter) {
        this(batchId, templatePath, templateName, class_2470.field_11467, tickLimit, setupTicks, required, false, 1, 1, false, starter);
    }

    public class_4529(String batchId, String templatePath, String templateName, class_2470 rotation, int tickLimit, long setupTicks, boolean required,
            Consumer<class_4516> starter) {
        this(batchId, templatePath, templateName, rotation, tickLimit, setupTicks, required, false, 1, 1, false, starter);
    }

    public void method_22297(class_4516 context) { comp_1796.accept(context); }  // start
}
