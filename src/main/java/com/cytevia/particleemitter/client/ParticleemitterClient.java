/*
 * Client entry point that runs ClientRegistry.registerClientContent when Fabric initializes the
 * client.
 */
package com.cytevia.particleemitter.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ParticleemitterClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ClientRegistry.registerClientContent();
	}
}
