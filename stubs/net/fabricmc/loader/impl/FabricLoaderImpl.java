// Stand-in for Fabric Loader's launch: reads fabric.mod.json from the classpath and runs the
// "main" entrypoints, then the "client" ones, for a game folder.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    private static FabricLoaderImpl instance;
    private final Path gameDir;

    private FabricLoaderImpl(Path gameDir) {
        this.gameDir = gameDir;
    }

    public static FabricLoaderImpl instance() {
        return instance;
    }

    /** Host: launches the mod with gameDir as the game folder. */
    public static void launch(Path gameDir) throws IOException, ReflectiveOperationException {
        instance = new FabricLoaderImpl(gameDir);
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(FabricLoaderImpl.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Each entry must be a class-name string and both arrays must exist; Fabric also accepts
        // objects with a value, Class::member references, and absent keys.
        for (JsonElement entry : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(entry)).onInitialize();
        }
        for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(entry)).onInitializeClient();
        }
    }

    private static Object create(JsonElement entry) throws ReflectiveOperationException {
        return Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
    }

    @Override
    public Path getConfigDir() {
        return gameDir.resolve("config");
    }
}
