package net.galvalor.brecher_backport.data;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2405;
import net.minecraft.class_7225;
import net.minecraft.class_7784;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentCatalog;

/**
 * The data-generation wiring shared by the loader entrypoints.
 */
public final class BackportDataGeneration {
    /**
     * The system property that, when set, names a directory to receive the fixture pack output.
     */
    public static final String FIXTURE_OUTPUT_PROPERTY =
            "brecher_backport.datagen.fixtureOutput";

    /**
     * This class only holds static members and is never instantiated.
     */
    private BackportDataGeneration() {
    }

    /**
     * The fixture pack output rooted at {@link #FIXTURE_OUTPUT_PROPERTY}, or {@code null} when the
     * property is unset or blank.
     */
    public static class_7784 fixtureOutput() {
        String configured = System.getProperty(FIXTURE_OUTPUT_PROPERTY);
        // A blank or whitespace-only value counts as unset. Otherwise the value is trimmed, so a
        // value of " out " resolves to the root "out".
        if (configured == null || configured.isBlank()) {
            return null;
        }
        Path root = Path.of(configured.trim());
        Constants.LOG.info("Datagen: fixture pack output root is {}", root);
        return new class_7784(root);
    }

    /**
     * Builds the {@link BackportDataProvider} factory for a catalog. The fixture output is resolved
     * once, when the factory is built.
     */
    public static class_2405.class_7857<BackportDataProvider> factory(
            CompletableFuture<class_7225.class_7874> registries, ContentCatalog catalog) {
        // This is read once, when the factory is built. Changing the property afterwards does not
        // affect providers the factory creates, and all of them share this output or null.
        class_7784 fixtureOutput = fixtureOutput();
        return output -> new BackportDataProvider(output, fixtureOutput, registries, catalog);
    }
}
