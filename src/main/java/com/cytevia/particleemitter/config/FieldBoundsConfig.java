/*
 * Holds min, max and default bounds for the particle and sound emitter fields in one shared static
 * ConfigData, read from particleemitter-bounds.json in the loader's config directory. getConfig
 * loads the file on first use. load falls back to the built-in defaults when the file is missing,
 * empty, malformed or unreadable, and it writes the defaults out when the file is missing or
 * unreadable. clamp and clampInt pin a value into a FieldBounds range.
 */
package com.cytevia.particleemitter.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class FieldBoundsConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Null until the first load, which getConfig triggers; save serialises whatever this field
     * holds.
     */
    private static ConfigData config;

    /**
     * Allowed range and starting value for one field; nothing here checks min against max.
     */
    public static class FieldBounds {
        public float min;
        public float max;
        public float defaultValue;

        public FieldBounds(float min, float max, float defaultValue) {
            this.min = min;
            this.max = max;
            this.defaultValue = defaultValue;
        }
    }

    public static class ParticleEmitterBounds {
        public FieldBounds offsetX = new FieldBounds(-10.0f, 10.0f, 0.5f);
        public FieldBounds offsetY = new FieldBounds(-10.0f, 10.0f, 0.5f);
        public FieldBounds offsetZ = new FieldBounds(-10.0f, 10.0f, 0.5f);
        public FieldBounds sizeX = new FieldBounds(-5.0f, 5.0f, 0.0f);
        public FieldBounds sizeY = new FieldBounds(-5.0f, 5.0f, 0.1f);
        public FieldBounds sizeZ = new FieldBounds(-5.0f, 5.0f, 0.0f);
        /**
         * Whole-number ranges stored as floats; clampInt casts them to int before comparing.
         */
        public FieldBounds particleCount = new FieldBounds(1.0f, 100.0f, 1.0f);
        public FieldBounds tickDelay = new FieldBounds(1.0f, 1000.0f, 20.0f);
    }

    public static class SoundEmitterBounds {
        public FieldBounds volume = new FieldBounds(0.0f, 10.0f, 1.0f);
        public FieldBounds pitch = new FieldBounds(0.1f, 2.0f, 1.0f);
    }

    public static class ConfigData {
        public ParticleEmitterBounds particleEmitter = new ParticleEmitterBounds();
        public SoundEmitterBounds soundEmitter = new SoundEmitterBounds();
    }

    public static void load() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve("particleemitter-bounds.json");

        if (Files.exists(configPath)) {
            try {
                String json = Files.readString(configPath);
                // A file that parses to null, such as an empty one, gives the defaults. Fields
                // missing from the JSON keep their defaults from the field initialisers.
                config = GSON.fromJson(json, ConfigData.class);
                if (config == null) {
                    config = new ConfigData();
                }
            } catch (JsonParseException e) {
                // Malformed JSON, such as a typo from a hand edit, gives the defaults but keeps
                // the file, so the edit can be fixed.
                System.err.println("Failed to parse config, using defaults: " + e.getMessage());
                config = new ConfigData();
            } catch (IOException e) {
                System.err.println("Failed to load config, using defaults: " + e.getMessage());
                config = new ConfigData();
                save();
            }
        } else {
            // On a first run the defaults are written out, so there is a file to edit.
            config = new ConfigData();
            save();
        }
    }

    public static void save() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve("particleemitter-bounds.json");
        try {
            // Creates the config directory if it is missing. Write errors are only printed, and
            // the config in memory stays as it is.
            Files.createDirectories(configPath.getParent());
            Files.writeString(configPath, GSON.toJson(config));
        } catch (IOException e) {
            System.err.println("Failed to save config: " + e.getMessage());
        }
    }

    public static ConfigData getConfig() {
        if (config == null) {
            load();
        }
        return config;
    }

    /**
     * min is applied last, so if min exceeds max the result is min, and a NaN value comes back as
     * NaN. Example: pitch bounds of 0.1 to 2.0 turn 5.0 into 2.0.
     */
    public static float clamp(float value, FieldBounds bounds) {
        return Math.max(bounds.min, Math.min(bounds.max, value));
    }

    /**
     * The bounds are truncated toward zero first, so a min of 0.5 becomes 0 and a value of 0
     * passes. Example: particleCount bounds turn 250 into 100.
     */
    public static int clampInt(int value, FieldBounds bounds) {
        return Math.max((int) bounds.min, Math.min((int) bounds.max, value));
    }
}
