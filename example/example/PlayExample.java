/*
 * Runs the mod end to end as a scripted session in the working directory. It launches the mod,
 * prints the bounds file size and the items of one tab, then sets up a particle emitter and a
 * sound emitter by clicking and typing into their screens, powers them, and prints what they
 * spawned or played. All helpers act on the static client's current screen, so they only work
 * after main has started the session and opened a screen with rightClick. Each emitter is finally
 * saved and loaded back, and its fields are printed.
 */
package example;

import com.cytevia.particleemitter.ModRegistry;
import com.cytevia.particleemitter.blockentity.ParticleEmitterBlockEntity;
import com.cytevia.particleemitter.blockentity.SoundEmitterBlockEntity;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_8021;

import org.lwjgl.glfw.GLFW;

/**
 * Plays the game's part for one player: launches the mod in the working directory, then sets up,
 * powers, saves and reloads a particle emitter and a sound emitter through their screens.
 */
public class PlayExample {
    /**
     * Null until main calls startSession; every helper reads it, so none may run before that call.
     */
    private static class_310 client;

    public static void main(String[] args) throws Exception {
        // Launch must come first, because the bounds file sized next is written during launch, and
        // Files.size throws if the file is absent.
        FabricLoaderImpl.launch(Path.of("").toAbsolutePath());
        Path config = Path.of("config", "particleemitter-bounds.json");
        System.out.println("Config: " + config.toAbsolutePath() + " (" + Files.size(config) + " bytes)");
        System.out.print("Redstone tab:");
        // Prints the registry id of each item the tab builder returns, in tab order, on one line.
        ItemGroupEvents.buildTab(class_7706.field_40198).forEach(item -> System.out.print(" " + class_7923.field_41178.method_10221((class_1792) item)));
        System.out.println();

        client = class_310.startSession();
        class_3218 world = client.server.world;
        // The emitter sits at (0, 64, 0), so z 3.5 puts the player 3 blocks from its centre,
        // inside reach.
        client.movePlayer(0.5, 64, 3.5);

        class_2338 particlePos = new class_2338(0, 64, 0);
        world.placeBlock(particlePos, ModRegistry.PARTICLE_EMITTER_BLOCK.get());
        client.rightClick(particlePos);
        // The first suggestion for smo is taken, so the chosen id depends on the order of the
        // suggestion list.
        pickSuggestion("smo");
        // Values for children 1 to 8 in screen order: offset x, y, z, size x, y, z, count, delay;
        // fill(i + 1) shifts index 0 onto child 1.
        String[] values = {"0.5", "1.5", "0.5", "0.3", "0.2", "0.3", "3", "5"};
        for (int i = 0; i < values.length; i++) {
            fill(i + 1, values[i]);
        }
        click(9);
        printScreen("Particle emitter screen");
        // One server tick lets the server handle the Apply packet, so the new values are stored
        // before power arrives.
        client.server.tick();
        class_2338 source = new class_2338(1, 64, 0);
        // The source at x 1 is next to the emitter; power is held for ten ticks, two full periods
        // of the delay of 5, then removed so later ticks spawn nothing.
        world.placeRedstone(source);
        for (int tick = 0; tick < 10; tick++) {
            client.server.tick();
        }
        world.removeRedstone(source);
        world.particles.forEach(p -> System.out.printf("Particle %s at (%.2f, %.2f, %.2f) spread (%.1f, %.1f, %.1f)%n",
                class_7923.field_41180.method_10221((net.minecraft.class_2396<?>) p.particle()), p.x(), p.y(), p.z(), p.deltaX(), p.deltaY(), p.deltaZ()));
        // Escape closes the particle screen, so the next rightClick opens the sound screen fresh.
        client.press(GLFW.GLFW_KEY_ESCAPE, 0);

        class_2338 soundPos = new class_2338(0, 64, 6);
        world.placeBlock(soundPos, ModRegistry.SOUND_EMITTER_BLOCK.get());
        client.rightClick(soundPos);
        pickSuggestion("bell");
        fill(1, "0.8");
        fill(2, "1.5");
        // Child 3 is Apply and child 4 is Test; the tick after each lets the server store the
        // values before Test plays them.
        click(3);
        client.server.tick();
        click(4);
        client.server.tick();
        printScreen("Sound emitter screen");
        // A source next to the sound block gives a rising edge, so the printed list should hold
        // the Test sound and this one.
        world.placeRedstone(new class_2338(0, 64, 7));
        for (int tick = 0; tick < 3; tick++) {
            client.server.tick();
        }
        world.sounds.forEach(s -> System.out.printf("Sound %s at %s, category %s, volume %.1f, pitch %.1f%n", s.sound().id, s.pos(), s.category().name, s.volume(), s.pitch()));

        // save followed by load rebuilds the block entity from its tag, so the printed values show
        // what survives a reload, not the live object.
        ParticleEmitterBlockEntity particles = (ParticleEmitterBlockEntity) world.load(particlePos, world.save(particlePos));
        System.out.printf("Reloaded particle emitter: %s offset (%s, %s, %s) size (%s, %s, %s) count %d delay %d%n", particles.getParticleType(),
                particles.getOffsetX(), particles.getOffsetY(), particles.getOffsetZ(), particles.getSizeX(), particles.getSizeY(), particles.getSizeZ(),
                particles.getParticleCount(), particles.getTickDelay());
        SoundEmitterBlockEntity sounds = (SoundEmitterBlockEntity) world.load(soundPos, world.save(soundPos));
        System.out.printf("Reloaded sound emitter: %s volume %s pitch %s%n", sounds.getSoundType(), sounds.getVolume(), sounds.getPitch());
    }

    /** Replaces the id field's text with a filter and picks the first suggestion with Down and Enter. */
    private static void pickSuggestion(String filter) {
        // Child 0 is the id field; Ctrl+A selects all of its text, so the typed filter replaces
        // it.
        click(0);
        client.press(GLFW.GLFW_KEY_A, GLFW.GLFW_MOD_CONTROL);
        client.type(filter);
        // Down highlights the first row and Enter takes it; with no row highlighted, Enter leaves
        // the typed text as it is.
        client.press(GLFW.GLFW_KEY_DOWN, 0);
        client.press(GLFW.GLFW_KEY_ENTER, 0);
    }

    private static void fill(int child, String text) {
        click(child);
        // Twenty backspaces are taken as enough to empty the field before the new text is typed.
        for (int i = 0; i < 20; i++) {
            client.press(GLFW.GLFW_KEY_BACKSPACE, 0);
        }
        client.type(text);
    }

    private static void click(int child) {
        // Children are looked up by index, so the indices used in main must follow the order in
        // which the screen adds its widgets.
        class_8021 widget = (class_8021) client.currentScreen.children().get(child);
        // One pixel in from the top-left corner lands inside the widget whatever its size.
        client.click(widget.method_46426() + 1, widget.method_46427() + 1);
    }

    private static void printScreen(String name) {
        System.out.println(name + ":");
        // Renders a frame and prints every drawn text in draw order.
        client.render().texts.forEach(t -> System.out.println("  " + t.text()));
    }
}
