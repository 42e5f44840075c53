/*
 * Request from client to server that makes one sound emitter play its sound. toBuf writes only the
 * block position. handle decodes the packet, then on the server thread checks the position, the
 * block entity type and the player's distance before calling playSound.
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

public class TestSoundPacket {
    public static final class_2960 ID = new class_2960("particleemitter", "test_sound");

    private final class_2338 pos;

    public TestSoundPacket(class_2338 pos) {
        this.pos = pos;
    }

    public static TestSoundPacket fromBuf(class_2540 buf) {
        return new TestSoundPacket(buf.method_10811());
    }

    public void toBuf(class_2540 buf) {
        buf.method_10807(pos);
    }

    public static void handle(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
        // Decoding happens at once inside the networking callback, so the deferred task needs only
        // the decoded position and not the buffer.
        TestSoundPacket packet = fromBuf(buf);
        // The world and block entity work is handed to the server thread instead of running on the
        // networking thread.
        server.execute(() -> {
            if (player.method_37908().method_8477(packet.pos)) {
                class_2586 be = player.method_37908().method_8321(packet.pos);
                if (be instanceof SoundEmitterBlockEntity soundEmitter) {
                    // Squared distance to the block centre, at most 64, which is 8 blocks. A
                    // player 10 blocks away gives 100, and nothing plays.
                    if (player.method_5649(packet.pos.method_10263() + 0.5, packet.pos.method_10264() + 0.5, packet.pos.method_10260() + 0.5) <= 64.0) {
                        soundEmitter.playSound();
                    }
                }
            }
        });
    }
}
