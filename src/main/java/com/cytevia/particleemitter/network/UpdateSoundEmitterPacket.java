/*
 * Sends a sound emitter's settings from client to server. These are the block position, a sound
 * type string, a volume and a pitch. The layout is position, then the string, then two floats, and
 * fromBuf must read them back in that order. handle decodes at once, then on the server thread
 * updates the emitter at that position if it is a sound emitter within 8 blocks of the player.
 */
package com.cytevia.particleemitter.network;

import com.cytevia.particleemitter.blockentity.SoundEmitterBlockEntity;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public class UpdateSoundEmitterPacket {
    public static final class_2960 ID = new class_2960("particleemitter", "update_sound_emitter");

    private final class_2338 pos;
    private final String soundType;
    private final float volume;
    private final float pitch;

    public UpdateSoundEmitterPacket(class_2338 pos, String soundType, float volume, float pitch) {
        this.pos = pos;
        this.soundType = soundType;
        this.volume = volume;
        this.pitch = pitch;
    }

    public static UpdateSoundEmitterPacket fromBuf(class_2540 buf) {
        // Volume is read before pitch. Both are floats, so reversing the two reads would swap the
        // values without any error.
        return new UpdateSoundEmitterPacket(
                buf.method_10811(),
                buf.method_19772(),
                buf.readFloat(),
                buf.readFloat()
        );
    }

    public void toBuf(class_2540 buf) {
        buf.method_10807(pos);
        // The sound type string is written with a maximum length of 32767.
        buf.method_10788(soundType, 32767);
        buf.writeFloat(volume);
        buf.writeFloat(pitch);
    }

    public static void handle(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
        UpdateSoundEmitterPacket packet = fromBuf(buf);
        // Runs on the server thread, where it is safe to read and change the world and its block
        // entities.
        server.execute(() -> {
            if (player.method_37908().method_8477(packet.pos)) {
                class_2586 be = player.method_37908().method_8321(packet.pos);
                if (be instanceof SoundEmitterBlockEntity soundEmitter) {
                    // With 64 as the squared-distance limit, a player 6 blocks from the block
                    // centre (36) can update it, but one 8.5 blocks away (72.25) cannot.
                    if (player.method_5649(packet.pos.method_10263() + 0.5, packet.pos.method_10264() + 0.5, packet.pos.method_10260() + 0.5) <= 64.0) {
                        // The three setters are called only when all checks pass; otherwise the
                        // request is dropped.
                        soundEmitter.setSoundType(packet.soundType);
                        soundEmitter.setVolume(packet.volume);
                        soundEmitter.setPitch(packet.pitch);
                    }
                }
            }
        });
    }
}
