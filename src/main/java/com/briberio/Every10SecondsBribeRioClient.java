/*
 * Client entry point, active only in the client environment; its initializer is empty, so all
 * behavior starts from the server side.
 */
package com.briberio;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Every10SecondsBribeRioClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }
}
