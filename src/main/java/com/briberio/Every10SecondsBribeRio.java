/*
 * Server entry point: on startup it logs one line through the shared logger, then calls
 * ChaosEventManager.register to hook the tick and connection events.
 */
package com.briberio;

import com.briberio.chaos.ChaosEventManager;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Every10SecondsBribeRio implements ModInitializer {
    public static final String MOD_ID = "every-10-seconds-something-random";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Every 10 Seconds: Chaos");
        ChaosEventManager.register();
    }
}
