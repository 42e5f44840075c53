/*
 * Carries the full settings of a particle emitter from client to server. These are a position, a
 * particle type string, three offsets, three sizes, a count and a tick delay. toBuf and fromBuf
 * must write and read the fields in the same order. handle applies every value to the emitter at
 * that position on the server thread, but only if the block entity there is a particle emitter and
 * the player is within 8 blocks of it.
 */
package com.cytevia.particleemitter.network;

import com.cytevia.particleemitter.blockentity.ParticleEmitterBlockEntity;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public class UpdateParticleEmitterPacket {
    public static final class_2960 ID = new class_2960("particleemitter", "update_emitter");

    /**
     * Identifies which block's emitter to change; it is not itself stored on the emitter.
     */
    private final class_2338 pos;
    private final String particleType;
    private final float offsetX;
    private final float offsetY;
    private final float offsetZ;
    private final float sizeX;
    private final float sizeY;
    private final float sizeZ;
    private final int particleCount;
    private final int tickDelay;

    public UpdateParticleEmitterPacket(class_2338 pos, String particleType, float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ, int particleCount, int tickDelay) {
        this.pos = pos;
        this.particleType = particleType;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.particleCount = particleCount;
        this.tickDelay = tickDelay;
    }

    public static UpdateParticleEmitterPacket fromBuf(class_2540 buf) {
        // Arguments are read in exactly the order toBuf writes them. Swapping two reads would
        // silently mix up values of the same type, such as sizeX and offsetX.
        return new UpdateParticleEmitterPacket(
                buf.method_10811(),
                buf.method_19772(),
                buf.readFloat(),
                buf.readFloat(),
                buf.readFloat(),
                buf.readFloat(),
                buf.readFloat(),
                buf.readFloat(),
                buf.readInt(),
                buf.readInt()
        );
    }

    public void toBuf(class_2540 buf) {
        buf.method_10807(pos);
        // The particle type is written with a length cap of 32767 characters, before any of the
        // numbers.
        buf.method_10788(particleType, 32767);
        buf.writeFloat(offsetX);
        buf.writeFloat(offsetY);
        buf.writeFloat(offsetZ);
        buf.writeFloat(sizeX);
        buf.writeFloat(sizeY);
        buf.writeFloat(sizeZ);
        // Count and delay go last as plain ints, matching the final two readInt calls.
        buf.writeInt(particleCount);
        buf.writeInt(tickDelay);
    }

    public static void handle(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
        // The packet is decoded before scheduling, so the task only uses the immutable packet
        // fields.
        UpdateParticleEmitterPacket packet = fromBuf(buf);
        server.execute(() -> {
            // Each check has to pass before any setter runs, so a request that fails one of them
            // changes nothing at all.
            if (player.method_37908().method_8477(packet.pos)) {
                class_2586 be = player.method_37908().method_8321(packet.pos);
                if (be instanceof ParticleEmitterBlockEntity particleEmitter) {
                    // Same reach rule as the menus: squared distance from the block centre up to
                    // 64, which is 8 blocks.
                    if (player.method_5649(packet.pos.method_10263() + 0.5, packet.pos.method_10264() + 0.5, packet.pos.method_10260() + 0.5) <= 64.0) {
                        // The values are passed to the setters exactly as received, one after
                        // another in field order.
                        particleEmitter.setParticleType(packet.particleType);
                        particleEmitter.setOffsetX(packet.offsetX);
                        particleEmitter.setOffsetY(packet.offsetY);
                        particleEmitter.setOffsetZ(packet.offsetZ);
                        particleEmitter.setSizeX(packet.sizeX);
                        particleEmitter.setSizeY(packet.sizeY);
                        particleEmitter.setSizeZ(packet.sizeZ);
                        particleEmitter.setParticleCount(packet.particleCount);
                        particleEmitter.setTickDelay(packet.tickDelay);
                    }
                }
            }
        });
    }
}
