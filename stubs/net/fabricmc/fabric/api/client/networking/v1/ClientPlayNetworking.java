// Stand-in for Fabric API's ClientPlayNetworking: hands a copy of the buffer to the server's
// receiver of the channel; a channel without one drops it.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

public final class ClientPlayNetworking {
    public static void send(class_2960 channelName, class_2540 buf) {
        ServerPlayNetworking.PlayChannelHandler receiver = ServerPlayNetworking.receiver(channelName);
        if (receiver != null) {
            MinecraftServer server = class_310.method_1551().server;
            class_2540 copy = new class_2540();
            // Calls the server receiver directly with a null response sender; Fabric API always
            // passes a real one.
            copy.writeBytes(buf, buf.readerIndex(), buf.readableBytes());
            receiver.receive(server, server.player, server.player.networkHandler, copy, null);
        }
    }
}
